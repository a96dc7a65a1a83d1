// Stand-in for Firebase Remote Config (not served): the step after a successful fetch, which sets the
// fetch's result aside (the configs wait in the fetched cache) and gives the empty Task that
// activation (e_2) continues from.
package c.d.c.i;

import c.d.b.b.g.f.bb;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class h_2 implements SuccessContinuation<bb, Void> {
    public static final h_2 a = new h_2();

    private h_2() {
    }

    @Override
    public Task<Void> then(bb fetched) {
        return Tasks.forResult(null);
    }
}
