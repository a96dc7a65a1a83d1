// Stand-in for the Google Mobile Ads SDK's AdListener (shrunk name b_2; the ad service is not
// rebuilt here): every callback is empty and may be overridden.
package c.d.b.b.a;

public abstract class b_2 {
    /** The ad has loaded. */
    public void d() {
    }

    /** The ad failed to load; errorCode 3 means no fill. */
    public void a(int errorCode) {
    }

    /** A full-screen ad was closed. */
    public void a() {
    }

    public void onAdClicked() {
    }
}
