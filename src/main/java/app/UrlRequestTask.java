/*
 * Builds and executes a new SimpleGetRequest for the stored URL on every run; an IOException is
 * printed as a stack trace and not rethrown.
 */
package app;

import com.iflytek.inputmethod.blc.net.request.SimpleGetRequest;

import java.io.IOException;

public final class UrlRequestTask implements Runnable {
    final String url;

    public UrlRequestTask(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        try {
            SimpleGetRequest request = new SimpleGetRequest();
            request.setUrl(url);
            request.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
