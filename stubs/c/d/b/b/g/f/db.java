// Stand-in for Firebase Remote Config (not served): the builder of a set of configs (bb).
package c.d.b.b.g.f;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class db {
    private final Map<String, String> values = new HashMap<>();

    db() {
    }

    /** Takes these key -> value entries as the configs. */
    public db a(Map<String, String> configs) {
        values.clear();
        values.putAll(configs);
        return this;
    }

    /** Builds the set of configs. */
    public bb a() throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            json.put(entry.getKey(), entry.getValue());
        }
        return new bb(json);
    }
}
