/*
 * Shows ImageLoader results in a plain ImageView. A loaded bitmap is set directly; otherwise the
 * default drawable is used, and a failure uses the error drawable. A resource id of 0 means no
 * fallback, so the view keeps its current image.
 */
package app.image.volley;

import android.widget.ImageView;

import com.mopub.volley.VolleyError;
import com.mopub.volley.toolbox.ImageLoader;

public final class ImageViewListener implements ImageLoader.ImageListener {

    public final int errorResId;
    public final ImageView view;
    public final int defaultResId;

    public ImageViewListener(int errorResId, ImageView view, int defaultResId) {
        this.errorResId = errorResId;
        this.view = view;
        this.defaultResId = defaultResId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (errorResId != 0) {
            view.setImageResource(errorResId);
        }
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

        if (response.getBitmap() != null) {
            view.setImageBitmap(response.getBitmap());
        } else if (defaultResId != 0) {
            view.setImageResource(defaultResId);
        }
    }
}
