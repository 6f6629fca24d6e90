/*
 * Builds a screen with a toolbar and two boom menus from the BoomMenu library: one whose ham
 * buttons move between six numbered item screens, and one whose square buttons open other apps'
 * store pages. onCreate inflates the layout, looks up each menu view, stores it in a field, then
 * calls that menu's setup method. Each setup therefore runs once per creation, and only after its
 * field is assigned. Both setups read the menu's piece count and add one builder per index that
 * their when covers. All navigation goes through startActivity with explicit or ACTION_VIEW
 * intents, and nothing is returned to this screen.
 */
package books.free.bussnessnumber010

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.app.AppCompatDelegate
import android.support.v7.widget.Toolbar
import android.view.View

import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum
import com.nightonke.boommenu.BoomButtons.HamButton
import com.nightonke.boommenu.BoomButtons.OnBMClickListener
import com.nightonke.boommenu.BoomButtons.SimpleCircleButton
import com.nightonke.boommenu.BoomMenuButton
import com.nightonke.boommenu.ButtonEnum
import com.nightonke.boommenu.Piece.PiecePlaceEnum

/**
 * Holds no state beyond the two menu views, so every creation rebuilds both menus on the views
 * that setContentView has just inflated.
 */
class ItemActivity5 : AppCompatActivity() {

    /**
     * Menu for moving between item screens, filled by bmbaction; unlike appbmb it is public,
     * though in this class only onCreate assigns it.
     */
    var bmb: BoomMenuButton? = null
    /**
     * Menu for the external app links, assigned in onCreate and configured by bmbapp, which
     * dereferences it with !! throughout.
     */
    private var appbmb: BoomMenuButton? = null

    /**
     * The order is fixed: setContentView must come before any findViewById, and each menu field
     * must be assigned before the setup method that reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main5)

        // The cast throws if the view with this id is missing or is not a support Toolbar, so the
        // screen fails here before either menu is set up.
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)

        // The subtitle uses title5, the same string as this screen's own entry at index 4 of the
        // ham menu.
        toolbar.setSubtitle(R.string.title5)

        // A missing view gives null here, which defers the failure to the !! uses in bmbaction.
        bmb = findViewById<BoomMenuButton>(R.id.bmb)

        bmbaction()

        // This static call changes the default night mode for the whole app, not only this
        // activity, and it runs again on every creation of this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO)

        appbmb = findViewById<BoomMenuButton>(R.id.app_bmb)
        // As with bmbaction above, appbmb is assigned on the previous line, because bmbapp reads
        // only the field and takes no parameter.
        bmbapp()

    }

    /**
     * Adds up to six ham buttons for indices 0 to 5, which open ItemActivity1 to ItemActivity6 in
     * that order. It sets no piece layout itself, so how many buttons appear depends on whatever
     * piece layout bmb already carries.
     */
    private fun bmbaction() {
        // Kotlin's assert only checks when JVM assertions are enabled, so on a normal run it does
        // nothing, and a null bmb surfaces as a NullPointerException at the first !! below.
        assert(bmb != null)

        // Use Ham button
        bmb!!.setButtonEnum(ButtonEnum.Ham)
        // Only the piece count is used from this value, and it sets the upper bound of the loop.
        val piecePlaceEnum = bmb!!.getPiecePlaceEnum()
        // The range 0..pieceNumber()-1 visits each piece index once, and with a count of 0 it is
        // empty, so no builder is added. Indices the when lacks add nothing: with a count of 4,
        // only ItemActivity1 to ItemActivity4 get buttons, and with a count above 6 the extra
        // indices get no builder.
        for (i in 0..piecePlaceEnum.pieceNumber() - 1) when (i) {
            // Each branch pairs an ic_logo drawable and a title string whose number matches the
            // target ItemActivity, so adding a screen means adding a branch here with all three
            // kept in step.
            0 -> bmb!!.addBuilder(
                    HamButton.Builder()
                            .normalImageRes(R.drawable.ic_logo1)
                            .normalTextRes(R.string.title1)
                            .listener(object : OnBMClickListener {
                                // The click index is unused; each listener hardcodes its own
                                // target activity instead.
                                override fun onBoomButtonClick(index: Int) {
                                    // This screen is not finished, so it stays on the back stack
                                    // beneath the screen started here.
                                    startActivity(Intent(this@ItemActivity5, ItemActivity1::class.java))
                                }
                            })
            )
            1 -> bmb!!.addBuilder(
                    HamButton.Builder()
                            .normalImageRes(R.drawable.ic_logo2)
                            .normalTextRes(R.string.title2)
                            .listener(object : OnBMClickListener {
                                override fun onBoomButtonClick(index: Int) {
                                    startActivity(Intent(this@ItemActivity5, ItemActivity2::class.java))
                                }
                            })
            )
            2 -> bmb!!.addBuilder(
                    HamButton.Builder()
                            .normalImageRes(R.drawable.ic_logo3)
                            .normalTextRes(R.string.title3)
                            .listener(object : OnBMClickListener {
                                override fun onBoomButtonClick(index: Int) {
                                    startActivity(Intent(this@ItemActivity5, ItemActivity3::class.java))
                                }
                            })
            )
            3 -> bmb!!.addBuilder(
                    HamButton.Builder()
                            .normalImageRes(R.drawable.ic_logo4)
                            .normalTextRes(R.string.title4)
                            .listener(object : OnBMClickListener {
                                override fun onBoomButtonClick(index: Int) {
                                    startActivity(Intent(this@ItemActivity5, ItemActivity4::class.java))
                                }
                            })
            )
            // The intent here names ItemActivity5, the class of this same screen, while the other
            // five branches name different classes.
            4 -> bmb!!.addBuilder(
                    HamButton.Builder()
                            .normalImageRes(R.drawable.ic_logo5)
                            .normalTextRes(R.string.title5)
                            .listener(object : OnBMClickListener {
                                override fun onBoomButtonClick(index: Int) {
                                    startActivity(Intent(this@ItemActivity5, ItemActivity5::class.java))
                                }
                            })
            )
            // Index 5 is the last branch, so the ham menu has no entry beyond ItemActivity6.
            5 -> bmb!!.addBuilder(
                    HamButton.Builder()
                            .normalImageRes(R.drawable.ic_logo6)
                            .normalTextRes(R.string.title6)
                            .listener(object : OnBMClickListener {
                                override fun onBoomButtonClick(index: Int) {
                                    startActivity(Intent(this@ItemActivity5, ItemActivity6::class.java))
                                }
                            })
            )
        }
    }

