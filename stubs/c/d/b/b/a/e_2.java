// Stand-in for the Google Mobile Ads SDK's AdSize (shrunk name e_2; the ad service is not rebuilt
// here): only the standard banner size.
package c.d.b.b.a;

public final class e_2 {
    /** The standard banner, 320x50 dp. */
    public static final e_2 a = new e_2(320, 50);

    final int widthDp;
    final int heightDp;

    private e_2(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
