// Stand-in for Firebase Remote Config (not served): the get handler, which looks a key up in the
// activated configs and in the defaults.
package c.d.b.b.g.f;

import org.json.JSONException;
import org.json.JSONObject;

public final class kb {
    /** The activated configs. */
    public final Xa a;
    /** The default configs. */
    public final Xa b;

    public kb(Xa activated, Xa defaults) {
        this.a = activated;
        this.b = defaults;
    }

    /**
     * The value of key in cache, or null when the cache holds none. Every value is kept as a String,
     * so type only names what the caller asks for.
     */
    public static String a(Xa cache, String key, String type) {
        bb configs = cache.c();
        if (configs == null) {
            return null;
        }
        JSONObject json = configs.b();
        if (!json.has(key)) {
            return null;
        }
        try {
            return json.getString(key);
        } catch (JSONException e) {
            return null;
        }
    }
}
