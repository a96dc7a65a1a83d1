// Stand-in for mopub-volley's AuthFailureError (the served jar can't be used): an authentication failure.
package com.mopub.volley;

public class AuthFailureError extends VolleyError {

    public AuthFailureError() {
    }

    public AuthFailureError(String message) {
        super(message);
    }
}
