// A stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: no ad server
// is reached, and a plain placeholder stands for every ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
        Log.i("Ads", "initialized with " + applicationCode);
    }
}
