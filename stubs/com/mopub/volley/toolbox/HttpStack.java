// Stand-in for mopub-volley's toolbox.HttpStack (the served jar can't be used): performs a request, Apache response.
package com.mopub.volley.toolbox;

import com.mopub.volley.AuthFailureError;
import com.mopub.volley.Request;

import java.io.IOException;
import java.util.Map;

public interface HttpStack {

    org.apache.http.HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError;
}
