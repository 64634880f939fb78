package app;

import com.iflytek.common.util.log.Logging;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reports one click-notice url of an ad item: a plain GET whose answer is only logged.
 */
class ReportUrlTask implements Runnable {
    final AppRecommendSubView owner;
    final String url;

    ReportUrlTask(AppRecommendSubView owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Ten seconds each for connect and read, so a stalled server holds this thread for a
            // bounded time.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // getResponseCode sends the GET. The body is never read, and the code is only logged.
            int code = connection.getResponseCode();
            if (Logging.isDebugLogging()) {
                Logging.d("AppRecContentSubView", "report url " + url + " -> " + code);
            }
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                Logging.d("AppRecContentSubView", "report url failed: " + url);
            }
        } finally {
            // connection stays null when parsing the URL or opening the connection fails.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
