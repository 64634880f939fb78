/*
 * Reports either the path where a file was saved or a failure message.
 */
package app;

public interface PathResultListener {
    public void onSuccess(final String fileSavePath);

    public void onFailure(final String msg);
}
