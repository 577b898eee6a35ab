package app.auth;

import http.HttpRequest;
import http.HttpResponse;
import http.RequestBuilder;
import http.RequestInterceptor;

import interception.InterceptorChain;

/**
 * Adds the Authorization header to every request passing through the chain.
 */
public final class BearerAuthInterceptor implements RequestInterceptor {
    public final String scheme;

    public final String token;

    @Override
    public final HttpResponse intercept(InterceptorChain chain) {
        HttpRequest request = chain.request;
        RequestBuilder bd = new RequestBuilder(request);
        // The header value is the scheme, a space, then the token, e.g. "Bearer abc123".
        bd.header("Authorization", scheme + " " + token);
        return chain.proceed(bd.build());
    }

    public BearerAuthInterceptor(String token) {
        scheme = "Bearer";
        this.token = token;
    }
}
