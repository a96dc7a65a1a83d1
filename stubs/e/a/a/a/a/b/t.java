// Stand-in for a Crashlytics executor shutdown hook (not served): shuts the executor down and waits for it,
// forcing it down if the wait times out.
package e.a.a.a.a.b;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class t implements Runnable {

    private final String key;
    private final ExecutorService service;
    private final long timeout;
    private final TimeUnit unit;

    /** key only names the executor. */
    public t(String key, ExecutorService service, long timeout, TimeUnit unit) {
        this.key = key;
        this.service = service;
        this.timeout = timeout;
        this.unit = unit;
    }

    @Override
    public void run() {
        service.shutdown();
        try {
            if (!service.awaitTermination(timeout, unit)) {
                service.shutdownNow();
            }
        } catch (InterruptedException e) {
            service.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }
}
