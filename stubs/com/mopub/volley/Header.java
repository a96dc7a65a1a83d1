// Stand-in for mopub-volley's Header (the served jar can't be used): one HTTP header name and value.
package com.mopub.volley;

public final class Header {

    private final String name;
    private final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
