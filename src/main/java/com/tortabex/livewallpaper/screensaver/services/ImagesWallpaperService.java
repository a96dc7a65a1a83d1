/*
 * Runs a live wallpaper slideshow of the image files listed in an ImagesScreenSaver entity. Each
 * engine picks the entity from the injected repository. While its surface is visible, an Rx
 * interval decodes the path at currentIndex off the main thread, downsampled to the surface size.
 * The bitmap is then drawn centred on the main thread and the index advances. EventBus change
 * events reload the entity.
 */
package com.tortabex.livewallpaper.screensaver.services;

import android.app.Application;
import android.app.Service;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import app.cache.ScreenSaverRepository;
import app.common.LiveWallpaperChangedEvent;
import app.screensaver.meta.CommonUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.tortabex.livewallpaper.screensaver.data.ImagesScreenSaver;

import dagger.android.AndroidInjector;
import dagger.android.HasServiceInjector;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ImagesWallpaperService extends WallpaperService {

    /**
     * Filled by the injection in onCreate. Each engine's constructor already reads it, so
     * injection must finish before any engine is created.
     */
    @Inject public ScreenSaverRepository saverStore;

    public class ImagesWallpaperEngine extends Engine {

        /**
         * Read on the io thread where images decode, and advanced on the main thread.
         */
        public volatile int currentIndex = 0;
        public ImagesScreenSaver screenSaver;
        public Paint paint;
        /**
         * Only one stream is live at a time, because startSlideshow disposes this before replacing
         * it.
         */
        public Disposable subscription;
        /**
         * These start as the full screen size and then follow onSurfaceChanged; they bound the
         * decode size.
         */
        public int screenWidth = ScreenUtils.getScreenWidth();
        public int screenHeight = ScreenUtils.getScreenHeight();
        /**
         * Keyed by file path. Weak values let decoded bitmaps be reclaimed, after which they are
         * decoded again.
         */
        public ConcurrentHashMap<String, WeakReference<Bitmap>> bitmapCache = new ConcurrentHashMap<>();

        public ImagesWallpaperEngine() {
            paint = new Paint();
            // Registered here and unregistered in onDestroy.
            EventBus.getDefault().register(this);
            reloadImages();
        }


        /**
         * Picks a power-of-two decode scale from bounds already read into options. For example, a
         * 4000x3000 image with a 1000x700 target has halves of 2000 and 1500: scale 1 passes and
         * doubles to 2, 2 gives 1000 and 750 and doubles to 4, and 4 gives 375 < 700, so the loop
         * stops. The result is 4, a 1000x750 decode. Images already within the target keep 1.
         */
        public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

            final int height = options.outHeight;
            final int width = options.outWidth;
            int inSampleSize = 1;

            if (height > reqHeight || width > reqWidth) {

                final int halfHeight = height / 2;
                final int halfWidth = width / 2;

                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                // height and width larger than the requested height and width.
                while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                    inSampleSize *= 2;
                }
            }

            return inSampleSize;
        }

        public final void reloadImages() {

            // Stops the running stream before the entity is swapped, so the old stream does not
            // read the new path list.
            stopSlideshow();
            // Reset because the newly chosen entity may have fewer paths than the old index.
            currentIndex = 0;

            // Falls back from the preview, to the default, to the first stored entry. The result is null
            // only when the box is empty.
            screenSaver = saverStore.findPreviewScreenSaver();
            if (screenSaver == null)
                screenSaver = saverStore.findDefaultScreenSaver();

            if (screenSaver == null) {
                List<ImagesScreenSaver> items = saverStore.getBox().getAll();
            	screenSaver = (items.size() > 0) ? items.get(0) : null;
            }

            LogUtils.e("reloadImagesWallpaper: " + (screenSaver != null ? screenSaver.toString() : "NUll"));
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            EventBus.getDefault().unregister(this);
            stopSlideshow();
        }

        @Subscribe
        public void onLiveWallpaperChanged(final LiveWallpaperChangedEvent event) {
            // reloadImages has just stopped the slideshow, so it is restarted only when the
            // wallpaper is visible.
            reloadImages();
            if (isVisible())
                startSlideshow();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            LogUtils.e("onSurfaceChanged size: " + width + ", " + height);
            // Only later decodes use the new size; bitmaps already cached keep their earlier
            // scale.
            screenWidth = width;
            screenHeight = height;
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {

            LogUtils.e("onSurfaceCreated Surface size: " + getDesiredMinimumWidth() + ", " + getDesiredMinimumHeight());
            startSlideshow();
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {

            stopSlideshow();
            // Drops the cached bitmaps along with the surface, so the next start decodes from the
            // files again.
            bitmapCache.clear();
            LogUtils.e("OnDestroyed");
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);

            // startSlideshow disposes any earlier stream, so repeated calls from here and from
            // onSurfaceCreated leave a single stream.
            if (visible)
                startSlideshow();
            else
                stopSlideshow();
        }


        public final void startSlideshow() {

            stopSlideshow();

            if (screenSaver == null)
                return;

            long slideTime = screenSaver.getSlidingTime();

            // The first tick fires at once, so a slide appears as soon as the stream starts, then
            // one every slideTime seconds.
            subscription = Observable.interval(0, slideTime, TimeUnit.SECONDS)
                    .flatMapMaybe(x -> Maybe.fromCallable(() -> {

                        // An empty path list makes this get throw. That error ends the stream and
                        // is only printed by the subscribe error handler.
                        String key = screenSaver.getImagesPaths().get(currentIndex);
                        Bitmap bitmap = null;
                        WeakReference<Bitmap> weak = bitmapCache.get(key);
                        if (weak != null && weak.get() != null) {
                            bitmap = weak.get();
                        }
                        else
                        {
                            try
                            {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // The first pass reads only the image bounds without allocating
                                // pixels, so the scale can be chosen before the real decode.
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(key, options);

                                options.inJustDecodeBounds = false;
                                options.inSampleSize = calculateInSampleSize(options, screenWidth, screenHeight);
                                LogUtils.e("original bitmap size: " + options.outWidth + ", " + options.outHeight + ", sample size: " + options.inSampleSize);
                                // decodeFile returns null for an unreadable file. The weak
                                // reference cached for it then yields null, so the next visit
                                // tries the decode again.
                                bitmap = BitmapFactory.decodeFile(key, options);
                                bitmapCache.put(key, new WeakReference<>(bitmap));
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                        // A file that fails to decode is skipped: null gives an empty Maybe, and
                        // the next tick shows the following path.
                        if (bitmap == null)
                            currentIndex = (currentIndex + 1) % screenSaver.getImagesPaths().size();
                        return bitmap;
                    }))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(bitmap -> {

                            if (getSurfaceHolder() == null)
                                return;

                            Canvas canvas = getSurfaceHolder().lockCanvas();
                            LogUtils.e("Canvas size: " + canvas.getWidth() + ", " + canvas.getHeight());
                            LogUtils.e("Scaled bitmap size: " + bitmap.getWidth() + ", " + bitmap.getHeight());
                            // MULTIPLY with a transparent colour sets every pixel's alpha and
                            // colour to zero, clearing the previous slide.
                            canvas.drawColor(android.graphics.Color.TRANSPARENT, PorterDuff.Mode.MULTIPLY);
                            // Centres the bitmap: on a 1080x1920 canvas, a 1000x750 bitmap is
                            // drawn at left 40, top 585.
                            canvas.drawBitmap(bitmap, canvas.getWidth() / 2 - bitmap.getWidth() / 2, canvas.getHeight() / 2 - bitmap.getHeight() / 2, paint);
                            getSurfaceHolder().unlockCanvasAndPost(canvas);

                            // The index advances only after a frame is drawn, and wraps to 0 after
                            // the last path.
                            currentIndex = (currentIndex + 1) % screenSaver.getImagesPaths().size();

                    })
                    .subscribe(bitmap -> {}, Throwable::printStackTrace);
        }

        public final void stopSlideshow() {
            if (subscription != null && !subscription.isDisposed()) {
                subscription.dispose();
            }
            subscription = null;
        }
    }

    @Override
    public void onCreate() {

        CommonUtils.requireNonNull(this, "service");
        Application application = getApplication();
        if (!(application instanceof HasServiceInjector)) {
            throw new RuntimeException(String.format("%s does not implement %s",
                    application.getClass().getCanonicalName(), HasServiceInjector.class.getCanonicalName()));
        }
        AndroidInjector<Service> serviceInjector = ((HasServiceInjector) application).serviceInjector();
        CommonUtils.checkNotNullWithTemplate(serviceInjector, "%s.serviceInjector() returned null", application.getClass());
        // Injection runs before super.onCreate, and an Application without HasServiceInjector
        // makes onCreate throw a RuntimeException instead.
        serviceInjector.inject(this);
        super.onCreate();
    }

    @Override
    public Engine onCreateEngine() {
        return new ImagesWallpaperEngine();
    }
}
