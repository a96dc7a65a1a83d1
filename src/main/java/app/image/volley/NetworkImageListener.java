/*
 * Shows ImageLoader results in a NetworkImageView, reading the view's error and default drawable
 * ids through static accessors, where 0 means none. With fade-in on, an immediate result is
 * wrapped in an ImageContainerDelivery and posted to the view. When that runs, it re-enters
 * onResponse with isImmediate false and draws the bitmap.
 */
package app.image.volley;

import com.mopub.volley.VolleyError;
import com.mopub.volley.toolbox.ImageLoader;
import com.mopub.volley.toolbox.NetworkImageView;

public class NetworkImageListener implements ImageLoader.ImageListener {
	
	public final NetworkImageView view;
	public final boolean fadeIn;

	public NetworkImageListener(NetworkImageView view, boolean fadeIn) {
		this.view = view;
		this.fadeIn = fadeIn;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (NetworkImageView.getErrorImageId(view) != 0) {
			view.setImageResource(NetworkImageView.getErrorImageId(view));
		}
	}

	@Override
	public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

		// Immediate responses are posted to the view and delivered again later.
		if (isImmediate && fadeIn) {
			view.post(new ImageContainerDelivery(this, response));
			return;
		}

		if (response.getBitmap() != null) {
			view.setImageBitmap(response.getBitmap());
		} 
		else if (NetworkImageView.getDefaultImageId(view) != 0) {
			view.setImageResource(NetworkImageView.getDefaultImageId(view));
		}
	}
}
