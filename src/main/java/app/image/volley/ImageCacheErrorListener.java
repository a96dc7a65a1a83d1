/*
 * Error callback for one image request that forwards the VolleyError to the loader's
 * onGetImageError, together with the cache key captured when the listener was built.
 */
package app.image.volley;

import com.mopub.volley.Response;
import com.mopub.volley.VolleyError;
import com.mopub.volley.toolbox.ImageLoader;

public class ImageCacheErrorListener implements Response.ErrorListener {
	
	public final ImageLoader loader;
	public final String cacheKey;
	
	public ImageCacheErrorListener(ImageLoader loader, String cacheKey) {
		this.loader = loader;
		this.cacheKey = cacheKey;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		loader.onGetImageError(cacheKey, error);
	}
	
}
