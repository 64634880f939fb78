/*
 * Runs one GET request to a report URL off the caller's thread; an IOException is only printed,
 * and there is no retry.
 */
package app;

import com.iflytek.inputmethod.blc.net.request.SimpleGetRequest;

import java.io.IOException;

class ReportRunnable implements Runnable{

    final AdReportTracker tracker;

    final String url;

    ReportRunnable(AdReportTracker adReportTracker, String url) {
        tracker = adReportTracker;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            SimpleGetRequest getRequest = new SimpleGetRequest();
            getRequest.setUrl(url);
            getRequest.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
