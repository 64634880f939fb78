package app;

/**
 * Told whether collecting (saving) a doutu picture, named by its resource id, succeeded.
 */
public interface TagLoadListener {

    /**
     * resId names the picture the collect request was for.
     */
    void onCollectSuccess(String resId);

    void onCollectFailed(String resId);
}
