// Stand-in for Firebase Remote Config (not served): activation. The fetched configs become the
// activated ones; the result is true when there were fetched configs to activate.
package c.d.c.i;

import c.d.b.b.g.f.Xa;
import c.d.b.b.g.f.bb;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class e_2 implements SuccessContinuation<Void, Boolean> {
    private final a_2 remoteConfig;

    public e_2(a_2 remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public Task<Boolean> then(Void unused) {
        Xa fetchedCache = remoteConfig.g.k;
        Xa activatedCache = remoteConfig.h.a;
        synchronized (remoteConfig) {
            bb fetched = fetchedCache.c();
            if (fetched == null) {
                return Tasks.forResult(false);
            }
            activatedCache.b(fetched);
            fetchedCache.d();
            return Tasks.forResult(true);
        }
    }
}
