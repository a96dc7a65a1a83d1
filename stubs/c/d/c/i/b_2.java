// Stand-in for Firebase Remote Config (not served): the settings (developer mode and minimum fetch
// interval) and their builder.
package c.d.c.i;

import c.d.b.b.g.f.gb;

public final class b_2 {
    private final boolean developerMode;
    private final long minimumFetchIntervalSeconds;

    /** Takes the builder's values; the second argument is unused (callers pass null). */
    public b_2(a_2 builder, Object unused) {
        this.developerMode = builder.a;
        this.minimumFetchIntervalSeconds = builder.c_4;
    }

    /** Whether developer mode is on. */
    public boolean a() {
        return developerMode;
    }

    /** The minimum fetch interval, in seconds. */
    public long b() {
        return minimumFetchIntervalSeconds;
    }

    public static class a_2 {
        /** Developer mode. */
        public boolean a = false;
        /** The minimum fetch interval, in seconds. */
        public long c_4 = gb.a;
    }
}
