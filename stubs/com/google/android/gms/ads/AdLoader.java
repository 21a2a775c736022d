/*
 * Stand-in for the Google Mobile Ads SDK's AdLoader: it fetches nothing and hands the listener one
 * plain placeholder native ad. See README.md.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener listener;

    private AdLoader(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    /** Delivers the placeholder ad on the main thread, as a real load does. */
    public void loadAd(AdRequest request) {
        NativeAd placeholder = new NativeAd() {
            @Override
            public String getHeadline() {
                return "Placeholder ad";
            }

            @Override
            public String getAdvertiser() {
                return "Ad stand-in";
            }

            @Override
            public String getCallToAction() {
                return "Open";
            }

            @Override
            public NativeAd.Image getIcon() {
                return null;
            }

            @Override
            public void destroy() {
                // The placeholder holds nothing to release.
            }
        };
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoaded(placeholder));
        }
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
