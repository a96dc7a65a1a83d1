/*
 * Success callback for one image request that forwards the decoded Bitmap to the loader's
 * onGetImageSuccess, together with the cache key captured when the listener was built.
 */
package app.image.volley;

import android.graphics.Bitmap;

import com.mopub.volley.Response;
import com.mopub.volley.toolbox.ImageLoader;

public class ImageCacheResponseListener implements Response.Listener<Bitmap> {

	public final ImageLoader loader;
	public final String cacheKey;

	public ImageCacheResponseListener(ImageLoader loader, String cacheKey) {
		this.loader = loader;
		this.cacheKey = cacheKey;
	}

	@Override
	public void onResponse(Bitmap response) {
		loader.onGetImageSuccess(cacheKey, response);
	}
	
}
