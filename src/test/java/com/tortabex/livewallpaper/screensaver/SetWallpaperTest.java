/*
 * Drives the images live wallpaper in Robolectric without real time or a real display. setUp
 * routes RxJava's computation scheduler to a TestScheduler, so the slideshow interval moves only
 * when tick() advances it or await() triggers due actions. show() binds the service through its
 * binder interface and pulls the attached engine out by reflection. It then gives that engine a
 * Screen surface and makes it visible. Screen records each posted frame as "file at (x,y)", so
 * every assertion compares those strings. setWallpaper() drives the edit screen and returns the
 * chooser request, and savers() reaches the repository through the main fragment.
 */
package com.tortabex.livewallpaper.screensaver;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Binder;
import android.os.Looper;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperEngine;
import android.service.wallpaper.IWallpaperService;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;
import android.widget.TextView;
import app.cache.ScreenSaverRepository;
import app.images.ImagesScreenSaverFragment;
import com.android.internal.view.BaseSurfaceHolder;
import com.tortabex.livewallpaper.screensaver.data.ImagesScreenSaver;
import com.tortabex.livewallpaper.screensaver.services.ImagesWallpaperService;
import com.tortabex.livewallpaper.screensaver.services.ImagesWallpaperService.ImagesWallpaperEngine;
import com.tortabex.livewallpaper.screensaver.ui.add_new_screen_saver.AddNewScreenSaverActivity;
import com.tortabex.livewallpaper.screensaver.ui.main.MainActivity;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

/** Set-wallpaper on the edit screen, the live-wallpaper chooser's answer, and the engine showing it. */
@RunWith(RobolectricTestRunner.class)
public class SetWallpaperTest {
    /**
     * The surface size handed to the engine. Every expected frame has its image drawn at (45,80)
     * on this 180x320 canvas.
     */
    private static final int W = 180, H = 320;
    /**
     * Stands in for the computation scheduler; the slideshow's delays elapse only through
     * advanceTimeBy or triggerActions.
     */
    private final TestScheduler time = new TestScheduler();
    private final Screen screen = new Screen();
    private ActivityController<MainActivity> main;
    /**
     * Set by show() or by onCreateEngine() in each test, and destroyed in tearDown so its
     * slideshow stops.
     */
    private WallpaperService.Engine engine;

    @Before
    public void setUp() {
        // The slideshow's interval runs on this clock, not in real seconds.
        RxJavaPlugins.setComputationSchedulerHandler(s -> time);
    }

