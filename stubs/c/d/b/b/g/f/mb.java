// Stand-in for Firebase Remote Config (not served): the holder of the settings and of how the last
// fetch ended, in a SharedPreferences.
package c.d.b.b.g.f;

import android.content.SharedPreferences;

import c.d.c.i.b_2;

public final class mb {
    /**
     * "is_developer_mode_enabled", "minimum_fetch_interval_in_seconds", "last_fetch_succeeded" and
     * "last_fetch_time_in_millis".
     */
    public final SharedPreferences c;

    public mb(SharedPreferences preferences) {
        this.c = preferences;
    }

    /** Stores the settings. */
    public void a(b_2 settings) {
        c.edit()
                .putBoolean("is_developer_mode_enabled", settings.a())
                .putLong("minimum_fetch_interval_in_seconds", settings.b())
                .apply();
    }

    /** Records that a fetch has ended, and whether it succeeded. */
    public void b(boolean succeeded) {
        c.edit()
                .putBoolean("last_fetch_succeeded", succeeded)
                .putLong("last_fetch_time_in_millis", System.currentTimeMillis())
                .commit();
    }
}
