/*
 * An OkHttp interceptor that rebuilds each request with an Authorization header of scheme, one
 * space, then token; the constructor fixes the scheme to Bearer.
 */
package app.auth;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public final class BearerAuthInterceptor implements Interceptor {
    public final String scheme;

    public final String token;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder bd = request.newBuilder();
        // header() replaces any Authorization value the request already had, so only one is sent.
        bd.header("Authorization", scheme + " " + token);
        return chain.proceed(bd.build());
    }

    public BearerAuthInterceptor(String token) {
        scheme = "Bearer";
        this.token = token;
    }
}
