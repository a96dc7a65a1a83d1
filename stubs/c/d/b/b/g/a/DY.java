// Stand-in for the Google Mobile Ads SDK's entry point (shrunk name DY; the ad service is not
// rebuilt here): a singleton whose initialisation has nothing to set up, plus the switch that
// decides whether this stand-in network fills ad requests.
package c.d.b.b.g.a;

import android.content.Context;

public final class DY {
    /** Tests set this to false to make every Admob banner and interstitial load answer "no fill". */
    public static boolean fills = true;

    private static final DY INSTANCE = new DY();

    private DY() {
    }

    public static DY a() {
        return INSTANCE;
    }

    /** Initialises the SDK; settings and completion listener may be null and are not used. */
    public void a(Context context, String applicationId, Object settings, Object completionListener) {
        // Nothing to prepare: the stand-in talks to no server.
    }
}
