// Stand-in for mopub-volley's VolleyError (the served jar can't be used): base error type of a request.
package com.mopub.volley;

public class VolleyError extends Exception {

    public VolleyError() {
    }

    public VolleyError(String message) {
        super(message);
    }
}