    // Each button opens an app's market page, falling back to the https link when no market app handles it
    private fun bmbapp() {
        // As in bmbaction, this line does not check anything while assertions are off, and a null
        // appbmb fails at the first !! below.
        assert(appbmb != null)

        // The piece layout, button placement and button type are all set before the piece layout
        // is read back. The loop's count therefore comes from DOT_9_1 rather than from any earlier
        // setting on the view.
        appbmb!!.setPiecePlaceEnum(PiecePlaceEnum.DOT_9_1)
        appbmb!!.setButtonPlaceEnum(ButtonPlaceEnum.SC_9_1)
        appbmb!!.setButtonEnum(ButtonEnum.SimpleCircle)
        val piecePlaceEnum = appbmb!!.getPiecePlaceEnum()

        // The when covers indices 0 to 8, one branch per package_name resource, and any index the
        // piece count yields beyond 8 adds nothing.
        for (i in 0..piecePlaceEnum.pieceNumber() - 1) when (i) {
            // Every app button sets isRound(false), and unlike the ham menu these builders set
            // only an image and a listener, with no text.
            0 -> appbmb!!.addBuilder(
                    SimpleCircleButton.Builder()
                            .normalImageRes(R.drawable.ic_launcher_0)
                            .isRound(false)
                            .listener(object : OnBMClickListener {
                                override fun onBoomButtonClick(index: Int) {
                                    // The uri is the prefix_market string joined directly to
                                    // package_name_0 with no separator added, so those two
                                    // resources together must form the whole uri. startActivity
                                    // throws ActivityNotFoundException when no installed activity
                                    // resolves the ACTION_VIEW intent, and that sends control to
                                    // the catch below.
                                    try {
                                        this@ItemActivity5.startActivity(
                                                Intent(Intent.ACTION_VIEW,
                                                        Uri.parse(getString(R.string.prefix_market) + getString(R.string.package_name_0))))
                                    } catch (anfe: android.content.ActivityNotFoundException) {
                                        // Where nothing handles the https uri either, the tap
                                        // opens nothing.
                                        try {
                                            // The fallback keeps the same package_name resource
                                            // and swaps prefix_market for prefix_https, so both
                                            // attempts always name the same app.
                                            this@ItemActivity5.startActivity(
                                                    Intent(Intent.ACTION_VIEW,
                                                            Uri.parse(getString(R.string.prefix_https) + getString(R.string.package_name_0))))
                                        } catch (noBrowser: android.content.ActivityNotFoundException) {
                                        }
                                    }
                                }
                            })
            )
            // Only this button sets rotateImage(true), while the other eight leave the builder's
            // default.
            1 -> appbmb!!.addBuilder(
                    SimpleCircleButton.Builder()
                            .normalImageRes(R.drawable.ic_launcher_1)
                            .rotateImage(true)
                            .isRound(false)
                            .listener(object : OnBMClickListener {
                                override fun onBoomButtonClick(index: Int) {
                                    try {
                                        this@ItemActivity5.startActivity(
                                                Intent(Intent.ACTION_VIEW,
                                                        Uri.parse(getString(R.string.prefix_market) + getString(R.string.package_name_1))))
                                    } catch (anfe: android.content.ActivityNotFoundException) {
                                        try {
                                            this@ItemActivity5.startActivity(
                                                    Intent(Intent.ACTION_VIEW,
                                                            Uri.parse(getString(R.string.prefix_https) + getString(R.string.package_name_1))))
                                        } catch (noBrowser: android.content.ActivityNotFoundException) {
                                        }
                                    }
                                }
                            })
            )
            // Branches 2 to 8 follow the same pattern as branch 0: index i uses ic_launcher_i and
            // package_name_i, with the same market-then-https fallback.
            2 -> appbmb!!.addBuilder(
                    SimpleCircleButton.Builder()
                            .normalImageRes(R.drawable.ic_launcher_2)
                            .isRound(false)
                            .listener(object : OnBMClickListener {
                                override fun onBoomButtonClick(index: Int) {
                                    try {
                                        this@ItemActivity5.startActivity(
                                                Intent(Intent.ACTION_VIEW,
                                                        Uri.parse(getString(R.string.prefix_market) + getString(R.string.package_name_2))))
                                    } catch (anfe: android.content.ActivityNotFoundException) {
                                        try {
                                            this@ItemActivity5.startActivity(
                                                    Intent(Intent.ACTION_VIEW,
                                                            Uri.parse(getString(R.string.prefix_https) + getString(R.string.package_name_2))))
                                        } catch (noBrowser: android.content.ActivityNotFoundException) {
                                        }
                                    }
                                }
                            })
            )
            3 -> appbmb!!.addBuilder(
                    SimpleCircleButton.Builder()
                            .normalImageRes(R.drawable.ic_launcher_3)
                            .isRound(false)
                            .listener(object : OnBMClickListener {
                                override fun onBoomButtonClick(index: Int) {
                                    try {
                                        this@ItemActivity5.startActivity(
                                                Intent(Intent.ACTION_VIEW,
                                                        Uri.parse(getString(R.string.prefix_market) + getString(R.string.package_name_3))))
                                    } catch (anfe: android.content.ActivityNotFoundException) {
                                        try {
                                            this@ItemActivity5.startActivity(
                                                    Intent(Intent.ACTION_VIEW,
                                                            Uri.parse(getString(R.string.prefix_https) + getString(R.string.package_name_3))))
                                        } catch (noBrowser: android.content.ActivityNotFoundException) {
                                        }
                                    }
                                }
                            })
            )
            4 -> appbmb!!.addBuilder(
                    SimpleCircleButton.Builder()
                            .normalImageRes(R.drawable.ic_launcher_4)
                            .isRound(false)
                            .listener(object : OnBMClickListener {
                                override fun onBoomButtonClick(index: Int) {
                                    try {
                                        this@ItemActivity5.startActivity(
                                                Intent(Intent.ACTION_VIEW,
                                                        Uri.parse(getString(R.string.prefix_market) + getString(R.string.package_name_4))))
                                    } catch (anfe: android.content.ActivityNotFoundException) {
                                        try {
                                            this@ItemActivity5.startActivity(
                                                    Intent(Intent.ACTION_VIEW,
                                                            Uri.parse(getString(R.string.prefix_https) + getString(R.string.package_name_4))))
                                        } catch (noBrowser: android.content.ActivityNotFoundException) {
                                        }
                                    }
                                }
                            })
            )
            5 -> appbmb!!.addBuilder(
                    SimpleCircleButton.Builder()
                            .normalImageRes(R.drawable.ic_launcher_5)
                            .isRound(false)
                            .listener(object : OnBMClickListener {
                                override fun onBoomButtonClick(index: Int) {
                                    try {
                                        this@ItemActivity5.startActivity(
                                                Intent(Intent.ACTION_VIEW,
                                                        Uri.parse(getString(R.string.prefix_market) + getString(R.string.package_name_5))))
                                    } catch (anfe: android.content.ActivityNotFoundException) {
                                        try {
                                            this@ItemActivity5.startActivity(
                                                    Intent(Intent.ACTION_VIEW,
                                                            Uri.parse(getString(R.string.prefix_https) + getString(R.string.package_name_5))))
                                        } catch (noBrowser: android.content.ActivityNotFoundException) {
                                        }
                                    }
                                }
                            })
            )
            6 -> appbmb!!.addBuilder(
                    SimpleCircleButton.Builder()
                            .normalImageRes(R.drawable.ic_launcher_6)
                            .isRound(false)
                            .listener(object : OnBMClickListener {
                                override fun onBoomButtonClick(index: Int) {
                                    try {
                                        this@ItemActivity5.startActivity(
                                                Intent(Intent.ACTION_VIEW,
                                                        Uri.parse(getString(R.string.prefix_market) + getString(R.string.package_name_6))))
                                    } catch (anfe: android.content.ActivityNotFoundException) {
                                        try {
                                            this@ItemActivity5.startActivity(
                                                    Intent(Intent.ACTION_VIEW,
                                                            Uri.parse(getString(R.string.prefix_https) + getString(R.string.package_name_6))))
                                        } catch (noBrowser: android.content.ActivityNotFoundException) {
                                        }
                                    }
                                }
                            })
            )
            7 -> appbmb!!.addBuilder(
                    SimpleCircleButton.Builder()
                            .normalImageRes(R.drawable.ic_launcher_7)
                            .isRound(false)
                            .listener(object : OnBMClickListener {
                                override fun onBoomButtonClick(index: Int) {
                                    try {
                                        this@ItemActivity5.startActivity(
                                                Intent(Intent.ACTION_VIEW,
                                                        Uri.parse(getString(R.string.prefix_market) + getString(R.string.package_name_7))))
                                    } catch (anfe: android.content.ActivityNotFoundException) {
                                        try {
                                            this@ItemActivity5.startActivity(
                                                    Intent(Intent.ACTION_VIEW,
                                                            Uri.parse(getString(R.string.prefix_https) + getString(R.string.package_name_7))))
                                        } catch (noBrowser: android.content.ActivityNotFoundException) {
                                        }
                                    }
                                }
                            })
            )
            // Index 8 is the last branch. A tenth app button would need a piece layout with more
            // pieces, since the piece count bounds the loop, as well as a new branch here.
            8 -> appbmb!!.addBuilder(
                    SimpleCircleButton.Builder()
                            .normalImageRes(R.drawable.ic_launcher_8)
                            .isRound(false)
                            .listener(object : OnBMClickListener {
                                override fun onBoomButtonClick(index: Int) {
                                    try {
                                        this@ItemActivity5.startActivity(
                                                Intent(Intent.ACTION_VIEW,
                                                        Uri.parse(getString(R.string.prefix_market) + getString(R.string.package_name_8))))
                                    } catch (anfe: android.content.ActivityNotFoundException) {
                                        try {
                                            this@ItemActivity5.startActivity(
                                                    Intent(Intent.ACTION_VIEW,
                                                            Uri.parse(getString(R.string.prefix_https) + getString(R.string.package_name_8))))
                                        } catch (noBrowser: android.content.ActivityNotFoundException) {
                                        }
                                    }
                                }
                            })
            )
        }
    }

}
