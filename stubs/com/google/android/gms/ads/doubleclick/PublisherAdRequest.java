// Stand-in for the Google Mobile Ads SDK (not served here): an interstitial request, built and nothing more.
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {
    public static class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
