// Stand-in for mopub-volley's toolbox.ImageLoader (the served jar can't be used): keeps in-flight image
// requests by cache key and hands finished ones, batched, to the main thread.
package com.mopub.volley.toolbox;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import app.image.volley.BatchResponseDispatcher;

import com.mopub.volley.Response;
import com.mopub.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImageLoader {

    /** Requests still waiting for a result, by cache key. */
    public final HashMap<String, BatchedImageRequest> mInFlightRequests = new HashMap<>();

    /** Finished requests waiting for delivery, by cache key. */
    public final HashMap<String, BatchedImageRequest> mBatchedResponses = new HashMap<>();

    /** The posted delivery, or null when none is pending. */
    public Runnable mRunnable;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public void onGetImageSuccess(String cacheKey, Bitmap response) {
        BatchedImageRequest batch = mInFlightRequests.remove(cacheKey);
        if (batch != null) {
            batch.mResponseBitmap = response;
            batchResponse(cacheKey, batch);
        }
    }

    public void onGetImageError(String cacheKey, VolleyError error) {
        BatchedImageRequest batch = mInFlightRequests.remove(cacheKey);
        if (batch != null) {
            batch.mError = error;
            batchResponse(cacheKey, batch);
        }
    }

    private void batchResponse(String cacheKey, BatchedImageRequest batch) {
        mBatchedResponses.put(cacheKey, batch);
        if (mRunnable == null) {
            mRunnable = new BatchResponseDispatcher(this);
            mHandler.post(mRunnable);
        }
    }

    /** Receives the loaded image, or the error through onErrorResponse. */
    public interface ImageListener extends Response.ErrorListener {
        void onResponse(ImageContainer response, boolean isImmediate);
    }

    /** One caller's interest in an image: its listener and, once delivered, the bitmap. */
    public static class ImageContainer {

        public ImageListener mListener;
        public Bitmap mBitmap;

        public Bitmap getBitmap() {
            return mBitmap;
        }
    }

    /** The containers waiting on one cache key, with the bitmap or error once it is known. */
    public static class BatchedImageRequest {

        public final List<ImageContainer> mContainers = new ArrayList<>();
        public Bitmap mResponseBitmap;
        private VolleyError mError;

        public VolleyError getError() {
            return mError;
        }
    }
}
