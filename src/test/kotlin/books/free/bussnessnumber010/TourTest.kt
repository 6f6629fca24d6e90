/*
 * Checks the tour that ItemActivity1 runs when it opens. The first bubble, under view_bmb, and
 * then the second, under view_app_bmb, are each tapped away. After that no tour text remains and
 * the screen menu opens screen 2 as usual. assertBubble reads the top layer and checks its texts,
 * that the bubble's top edge meets the target's bottom edge, and that their horizontal ranges
 * overlap.
 */
package books.free.bussnessnumber010

import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TourTest {
    /** Checks that the tour's top layer holds the title and description, just below target. */
    private fun assertBubble(target: View, title: String, description: String): ViewGroup {
        val layer = topLayer(target)
        assertEquals(listOf(title, description), visibleTexts(layer))
        val bubble = layer.getChildAt(0)
        val at = IntArray(2).also { target.getLocationInWindow(it) }
        val bubbleAt = IntArray(2).also { bubble.getLocationInWindow(it) }
        // Window coordinates: a target at y 100 that is 48 high needs the bubble at y 148.
        assertEquals(at[1] + target.height, bubbleAt[1])
        assertTrue(bubbleAt[0] < at[0] + target.width && at[0] < bubbleAt[0] + bubble.width)
        return layer
    }

    @Test
    fun homeTourShowsTheScreenMenuThenTheStoreLinksThenEnds() {
        val activity = Robolectric.buildActivity(ItemActivity1::class.java).setup().get()
        // Lets layout run, so the bubble has been placed under its target before it is checked.
        idle()
        val first = assertBubble(activity.findViewById(R.id.view_bmb)!!, activity.getString(R.string.bmbshow_title),
            activity.getString(R.string.bmbshow_description))
        first.performClick()
        idle()
        val second = assertBubble(activity.findViewById(R.id.view_app_bmb)!!,
            activity.getString(R.string.appshow_title), activity.getString(R.string.appshow_description))
        second.performClick()
        idle()
        val tour = listOf(R.string.bmbshow_title, R.string.appshow_title).map { activity.getString(it) }
        assertTrue(visibleTexts(activity.window.decorView).none { it in tour })
        val bmb = activity.findViewById<View>(R.id.bmb)!!
        bmb.performClick()
        tappable(topLayer(bmb))[1].performClick()
        assertEquals(ItemActivity2::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
