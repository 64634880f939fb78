// Stand-in for the QQ connect SDK class com.tencent.tauth.UiError (renamed app.ShareError here; not served by any
// registry).
package app;

public class ShareError {

    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public ShareError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
