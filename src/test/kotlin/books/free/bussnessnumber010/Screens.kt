package books.free.bussnessnumber010

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

/** What the tests share: the six screens and their titles, and reading and touching the screen as a user would. */
val itemScreens = listOf(ItemActivity1::class.java, ItemActivity2::class.java, ItemActivity3::class.java,
    ItemActivity4::class.java, ItemActivity5::class.java, ItemActivity6::class.java)

/** The screens' titles, in the same order. */
val titles = listOf(R.string.title1, R.string.title2, R.string.title3,
    R.string.title4, R.string.title5, R.string.title6)

/** The views under group that answer a tap, in order. */
fun tappable(group: ViewGroup): List<View> = (0 until group.childCount).map { group.getChildAt(it) }.flatMap {
    if (it.hasOnClickListeners()) listOf(it) else if (it is ViewGroup) tappable(it) else emptyList()
}

/** What lies on top of the screen: the layer that a menu or the tour puts over it. */
fun topLayer(view: View): ViewGroup {
    val decor = view.rootView as ViewGroup
    return decor.getChildAt(decor.childCount - 1) as ViewGroup
}

/** A finger moving from the right edge to the left across view. */
fun swipeLeft(view: View) {
    val start = SystemClock.uptimeMillis()
    val xs = listOf(0.9f, 0.6f, 0.3f, 0.1f).map { it * view.width }
    xs.forEachIndexed { i, x ->
        val action = when (i) {
            0 -> MotionEvent.ACTION_DOWN
            xs.size - 1 -> MotionEvent.ACTION_UP
            else -> MotionEvent.ACTION_MOVE
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 20L, action, x, view.height / 2f, 0))
    }
    idle()
}
