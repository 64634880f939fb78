// Stand-in for the QQ connect SDK callback com.tencent.tauth.IUiListener (renamed app.ShareCallback here; not
// served by any registry).
package app;

public interface ShareCallback {

    void onComplete(Object response);

    void onError(ShareError error);

    void onCancel();
}
