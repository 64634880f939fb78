/*
 * Supplies ImeManager's collaborators, which it fetches on each use: toast surface, sound manager,
 * message handler, commit logger, phrase provider and assist service.
 */
package app;

import android.os.Handler;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.main.services.IImeShow;

public interface ImeManagerContext {
    IImeShow getImeShow();
    SoundManager getCaidanManager();
    Handler getHandler();
    LazyInputLogger getCommitListener();
    TranslateModeManager getPhraseProvider();
    AssistProcessService getAssistProcessService();
}
