// Stand-in for Firebase Remote Config (not served): one set of configs (key -> String value), as the
// defaults, the fetched and the activated caches hold it.
package c.d.b.b.g.f;

import org.json.JSONObject;

public final class bb {
    private final JSONObject configs;

    bb(JSONObject configs) {
        this.configs = configs;
    }

    /** A builder for a new set of configs. */
    public static db a() {
        return new db();
    }

    /** The configs, key -> String value. */
    public JSONObject b() {
        return configs;
    }
}
