// A stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: no ad server
// is reached, and a plain placeholder stands for every ad.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
