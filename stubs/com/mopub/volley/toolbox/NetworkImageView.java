// Stand-in for mopub-volley's toolbox.NetworkImageView (the served jar can't be used): an ImageView with
// default and error image resources, read through getErrorImageId and getDefaultImageId (0 when unset).
package com.mopub.volley.toolbox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NetworkImageView extends ImageView {

    private int mDefaultImageId;
    private int mErrorImageId;

    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The error image resource id of the view, 0 when unset. */
    public static int getErrorImageId(NetworkImageView view) {
        return view.mErrorImageId;
    }

    /** The default image resource id of the view, 0 when unset. */
    public static int getDefaultImageId(NetworkImageView view) {
        return view.mDefaultImageId;
    }
}
