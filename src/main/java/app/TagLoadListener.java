package app;

/**
 * Told whether the pictures of one doutu tag, named by its resource id, were loaded.
 */
public interface TagLoadListener {

    void onSuccess(String resId);

    void onError(String resId);
}
