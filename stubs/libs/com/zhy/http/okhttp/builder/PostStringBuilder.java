// Stand-in for the okhttputils library: builds a POST whose body is a string (empty when none is set).
package com.zhy.http.okhttp.builder;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.zhy.http.okhttp.request.RequestCall;

public class PostStringBuilder {
    private final Request.Builder builder = new Request.Builder();
    private MediaType mediaType;
    private String content = "";

    public PostStringBuilder url(String url) {
        builder.url(url);
        return this;
    }

    public PostStringBuilder tag(Object tag) {
        builder.tag(tag);
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder addHeader(String name, String value) {
        builder.addHeader(name, value);
        return this;
    }

    public RequestCall build() {
        // An unset media type stays null, leaving the body untyped; okhttputils falls back to
        // UTF-8 plain text.
        return new RequestCall(builder.post(RequestBody.create(mediaType, content)).build());
    }
}
