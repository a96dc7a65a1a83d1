// Stand-in for the Google Mobile Ads SDK's AdView (shrunk name f_2; the ad service is not rebuilt
// here): a banner that, on load, answers later on the main thread, either showing a plain "Ad"
// placeholder and calling d(), or calling a(3) (no fill) when DY.fills is false.
package c.d.b.b.a;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import c.d.b.b.g.a.DY;

public class f_2 extends FrameLayout {
    static final int BACKGROUND = Color.rgb(0xDD, 0xE7, 0xF7);
    static final int TEXT = Color.rgb(0x1A, 0x3A, 0x6B);

    private e_2 adSize;
    private b_2 listener;

    public f_2(Context context) {
        super(context);
    }

    public void setAdSize(e_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        // Every unit gets the same placeholder.
    }

    public void setAdListener(b_2 listener) {
        this.listener = listener;
    }

    /** Loads a banner; the listener hears the answer later on the main thread. */
    public void a(d_2 request) {
        if (adSize == null) {
            throw new IllegalStateException("The ad size must be set before loading");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!DY.fills) {
                if (listener != null) listener.a(3);
                return;
            }
            if (getChildCount() == 0) {
                float density = getResources().getDisplayMetrics().density;
                TextView ad = placeholder(getContext(), "Ad");
                ad.setOnClickListener(v -> {
                    if (listener != null) listener.onAdClicked();
                });
                addView(ad, new LayoutParams(Math.round(adSize.widthDp * density),
                        Math.round(adSize.heightDp * density), Gravity.CENTER));
            }
            if (listener != null) listener.d();
        });
    }

    /** The plain view that takes the place of an Admob creative. */
    static TextView placeholder(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(BACKGROUND);
        view.setTextColor(TEXT);
        return view;
    }
}
