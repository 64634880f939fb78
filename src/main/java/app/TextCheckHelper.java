// Stand-in for the keyboard-hide text check (no check source in this build): it never passes, so the window hides as usual.
package app;

import android.inputmethodservice.InputMethodService;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;

/**
 * The text check run when the keyboard is about to hide in portrait: while it passes, the window
 * stays up. No check source is wired in this build, so it never passes and the window hides as
 * usual.
 */
class TextCheckHelper {

    /**
     * Takes the services a check would use but keeps none of them.
     */
    TextCheckHelper(InputMethodService service, AssistProcessService assistService, SmartDecode smartDecode,
                    IImeShow imeShow, InputStateSource inputSource) {
    }

    boolean check() {
        // Always false, so the keyboard hides as usual on every call.
        return false;
    }
}
