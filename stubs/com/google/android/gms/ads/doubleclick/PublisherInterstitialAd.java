// Stand-in for the Google Mobile Ads SDK (not served here): no network; the load completes on the main
// thread, and show() puts up a plain placeholder once and uses the ad up.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class PublisherInterstitialAd {
    private final Context context;
    private String adUnitId;
    private boolean loaded;

    public PublisherInterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(PublisherAdRequest request) {
        // Marks the ad loaded on the next main-looper pass, where the SDK fetches it over the
        // network.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        Toast.makeText(context, "Ad (interstitial placeholder)", Toast.LENGTH_LONG).show();
    }
}
