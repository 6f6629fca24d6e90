/*
 * Builds a screen with a toolbar, two boom menus and an interstitial ad. onCreate inflates the
 * layout and then fills the bmb menu with six ham buttons, each starting one of ItemActivity1 to
 * ItemActivity6. It then starts the ad load, sets the default night mode and fills the app_bmb
 * menu with nine circle buttons, each opening a store page for one package. Each menu field is
 * looked up just before the method that fills it, and those methods dereference it with !!, so the
 * lookup has to come first. The ad listener calls displayInterstitial when loading finishes, so
 * the interstitial appears without any tap once it is ready.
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
import com.nightonke.boommenu.BoomButtons.OnBMClickListener
import com.nightonke.boommenu.BoomButtons.SimpleCircleButton
import com.nightonke.boommenu.BoomMenuButton
import com.nightonke.boommenu.ButtonEnum
import com.nightonke.boommenu.Piece.PiecePlaceEnum

/**
 * Every onCreate call rebuilds both menus and issues a new ad request, since none of these fields
 * is restored from savedInstanceState.
 */
class ItemActivity6 :AppCompatActivity(){

    /**
     * Holds the R.id.bmb menu view. It stays null until onCreate looks it up, and bmbaction
     * depends on that lookup having run.
     */
    var bmb: BoomMenuButton? = null
    /**
     * Holds the R.id.app_bmb menu view, assigned in onCreate right before bmbapp reads it.
     */
    private var appbmb: BoomMenuButton? = null
    /**
     * Assigned only in ads(). displayInterstitial reads it, so calling that before ads() has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mInterstitialAd: InterstitialAd


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // The layout must be set before the findViewById calls below. Without it they find no
        // views and the !! in the menu methods throws.
        setContentView(R.layout.activity_main6)


        // The cast requires the view with id toolbar to be a support Toolbar. setSupportActionBar
        // makes it the action bar before the subtitle string resource is applied to it.
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        toolbar.setSubtitle(R.string.title6)

        bmb = findViewById<BoomMenuButton>(R.id.bmb)
        bmbaction()

        // Initializes the ads SDK with the app id from resources before ads() creates and loads
        // the interstitial.
        MobileAds.initialize(this, getString(R.string.mobile_ad_id))
        ads()
        // MODE_NIGHT_AUTO follows the time of day. This is a static, app-wide default rather than
        // a setting for this screen alone, so it also governs screens created later.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO)
        appbmb = findViewById<BoomMenuButton>(R.id.app_bmb)
        bmbapp()

    }

    private fun bmbaction(){
        // If bmb was not found, the first !! below throws NullPointerException.
        assert(bmb != null)
        // Ham buttons are chosen here. This method never sets the piece placement, so the number
        // of buttons added comes from whatever placement the view already has.
        bmb!!.setButtonEnum(ButtonEnum.Ham)
        val pieceNumber = bmb!!.piecePlaceEnum.pieceNumber()
        // Only indices 0 to 5 have a case. With six pieces each target screen gets one button.
        // With fewer pieces the later screens get no button, and any index past 5 adds no builder.
        for (i in 0 until pieceNumber)
            // Each case pairs logo N and title N with an intent for ItemActivity N. The listener
            // ignores its index argument because each builder has its own target class.
            when (i) {
                0 -> bmb!!.addBuilder(HamButton.Builder()
                    .normalImageRes(R.drawable.ic_logo1)
                    .normalTextRes(R.string.title1)
                    .listener(object : OnBMClickListener {
                        override fun onBoomButtonClick(index: Int) {
                            startActivity(Intent(this@ItemActivity6, ItemActivity1::class.java))
                        }
                    }))
                1 -> bmb!!.addBuilder(HamButton.Builder()
                    .normalImageRes(R.drawable.ic_logo2)
                    .normalTextRes(R.string.title2)
                    .listener(object : OnBMClickListener {
                        override fun onBoomButtonClick(index: Int) {
                            startActivity(Intent(this@ItemActivity6, ItemActivity2::class.java))
                        }
                    }))
                2 -> bmb!!.addBuilder(HamButton.Builder()
                    .normalImageRes(R.drawable.ic_logo3)
                    .normalTextRes(R.string.title3)
                    .listener(object : OnBMClickListener {
                        override fun onBoomButtonClick(index: Int) {
                            startActivity(Intent(this@ItemActivity6, ItemActivity3::class.java))
                        }
                    }))
                3 -> bmb!!.addBuilder(HamButton.Builder()
                    .normalImageRes(R.drawable.ic_logo4)
                    .normalTextRes(R.string.title4)
                    .listener(object : OnBMClickListener {
                        override fun onBoomButtonClick(index: Int) {
                            startActivity(Intent(this@ItemActivity6, ItemActivity4::class.java))
                        }
                    }))
                4 -> bmb!!.addBuilder(HamButton.Builder()
                    .normalImageRes(R.drawable.ic_logo5)
                    .normalTextRes(R.string.title5)
                    .listener(object : OnBMClickListener {
                        override fun onBoomButtonClick(index: Int) {
                            startActivity(Intent(this@ItemActivity6, ItemActivity5::class.java))
                        }
                    }))
                // Index 5 names this same class, so tapping it starts another instance of
                // ItemActivity6 instead of leaving the menu inert.
                5 -> bmb!!.addBuilder(HamButton.Builder()
                    .normalImageRes(R.drawable.ic_logo6)
                    .normalTextRes(R.string.title6)
                    .listener(object : OnBMClickListener {
                        override fun onBoomButtonClick(index: Int) {
                            startActivity(Intent(this@ItemActivity6, ItemActivity6::class.java))
                        }
                    }))
            }
    }

    /**
     * Creates the interstitial, sets its unit id from resources and requests an ad with one
     * AdRequest. The listener assigned afterwards turns a finished load straight into a show
     * through displayInterstitial.
     */
    private fun ads() {

        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = getString(R.string.interstitial_ad_id)
        val request = AdRequest.Builder().build()
        mInterstitialAd.loadAd(request)
        mInterstitialAd.loadAd(request)
        // Only onAdLoaded is overridden. Load failures, opens and closes reach AdListener's empty
        // default methods, so a failed load shows nothing and is not retried.
        mInterstitialAd.adListener = object : AdListener() {
            override fun onAdLoaded() {
                displayInterstitial()
            }

        }
    }


