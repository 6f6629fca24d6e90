/*
 * Hosts a screen with a toolbar and two boom menus. One is a hamburger-style menu that opens
 * ItemActivity1 to ItemActivity6, including this same class. The other is a nine-piece grid of
 * circle buttons, each opening an app's store page, or a web page if no app handles the store
 * link. onCreate looks up each menu view and then calls the method that fills it. bmbaction uses
 * bmb and bmbapp uses appbmb, both through !!, so each lookup must run before its matching call.
 * Both methods add one builder per index of a loop over the menu's piece count.
 */
package books.free.bussnessnumber010

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.app.AppCompatDelegate
import android.support.v7.widget.Toolbar

import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum
import com.nightonke.boommenu.BoomButtons.HamButton
import com.nightonke.boommenu.BoomButtons.OnBMClickListener
import com.nightonke.boommenu.BoomButtons.SimpleCircleButton
import com.nightonke.boommenu.BoomMenuButton
import com.nightonke.boommenu.ButtonEnum
import com.nightonke.boommenu.Piece.PiecePlaceEnum

/**
 * Screen whose toolbar subtitle comes from title3, the same string as the third hamburger entry.
 * It carries the shared hamburger menu and the launcher grid.
 */
class ItemActivity3 : AppCompatActivity() {
    /**
     * The launcher-grid menu view. It is null until onCreate looks it up, and bmbapp dereferences
     * it with !!.
     */
    private var appbmb: BoomMenuButton? = null
    /**
     * The hamburger menu view. It is set in onCreate before bmbaction reads it, and it is the only
     * public member besides onCreate.
     */
    var bmb: BoomMenuButton? = null

