/*
 * Builds one content screen that shows a toolbar subtitle, two boom menus and a full-screen
 * interstitial ad. onCreate inflates the layout and sets up the toolbar, then looks up each menu
 * view just before the method that fills it. bmb gets Ham buttons that start ItemActivity1 to
 * ItemActivity6, and appbmb gets square SimpleCircle buttons that open store pages for other
 * packages. ads() creates and requests the interstitial, and its listener calls
 * displayInterstitial as soon as loading finishes, so the ad can appear without any user action.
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
 * Screen for the fourth entry: its subtitle is R.string.title4, and entry 3 of its own Ham menu
 * points back at this same class.
 */
class ItemActivity4 : AppCompatActivity() {

    /**
     * Ham menu view, public and nullable. It stays null until onCreate assigns it from R.id.bmb,
     * and bmbaction dereferences it with !!, so a layout without that id throws there.
     */
    var bmb: BoomMenuButton? = null
    /**
     * Menu of other apps. The same null rule applies: it is assigned in onCreate and then read
     * with !! by bmbapp.
     */
    private var appbmb: BoomMenuButton? = null
    /**
     * Assigned only in ads(). Any call to displayInterstitial before ads() has run would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mInterstitialAd: InterstitialAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main4)

        // The as cast throws ClassCastException if R.id.toolbar is not a support Toolbar. The
        // toolbar must be set as the action bar before its subtitle is shown there.
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        toolbar.setSubtitle(R.string.title4)

        // Must come before bmbaction() below, which relies on this field being non-null.
        bmb = findViewById(R.id.bmb)

        // The SDK is initialised with the app id string before ads() builds and loads the first
        // request.
        MobileAds.initialize(this, getString(R.string.mobile_ad_id))
        ads()
        bmbaction()
        // Looked up only after bmbaction has run, but still before bmbapp, which needs it
        // non-null.
        appbmb = findViewById(R.id.app_bmb)
        bmbapp()

        // Set last. It changes AppCompat's app-wide default night mode, not a setting of this
        // screen's views.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO)

    }

    /**
     * Switches bmb to Ham buttons and adds one builder per piece index, each starting a numbered
     * screen through an explicit Intent.
     */
    private fun bmbaction() {
        assert(bmb != null)
        bmb!!.buttonEnum = ButtonEnum.Ham
        // The count comes from whatever piece placement bmb already has, because only buttonEnum
        // is set here. Indices above 5 match no branch and add nothing, and a count below 6 leaves
        // the later entries out.
        val piecesNumber = bmb!!.piecePlaceEnum.pieceNumber()
        for (i in 0 until piecesNumber) {
            when (i) {
                // Index i maps to logo, title and screen number i+1. For example, i = 2 adds
                // title3 with ic_logo3 and starts ItemActivity3.
                0 -> bmb!!.addBuilder(HamButton.Builder()
                        .normalImageRes(R.drawable.ic_logo1)
                        .normalTextRes(R.string.title1)
                        .listener {
                            startActivity(Intent(this, ItemActivity1::class.java))
                        })
                1 -> bmb!!.addBuilder(HamButton.Builder()
                        .normalImageRes(R.drawable.ic_logo2)
                        .normalTextRes(R.string.title2)
                        .listener {
                            startActivity(Intent(this, ItemActivity2::class.java))
                        })
                2 -> bmb!!.addBuilder(HamButton.Builder()
                        .normalImageRes(R.drawable.ic_logo3)
                        .normalTextRes(R.string.title3)
                        .listener {
                            startActivity(Intent(this, ItemActivity3::class.java))
                        })
                3 -> bmb!!.addBuilder(HamButton.Builder()
                        .normalImageRes(R.drawable.ic_logo4)
                        .normalTextRes(R.string.title4)
                        .listener {
                            // Entry 3 sends an explicit intent to this same class, so tapping it
                            // starts ItemActivity4 again from here.
                            startActivity(Intent(this, ItemActivity4::class.java))
                        })
                4 -> bmb!!.addBuilder(HamButton.Builder()
                        .normalImageRes(R.drawable.ic_logo5)
                        .normalTextRes(R.string.title5)
                        .listener() {
                            startActivity(Intent(this, ItemActivity5::class.java))
                        })
                5 -> bmb!!.addBuilder(HamButton.Builder()
                        .normalImageRes(R.drawable.ic_logo6)
                        .normalTextRes(R.string.title6)
                        .listener {
                            startActivity(Intent(this, ItemActivity6::class.java))
                        })
            }
        }
    }
    /**
     * Builds the interstitial with the unit id from resources, requests an ad, and attaches the
     * listener that shows it once it has loaded.
     */
    private fun ads() {
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = getString(R.string.interstitial_ad_id)

        val adRequest = AdRequest.Builder().build()
        mInterstitialAd.loadAd(adRequest)
        mInterstitialAd.loadAd(adRequest)
        // Only onAdLoaded is overridden. If loading fails, nothing here reacts, so no ad is shown
        // for that request.
        mInterstitialAd.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                // Shows the ad the moment it loads; the checks in displayInterstitial decide
                // whether show() actually runs.
                displayInterstitial()
            }
        })
    }

    /**
     * The isLoaded check means show() is only called on an ad that has finished loading, and the
     * lifecycle check that it is not called once Back or a rotation has destroyed this screen.
     */
    fun displayInterstitial() {
        if (mInterstitialAd.isLoaded && lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            mInterstitialAd.show()
        }
    }

    /**
     * Configures appbmb as a nine-slot SimpleCircle menu and gives each index a store link for its
     * own package.
     */
    private fun bmbapp() {
        assert(appbmb != null)
        // Piece and button placement are both set before pieceNumber() is read below, so the loop
        // count follows DOT_9_1 and not the layout. The when handles indices 0 to 8.
        appbmb!!.piecePlaceEnum = PiecePlaceEnum.DOT_9_1
        appbmb!!.buttonPlaceEnum = ButtonPlaceEnum.SC_9_1
        appbmb!!.buttonEnum = ButtonEnum.SimpleCircle
        val piecesNumber = appbmb!!.piecePlaceEnum.pieceNumber()
        (0 until piecesNumber).forEach {
            when (it) {
                // Index n uses ic_launcher_n and package_name_n. For example, index 4 pairs
                // ic_launcher_4 with package_name_4.
                0 -> appbmb!!.addBuilder(SimpleCircleButton.Builder()
                        .normalImageRes(R.drawable.ic_launcher_0)
                        .isRound(false)
                        .listener {
                            // First tries prefix_market + package name. If no installed activity
                            // handles that URI, it retries with prefix_https + the same package
                            // name. Where nothing handles that either, the tap opens nothing.
                            try {
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.prefix_market) + getString(R.string.package_name_0))))
                            } catch (e: ActivityNotFoundException) {
                                try {
                                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.prefix_https) + getString(R.string.package_name_0))))
                                } catch (noBrowser: ActivityNotFoundException) {
                                }
                            }
                        })
                // Only this button sets rotateImage(true). Otherwise it repeats the
                // market-then-https fallback, using package_name_1.
                1 -> appbmb!!.addBuilder(SimpleCircleButton.Builder()
                        .normalImageRes(R.drawable.ic_launcher_1)
                        .rotateImage(true)
                        .isRound(false)
                        .listener {
                            try {
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.prefix_market) + getString(R.string.package_name_1))))
                            } catch (e: ActivityNotFoundException) {
                                try {
                                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.prefix_https) + getString(R.string.package_name_1))))
                                } catch (noBrowser: ActivityNotFoundException) {
                                }
                            }
                        })
                // Same two-step fallback as index 0, built from package_name_2.
                2 -> appbmb!!.addBuilder(SimpleCircleButton.Builder()
                        .normalImageRes(R.drawable.ic_launcher_2)
                        .isRound(false)
                        .listener {
                            try {
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.prefix_market) + getString(R.string.package_name_2))))
                            } catch (e: ActivityNotFoundException) {
                                try {
                                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.prefix_https) + getString(R.string.package_name_2))))
                                } catch (noBrowser: ActivityNotFoundException) {
                                }
                            }
                        })
                // Same two-step fallback, built from package_name_3.
                3 -> appbmb!!.addBuilder(SimpleCircleButton.Builder()
                        .normalImageRes(R.drawable.ic_launcher_3)
                        .isRound(false)
                        .listener {
                            try {
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.prefix_market) + getString(R.string.package_name_3))))
                            } catch (e: ActivityNotFoundException) {
                                try {
                                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.prefix_https) + getString(R.string.package_name_3))))
                                } catch (noBrowser: ActivityNotFoundException) {
                                }
                            }
                        })
                // Same two-step fallback, built from package_name_4.
                4 -> appbmb!!.addBuilder(SimpleCircleButton.Builder()
                        .normalImageRes(R.drawable.ic_launcher_4)
                        .isRound(false)
                        .listener {
                            try {
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.prefix_market) + getString(R.string.package_name_4))))
                            } catch (e: ActivityNotFoundException) {
                                try {
                                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.prefix_https) + getString(R.string.package_name_4))))
                                } catch (noBrowser: ActivityNotFoundException) {
                                }
                            }
                        })
                // Same two-step fallback, built from package_name_5.
                5 -> appbmb!!.addBuilder(SimpleCircleButton.Builder()
                        .normalImageRes(R.drawable.ic_launcher_5)
                        .isRound(false)
                        .listener {
                            try {
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.prefix_market) + getString(R.string.package_name_5))))
                            } catch (e: ActivityNotFoundException) {
                                try {
                                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.prefix_https) + getString(R.string.package_name_5))))
                                } catch (noBrowser: ActivityNotFoundException) {
                                }
                            }
                        })
                // Same two-step fallback, built from package_name_6.
                6 -> appbmb!!.addBuilder(SimpleCircleButton.Builder()
                        .normalImageRes(R.drawable.ic_launcher_6)
                        .isRound(false)
                        .listener {
                            try {
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.prefix_market) + getString(R.string.package_name_6))))
                            } catch (e: ActivityNotFoundException) {
                                try {
                                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.prefix_https) + getString(R.string.package_name_6))))
                                } catch (noBrowser: ActivityNotFoundException) {
                                }
                            }
                        })
                // Same two-step fallback, built from package_name_7.
                7 -> appbmb!!.addBuilder(SimpleCircleButton.Builder()
                        .normalImageRes(R.drawable.ic_launcher_7)
                        .isRound(false)
                        .listener {
                            try {
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.prefix_market) + getString(R.string.package_name_7))))
                            } catch (e: ActivityNotFoundException) {
                                try {
                                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.prefix_https) + getString(R.string.package_name_7))))
                                } catch (noBrowser: ActivityNotFoundException) {
                                }
                            }
                        })
                // Last handled index: the same fallback built from package_name_8. A ninth index
                // would fall outside the when and add no button.
                8 -> appbmb!!.addBuilder(SimpleCircleButton.Builder()
                        .normalImageRes(R.drawable.ic_launcher_8)
                        .isRound(false)
                        .listener {
                            try {
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.prefix_market) + getString(R.string.package_name_8))))
                            } catch (e: ActivityNotFoundException) {
                                try {
                                    // An ActivityNotFoundException here is caught and ignored, so
                                    // the tap ends without any visible result.
                                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.prefix_https) + getString(R.string.package_name_8))))
                                } catch (noBrowser: ActivityNotFoundException) {
                                }
                            }
                        })
            }
        }
    }

}
