/*
 * Sets up one screen that shows the second title as the toolbar subtitle, fills two boom menus and
 * requests an interstitial ad that is shown as soon as it finishes loading. onCreate inflates the
 * layout, finds both menu views and initializes MobileAds before calling ads(), bmbaction() and
 * bmbapp(). Each of those helpers reads a field that onCreate set just before it. The first menu
 * starts one of six ItemActivity screens. The second opens store pages, using a market-prefixed
 * URI first and an https-prefixed URI when nothing can handle the first.
 */
package books.free.bussnessnumber010

import android.arch.lifecycle.Lifecycle
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.app.AppCompatDelegate
import android.support.v7.widget.Toolbar
import android.view.View

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum
import com.nightonke.boommenu.BoomButtons.HamButton
import com.nightonke.boommenu.BoomButtons.SimpleCircleButton
import com.nightonke.boommenu.BoomMenuButton
import com.nightonke.boommenu.ButtonEnum
import com.nightonke.boommenu.Piece.PiecePlaceEnum

/**
 * Holds no state beyond the two menu views and the ad object, so everything is rebuilt each time
 * onCreate runs, including after a rotation.
 */
class ItemActivity2 : AppCompatActivity() {
    /**
     * Assigned from R.id.bmb in onCreate and dereferenced with !! in bmbaction, so a layout
     * without that id throws NullPointerException there.
     */
    var bmb: BoomMenuButton? = null
    /**
     * Assigned from R.id.app_bmb only moments before bmbapp runs, and every use in bmbapp
     * dereferences it with !!.
     */
    private var appbmb: BoomMenuButton? = null
    /**
     * lateinit: reading it before ads() assigns it throws UninitializedPropertyAccessException, so
     * displayInterstitial is only usable after ads() has run in onCreate.
     */
    private lateinit var mInterstitialAd:InterstitialAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main2)

        // UI
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        // The toolbar must be installed as the action bar before the subtitle is set on it.
        setSupportActionBar(toolbar)
        toolbar.setSubtitle(R.string.title2)
        bmb = findViewById<BoomMenuButton>(R.id.bmb)

        // Initialization uses the app id from resources and comes before ads() builds and loads
        // the first request.
        MobileAds.initialize(this,getString(R.string.mobile_ad_id))
        // ads() runs before either menu is filled, so the ad load is already under way while the
        // menus are being built.
        ads()
        bmbaction()
        // Sets the app-wide default night mode to the automatic setting; it is called after this
        // screen's views have already been inflated.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO)
        appbmb = findViewById<BoomMenuButton>(R.id.app_bmb)
        // Must follow the lookup above, because bmbapp dereferences appbmb at once.
        bmbapp()
    }

    /**
     * Sets the Ham button type, then asks the current piece layout how many pieces it has and adds
     * one builder per index. The when only covers indices 0 to 5, so any higher index adds
     * nothing, and with fewer pieces the later screens are left out; for example, a count of 4
     * adds buttons for ItemActivity1 to ItemActivity4 only.
     */
    private fun bmbaction() {
        assert(bmb != null)
        bmb!!.setButtonEnum(ButtonEnum.Ham)
        // The count comes from whatever piece layout the view already has, because this method
        // never sets one.
        val max = bmb!!.piecePlaceEnum.pieceNumber()
        for (i in 0 until max) {
            when (i) {
                0 -> bmb!!.addBuilder(HamButton.Builder().normalImageRes(R.drawable.ic_logo1).normalTextRes(R.string.title1).listener {
                                    startActivity(Intent(this, ItemActivity1::class.java)) })
                1 -> bmb!!.addBuilder(HamButton.Builder().normalImageRes(R.drawable.ic_logo2).normalTextRes(R.string.title2).listener {
                    // Index 1 starts this same class again with a plain Intent and no flags.
                    startActivity(Intent(this, ItemActivity2::class.java)) })
                2 -> bmb!!.addBuilder(HamButton.Builder().normalImageRes(R.drawable.ic_logo3).normalTextRes(R.string.title3).listener {
                    startActivity(Intent(this, ItemActivity3::class.java)) })
                3 -> bmb!!.addBuilder(HamButton.Builder().normalImageRes(R.drawable.ic_logo4).normalTextRes(R.string.title4).listener{
                    startActivity(Intent(this, ItemActivity4::class.java)) })
                4 -> bmb!!.addBuilder(HamButton.Builder().normalImageRes(R.drawable.ic_logo5).normalTextRes(R.string.title5).listener { 
                    startActivity(Intent(this, ItemActivity5::class.java)) })
                5 -> bmb!!.addBuilder(HamButton.Builder().normalImageRes(R.drawable.ic_logo6).normalTextRes(R.string.title6).listener {
                    startActivity(Intent(this, ItemActivity6::class.java)) })
            }
        }
    }

    /**
     * Builds one InterstitialAd with the unit id from resources, builds one AdRequest and passes
     * it to loadAd. It then installs a listener whose onAdLoaded hands control to
     * displayInterstitial, so the ad appears without any user action once a load completes.
     */
    private fun ads(){
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = getString(R.string.interstitial_ad_id)
        // One request object is built here and passed to both loadAd calls below.
        val adRequest = AdRequest.Builder().build()
        mInterstitialAd.loadAd(adRequest)
            mInterstitialAd.loadAd(adRequest)
            mInterstitialAd.adListener = object : AdListener() {
                // Invoked by the ads library when a load succeeds; displayInterstitial checks
                // isLoaded and the lifecycle state again before showing anything.
                override fun onAdLoaded() {
                    displayInterstitial()
                }
            }
    }

    fun displayInterstitial() {
        // show() is reached only once a load has finished and while this screen is not destroyed; a
        // call before that, after a failed load, or once Back or a rotation has ended the screen,
        // does nothing.
        if (mInterstitialAd.isLoaded && lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            mInterstitialAd.show()
        }
    }


    /**
     * Sets the piece layout and the button layout before the button type, then reads the piece
     * count from the layout it has just set, so the loop size follows DOT_9_1 rather than anything
     * set in the layout file. The when handles indices 0 to 8, and each listener opens
     * prefix_market + package_name_i. For example, i = 3 tries prefix_market + package_name_3, and
     * falls back to prefix_https + package_name_3 only when no activity can handle the first URI.
     */
    private fun bmbapp(){
        assert(appbmb != null)
        appbmb!!.setPiecePlaceEnum(PiecePlaceEnum.DOT_9_1)
        appbmb!!.setButtonPlaceEnum(ButtonPlaceEnum.SC_9_1)
        appbmb!!.setButtonEnum(ButtonEnum.SimpleCircle)
        // Read after the piece layout is set at the start of this method, so the count reflects
        // DOT_9_1.
        val max = appbmb!!.piecePlaceEnum.pieceNumber()
        for (i in 0 until max) {
            when (i) {
                // Index 0: every listener first tries the store URI; startActivity throws
                // ActivityNotFoundException when no installed app can handle it.
                0 -> appbmb!!.addBuilder(SimpleCircleButton.Builder().normalImageRes(R.drawable.ic_launcher_0).isRound(false).listener {
                         try {
                          startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(getString(R.string.prefix_market) + getString(R.string.package_name_0))
                            )
                        )
                    } catch (exception: ActivityNotFoundException) {
                        // Reached only when no installed app can open the store URI; opens the
                        // same package name under prefix_https instead, or nothing where nothing
                        // handles that either.
                        try {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(getString(R.string.prefix_https) + getString(R.string.package_name_0))
                                )
                            )
                        } catch (noBrowser: ActivityNotFoundException) {
                        }
                    } })
                // Index 1 is the only entry that calls rotateImage(true); otherwise it matches the
                // others.
                1 -> appbmb!!.addBuilder(SimpleCircleButton.Builder().normalImageRes(R.drawable.ic_launcher_1).rotateImage(true).isRound(false).listener {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(getString(R.string.prefix_market) + getString(R.string.package_name_1))
                        )
                    )
                } catch (exception: ActivityNotFoundException) {
                    // Same fallback as index 0: an https-prefixed URI with the same package name,
                    // and the inner catch swallows the exception, so a tap with no handler does
                    // nothing visible.
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(getString(R.string.prefix_https) + getString(R.string.package_name_1))
                            )
                        )
                    } catch (noBrowser: ActivityNotFoundException) {
                    }
                }})
                // Indices 2 to 8 repeat the same two-step pattern, and each uses its own
                // package_name string resource.
                2 -> appbmb!!.addBuilder(SimpleCircleButton.Builder().normalImageRes(R.drawable.ic_launcher_2).isRound(false).listener {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(getString(R.string.prefix_market) + getString(R.string.package_name_2))
                        )
                    )
                } catch (exception: ActivityNotFoundException) {
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(getString(R.string.prefix_https) + getString(R.string.package_name_2))
                            )
                        )
                    } catch (noBrowser: ActivityNotFoundException) {
                    }
                }})
                // Index 3 builds its URIs from package_name_3 with both prefixes, as in the
                // example above.
                3 -> appbmb!!.addBuilder(SimpleCircleButton.Builder().normalImageRes(R.drawable.ic_launcher_3).isRound(false).listener {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(getString(R.string.prefix_market) + getString(R.string.package_name_3))
                        )
                    )
                } catch (exception: ActivityNotFoundException) {
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(getString(R.string.prefix_https) + getString(R.string.package_name_3))
                            )
                        )
                    } catch (noBrowser: ActivityNotFoundException) {
                    }
                }})
                // Index 4 pairs ic_launcher_4 with package_name_4. The image and the package must
                // stay at the same index, or a button would open another app's page.
                4 -> appbmb!!.addBuilder(SimpleCircleButton.Builder().normalImageRes(R.drawable.ic_launcher_4).isRound(false).listener {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(getString(R.string.prefix_market) + getString(R.string.package_name_4))
                        )
                    )
                } catch (exception: ActivityNotFoundException) {
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(getString(R.string.prefix_https) + getString(R.string.package_name_4))
                            )
                        )
                    } catch (noBrowser: ActivityNotFoundException) {
                    }
                }})
                // Index 5 follows the same pattern with package_name_5.
                5 -> appbmb!!.addBuilder(SimpleCircleButton.Builder().normalImageRes(R.drawable.ic_launcher_5).isRound(false).listener {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(getString(R.string.prefix_market) + getString(R.string.package_name_5))
                        )
                    )
                } catch (exception: ActivityNotFoundException) {
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(getString(R.string.prefix_https) + getString(R.string.package_name_5))
                            )
                        )
                    } catch (noBrowser: ActivityNotFoundException) {
                    }
                }})
                // Index 6 follows the same pattern with package_name_6.
                6 -> appbmb!!.addBuilder(SimpleCircleButton.Builder().normalImageRes(R.drawable.ic_launcher_6).isRound(false).listener {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(getString(R.string.prefix_market) + getString(R.string.package_name_6))
                        )
                    )
                } catch (exception: ActivityNotFoundException) {
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(getString(R.string.prefix_https) + getString(R.string.package_name_6))
                            )
                        )
                    } catch (noBrowser: ActivityNotFoundException) {
                    }
                }})
                // Index 7 follows the same pattern with package_name_7.
                7 ->  appbmb!!.addBuilder(SimpleCircleButton.Builder().normalImageRes(R.drawable.ic_launcher_7).isRound(false).listener {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(getString(R.string.prefix_market) + getString(R.string.package_name_7))
                        )
                    )
                } catch (exception: ActivityNotFoundException) {
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(getString(R.string.prefix_https) + getString(R.string.package_name_7))
                            )
                        )
                    } catch (noBrowser: ActivityNotFoundException) {
                    }
                }})
                // Index 8 is the last case in the when, so a piece count above 9 would add no
                // further buttons.
                8 -> appbmb!!.addBuilder(SimpleCircleButton.Builder().normalImageRes(R.drawable.ic_launcher_8).isRound(false).listener {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(getString(R.string.prefix_market) + getString(R.string.package_name_8))
                        )
                    )
                } catch (exception: ActivityNotFoundException) {
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(getString(R.string.prefix_https) + getString(R.string.package_name_8))
                            )
                        )
                    } catch (noBrowser: ActivityNotFoundException) {
                    }
                }})
            }
        }
    }
}