    /**
     * Inflates the layout, sets up the toolbar, fills both menus and sets the night mode. Each
     * fill step comes right after the lookup of its own view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main3)
        // The cast throws ClassCastException if the view with this id is not a Toolbar, and it
        // throws on null as well.
        val toolbar = findViewById(R.id.toolbar) as Toolbar
        // The toolbar must be the support action bar before the subtitle is set, so the subtitle
        // shows in the action bar.
        setSupportActionBar(toolbar)
        toolbar.setSubtitle(R.string.title3)
        // This lookup must come before bmbaction, which dereferences bmb with !! and would throw
        // NullPointerException on a null field.
        bmb = findViewById(R.id.bmb)
        bmbaction()
        // setDefaultNightMode is a global AppCompat setting, not one for this screen alone, so it
        // also applies to other activities created from here on. AUTO lets the night theme follow
        // the time of day.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO)
        // This lookup must come before bmbapp for the same reason: appbmb is dereferenced with !!
        // there.
        appbmb = findViewById(R.id.app_bmb)
        bmbapp()
    }

    /**
     * Fills the hamburger menu. There is one HamButton per piece index, and each pairs an icon and
     * a title with the activity it opens. The piece placement is not set here, so the piece count
     * comes from whatever bmb was configured with, such as its layout attributes.
     */
    private fun bmbaction() {
        // Kotlin assert is checked only when JVM assertions are enabled. Otherwise the !! on the
        // next line is what throws if the view was not found.
        assert(bmb != null)
        // The button type must match the builders added below. Every entry here is a
        // HamButton.Builder.
        bmb!!.buttonEnum = ButtonEnum.Ham
        // The loop count comes from the existing piece placement, and the when maps each index to
        // a fixed entry. With 6 pieces, entries 0 to 5 are all added. With 4, only the first four
        // appear. With more than 6, indices 6 and up match no branch and add nothing.
        for (i in 0 until bmb!!.piecePlaceEnum.pieceNumber()) when (i) {
            // Entry 0 uses icon ic_logo1 and title title1, and opens ItemActivity1.
            0 -> bmb!!.addBuilder(
                HamButton.Builder()
                    .normalImageRes(R.drawable.ic_logo1)
                    .normalTextRes(R.string.title1)
                    .listener(object : OnBMClickListener {

                        // The clicked index is ignored. Each builder carries its own listener
                        // object, so the target is fixed when the builder is made.
                        override fun onBoomButtonClick(index: Int) {
                            startActivity(Intent(this@ItemActivity3, ItemActivity1::class.java))
                        }
                    })
            )

            // Entry 1 opens ItemActivity2. It uses ic_logo2 with title2.
            1 -> bmb!!.addBuilder(
                HamButton.Builder()
                    .normalImageRes(R.drawable.ic_logo2)
                    .normalTextRes(R.string.title2)
                    .listener(object : OnBMClickListener {

                        override fun onBoomButtonClick(index: Int) {
                            startActivity(Intent(this@ItemActivity3, ItemActivity2::class.java))
                        }
                    })
            )

            // Entry 2 uses title3, which is this screen's own subtitle, so it points at this
            // class.
            2 -> bmb!!.addBuilder(
                HamButton.Builder()
                    .normalImageRes(R.drawable.ic_logo3)
                    .normalTextRes(R.string.title3)
                    .listener(object : OnBMClickListener {

                        override fun onBoomButtonClick(index: Int) {
                            // Starts a fresh ItemActivity3 from within ItemActivity3. Nothing here
                            // checks whether this screen is already showing.
                            startActivity(Intent(this@ItemActivity3, ItemActivity3::class.java))
                        }
                    })
            )

            // Entry 3 opens ItemActivity4. It uses ic_logo4 with title4.
            3 -> bmb!!.addBuilder(
                HamButton.Builder()
                    .normalImageRes(R.drawable.ic_logo4)
                    .normalTextRes(R.string.title4)
                    .listener(object : OnBMClickListener {

                        override fun onBoomButtonClick(index: Int) {
                            startActivity(Intent(this@ItemActivity3, ItemActivity4::class.java))
                        }
                    })
            )

            // Entry 4 opens ItemActivity5. It uses ic_logo5 with title5.
            4 -> bmb!!.addBuilder(
                HamButton.Builder()
                    .normalImageRes(R.drawable.ic_logo5)
                    .normalTextRes(R.string.title5)
                    .listener(object : OnBMClickListener {

                        override fun onBoomButtonClick(index: Int) {
                            startActivity(Intent(this@ItemActivity3, ItemActivity5::class.java))
                        }
                    })
            )

            // Entry 5 is the last branch the when handles, and it opens ItemActivity6.
            5 -> bmb!!.addBuilder(
                HamButton.Builder()
                    .normalImageRes(R.drawable.ic_logo6)
                    .normalTextRes(R.string.title6)
                    .listener(object : OnBMClickListener {

                        override fun onBoomButtonClick(index: Int) {
                            startActivity(Intent(this@ItemActivity3, ItemActivity6::class.java))
                        }
                    })
            )
        }
    }