    /**
     * Restoring the handler to null puts RxJava back on its normal computation scheduler for later
     * tests.
     */
    @After
    public void tearDown() {
        engine.onDestroy();
        if (main != null) main.pause().stop().destroy();
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    @Test
    public void okInTheChooserMakesTheSaverDefaultAndTheWallpaperShowsIt() throws Exception {
        // The first frame comes from the first saver's first image, before any saver is chosen.
        main = AppRun.startMain(3);
        show(Robolectric.setupService(ImagesWallpaperService.class));
        assertEquals(asList("wallpaper_1.jpg at (45,80)"), screen.frames);

        // Row 1 is "Car"; once set-wallpaper is tapped, Car becomes the preview saver while the
        // chooser is open.
        IntentForResult chooser = setWallpaper(1);
        assertEquals("Car", savers().findPreviewScreenSaver().getName());
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.intent.getAction());
        assertEquals(new ComponentName(main.get(), ImagesWallpaperService.class),
                chooser.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // Only the low 16 bits are compared, since a request sent from a fragment can carry extra
        // bits above them.
        assertEquals(1119, chooser.requestCode & 0xffff);

        // Answering OK makes the engine switch to Car, which is seen as a second frame
        // "car_1.jpg". It also shows a toast, clears the preview and makes Car the default.
        shadowOf(main.get()).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        await(2);
        assertEquals("car_1.jpg at (45,80)", screen.frames.get(1));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("Screen saver set successfully", toast.getText().toString());
        assertNull(savers().findPreviewScreenSaver());
        assertEquals("Car", savers().findDefaultScreenSaver().getName());
    }

    /**
     * Nature starts as both preview and default. Row 2 ("Animal") then takes the preview, and
     * cancelling must clear only Animal's preview, not restore or touch Nature's flags.
     */
    @Test
    public void cancelOnlyClearsThePreviewTheButtonTookFromAnotherSaver() {
        main = AppRun.startMain(3);
        ImagesScreenSaver nature = savers().getBox().getAll().get(0);
        nature.setPreview(true);
        nature.setDefaultScreenSaver(true);
        // Changes to the entity take effect only once put back into the box.
        savers().getBox().put(nature);

        IntentForResult chooser = setWallpaper(2);
        // The chooser's preview engine shows the preview saver, else the default.
        engine = Robolectric.setupService(ImagesWallpaperService.class).onCreateEngine();
        ImagesWallpaperEngine preview = (ImagesWallpaperEngine) engine;
        assertEquals("Animal", preview.screenSaver.getName());
        shadowOf(main.get()).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        // The engine picks up the repository change asynchronously, so the test waits until it
        // shows Nature, the default.
        AppRun.settle(() -> preview.screenSaver.getName().equals("Nature"));
    }

    /**
     * Trace on the 30 s interval. The first frame comes at show(), and 29 s bring nothing. The
     * 30th second brings image 2. While hidden, 30 s bring nothing, so there are still 2 frames.
     * Becoming visible draws image 3 at once. The next 30 s wrap to image 1. After the surface is
     * gone, 30 s add nothing, leaving exactly 4 frames.
     */
    @Test
    public void engineShowsTheFirstSaverCentredInTurnWhileVisibleWithASurface() throws Exception {
        // Starting and destroying the main activity seeds the savers; only the engine runs
        // afterwards.
        AppRun.startMain(3).pause().stop().destroy();
        show(Robolectric.setupService(ImagesWallpaperService.class));
        tick(29);
        assertEquals(1, screen.frames.size());
        tick(1);
        engine.onVisibilityChanged(false);
        tick(30);
        assertEquals(2, screen.frames.size());
        engine.onVisibilityChanged(true);
        await(3);
        tick(30);
        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        tick(30);
        assertEquals(asList("wallpaper_1.jpg at (45,80)", "wallpaper_2.jpg at (45,80)",
                "wallpaper_3.jpg at (45,80)", "wallpaper_1.jpg at (45,80)"), screen.frames);
    }

    /**
     * Path 1 is replaced by a missing file. show() draws image 1. The first tick reaches
     * "gone.jpg", decodes nothing and posts no frame. The second tick draws image 3, so only two
     * frames exist.
     */
    @Test
    public void slideshowSkipsAnImageThatNoLongerDecodes() throws Exception {
        main = AppRun.startMain(3);
        ImagesScreenSaver nature = savers().getBox().getAll().get(0);
        nature.getImagesPaths().set(1, "gone.jpg");
        savers().getBox().put(nature);
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: no file, no bitmap
        show(Robolectric.setupService(ImagesWallpaperService.class));
        tick(30);
        tick(30);
        assertEquals(asList("wallpaper_1.jpg at (45,80)", "wallpaper_3.jpg at (45,80)"), screen.frames);
    }

    /**
     * 4000x6000 for 1080x1920 gives 2, since halving leaves 2000x3000, still at least the target,
     * while 4 would give 1000x1500. For 1000x1500, 4 gives exactly the target, so 4 is kept. A
     * target equal to the image gives 1.
     */
    @Test
    public void sampleSizeIsTheLargestPowerOfTwoKeepingTheTargetSize() {
        engine = Robolectric.setupService(ImagesWallpaperService.class).onCreateEngine();
        BitmapFactory.Options image = new BitmapFactory.Options();
        image.outWidth = 4000;
        image.outHeight = 6000;
        ImagesWallpaperEngine rule = (ImagesWallpaperEngine) engine;
        assertEquals(2, rule.calculateInSampleSize(image, 1080, 1920));
        assertEquals(4, rule.calculateInSampleSize(image, 1000, 1500));
        assertEquals(1, rule.calculateInSampleSize(image, 4000, 6000));
    }

    /** Opens the row in the edit screen and taps set-wallpaper; the list then asks the chooser. */
    private IntentForResult setWallpaper(int row) {
        // Clicking a row starts the edit screen; the test builds that activity from the started
        // intent itself.
        AppRun.list(main.get()).findViewHolderForAdapterPosition(row).itemView.performClick();
        ActivityController<AddNewScreenSaverActivity> edit = Robolectric.buildActivity(
                AddNewScreenSaverActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
        edit.get().findViewById(R.id.btnSetWallpaper).performClick();
        // Set-wallpaper finishes the edit screen, possibly asynchronously, so the test waits for
        // it before reading what the main activity started.
        AppRun.settle(() -> edit.get().isFinishing());
        edit.pause().stop().destroy();
        return shadowOf(main.get()).getNextStartedActivityForResult();
    }

    /**
     * The repository lives on the fragment in the main activity's container, so main must be
     * started first.
     */
    private ScreenSaverRepository savers() {
        return ((ImagesScreenSaverFragment) main.get().getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container)).imagesScreenSaverRepository;
    }

    /**
     * Binds the service, which attaches an engine as for the system; then, as the system's relayout
     * and visibility report would, gives it the test's surface and shows it. Waits for a frame.
     */
    private void show(ImagesWallpaperService service) throws Exception {
        // Robolectric 4.18.1 cannot load WallpaperManager on SDK 35 (its shadow names an SDK 36
        // class); the engine wrapper only keeps it, so it gets none.
        Field base = field(ContextWrapper.class, "mBase");
        // The wrapper replaces the service's base context by reflection, so every system-service
        // lookup the service makes goes through it.
        base.set(service, new ContextWrapper((Context) base.get(service)) {
            @Override
            public Object getSystemService(String name) {
                return Context.WALLPAPER_SERVICE.equals(name) ? null : super.getSystemService(name);
            }
        });
        // A one-element array lets the anonymous connection hand the engine back out of its
        // callback.
        IWallpaperEngine[] attached = new IWallpaperEngine[1];
        IWallpaperService.Stub.asInterface(service.onBind(new Intent(WallpaperService.SERVICE_INTERFACE))).attach(
                new IWallpaperConnection.Default() {
                    @Override
                    public void attachEngine(IWallpaperEngine engine, int displayId) {
                        attached[0] = engine;
                    }
                }, new Binder(), WindowManager.LayoutParams.TYPE_WALLPAPER, false, W, H, new Rect(),
                Display.DEFAULT_DISPLAY, 1, null);
        // The engine is attached through messages on the main looper; idling runs them so
        // attached[0] is set.
        shadowOf(Looper.getMainLooper()).idle();
        // attachEngine receives a wrapper, and the Engine itself sits in its mEngine field.
        engine = (WallpaperService.Engine) field(attached[0].getClass(), "mEngine").get(attached[0]);
        SurfaceHolder holder = engine.getSurfaceHolder();
        ((BaseSurfaceHolder) holder).mSurface = screen;
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, W, H);
        // The engine's isVisible() reads mReportedVisible, so it is set here, as the system's
        // report would set it.
        field(WallpaperService.Engine.class, "mReportedVisible").setBoolean(engine, true);
        engine.onVisibilityChanged(true);
        await(1);
    }

    /**
     * Advances the fake clock, then drains the main looper so frames posted to the main thread are
     * drawn before the next assertion.
     */
    private void tick(int seconds) {
        time.advanceTimeBy(seconds, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fires any due scheduler actions on each check and waits until exactly the given number of
     * frames has been posted.
     */
    private void await(int frames) {
        AppRun.settle(() -> {
            time.triggerActions();
            return screen.frames.size() == frames;
        });
    }

    /**
     * Reflection helper that also opens private and package fields for reading and writing.
     */
    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** The test's surface: keeps, per posted frame, which file was drawn where on a W x H canvas. */
    private static class Screen extends Surface {
        final List<String> frames = new ArrayList<>();
        private Bitmap bitmap;

        @Override
        public Canvas lockCanvas(Rect dirty) {
            // A new bitmap on each lock means its description holds only the drawing of this one
            // frame.
            bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
            return new Canvas(bitmap);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            // Robolectric's shadow bitmap describes what was drawn into it. Keeping the text after
            // the last '/' leaves, for example, "wallpaper_1.jpg at (45,80)".
            String drawn = shadowOf(bitmap).getDescription();
            frames.add(drawn.substring(drawn.lastIndexOf('/') + 1));
        }
    }
}
