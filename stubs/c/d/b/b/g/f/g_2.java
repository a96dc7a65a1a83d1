// Stand-in for Firebase Remote Config (not served): only its name is used, to name the Logger whose
// level developer mode turns up.
package c.d.b.b.g.f;

public final class g_2 {
    private g_2() {
    }
}
