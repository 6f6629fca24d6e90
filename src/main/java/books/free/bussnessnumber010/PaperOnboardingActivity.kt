/*
 * Shows a three-page onboarding and then moves on to ItemActivity1. onCreate passes the root view
 * and the page list from getDataForOnboarding to PaperOnboardingEngine, which displays and pages
 * through them. The engine's right-out callback calls launchHomeScreen, which starts the next
 * screen and closes this one.
 */
package books.free.bussnessnumber010

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.ramotion.paperonboarding.PaperOnboardingEngine
import com.ramotion.paperonboarding.PaperOnboardingPage
import com.ramotion.paperonboarding.listeners.PaperOnboardingOnChangeListener
import com.ramotion.paperonboarding.listeners.PaperOnboardingOnRightOutListener

class PaperOnboardingActivity : AppCompatActivity() {



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.onboarding_main_layout)

        val onboardingEngine = PaperOnboardingEngine(findViewById(R.id.onboardingRootView),
            getDataForOnboarding(), applicationContext)

        // The page-change callback is empty, so changing pages triggers nothing here.
        onboardingEngine.setOnChangeListener(object : PaperOnboardingOnChangeListener {
            override fun onPageChanged(oldElementIndex: Int, newElementIndex: Int) {

            }
        })

        onboardingEngine.setOnRightOutListener(object : PaperOnboardingOnRightOutListener {
            override fun onRightOut() {

                launchHomeScreen()
            }
        })
    }

    /**
     * Pages appear in list order: read, remember, use. Each page takes its title string, app_name
     * as its second text, a background colour parsed from hex and two drawable ids.
     */
    private fun getDataForOnboarding(): ArrayList<PaperOnboardingPage> {

        val scr1 = PaperOnboardingPage(getString(R.string.read),
            getString(R.string.app_name), Color.parseColor("#678FB4"), R.drawable.ic_brain, R.drawable.ic_open_magazine)
        val scr2 = PaperOnboardingPage(getString(R.string.remember),
            getString(R.string.app_name), Color.parseColor("#65B0B4"), R.drawable.ic_knowledge, R.drawable.ic_badge)
        val scr3 = PaperOnboardingPage(getString(R.string.use),
            getString(R.string.app_name), Color.parseColor("#9B90BC"), R.drawable.ic_string_puppet_show, R.drawable.ic_trophy)

        val elements = ArrayList<PaperOnboardingPage>()
        elements.add(scr1)
        elements.add(scr2)
        elements.add(scr3)
        return elements
    }

    /**
     * finish() removes this screen after ItemActivity1 starts, so pressing Back from there does
     * not return to the onboarding.
     */
    fun launchHomeScreen() {
        startActivity(Intent(this, ItemActivity1::class.java))
        finish()
    }
}
