// Stand-in for the Google Mobile Ads SDK's InterstitialAd (shrunk name i_2; the ad service is not
// rebuilt here): loading answers later on the main thread (d(), or a(3) when DY.fills is false);
// showing opens a plain full-screen Dialog, and dismissing it calls a() on the listener set then.
package c.d.b.b.a;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.util.Map;

import c.d.b.b.g.a.DY;

public class i_2 {
    /** Loads, reports and shows the ad. */
    public final Core a = new Core();

    private final Context context;
    private b_2 listener;

    public i_2(Context context) {
        this.context = context;
    }

    public void a(String adUnitId) {
        // Every unit gets the same placeholder.
    }

    /** Sets the listener; the one set when an event happens hears it. */
    public void a(b_2 listener) {
        this.listener = listener;
    }

    public final class Core {
        private boolean loaded;

        /** Loads an interstitial; the listener hears the answer later on the main thread. */
        public void a(Map<String, String> requestParameters) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!DY.fills) {
                    if (listener != null) listener.a(3);
                    return;
                }
                loaded = true;
                if (listener != null) listener.d();
            });
        }

        /** Whether a loaded ad is waiting to be shown. */
        public boolean b() {
            return loaded;
        }

        /** Shows the loaded ad once; does nothing if none is loaded. */
        public void c() {
            if (!loaded) return;
            loaded = false;
            Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            TextView ad = f_2.placeholder(context, "Interstitial ad");
            ad.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked();
            });
            dialog.setContentView(ad);
            dialog.setOnDismissListener(d -> {
                if (listener != null) listener.a();
            });
            dialog.show();
        }
    }
}
