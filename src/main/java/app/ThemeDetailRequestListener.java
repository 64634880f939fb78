package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.GetThemeProtos;

/**
 * The theme detail request's answer (delivered on the main thread): the theme is shown, or the
 * load error.
 */
class ThemeDetailRequestListener implements RequestListener<GetThemeProtos.ThemeResponse> {
    final ThemeDetailView owner;

    ThemeDetailRequestListener(ThemeDetailView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(GetThemeProtos.ThemeResponse response, long requestId) {
        // The answer can arrive after the page is destroyed; it is then dropped so no dead view is
        // touched.
        if (!owner.isDestroyed()) {
            owner.handleThemeResponse(0, response);
        }
    }

    @Override
    public void onError(FlyNetException e, long requestId) {
        if (!owner.isDestroyed()) {
            // The network error is not passed on; the page only learns that loading failed.
            owner.handleInfoFailure(30, 0, null);
        }
    }

    @Override
    public void onComplete(long requestId) {
    }
}
