// Stand-in for Firebase Remote Config (not served): the fetch handler. There is no config server:
// a fetch reads the server's values from remote_config.json (key -> value) in the app's files
// folder when one is there, else brings none (still a successful fetch).
package c.d.b.b.g.f;

import android.content.Context;

import com.blankj.utilcode.util.FileIOUtils;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public final class gb {
    /** The default minimum fetch interval, in seconds (twelve hours). */
    public static final long a = 12L * 60 * 60;

    /** The file in the app's files folder that plays the server. */
    private static final String SERVER_FILE = "remote_config.json";

    /** The executor fetches run on. */
    public final Executor h;
    /** The fetched configs, waiting to be activated. */
    public final Xa k;
    /** The settings. */
    public final mb m;

    private final Context context;

    public gb(Context context, Executor executor, Xa fetchedConfigs, mb metadata) {
        this.context = context;
        this.h = executor;
        this.k = fetchedConfigs;
        this.m = metadata;
    }

    /**
     * Fetches: reads the server's values, stores them as the fetched configs and gives them. With no
     * server to spare, every fetch reads the file: developer mode, the minimum interval and the
     * configs fetched before don't hold it back.
     */
    public Task<bb> a(boolean developerMode, long minimumFetchIntervalSeconds, Task<bb> fetchedBefore) {
        return Tasks.call(h, () -> {
            bb fetched = bb.a().a(readServerValues()).a();
            k.b(fetched);
            return fetched;
        });
    }

    private Map<String, String> readServerValues() throws JSONException {
        Map<String, String> values = new HashMap<>();
        File file = new File(context.getFilesDir(), SERVER_FILE);
        if (!file.isFile()) {
            return values;
        }
        JSONObject json = new JSONObject(FileIOUtils.readFile2String(file, "UTF-8"));
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            if (value == JSONObject.NULL) {
                continue;
            }
            // Every value is kept as a String; an array or object keeps its JSON text.
            values.put(key, value instanceof String ? (String) value : value.toString());
        }
        return values;
    }
}
