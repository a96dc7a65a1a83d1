/*
 * Wraps an HttpStack that returns Apache HttpResponse objects so it can be used as a
 * BaseHttpStack. Each request runs through the wrapped stack, and its status, headers and body
 * stream are then copied into Volley's own HttpResponse.
 */
package app.image.volley;

import com.mopub.volley.AuthFailureError;
import com.mopub.volley.Request;
import com.mopub.volley.toolbox.BaseHttpStack;
import com.mopub.volley.toolbox.HttpResponse;
import com.mopub.volley.toolbox.HttpStack;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;

public class HttpStackAdapter extends BaseHttpStack {


    public final HttpStack stack;

    public HttpStackAdapter(HttpStack stack) {
        this.stack = stack;
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {

        org.apache.http.HttpResponse httpResponse;

        try {
            httpResponse = stack.performRequest(request, additionalHeaders);
        } 
		catch (ConnectTimeoutException e) {
            // Connect timeouts are rethrown as SocketTimeoutException, an IOException, which fits
            // the declared throws clause.
            throw new SocketTimeoutException(e.getMessage());
        }

        int statusCode = httpResponse.getStatusLine().getStatusCode();
        org.apache.http.Header[] headers = httpResponse.getAllHeaders();
        List<com.mopub.volley.Header> headerList = new ArrayList<>(headers.length);
        
        for (org.apache.http.Header header : headers) {
            headerList.add(new com.mopub.volley.Header(header.getName(), header.getValue()));
        }
        // With no entity, the response carries only the status and headers.
        if (httpResponse.getEntity() == null) {
            return new HttpResponse(statusCode, headerList);
        }

        long contentLength = httpResponse.getEntity().getContentLength();
        // Rejects lengths outside int range. For example, 3,000,000,000 casts to a different int,
        // so the request fails. An unknown length of -1 survives the cast unchanged and passes.
        if ((int) contentLength != contentLength) {
            throw new IOException("Response too large: " + contentLength);
        }

        return new HttpResponse( statusCode,
                                 headerList,
                                 (int) httpResponse.getEntity().getContentLength(),
                                 httpResponse.getEntity().getContent());
    }
}
