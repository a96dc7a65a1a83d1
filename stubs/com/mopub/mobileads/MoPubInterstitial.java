// Stand-in for the MoPub SDK's MoPubInterstitial (the ad service is not rebuilt here): load
// answers later on the main thread (onInterstitialLoaded, or onInterstitialFailed with NO_FILL
// when MoPub.fills is false); show opens a plain full-screen Dialog, and the shown, clicked and
// dismissed events go to the listener set when they happen.
package com.mopub.mobileads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.mopub.common.MoPub;

public class MoPubInterstitial {
    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private final Activity activity;
    private InterstitialAdListener interstitialAdListener;
    private boolean ready;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.activity = activity;
    }

    public InterstitialAdListener getInterstitialAdListener() {
        return interstitialAdListener;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.interstitialAdListener = listener;
    }

    /** Loads an interstitial; the listener hears the answer later on the main thread. */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!MoPub.fills) {
                if (interstitialAdListener != null) interstitialAdListener.onInterstitialFailed(this, MoPubErrorCode.NO_FILL);
                return;
            }
            ready = true;
            if (interstitialAdListener != null) interstitialAdListener.onInterstitialLoaded(this);
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows the loaded ad once; returns false if none is ready. */
    public boolean show() {
        if (!ready) return false;
        ready = false;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView ad = MoPubView.placeholder(activity, "Interstitial ad (MoPub)");
        ad.setOnClickListener(v -> {
            if (interstitialAdListener != null) interstitialAdListener.onInterstitialClicked(this);
        });
        dialog.setContentView(ad);
        dialog.setOnDismissListener(d -> {
            if (interstitialAdListener != null) interstitialAdListener.onInterstitialDismissed(this);
        });
        dialog.show();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (interstitialAdListener != null) interstitialAdListener.onInterstitialShown(this);
        });
        return true;
    }
}
