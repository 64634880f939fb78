package app;

/**
 * What a RecommendHandler hands to its app recommend view on the UI thread.
 */
interface RecommendCallback {

    /** Message 1: the load stopped without a result. */
    void onHide();

    /** Message 2: a package was installed. */
    void dispatchPackage(String packageName);

    /** Message 3: a result of the recommend loader. */
    void onLoadResult(LoadResultMessage msg);

    /**
     * Message 0: a load finished with the result code result; errorCode is 0 when it succeeded and
     * nothing more is pending. Views that post no such message need not handle it.
     */
    default void onLoadResult(int result, int errorCode) {
    }
}
