package app;

/**
 * The app-recommend service (ServiceLocator id 38) as the recommend pages see it: it records
 * shows and clicks of recommended items (a log type and the item id), and is paused with its page
 * and released when the page goes.
 */
public interface StatisticsReporter {

    void report(String type, String id);

    void collect(String type, String id);

    void logAppShown(String page, String appId);

    /**
     * pause and release follow the page's own lifecycle: pause when the page pauses, release when
     * it goes.
     */
    void pause();

    void release();
}
