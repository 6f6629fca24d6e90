/*
 * Checks the two menus on every item screen: R.id.bmb, whose six entries open the item screens,
 * and R.id.app_bmb, whose nine entries open store pages. The helpers tap a menu, take the layer it
 * lays over the window, tap one entry, check that the layer was removed and read the next started
 * intent from the activity's shadow. Store links are checked first as market URIs, then with
 * activity checks on, where they must open nothing until a browser that handles HTTPS is
 * registered, and then open the web page.
 */
package books.free.bussnessnumber010

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MenusTest {
    private fun open(screen: Class<out Activity>) = Robolectric.buildActivity(screen).setup().get()

    /** Taps the menu; returns the layer that it shows over the screen. */
    private fun showMenu(activity: Activity, menu: Int): ViewGroup {
        val button = activity.findViewById<View>(menu)!!
        button.performClick()
        // The menu adds its layer as the last child of the window's root, which is what topLayer
        // returns.
        return topLayer(button)
    }

    /** Taps the menu, then its index-th button; returns what that started. */
    private fun choose(activity: Activity, menu: Int, index: Int): Intent? {
        val layer = showMenu(activity, menu)
        tappable(layer)[index].performClick()
        // A removed layer has no parent, so this proves the entry hid the menu.
        assertNull("the menu hides", layer.parent)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun screenMenuEntryOpensItsScreenOnEveryScreen() {
        for (screen in itemScreens) {
            val activity = open(screen)
            val layer = showMenu(activity, R.id.bmb)
            assertEquals(titles.map { activity.getString(it) }, visibleTexts(layer))
            layer.performClick()
            assertNull("tapping beside the entries opens nothing", shadowOf(activity).nextStartedActivity)
            assertNull(layer.parent)
            // Entry i must open itemScreens[i], the current screen's own entry included, so the
            // menu follows the same order as titles.
            itemScreens.forEachIndexed { i, target ->
                assertEquals(target.name, choose(activity, R.id.bmb, i)!!.component!!.className)
            }
        }
    }

    /**
     * Looks up the string named package_name_i on R.string by reflection, so i runs from 0 to 8
     * for the nine entries; a missing name throws NoSuchFieldException.
     */
    private fun packageName(activity: Activity, i: Int) =
        activity.getString(R.string::class.java.getField("package_name_$i").getInt(null))

    @Test
    fun storeLinksOpenTheMarketPageOnEveryScreen() {
        for (screen in itemScreens) {
            val activity = open(screen)
            val layer = showMenu(activity, R.id.app_bmb)
            // Nine entries; tapping the layer then closes it before each entry is tried on its
            // own.
            assertEquals(9, tappable(layer).size)
            layer.performClick()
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
        // From here startActivity throws ActivityNotFoundException for an intent that no
        // registered activity resolves, so the test passes only if the screens handle that without
        // crashing.
        shadowOf(application).checkActivities(true)
        for (screen in itemScreens) {
            val activity = open(screen)
            for (i in 0 until 9) {
                assertNull("with no browser either, the tap opens nothing and the app stays", choose(activity, R.id.app_bmb, i))
            }
        }
        // A made-up activity that accepts VIEW intents with the https scheme, so the web link
        // resolves while the market link still does not.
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
                // The web link is the https prefix plus the same package name as the market link.
                assertEquals(Uri.parse(activity.getString(R.string.prefix_https) + packageName(activity, i)), intent.data)
            }
        }
    }
}
