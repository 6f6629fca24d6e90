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
    @Test
    fun interstitialShowsOnceLoadedOnScreensTwoFourAndSix() {
        for (screen in listOf(ItemActivity2::class.java, ItemActivity4::class.java, ItemActivity6::class.java)) {
            ShadowDialog.reset()
            val controller = Robolectric.buildActivity(screen).create()
            val activity = controller.get()
            screen.getMethod("displayInterstitial").invoke(activity)
            assertEquals("nothing is shown before the load completes", 0, ShadowDialog.getShownDialogs().size)
            controller.start().resume().visible()
            idle()
            assertEquals(1, ShadowDialog.getShownDialogs().size)
            val ad = ShadowDialog.getLatestDialog()
            assertTrue(ad.isShowing)
            val screen = ad.window!!.decorView as ViewGroup
            assertEquals(listOf("Ad"), visibleTexts(screen))
            tappable(screen).single().performClick()
            assertFalse(ad.isShowing)
            assertTrue(ShadowLog.getLogsForTag("Ads").any { it.msg.endsWith(activity.getString(R.string.mobile_ad_id)) })
        }
    }

    @Test
    fun screensOneThreeAndFiveShowNoAd() {
        for (screen in listOf(ItemActivity1::class.java, ItemActivity3::class.java, ItemActivity5::class.java)) {
            Robolectric.buildActivity(screen).setup()
            idle()
        }
        assertEquals(0, ShadowDialog.getShownDialogs().size)
    }
}
