/*
 * Submit-button handler that, when a key action listener is set, checks connectivity, then locks
 * editing and sends a key action.
 */
package app;

import android.view.View;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.inputmethod.input.view.display.impl.TranslateView;

public class TranslateSubmitListener implements View.OnClickListener {
    final TranslateView translateView;

    public TranslateSubmitListener(TranslateView translateView) {
        this.translateView= translateView;
    }

    @Override
    public void onClick(View v) {
        if (TranslateView.getKeyActionListener(translateView) != null) {
            // Without a network, it only shows a toast and returns, leaving editing unlocked and
            // nothing sent.
            if (!NetworkUtils.isNetworkAvailable(TranslateView.getContext(translateView))) {
                ToastUtils.show(TranslateView.getContext(translateView),
                        StringRes3.text_translate_network_unavailable, false).show();
                return;
            }
            // Editing is locked before the action is dispatched, and the pooled datum is recycled
            // once the listener returns.
            TranslateView.setEditLocked(translateView, true);
            KeyTouchData data = KeyTouchData.obtain(29,
                    -9987);
            TranslateView.getKeyActionListener(translateView).isKeyHandled(data);
            data.recycle();
        }
    }
}
