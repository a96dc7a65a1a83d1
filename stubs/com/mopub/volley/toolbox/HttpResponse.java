// Stand-in for mopub-volley's toolbox.HttpResponse (the served jar can't be used): status, headers and body.
package com.mopub.volley.toolbox;

import com.mopub.volley.Header;

import java.io.InputStream;
import java.util.List;

public final class HttpResponse {

    private final int statusCode;
    private final List<Header> headers;
    private final int contentLength;
    private final InputStream content;

    /** A response without a body: length -1 and no content. */
    public HttpResponse(int statusCode, List<Header> headers) {
        this(statusCode, headers, -1, null);
    }

    public HttpResponse(int statusCode, List<Header> headers, int contentLength, InputStream content) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.contentLength = contentLength;
        this.content = content;
    }
}
