// Stand-in for a Crashlytics background thread factory (not served): names each thread prefix + counter.
package e.a.a.a.a.b;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class s implements ThreadFactory {

    private final String prefix;
    private final AtomicLong counter;

    public s(String prefix, AtomicLong counter) {
        this.prefix = prefix;
        this.counter = counter;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, prefix + counter.getAndIncrement());
    }
}
