/*
 * Immutable request value holding a RequestUrl and the headers collected by its Builder; the
 * constructor is private, so instances come only from Builder.build.
 */
package net.rentarex;

import io.grpc.okhttp.internal.e_2;

public final class HttpRequest {

    private final e_2 headers;
    private final RequestUrl url;

    public static class Builder {
        private e_2.b_2 headerBuilder = new e_2.b_2();
        private RequestUrl url;

        public HttpRequest build() {
            // A Builder whose setUrl was never called fails here; since setUrl rejects null, every
            // built request has a non-null url.
            if (this.url == null) {
                throw new IllegalStateException("url == null");
            }
            return new HttpRequest(this);
        }

        public Builder addHeader(String name, String value) {
            this.headerBuilder.f(name, value);
            return this;
        }

        public Builder setUrl(RequestUrl url) {
            if (url == null) {
                throw new IllegalArgumentException("url == null");
            }
            this.url = url;
            return this;
        }
    }

    private HttpRequest(Builder builder) {
        this.url = builder.url;
        this.headers = builder.headerBuilder.c();
    }

    public e_2 getHeaders() {
        return this.headers;
    }

    public RequestUrl getUrl() {
        return this.url;
    }

    @Override
    public String toString() {
        // Headers are left out of the text.
        return "Request{url=" + this.url + "}";
    }
}
