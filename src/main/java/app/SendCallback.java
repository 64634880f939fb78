/*
 * Outcome of a picture send. On failure it gets the text chosen by getErrorMessage.
 */
package app;

public interface SendCallback {

    public void onSuccess();

    public void onFailure(String errMsg);

}
