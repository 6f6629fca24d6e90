/*
 * Checks the interstitial ads on the item screens. Screens 2, 4 and 6 are driven step by step:
 * created, given displayInterstitial, then started and idled so the pending load completes, after
 * which the shown dialog is read and tapped away. A second test rotates or backs out of each ad
 * screen while its load is still pending and counts shown dialogs, which ShadowDialog.reset clears
 * before each screen. Screens 1, 3 and 5 must show no dialog at all.
 */
package books.free.bussnessnumber010

import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val adScreens = listOf(ItemActivity2::class.java, ItemActivity4::class.java, ItemActivity6::class.java)

    @Test
    fun interstitialShowsOnceLoadedOnScreensTwoFourAndSix() {
        for (screen in adScreens) {
            ShadowDialog.reset()
            val controller = Robolectric.buildActivity(screen).create()
            val activity = controller.get()
            // Reflection lets one loop call the same-named method on three classes that share no
            // declared type for it.
            screen.getMethod("displayInterstitial").invoke(activity)
            assertEquals("nothing is shown before the load completes", 0, ShadowDialog.getShownDialogs().size)
            // The load asked for above completes only when idle runs the main looper, which
            // happens after the screen is visible.
            controller.start().resume().visible()
            idle()
            assertEquals(1, ShadowDialog.getShownDialogs().size)
            val ad = ShadowDialog.getLatestDialog()
            assertTrue(ad.isShowing)
            val adView = ad.window!!.decorView as ViewGroup
            assertEquals(listOf("Ad"), visibleTexts(adView))
            // The ad's only tappable view closes it; single() fails if there are none or several.
            tappable(adView).single().performClick()
            assertFalse(ad.isShowing)
            // The ad logs its unit id when loaded, so this proves the screen took its ad unit from
            // R.string.mobile_ad_id.
            assertTrue(ShadowLog.getLogsForTag("Ads").any { it.msg.endsWith(activity.getString(R.string.mobile_ad_id)) })
        }
    }

    @Test
    fun aScreenThatIsGoneBeforeItsAdLoadsShowsNone() {
        for (screen in adScreens) {
            ShadowDialog.reset()
            // Both screens' loads are still pending when the rotation is done.
            Robolectric.buildActivity(screen).create().start().resume().recreate()
            idle()
            assertEquals("after a rotation, only the new screen's ad shows", 1, ShadowDialog.getShownDialogs().size)
            val left = Robolectric.buildActivity(screen).create().start().resume()
            // Back while resumed, then the usual teardown; the load still pending completes after
            // destroy and must add no dialog to the one from the rotation.
            left.get().onBackPressed()
            left.pause().stop().destroy()
            idle()
            assertEquals("after Back, no ad shows", 1, ShadowDialog.getShownDialogs().size)
        }
    }

    @Test
    fun screensOneThreeAndFiveShowNoAd() {
        for (screen in listOf(ItemActivity1::class.java, ItemActivity3::class.java, ItemActivity5::class.java)) {
            Robolectric.buildActivity(screen).setup()
            idle()
        }
        // Checked once, after all three screens have been set up and idled.
        assertEquals(0, ShadowDialog.getShownDialogs().size)
    }
}
