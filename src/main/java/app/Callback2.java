package app;

import java.io.IOException;

/**
 * Result of a {@link Call} run with {@link Call#a(Callback2)}; called on the client's worker thread.
 */
public interface Callback2 {
    void onFailure(Call call, IOException e);

    /**
     * An IOException thrown here is dropped; onFailure is not called for it.
     */
    void onResponse(Call call, HttpResponse response) throws IOException;
}