    /**
     * show() is called only when the ad reports isLoaded and this screen is not yet destroyed (by
     * Back or a rotation). Otherwise this does nothing.
     */
    fun displayInterstitial() {
        if (mInterstitialAd.isLoaded && lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            mInterstitialAd.show()
        }

    }


    private fun bmbapp() {
        // If appbmb was not found, the first !! below throws NullPointerException.
        assert( appbmb != null)
        // DOT_9_1 gives nine pieces, matched by the SC_9_1 button placement. That makes
        // pieceNumber equal 9, so the loop covers indices 0 to 8 and each one has a case.
        appbmb!!.piecePlaceEnum = PiecePlaceEnum.DOT_9_1
        appbmb!!.setButtonPlaceEnum(ButtonPlaceEnum.SC_9_1)
        // The button type is set after both placements. pieceNumber, read on the next line,
        // reflects the DOT_9_1 value assigned above.
        appbmb!!.setButtonEnum(ButtonEnum.SimpleCircle)
        val pieceNumber = appbmb!!.piecePlaceEnum.pieceNumber()
        // The loop index picks the builder. Builder N gets launcher image N and package_name_N, so
        // each icon and its store target stay paired by position.
        for (i in 0 until pieceNumber)
            when (i) {
                // isRound(false) gives a non-round button. All nine builders set it the same way.
                0 -> appbmb!!.addBuilder(SimpleCircleButton.Builder()
                    .normalImageRes(R.drawable.ic_launcher_0)
                    .isRound(false)
                    .listener(object : OnBMClickListener {
                        override fun onBoomButtonClick(index: Int) {
                            // The market URI is tried first. If no installed app handles it,
                            // startActivity throws ActivityNotFoundException and the same package
                            // name is opened through the prefix_https link instead. Where nothing
                            // handles that URL either, the tap opens nothing.
                            try {
                                startActivity(
                                    Intent(Intent.ACTION_VIEW, Uri.parse(
                                        getString(R.string.prefix_market) + getString(R.string.package_name_0))))
                            } catch (anfe: ActivityNotFoundException) {
                                try {
                                    startActivity(
                                        Intent(Intent.ACTION_VIEW, Uri.parse(
                                            getString(R.string.prefix_https) + getString(R.string.package_name_0))))
                                } catch (noBrowser: ActivityNotFoundException) {
                                }
                            }
                        }
                    }))
                // Index 1 is the only builder that also calls rotateImage(true). In every other
                // respect it matches its neighbours.
                1 -> appbmb!!.addBuilder(SimpleCircleButton.Builder()
                    .normalImageRes(R.drawable.ic_launcher_1)
                    .rotateImage(true)
                    .isRound(false)
                    .listener(object : OnBMClickListener {
                        // The index argument goes unused, because the package is fixed inside each
                        // listener. Here it is package_name_1, tried first as a market URI and
                        // then as an https link.
                        override fun onBoomButtonClick(index: Int) {
                            try {
                                startActivity(
                                    Intent(Intent.ACTION_VIEW, Uri.parse(
                                        getString(R.string.prefix_market) + getString(R.string.package_name_1))))
                            } catch (anfe: ActivityNotFoundException) {
                                try {
                                    startActivity(
                                        Intent(Intent.ACTION_VIEW, Uri.parse(
                                            getString(R.string.prefix_https) + getString(R.string.package_name_1))))
                                } catch (noBrowser: ActivityNotFoundException) {
                                }
                            }

                        }
                    }))
                // Index 2 opens package_name_2 through the same two-step market-then-https route,
                // and stays silent if neither intent resolves.
                2 -> appbmb!!.addBuilder(SimpleCircleButton.Builder()
                    .normalImageRes(R.drawable.ic_launcher_2)
                    .isRound(false)
                    .listener(object : OnBMClickListener {
                        override fun onBoomButtonClick(index: Int) {
                            try {
                                startActivity(
                                    Intent(Intent.ACTION_VIEW, Uri.parse(
                                        getString(R.string.prefix_market) + getString(R.string.package_name_2))))
                            } catch (anfe: ActivityNotFoundException) {
                                try {
                                    startActivity(
                                        Intent(Intent.ACTION_VIEW, Uri.parse(
                                            getString(R.string.prefix_https) + getString(R.string.package_name_2))))
                                } catch (noBrowser: ActivityNotFoundException) {
                                }
                            }
                        }
                    }))
                3 -> appbmb!!.addBuilder(SimpleCircleButton.Builder()
                    .normalImageRes(R.drawable.ic_launcher_3)
                    .isRound(false)
                    .listener(object : OnBMClickListener {
                        override fun onBoomButtonClick(index: Int) {
                            try {
                                startActivity(
                                    Intent(Intent.ACTION_VIEW, Uri.parse(
                                        getString(R.string.prefix_market) + getString(R.string.package_name_3))))
                            } catch (anfe: ActivityNotFoundException) {
                                try {
                                    startActivity(
                                        Intent(Intent.ACTION_VIEW, Uri.parse(
                                            getString(R.string.prefix_https) + getString(R.string.package_name_3))))
                                } catch (noBrowser: ActivityNotFoundException) {
                                }
                            }
                        }
                    }))
                // Index 4 follows the same pattern for package_name_4. Only its image and package
                // name string differ.
                4 -> appbmb!!.addBuilder(SimpleCircleButton.Builder()
                    .normalImageRes(R.drawable.ic_launcher_4)
                    .isRound(false)
                    .listener(object : OnBMClickListener {
                        override fun onBoomButtonClick(index: Int) {
                            try {
                                startActivity(
                                    Intent(Intent.ACTION_VIEW, Uri.parse(
                                        getString(R.string.prefix_market) + getString(R.string.package_name_4))))
                            } catch (anfe: ActivityNotFoundException) {
                                try {
                                    startActivity(
                                        Intent(Intent.ACTION_VIEW, Uri.parse(
                                            getString(R.string.prefix_https) + getString(R.string.package_name_4))))
                                } catch (noBrowser: ActivityNotFoundException) {
                                }
                            }
                        }
                    }))
                5 -> appbmb!!.addBuilder(SimpleCircleButton.Builder()
                    .normalImageRes(R.drawable.ic_launcher_5)
                    .isRound(false)
                    .listener(object : OnBMClickListener {
                        override fun onBoomButtonClick(index: Int) {
                            try {
                                startActivity(
                                    Intent(Intent.ACTION_VIEW, Uri.parse(
                                        getString(R.string.prefix_market) + getString(R.string.package_name_5))))
                            } catch (anfe: ActivityNotFoundException) {
                                try {
                                    startActivity(
                                        Intent(Intent.ACTION_VIEW, Uri.parse(
                                            getString(R.string.prefix_https) + getString(R.string.package_name_5))))
                                } catch (noBrowser: ActivityNotFoundException) {
                                }
                            }
                        }
                    }))
                // Index 6 follows the same pattern for package_name_6.
                6 -> appbmb!!.addBuilder(SimpleCircleButton.Builder()
                    .normalImageRes(R.drawable.ic_launcher_6)
                    .isRound(false)
                    .listener(object : OnBMClickListener {
                        override fun onBoomButtonClick(index: Int) {
                            try {
                                startActivity(
                                    Intent(Intent.ACTION_VIEW, Uri.parse(
                                        getString(R.string.prefix_market) + getString(R.string.package_name_6))))
                            } catch (anfe: ActivityNotFoundException) {
                                try {
                                    startActivity(
                                        Intent(Intent.ACTION_VIEW, Uri.parse(
                                            getString(R.string.prefix_https) + getString(R.string.package_name_6))))
                                } catch (noBrowser: ActivityNotFoundException) {
                                }
                            }
                        }
                    }))
                7 -> appbmb!!.addBuilder(SimpleCircleButton.Builder()
                    .normalImageRes(R.drawable.ic_launcher_7)
                    .isRound(false)
                    .listener(object : OnBMClickListener {
                        override fun onBoomButtonClick(index: Int) {
                            try {
                                startActivity(
                                    Intent(Intent.ACTION_VIEW, Uri.parse(
                                        getString(R.string.prefix_market) + getString(R.string.package_name_7))))
                            } catch (anfe: ActivityNotFoundException) {
                                try {
                                    startActivity(
                                        Intent(Intent.ACTION_VIEW, Uri.parse(
                                            getString(R.string.prefix_https) + getString(R.string.package_name_7))))
                                } catch (noBrowser: ActivityNotFoundException) {
                                }
                            }
                        }
                    }))
                // Index 8 is the last case. With pieceNumber 9 the loop ends here, and a placement
                // with more pieces would leave the extra indices without a builder.
                8 -> appbmb!!.addBuilder(SimpleCircleButton.Builder()
                    .normalImageRes(R.drawable.ic_launcher_8)
                    .isRound(false)
                    .listener(object : OnBMClickListener {
                        override fun onBoomButtonClick(index: Int) {
                            try {
                                startActivity(
                                    Intent(Intent.ACTION_VIEW, Uri.parse(
                                        getString(R.string.prefix_market) + getString(R.string.package_name_8))))
                            } catch (anfe: ActivityNotFoundException) {
                                try {
                                    startActivity(
                                        Intent(Intent.ACTION_VIEW, Uri.parse(
                                            getString(R.string.prefix_https) + getString(R.string.package_name_8))))
                                } catch (noBrowser: ActivityNotFoundException) {
                                }
                            }
                        }
                    }))

            }


    }


}
