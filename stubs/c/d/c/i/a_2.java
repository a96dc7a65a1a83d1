// Stand-in for Firebase Remote Config (not served): the remote config instance, with its settings,
// its caches (defaults, fetched, activated), its fetch handler and its get handler. Values are kept
// in memory; the application context comes from utilcode's Utils.getApp().
package c.d.c.i;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import c.d.b.b.g.f.Xa;
import c.d.b.b.g.f.bb;
import c.d.b.b.g.f.gb;
import c.d.b.b.g.f.kb;
import c.d.b.b.g.f.mb;

import com.blankj.utilcode.util.Utils;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class a_2 {
    /** The background executor the work runs on (daemon threads). */
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "remote-config");
        thread.setDaemon(true);
        return thread;
    });

    private static a_2 instance;

    /** The application context. */
    public final Context a;
    /** The background executor. */
    public final Executor c;
    /** The default configs. */
    public final Xa f;
    /** The fetch handler, with the fetched configs. */
    public final gb g;
    /** The get handler, with the activated configs and the defaults. */
    public final kb h;
    /** The settings. */
    public final mb i;

    private a_2(Application application) {
        this.a = application;
        this.c = BACKGROUND;
        this.f = new Xa();
        this.i = new mb(application.getSharedPreferences("remote_config_settings", Context.MODE_PRIVATE));
        this.g = new gb(application, c, new Xa(), i);
        this.h = new kb(new Xa(), f);
    }

    /**
     * The instance for the current application. A new application in the same process (a new test
     * under Robolectric) gets a new instance; the defaults set before carry over.
     */
    public static synchronized a_2 a() {
        Application application = Utils.getApp();
        if (instance == null || instance.a != application) {
            a_2 previous = instance;
            instance = new a_2(application);
            if (previous != null) {
                instance.f.b(previous.f.c());
            }
        }
        return instance;
    }

    /** Called when a fetch has ended: records how it ended. */
    public void a(Task<bb> fetch) {
        if (!fetch.isSuccessful()) {
            Log.w("FirebaseRemoteConfig", "Fetch failed.", fetch.getException());
        }
        i.b(fetch.isSuccessful());
    }
}
