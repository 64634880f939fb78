package app;

import java.io.IOException;

/**
 * Observes, changes or short-cuts a request on its way through an {@link HttpClient}; each
 * interceptor passes the request on with {@link Chain#proceed(HttpRequest)}.
 */
public interface Interceptor {
    /**
     * Returning a response without calling proceed ends the chain at this interceptor.
     */
    HttpResponse intercept(Chain chain) throws IOException;
}
