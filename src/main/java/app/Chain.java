package app;

import java.io.IOException;

/**
 * The rest of an {@link HttpClient}'s interceptor chain, ending in the network call.
 */
public interface Chain {
    HttpRequest request();

    /**
     * Passes the request, possibly changed, to the next interceptor and returns its response.
     */
    HttpResponse proceed(HttpRequest request) throws IOException;
}