    /**
     * Fills the launcher grid. Unlike bmbaction, it sets the piece placement, button placement and
     * button type in code. Each entry opens a view intent built from a prefix string plus
     * package_name_N, where N is the same as the branch index.
     */
    private fun bmbapp() {
        // As in bmbaction, the assert is checked only when JVM assertions are on, so the !! below
        // is what actually throws on a missing view.
        assert(appbmb != null)
        // Because the piece placement is set here, the loop below takes its count from it. The
        // nine-piece placement gives indices 0 to 8, one for each branch of the when.
        appbmb!!.piecePlaceEnum = PiecePlaceEnum.DOT_9_1
        // The button placement must hold the same number of buttons as the piece placement, nine
        // here, or the menu's pieces and buttons would not pair up.
        appbmb!!.buttonPlaceEnum = ButtonPlaceEnum.SC_9_1
        // Every builder added below is a SimpleCircleButton.Builder, which matches this button
        // type.
        appbmb!!.buttonEnum = ButtonEnum.SimpleCircle
        for (i in 0 until appbmb!!.piecePlaceEnum.pieceNumber()) when (i) {
            // Entry 0 uses ic_launcher_0 and package_name_0. isRound(false) is set on every entry,
            // so all nine buttons share the same shape.
            0 -> appbmb!!.addBuilder(
                SimpleCircleButton.Builder()
                    .normalImageRes(R.drawable.ic_launcher_0)
                    .isRound(false)
                    .listener(object : OnBMClickListener {

                        override fun onBoomButtonClick(index: Int) {
                            // The market-scheme URI is tried first. It is prefix_market followed
                            // by the package name. Where nothing handles the web link either, the
                            // tap opens nothing.
                            try {
                                startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(getString(R.string.prefix_market) + getString(R.string.package_name_0))
                                    )
                                )
                            } catch (error: ActivityNotFoundException) {
                                try {
                                    startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(getString(R.string.prefix_https) + getString(R.string.package_name_0))
                                        )
                                    )
                                } catch (noBrowser: ActivityNotFoundException) {
                                }
                            }

                        }
                    })
            )

            // Only entry 1 sets rotateImage(true). The other eight entries keep the builder's
            // default for image rotation.
            1 -> appbmb!!.addBuilder(
                SimpleCircleButton.Builder()
                    .normalImageRes(R.drawable.ic_launcher_1)
                    .rotateImage(true)
                    .isRound(false)
                    .listener(object : OnBMClickListener {

                        // This runs the same two-step lookup as entry 0, with package_name_1 in
                        // both URIs.
                        override fun onBoomButtonClick(index: Int) {
                            // startActivity throws ActivityNotFoundException when no installed app
                            // can handle the URI. That exception is the only thing that moves
                            // control to the web attempt.
                            try {
                                startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(getString(R.string.prefix_market) + getString(R.string.package_name_1))
                                    )
                                )
                            } catch (error: ActivityNotFoundException) {
                                // The https prefix with the same package name is tried next. A
                                // second ActivityNotFoundException is caught and dropped, so the
                                // tap then opens nothing.
                                try {
                                    startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(getString(R.string.prefix_https) + getString(R.string.package_name_1))
                                        )
                                    )
                                } catch (noBrowser: ActivityNotFoundException) {
                                }
                            }

                        }
                    })
            )

            // Entry 2 pairs ic_launcher_2 with package_name_2.
            2 -> appbmb!!.addBuilder(
                SimpleCircleButton.Builder()
                    .normalImageRes(R.drawable.ic_launcher_2)
                    .isRound(false)
                    .listener(object : OnBMClickListener {

                        override fun onBoomButtonClick(index: Int) {
                            // The store link comes first, and the catch falls back to the https
                            // link for package_name_2.
                            try {
                                startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(getString(R.string.prefix_market) + getString(R.string.package_name_2))
                                    )
                                )
                            } catch (error: ActivityNotFoundException) {
                                try {
                                    startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(getString(R.string.prefix_https) + getString(R.string.package_name_2))
                                        )
                                    )
                                } catch (noBrowser: ActivityNotFoundException) {
                                }
                            }

                        }
                    })
            )

            // Entry 3 pairs ic_launcher_3 with package_name_3.
            3 -> appbmb!!.addBuilder(
                SimpleCircleButton.Builder()
                    .normalImageRes(R.drawable.ic_launcher_3)
                    .isRound(false)
                    .listener(object : OnBMClickListener {

                        override fun onBoomButtonClick(index: Int) {
                            try {
                                startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(getString(R.string.prefix_market) + getString(R.string.package_name_3))
                                    )
                                )
                            } catch (error: ActivityNotFoundException) {
                                try {
                                    startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(getString(R.string.prefix_https) + getString(R.string.package_name_3))
                                        )
                                    )
                                } catch (noBrowser: ActivityNotFoundException) {
                                }
                            }

                        }
                    })
            )

            // Entry 4 pairs ic_launcher_4 with package_name_4.
            4 -> appbmb!!.addBuilder(
                SimpleCircleButton.Builder()
                    .normalImageRes(R.drawable.ic_launcher_4)
                    .isRound(false)
                    .listener(object : OnBMClickListener {

                        override fun onBoomButtonClick(index: Int) {
                            try {
                                startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(getString(R.string.prefix_market) + getString(R.string.package_name_4))
                                    )
                                )
                            } catch (error: ActivityNotFoundException) {
                                try {
                                    startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(getString(R.string.prefix_https) + getString(R.string.package_name_4))
                                        )
                                    )
                                } catch (noBrowser: ActivityNotFoundException) {
                                }
                            }

                        }
                    })
            )

            // Entry 5 pairs ic_launcher_5 with package_name_5.
            5 -> appbmb!!.addBuilder(
                SimpleCircleButton.Builder()
                    .normalImageRes(R.drawable.ic_launcher_5)
                    .isRound(false)
                    .listener(object : OnBMClickListener {

                        override fun onBoomButtonClick(index: Int) {
                            try {
                                startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(getString(R.string.prefix_market) + getString(R.string.package_name_5))
                                    )
                                )
                            } catch (error: ActivityNotFoundException) {
                                try {
                                    startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(getString(R.string.prefix_https) + getString(R.string.package_name_5))
                                        )
                                    )
                                } catch (noBrowser: ActivityNotFoundException) {
                                }
                            }

                        }
                    })
            )

            // Entry 6 pairs ic_launcher_6 with package_name_6.
            6 -> appbmb!!.addBuilder(
                SimpleCircleButton.Builder()
                    .normalImageRes(R.drawable.ic_launcher_6)
                    .isRound(false)
                    .listener(object : OnBMClickListener {

                        override fun onBoomButtonClick(index: Int) {
                            try {
                                startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(getString(R.string.prefix_market) + getString(R.string.package_name_6))
                                    )
                                )
                            } catch (error: ActivityNotFoundException) {
                                try {
                                    startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(getString(R.string.prefix_https) + getString(R.string.package_name_6))
                                        )
                                    )
                                } catch (noBrowser: ActivityNotFoundException) {
                                }
                            }

                        }
                    })
            )

            // Entry 7 pairs ic_launcher_7 with package_name_7.
            7 -> appbmb!!.addBuilder(
                SimpleCircleButton.Builder()
                    .normalImageRes(R.drawable.ic_launcher_7)
                    .isRound(false)
                    .listener(object : OnBMClickListener {

                        override fun onBoomButtonClick(index: Int) {
                            try {
                                startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(getString(R.string.prefix_market) + getString(R.string.package_name_7))
                                    )
                                )
                            } catch (error: ActivityNotFoundException) {
                                try {
                                    startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(getString(R.string.prefix_https) + getString(R.string.package_name_7))
                                        )
                                    )
                                } catch (noBrowser: ActivityNotFoundException) {
                                }
                            }

                        }
                    })
            )

            // Entry 8 is the last index the nine-piece placement gives, and it uses ic_launcher_8
            // and package_name_8.
            8 -> appbmb!!.addBuilder(
                SimpleCircleButton.Builder()
                    .normalImageRes(R.drawable.ic_launcher_8)
                    .isRound(false)
                    .listener(object : OnBMClickListener {

                        override fun onBoomButtonClick(index: Int) {
                            // This is the same pattern as every other launcher entry: store URI
                            // first, then the https URI. Only ActivityNotFoundException is caught,
                            // so any other exception from startActivity still escapes the click
                            // handler.
                            try {
                                startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(getString(R.string.prefix_market) + getString(R.string.package_name_8))
                                    )
                                )
                            } catch (error: ActivityNotFoundException) {
                                // This is the last fallback for this entry. If no app handles the
                                // https URI either, the empty catch lets the click end with
                                // nothing shown.
                                try {
                                    startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(getString(R.string.prefix_https) + getString(R.string.package_name_8))
                                        )
                                    )
                                } catch (noBrowser: ActivityNotFoundException) {
                                }
                            }

                        }
                    })
            )
        }
    }
}
