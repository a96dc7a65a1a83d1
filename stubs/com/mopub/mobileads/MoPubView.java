// Stand-in for the MoPub SDK's MoPubView banner (the ad service is not rebuilt here): on load it
// answers later on the main thread, either showing a plain "Ad (MoPub)" placeholder and calling
// onBannerLoaded, or calling onBannerFailed with NO_FILL when MoPub.fills is false.
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mopub.common.MoPub;

public class MoPubView extends FrameLayout {
    static final int BACKGROUND = Color.rgb(0xFC, 0xE3, 0xC8);
    static final int TEXT = Color.rgb(0x6B, 0x3A, 0x0A);

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    private BannerAdListener bannerAdListener;

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        // Every unit gets the same placeholder.
    }

    public BannerAdListener getBannerAdListener() {
        return bannerAdListener;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.bannerAdListener = listener;
    }

    /** Loads a banner; the listener hears the answer later on the main thread. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!MoPub.fills) {
                if (bannerAdListener != null) bannerAdListener.onBannerFailed(this, MoPubErrorCode.NO_FILL);
                return;
            }
            if (getChildCount() == 0) {
                TextView ad = placeholder(getContext(), "Ad (MoPub)");
                ad.setOnClickListener(v -> {
                    if (bannerAdListener != null) bannerAdListener.onBannerClicked(this);
                });
                int height = Math.round(50 * getResources().getDisplayMetrics().density);
                addView(ad, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
            if (bannerAdListener != null) bannerAdListener.onBannerLoaded(this);
        });
    }

    /** The plain view that takes the place of a MoPub creative. */
    static TextView placeholder(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(BACKGROUND);
        view.setTextColor(TEXT);
        return view;
    }
}
