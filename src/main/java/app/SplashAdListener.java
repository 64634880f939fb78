/*
 * Callbacks that SplashAdView and its helper listeners raise for clicks, cancel, video and page
 * events.
 */
package app;

public interface SplashAdListener {
    void onCancel(int mode);

    void onAdClick(int type, String url);

    void onVideoEnd();

    void onVideoPrepared(int duration);

    void onVideoPause();

    void onSplashFinish();
}
