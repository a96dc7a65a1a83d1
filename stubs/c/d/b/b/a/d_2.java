// Stand-in for the Google Mobile Ads SDK's AdRequest (shrunk name d_2; the ad service is not
// rebuilt here): a request that carries no targeting, built with d_2.a_2.
package c.d.b.b.a;

import java.util.Collections;
import java.util.Map;

public final class d_2 {
    /** Request parameters as handed to the interstitial loader; always empty here. */
    public final Map<String, String> a;

    private d_2(Map<String, String> parameters) {
        this.a = parameters;
    }

    /** The request builder. */
    public static final class a_2 {
        public d_2 a() {
            return new d_2(Collections.<String, String>emptyMap());
        }
    }
}
