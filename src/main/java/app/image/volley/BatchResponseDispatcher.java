/*
 * Delivers each pending batched image result held by an ImageLoader to the listeners of that
 * batch's containers. After delivery it empties the loader's batch map and resets the loader's
 * mRunnable field to null.
 */
package app.image.volley;

import com.mopub.volley.toolbox.ImageLoader;

public class BatchResponseDispatcher implements Runnable {
	
	public final ImageLoader loader;
	
    public BatchResponseDispatcher(ImageLoader loader) {
    	this.loader = loader;
    }

	@Override
	public void run() {
		
        for (ImageLoader.BatchedImageRequest batch : loader.mBatchedResponses.values()) {
            
            for (ImageLoader.ImageContainer container : batch.mContainers) {
                if (container.mListener == null) {
                    continue;
                }

                if (batch.getError() == null) {
                    // The bitmap is stored on the container before the callback, so the listener
                    // can read it back through the container it is handed.
                    container.mBitmap = batch.mResponseBitmap;
                    container.mListener.onResponse(container, false);
                } 
				else {
                    container.mListener.onErrorResponse(batch.getError());
                }
            }
        }
		
        loader.mBatchedResponses.clear();
        loader.mRunnable = null;
    }
}
