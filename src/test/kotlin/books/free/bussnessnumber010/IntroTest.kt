/*
 * Launches the app through its manifest launcher and checks that the intro comes first. It then
 * swipes across the three pages, checking each page's texts and that nothing has started or
 * finished yet. The swipe past the last page must start ItemActivity1 and finish the intro.
 */
package books.free.bussnessnumber010

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IntroTest {
    @Test
    fun theStartShowsThePagesInOrderThenSwipingOutOpensTheFirstScreen() {
        val activity = launchApp()
        assertTrue(activity is PaperOnboardingActivity)
        val root = activity.findViewById<View>(R.id.onboardingRootView)!!
        val appName = activity.getString(R.string.app_name)
        for (page in listOf(R.string.read, R.string.remember, R.string.use)) {
            // Each page shows its own text, then the app name, in view order.
            assertEquals(listOf(activity.getString(page), appName), visibleTexts(root))
            assertNull(shadowOf(activity).nextStartedActivity)
            assertFalse(activity.isFinishing)
            swipeLeft(root)
        }
        assertEquals(ItemActivity1::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
