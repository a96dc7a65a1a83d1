/*
 * Collects unrelated static helpers: null checks and sized maps used by the dependency wiring,
 * RxJava scheduling and error rethrowing, modular index arithmetic, a FlatBuffers struct writer,
 * TLS socket setup from pinning data, and small collection and stream utilities. The methods don't
 * call one another except floorModDiff, which builds on floorMod. The only shared state is the two
 * volatile scheduler hook fields.
 */
package app.screensaver.meta;

import androidx.fragment.app.Fragment;

import app.ads.AdLoader;

import com.crashlytics.android.core.CrashlyticsPinningInfoProvider;

import com.google.flatbuffers.FlatBufferBuilder;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import e.a.a.a.a.b.s;
import e.a.a.a.a.b.t;
import e.a.a.a.a.e.g_2;
import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class CommonUtils {

    /**
     * Splits status codes into two groups: 2xx and 4xx give 0, while 3xx and every code outside
     * 200 to 499, such as 100 or 503, give 1.
     */
    public static int classifyHttpStatus(int status) {
        if (status >= 200 && status <= 299) {
            return 0;
        } else if (status >= 300 && status <= 399) {
            return 1;
        } else if (status >= 400 && status <= 499) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Rethrows VirtualMachineError, ThreadDeath and LinkageError unchanged. Any other throwable,
     * including other Error subclasses, returns normally for the caller to handle.
     */
    public static void rethrowFatal(
            Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        } else if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        } else if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }

    /**
     * Rounds up to a power of two by shifting 1 past the highest set bit of val - 1. For 5,
     * numberOfLeadingZeros(4) is 29, giving 1 << 3 = 8, and 8 stays 8. For 0 and 1 the shift count
     * is 32 or 0, and both give 1 because int shifts use only the low five bits.
     */
    public static int nextPowerOfTwo(int val) {
        return 1 << 32 - Integer.numberOfLeadingZeros(val - 1);
    }

    /**
     * Fills in defaulted callbacks before loading: bit 2 of optionsMask drops onFinishLoadFn and
     * bit 4 drops onFailLoadFn, so a mask of 6 loads with both null. Other bits are ignored, and a
     * non-null last argument is rejected.
     */
    public static void addBanner(AdLoader loader, final WeakReference weakReference,
                                 Function0 onFinishLoadFn, Function0 onFailLoadFn,
                                 int optionsMask, Object defaultImpls) {
        if (defaultImpls != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addBanner");
        }
        if ((optionsMask & 2) != 0) onFinishLoadFn = null;
        if ((optionsMask & 4) != 0) onFailLoadFn = null;
        loader.load(weakReference, onFinishLoadFn, onFailLoadFn);
    }

    public static void setFragmentInjector(DaggerAppCompatActivity instance, DispatchingAndroidInjector<android.app.Fragment> injector) {
    }

    public static void setSupportFragmentInjector(DaggerAppCompatActivity instance, DispatchingAndroidInjector<Fragment> injector) {
        DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, injector);
    }

    /**
     * Floor modulus, so the result takes the sign of other. For floorMod(-7, 3), -7 % 3 is -1 and
     * the signs differ, so 3 is added, giving 2. An other of 0 throws ArithmeticException from %.
     */
    public static final int floorMod(int value, int other) {
        int mod = value % other;
        return (mod != 0 && (mod ^ other) < 0) ? (mod + other) : mod;
    }

    /**
     * Wrapped difference of two positions in a cycle of length size: for value 1, other 4 and size
     * 5, 1 - 4 = -3, which floors to 2.
     */
    public static final int floorModDiff(int value, int other, int size) {
        return floorMod(floorMod(value, size) - floorMod(other, size), size);
    }

    public static final Completable subscribeAndObserver(Completable completable) {
        // If checkNotNullParameter returns, throw null still raises NullPointerException, so execution never
        // reaches the scheduling call with a null receiver.
        if (completable == null) {
            Intrinsics.checkNotNullParameter(completable, "completable");
            throw null;
        }
        // Work subscribes on the io scheduler, and downstream results are delivered on the Android
        // main thread.
        Completable scheduled = completable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(scheduled, "this.subscribeOn(Schedul\u2026dSchedulers.mainThread())");
        return scheduled;
    }

    public static volatile Function<Callable<Scheduler>, Scheduler> scheduleHook = null;
    public static volatile Function<Scheduler, Scheduler> subscribeHook;

    /**
     * Any throwable from f, checked ones included, is handed to ExceptionHelper.wrapOrThrow and whatever that
     * returns is thrown.
     */
    public static <T, R> R applyFunction(Function<T, R> f, T param) {

        try {
            return f.apply(param);
        } catch (Throwable error) {
            throw ExceptionHelper.wrapOrThrow(error);
        }
    }

    /**
     * Never returns normally; the RuntimeException return type lets callers write throw
     * propagate(t) where a statement must end the branch.
     */
    public static RuntimeException propagate(Throwable t) {

        throw ExceptionHelper.wrapOrThrow(t);
    }

    /**
     * Registers a JVM shutdown hook thread named after key; its task receives the key, the
     * executor and a duration of 2 seconds.
     */
    public static void addExecutorShutdownHook(final String key, final ExecutorService service) {
        Runtime.getRuntime()
                .addShutdownHook(new Thread(new t(key, service, 2L, TimeUnit.SECONDS),
                        "Crashlytics Shutdown Hook for " + key));
    }

    /**
     * FlatBuffers writes backwards. After aligning to 8 with 16 bytes reserved, l2 lands at struct
     * offset 8, then come 4 padding bytes, then l1 truncated to its low 32 bits at offset 0.
     * Returns the struct's offset in the builder.
     */
    public static int writeLongPair(FlatBufferBuilder b, long l1, long l2) {

        b.prep(8, 16);
        b.putLong(l2);
        b.pad(4);
        b.putInt((int) l1);
        return b.offset();
    }

    /**
     * Each call creates its own counter starting at 1, so separate factories do not share a count.
     */
    public static final ThreadFactory threadFactory(String source) {
        AtomicLong nameCount = new AtomicLong(1L);
        return new s(source, nameCount);
    }

    public static <T> T checkNotNullWithTemplate(
            T obj, String errorMessageTemplate, Object errorMessageArg) {
        // The template is checked only when obj is null, and it must contain exactly one %s. A
        // Class argument is shown by its canonical name, so String.class with "%s must be set"
        // gives "java.lang.String must be set"; other arguments go through String.valueOf.
        if (obj == null) {
            // Fail fast if the template is malformed
            if (!errorMessageTemplate.contains("%s")) {
                throw new IllegalArgumentException(
                        "errorMessageTemplate has no format specifiers");
            }
            if (errorMessageTemplate.indexOf("%s") != errorMessageTemplate.lastIndexOf("%s")) {
                throw new IllegalArgumentException(
                        "errorMessageTemplate has more than one format specifier");
            }
            String arg = errorMessageArg instanceof Class<?>
                    ? ((Class<?>) errorMessageArg).getCanonicalName()
                    : String.valueOf(errorMessageArg);
            throw new NullPointerException(errorMessageTemplate.replace("%s", arg));
        }
        return obj;
    }

    public static final boolean isSpaceOrWhitespace(char c) {
        // isWhitespace covers tab and line breaks but not the no-break space U+00A0, which
        // isSpaceChar accepts; the union accepts both.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    public static final SSLSocketFactory createSslSocketFactory(CrashlyticsPinningInfoProvider pinningInfo) throws KeyManagementException, NoSuchAlgorithmException {
        // Initializes a TLS context whose trust decisions come from the one trust manager built
        // from the pinning keystore stream and password. Null key managers and a null random
        // source make init use its defaults.
        SSLContext sslContext = SSLContext.getInstance("TLS");
        g_2 keyStore = new g_2(pinningInfo.getKeyStoreStream(), pinningInfo.getKeyStorePassword());
        TrustManager[] trustManagers = new TrustManager[]{new e.a.a.a.a.e.f_2(keyStore, pinningInfo)};
        sslContext.init(null, trustManagers, null);
        return sslContext.getSocketFactory();
    }

    public static <K, V> LinkedHashMap<K, V> newLinkedHashMap(int expectedSize) {
        // Sizes the map so expectedSize entries fit under the 0.75 load factor: 2 gives capacity
        // 3, 6 gives 6 / 0.75 + 1 = 9, and sizes from 2^30 up use Integer.MAX_VALUE. Below -1 the
        // capacity is negative, and LinkedHashMap throws IllegalArgumentException.
        int capacity = expectedSize < 3?expectedSize + 1: (expectedSize < 1073741824?(int)((float)expectedSize / 0.75F + 1.0F): Integer.MAX_VALUE);
        return new LinkedHashMap(capacity);
    }

    public static final <T> List<T> singletonList(T element) {
        // The list is immutable and holds exactly one element, which may be null.
        List list = Collections.singletonList(element);
        Intrinsics.checkNotNullExpressionValue(list, "java.util.Collections.singletonList(element)");
        return list;
    }

    public static final <T> List<T> listOfElements(T... elements) {
        if(elements == null) {
            Intrinsics.checkNotNullParameter(elements, "elements");
            throw null;
        }

        // Returns a new mutable ArrayList in both branches. The array is copied, so later writes
        // to it don't show in the list.
        return elements.length <= 0?new ArrayList():new ArrayList(Arrays.asList(elements));
    }

    public static final <T> List<T> toMutableList(Collection<? extends T> collection) {
        if (collection == null) {
            Intrinsics.checkNotNullParameter(collection, "collection");
            throw null;
        }
        return new ArrayList<>(collection);
    }

    public static <T> T requireNonNull(T obj, String message) {
        if(obj == null) {
            throw new NullPointerException(message);
        } else {
            return obj;
        }
    }

    public static Disposable emptyDisposable() {
        // Builds a Disposable whose dispose runs a no-op; isDisposed reports false until dispose
        // is called.
        Runnable run = Functions.EMPTY_RUNNABLE;
        ObjectHelper.requireNonNull(run, "run is null");
        return Disposables.fromRunnable(run);
    }

    /**
     * Maps a primitive class to its wrapper, for example int to Integer. Non-primitive classes
     * pass through unchanged. The receiver must be a ClassReference, or the cast throws.
     */
    public static final <T> Class<T> javaObjectType(KClass<T> kClass) {
        Class objectType;
        if(kClass == null) {
            Intrinsics.checkNotNullParameter(kClass, "kClass");
            throw null;
        }

        Class jClass = ((ClassReference) kClass).getJClass();
        if(jClass.isPrimitive()) {
            // For primitive classes getName returns the keyword, such as int or void, which is
            // what the cases match.
            switch(jClass.getName()) {
                case "boolean":
                    objectType = Boolean.class;
                    break;
                case "char":
                    objectType = Character.class;
                    break;
                case "byte":
                    objectType = Byte.class;
                    break;
                case "short":
                    objectType = Short.class;
                    break;
                case "int":
                    objectType = Integer.class;
                    break;
                case "float":
                    objectType = Float.class;
                    break;
                case "long":
                    objectType = Long.class;
                    break;
                case "double":
                    objectType = Double.class;
                    break;
                case "void":
                    objectType = Void.class;
                    break;
                default:
                    objectType = jClass;
            }
        } else {
            objectType = jClass;
        }

        return objectType;
    }


    /**
     * Copies in 8192-byte chunks until read returns -1 and returns the byte count as an int.
     * Neither stream is closed, so the caller keeps ownership of both.
     */
    public static int copyStream(InputStream in, OutputStream out) throws IOException {
        int bufferSize = 8192;
        int count = 0;
        byte[] buffer = new byte[bufferSize];

        int n;
        for(; (n = in.read(buffer)) != -1; count += n) {
            out.write(buffer, 0, n);
        }

        return count;
    }
}
