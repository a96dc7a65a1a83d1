// Stand-in for Firebase Remote Config (not served): a cache holding one set of configs (the defaults,
// the fetched or the activated ones). Values are kept in memory only.
package c.d.b.b.g.f;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Xa {
    private volatile bb configs;

    /** The stored configs, null when none were stored. */
    public Task<bb> b() {
        return Tasks.forResult(configs);
    }

    /** Stores the configs at once. */
    public Task<bb> b(bb configs) {
        this.configs = configs;
        return Tasks.forResult(configs);
    }

    /**
     * Stores the configs, replacing the ones in memory only when updateInMemory is true: with no
     * storage behind this cache, a store that leaves memory alone changes nothing.
     */
    public Task<bb> a(bb configs, boolean updateInMemory) {
        if (updateInMemory) {
            this.configs = configs;
        }
        return Tasks.forResult(configs);
    }

    /** The stored configs, read now; null when none. */
    public bb c() {
        return configs;
    }

    /** Empties the cache. */
    public void d() {
        configs = null;
    }
}
