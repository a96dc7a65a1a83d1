// Stand-in for mopub-volley's Request (the served jar can't be used): only passed through by the callers.
package com.mopub.volley;

public abstract class Request<T> {
}
