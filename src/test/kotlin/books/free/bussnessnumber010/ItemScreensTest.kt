/*
 * Checks the six item screens' action bars and their night theme. Each screen is built through
 * setup and must have installed its toolbar as the support action bar, with the app name as title
 * and the screen's own title as subtitle. itemScreens and titles are paired by index.
 */
package books.free.bussnessnumber010

import android.content.res.Configuration
import android.support.v7.app.AppCompatDelegate
import android.support.v7.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ItemScreensTest {
    @Test
    fun eachScreenHasItsToolbarAsActionBarWithItsSubtitle() {
        itemScreens.forEachIndexed { i, screen ->
            val activity = Robolectric.buildActivity(screen).setup().get()
            val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)!!
            val actionBar = activity.supportActionBar!!
            assertEquals(activity.getString(titles[i]), toolbar.subtitle)
            assertEquals(toolbar.subtitle, actionBar.subtitle)
            assertEquals(activity.getString(R.string.app_name), toolbar.title)
        }
    }

    @Test
    fun theThemeFollowsTheNightModeSet() {
        // The default night mode is process-wide, so it is set before the screen is built for the
        // screen's configuration to pick it up.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        val night = Robolectric.buildActivity(ItemActivity3::class.java).setup().get()
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
            night.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        // The screen then hands the choice to the time of day, for the screens after it.
        assertEquals(AppCompatDelegate.MODE_NIGHT_AUTO, AppCompatDelegate.getDefaultNightMode())
    }
}
