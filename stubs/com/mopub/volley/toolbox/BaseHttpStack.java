// Stand-in for mopub-volley's toolbox.BaseHttpStack (the served jar can't be used): executes a request.
package com.mopub.volley.toolbox;

import com.mopub.volley.AuthFailureError;
import com.mopub.volley.Request;

import java.io.IOException;
import java.util.Map;

public abstract class BaseHttpStack {

    public abstract HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError;
}
