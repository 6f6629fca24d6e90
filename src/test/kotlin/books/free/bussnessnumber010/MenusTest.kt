package books.free.bussnessnumber010

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MenusTest {
    private fun open(screen: Class<out android.app.Activity>) = Robolectric.buildActivity(screen).setup().get()

    /** Taps the menu, then its index-th button; returns what that started. */
    private fun choose(activity: android.app.Activity, menu: Int, index: Int): Intent? {
        val button = activity.findViewById<View>(menu)!!
        button.performClick()
        val layer = topLayer(button)
        tappable(layer)[index].performClick()
        assertEquals("the menu hides", null, layer.parent)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun screenMenuEntryOpensItsScreenOnEveryScreen() {
        for (screen in itemScreens) {
            val activity = open(screen)
            val bmb = activity.findViewById<View>(R.id.bmb)!!
            bmb.performClick()
            val layer = topLayer(bmb)
            assertEquals((1..6).map { activity.getString(R.string::class.java.getField("title$it").getInt(null)) },
                visibleTexts(layer))
            layer.performClick()
            assertNull("tapping beside the entries opens nothing", shadowOf(activity).nextStartedActivity)
            assertEquals(null, layer.parent)
            itemScreens.forEachIndexed { i, target ->
                assertEquals(target.name, choose(activity, R.id.bmb, i)!!.component!!.className)
            }
        }
    }

    private fun packageName(activity: android.app.Activity, i: Int) =
        activity.getString(R.string::class.java.getField("package_name_$i").getInt(null))

    @Test
    fun storeLinksOpenTheMarketPageOnEveryScreen() {
        for (screen in itemScreens) {
            val activity = open(screen)
            val appBmb = activity.findViewById<View>(R.id.app_bmb)!!
            appBmb.performClick()
            assertEquals(9, tappable(topLayer(appBmb)).size)
            topLayer(appBmb).performClick()
            for (i in 0 until 9) {
                val intent = choose(activity, R.id.app_bmb, i)!!
                assertEquals(Intent.ACTION_VIEW, intent.action)
                assertEquals(Uri.parse(activity.getString(R.string.prefix_market) + packageName(activity, i)), intent.data)
            }
        }
    }

    @Test
    fun storeLinksFallBackToTheWebPageWhereNothingHandlesTheMarketLink() {
        val application = RuntimeEnvironment.getApplication()
        shadowOf(application).checkActivities(true)
        val first = open(ItemActivity1::class.java)
        assertThrows("with no browser either, the web link fails too", ActivityNotFoundException::class.java) {
            choose(first, R.id.app_bmb, 0)
        }
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        val packageManager = shadowOf(application.packageManager)
        packageManager.addActivityIfNotPresent(browser)
        packageManager.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        for (screen in itemScreens) {
            val activity = open(screen)
            for (i in 0 until 9) {
                val intent = choose(activity, R.id.app_bmb, i)!!
                assertEquals(Uri.parse(activity.getString(R.string.prefix_https) + packageName(activity, i)), intent.data)
            }
        }
    }
}
