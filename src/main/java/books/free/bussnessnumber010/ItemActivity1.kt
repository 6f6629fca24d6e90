/*
 * Sets up a screen with a toolbar, two boom menus and a two-step guided tour. onCreate applies the
 * night mode, inflates the layout and sets the toolbar. It then stores each menu view in its field
 * and hands off to bmbaction or bmbapp to fill it. bmbaction adds six list buttons that each start
 * one of the numbered item activities. bmbapp adds nine circle buttons that each open a store
 * link, retrying under a web prefix when nothing handles it. Both fill methods dereference their
 * field with !!, so each must run after its findViewById assignment, as onCreate orders them.
 */
package books.free.bussnessnumber010

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.app.AppCompatDelegate
import android.support.v7.widget.Toolbar
import android.view.View

import com.elconfidencial.bubbleshowcase.BubbleShowCaseBuilder
import com.elconfidencial.bubbleshowcase.BubbleShowCaseSequence
import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum
import com.nightonke.boommenu.BoomButtons.HamButton
import com.nightonke.boommenu.BoomButtons.SimpleCircleButton
import com.nightonke.boommenu.BoomMenuButton
import com.nightonke.boommenu.ButtonEnum
import com.nightonke.boommenu.Piece.PiecePlaceEnum

@Suppress("DEPRECATION")
class ItemActivity1 : AppCompatActivity() {
    /**
     * Holds the list-style menu. It is null until onCreate assigns it, and bmbaction reads it.
     */
    var bmb: BoomMenuButton? = null
    /**
     * Holds the circle-button menu. onCreate assigns it before calling bmbapp, which reads it.
     */
    private var appbmb: BoomMenuButton? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the delegate already has the mode when it creates this
        // activity. The setting is the default for the whole app, so activities created later get
        // it too.
        AppCompatDelegate.setDefaultNightMode(
            AppCompatDelegate.MODE_NIGHT_AUTO)
        super.onCreate(savedInstanceState)
        // The layout must hold every id looked up in this class: toolbar, bmb, app_bmb, view_bmb
        // and view_app_bmb.
        setContentView(R.layout.activity_main)
        // The non-null cast throws at once if the id is missing or the view is not a Toolbar.
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        // The subtitle uses the same string as the first list button's label, which ties this
        // screen to item 1.
        toolbar.setSubtitle(R.string.title1)
        // A missing view gives null here; the failure only shows up later at the !! calls.
        bmb = findViewById<BoomMenuButton>(R.id.bmb)
        // Must follow the assignment above, because bmbaction reads bmb through !!.
        bmbaction()
        appbmb = findViewById<BoomMenuButton>(R.id.app_bmb)
        bmbapp()
        // The tour starts on every pass through onCreate. Nothing here checks whether it has
        // already been shown.
        showTour()
    }
    private fun bmbaction() {
        // Kotlin's assert only checks when JVM assertions are enabled. When they are off, the
        // first !! below is where a null field throws.
        assert(bmb != null)
        // Only the button style is set here. The piece layout, and with it the loop bound below,
        // is whatever the view already has from its XML or the library default.
        bmb!!.buttonEnum = ButtonEnum.Ham
        // The loop runs pieceNumber() times and the when handles indices 0 to 5, with no else
        // branch. With four pieces only the first four cases run. With eight pieces, indices 6 and
        // 7 add nothing.
        for (i in 0 until bmb!!.piecePlaceEnum.pieceNumber()) when (i) {
            // Index 0 starts this same activity class again, so choosing it from here opens
            // another copy of this screen.
            0 -> bmb!!.addBuilder(HamButton.Builder()
                .normalImageRes(R.drawable.ic_logo1)
                .normalTextRes(R.string.title1)
                .listener { startActivity(Intent(this, ItemActivity1::class.java)) })
            // Indices 1 to 5 follow the pattern of index 0. Entry n pairs logo n+1 and title n+1
            // with ItemActivity n+1.
            1 -> bmb!!.addBuilder(HamButton.Builder()
                .normalImageRes(R.drawable.ic_logo2)
                .normalTextRes(R.string.title2)
                .listener { startActivity(Intent(this, ItemActivity2::class.java)) })
            2 -> bmb!!.addBuilder(HamButton.Builder()
                .normalImageRes(R.drawable.ic_logo3)
                .normalTextRes(R.string.title3)
                .listener { startActivity(Intent(this, ItemActivity3::class.java)) })
            3 -> bmb!!.addBuilder(HamButton.Builder()
                .normalImageRes(R.drawable.ic_logo4)
                .normalTextRes(R.string.title4)
                .listener { startActivity(Intent(this, ItemActivity4::class.java)) })
            4 -> bmb!!.addBuilder(HamButton.Builder()
                .normalImageRes(R.drawable.ic_logo5)
                .normalTextRes(R.string.title5)
                .listener { startActivity(Intent(this, ItemActivity5::class.java)) })
            5 -> bmb!!.addBuilder(HamButton.Builder()
                .normalImageRes(R.drawable.ic_logo6)
                .normalTextRes(R.string.title6)
                .listener { startActivity(Intent(this, ItemActivity6::class.java)) })
        }
    }
    /**
     * Unlike bmbaction, this method sets the piece and button layouts itself. The nine-slot enums
     * make pieceNumber() return 9, so the loop visits indices 0 to 8 and every case below adds
     * exactly one button.
     */
    private fun bmbapp() {
        assert(appbmb != null)
        // Must be assigned before the loop, because the loop bound is read from this property.
        appbmb!!.piecePlaceEnum = PiecePlaceEnum.DOT_9_1
        appbmb!!.buttonPlaceEnum = ButtonPlaceEnum.SC_9_1
        appbmb!!.buttonEnum = ButtonEnum.SimpleCircle
        for (i in 0 until appbmb!!.piecePlaceEnum.pieceNumber()) when (i) {
            // isRound(false) gives each circle button a non-round shape. The tap opens the link
            // for package_name_0.
            0 -> appbmb!!.addBuilder(SimpleCircleButton.Builder()
                .normalImageRes(R.drawable.ic_launcher_0)
                .isRound(false)
                .listener {
                    // The Uri is the prefix string joined directly to the package name, with no
                    // separator added. Each prefix resource must therefore end exactly where the
                    // package name should begin.
                    try {
                        this@ItemActivity1.startActivity(
                            Intent(Intent.ACTION_VIEW,
                            Uri.parse(
                                getString(R.string.prefix_market) +
                                        getString(R.string.package_name_0))))
                    } catch (e: ActivityNotFoundException) {
                        // Reached only when nothing on the device handles the store-scheme link;
                        // the same package name is retried under the web prefix. Where nothing
                        // handles that either, the tap opens nothing.
                        try {
                            this@ItemActivity1.startActivity(
                                Intent(Intent.ACTION_VIEW,
                                Uri.parse(
                                    getString(R.string.prefix_https) +
                                            getString(R.string.package_name_0))))
                        } catch (noBrowser: ActivityNotFoundException) {
                        }
                    } })
            // This is the only circle button built with rotateImage(true). Otherwise it repeats
            // index 0 with its own icon and package name.
            1 -> appbmb!!.addBuilder(SimpleCircleButton.Builder()
                .normalImageRes(R.drawable.ic_launcher_1)
                .rotateImage(true)
                .isRound(false)
                .listener {
                    try {
                        this@ItemActivity1.startActivity(
                            Intent(Intent.ACTION_VIEW,
                            Uri.parse(
                                getString(R.string.prefix_market) +
                                        getString(R.string.package_name_1))))
                    } catch (e: ActivityNotFoundException) {
                        try {
                            this@ItemActivity1.startActivity(
                                Intent(Intent.ACTION_VIEW,
                                Uri.parse(
                                    getString(R.string.prefix_https) +
                                            getString(R.string.package_name_1))))
                        } catch (noBrowser: ActivityNotFoundException) {
                        }
                    } })
            // Indices 2 to 8 repeat the index-0 pattern. Only the drawable and package-name
            // resource numbers change, and they always equal the case index.
            2 -> appbmb!!.addBuilder(SimpleCircleButton.Builder()
                .normalImageRes(R.drawable.ic_launcher_2)
                .isRound(false)
                .listener {
                    try {
                        this@ItemActivity1.startActivity(
                            Intent(Intent.ACTION_VIEW,
                            Uri.parse(
                                getString(R.string.prefix_market) +
                                        getString(R.string.package_name_2))))
                    } catch (e: ActivityNotFoundException) {
                        try {
                            this@ItemActivity1.startActivity(
                                Intent(Intent.ACTION_VIEW,
                                Uri.parse(
                                    getString(R.string.prefix_https) +
                                            getString(R.string.package_name_2))))
                        } catch (noBrowser: ActivityNotFoundException) {
                        }
                    } })
            // The second try in each case has an empty catch for the web attempt. A failure there
            // is swallowed and the menu stays as it is.
            3 -> appbmb!!.addBuilder(SimpleCircleButton.Builder()
                .normalImageRes(R.drawable.ic_launcher_3)
                .isRound(false)
                .listener {
                    try {
                        this@ItemActivity1.startActivity(
                            Intent(Intent.ACTION_VIEW,
                            Uri.parse(
                                getString(R.string.prefix_market) +
                                        getString(R.string.package_name_3))))
                    } catch (e: ActivityNotFoundException) {
                        try {
                            this@ItemActivity1.startActivity(
                                Intent(Intent.ACTION_VIEW,
                                Uri.parse(
                                    getString(R.string.prefix_https) +
                                            getString(R.string.package_name_3))))
                        } catch (noBrowser: ActivityNotFoundException) {
                        }
                    } })
            4 -> appbmb!!.addBuilder(SimpleCircleButton.Builder()
                .normalImageRes(R.drawable.ic_launcher_4)
                .isRound(false)
                .listener {
                    try {
                        this@ItemActivity1.startActivity(
                            Intent(Intent.ACTION_VIEW,
                            Uri.parse(
                                getString(R.string.prefix_market) +
                                        getString(R.string.package_name_4))))
                    } catch (e: ActivityNotFoundException) {
                        try {
                            this@ItemActivity1.startActivity(
                                Intent(Intent.ACTION_VIEW,
                                Uri.parse(
                                    getString(R.string.prefix_https) +
                                            getString(R.string.package_name_4))))
                        } catch (noBrowser: ActivityNotFoundException) {
                        }
                    } })
            5 -> appbmb!!.addBuilder(SimpleCircleButton.Builder()
                .normalImageRes(R.drawable.ic_launcher_5)
                .isRound(false)
                .listener {
                    try {
                        this@ItemActivity1.startActivity(
                            Intent(Intent.ACTION_VIEW,
                            Uri.parse(
                                getString(R.string.prefix_market) +
                                        getString(R.string.package_name_5))))
                    } catch (e: ActivityNotFoundException) {
                        try {
                            this@ItemActivity1.startActivity(
                                Intent(Intent.ACTION_VIEW,
                                Uri.parse(
                                    getString(R.string.prefix_https) +
                                            getString(R.string.package_name_5))))
                        } catch (noBrowser: ActivityNotFoundException) {
                        }
                    } })
            6 -> appbmb!!.addBuilder(SimpleCircleButton.Builder()
                .normalImageRes(R.drawable.ic_launcher_6)
                .isRound(false)
                .listener {
                    try {
                        this@ItemActivity1.startActivity(
                            Intent(Intent.ACTION_VIEW,
                            Uri.parse(
                                getString(R.string.prefix_market) +
                                        getString(R.string.package_name_6))))
                    } catch (e: ActivityNotFoundException) {
                        try {
                            this@ItemActivity1.startActivity(
                                Intent(Intent.ACTION_VIEW,
                                Uri.parse(
                                    getString(R.string.prefix_https) +
                                            getString(R.string.package_name_6))))
                        } catch (noBrowser: ActivityNotFoundException) {
                        }
                    } })
            7 -> appbmb!!.addBuilder(SimpleCircleButton.Builder()
                .normalImageRes(R.drawable.ic_launcher_7)
                .isRound(false)
                .listener {
                    try {
                        this@ItemActivity1.startActivity(
                            Intent(Intent.ACTION_VIEW,
                            Uri.parse(
                                getString(R.string.prefix_market) +
                                        getString(R.string.package_name_7))))
                    } catch (e: ActivityNotFoundException) {
                        try {
                            this@ItemActivity1.startActivity(
                                Intent(Intent.ACTION_VIEW,
                                Uri.parse(
                                    getString(R.string.prefix_https) +
                                            getString(R.string.package_name_7))))
                        } catch (noBrowser: ActivityNotFoundException) {
                        }
                    } })
            // Index 8 is the last slot the nine-piece layout offers. Adding a tenth button would
            // need different place enums as well as a new case.
            8 -> appbmb!!.addBuilder(SimpleCircleButton.Builder()
                .normalImageRes(R.drawable.ic_launcher_8)
                .isRound(false)
                .listener {
                    try {
                        this@ItemActivity1.startActivity(
                            Intent(Intent.ACTION_VIEW,
                            Uri.parse(
                                getString(R.string.prefix_market) +
                                        getString(R.string.package_name_8))))
                    } catch (e: ActivityNotFoundException) {
                        try {
                            this@ItemActivity1.startActivity(
                                Intent(Intent.ACTION_VIEW,
                                Uri.parse(
                                    getString(R.string.prefix_https) +
                                            getString(R.string.package_name_8))))
                        } catch (noBrowser: ActivityNotFoundException) {
                        }
                    } })
        }
    }
    /**
     * Points the first tour bubble at view_bmb, a separate view from the bmb menu found in
     * onCreate. findViewById runs when this builder is made, so it must be called after
     * setContentView.
     */
    private fun bmbshow(): BubbleShowCaseBuilder {
        return BubbleShowCaseBuilder(this)
            .title(getString(R.string.bmbshow_title))
            .description(getString(R.string.bmbshow_description))
            .imageResourceId(R.drawable.ic_agenda)
            .targetView(findViewById<View>(R.id.view_bmb))
    }
    /**
     * Points the second tour bubble at view_app_bmb. Like bmbshow, it looks up its target when
     * called, so the layout must already be inflated.
     */
    private fun appshow(): BubbleShowCaseBuilder {
        return BubbleShowCaseBuilder(this)
            .title(getString(R.string.appshow_title))
            .description(getString(R.string.appshow_description))
            .imageResourceId(R.drawable.ic_play_store)
            .targetView(findViewById<View>(R.id.view_app_bmb))
    }
    /**
     * Both builders are created up front. The sequence shows the bmbshow bubble first and the
     * appshow bubble after it.
     */
    private fun showTour() { BubbleShowCaseSequence()
        .addShowCase(bmbshow())
            .addShowCase(appshow())
                .show()
    }
}
