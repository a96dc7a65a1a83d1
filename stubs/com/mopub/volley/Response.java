// Stand-in for mopub-volley's Response (the served jar can't be used): only its listener interfaces are used.
package com.mopub.volley;

public class Response<T> {

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
