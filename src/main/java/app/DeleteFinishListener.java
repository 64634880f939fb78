/*
 * Result callback for deleting a custom emoticon. It reaches the handler's context and display
 * controller through the DeleteConfirmListener that created it.
 */
package app;

import android.widget.Toast;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;

class DeleteFinishListener implements OnSimpleFinishListener {
    final DeleteConfirmListener outer;

    DeleteFinishListener(DeleteConfirmListener listener) {
        this.outer = listener;
    }

    @Override
    public void onFinish(Object result) {
        handleResult((Boolean) result);
    }

    public void handleResult(Boolean result) {
        // Boolean.TRUE.equals treats a null result as not-true instead of throwing while unboxing.
        // On true it also records that a delete happened and sends code 4194304 to the display
        // controller.
        if (Boolean.TRUE.equals(result)) {
            Toast.makeText(this.outer.outer.context, StringRes3.emoticon_custom_delete_success, Toast.LENGTH_SHORT).show();
            RunConfig.setEmoticonHasDeleteOperation(true);
            this.outer.outer.displayController.accept(4194304, null);
            return;
        }
        Toast.makeText(this.outer.outer.context, StringRes3.emoticon_custom_delete_success, Toast.LENGTH_SHORT).show();
    }
}
