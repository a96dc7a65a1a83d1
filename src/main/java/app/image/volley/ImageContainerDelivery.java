/*
 * Runnable that replays a stored image result to a NetworkImageListener with isImmediate set to
 * false, so when run it is handled as a normal delivery.
 */
package app.image.volley;

import com.mopub.volley.toolbox.ImageLoader;

public class ImageContainerDelivery implements Runnable {
	
	public final NetworkImageListener listener;
	public final ImageLoader.ImageContainer container;

	public ImageContainerDelivery( NetworkImageListener listener, ImageLoader.ImageContainer container) {
		this.listener = listener;
		this.container = container;
	}

	@Override
	public void run() {
		listener.onResponse(container, false);
	}
}
