package app;

import android.content.Context;

import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.depend.settingprocess.constants.SettingViewType;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;

/**
 * Menu keys that FunctionKeyHandler hands on: -78 (more languages) opens the language settings,
 * -69 the BiuBiu panel (popup 20) and -77 the chat background panel (popup 22) over the keyboard.
 * Other codes are not handled here.
 */
public class ImeHelper {
    private final BundleContext bundleContext;
    private final Context context;
    private final InputViewManager keyboardView;
    private final IImeShow imeShow;
    private AssistProcessService assistService;

    public ImeHelper(BundleContext bundleContext, Context context, InputViewManager keyboardView, IImeShow imeShow) {
        this.bundleContext = bundleContext;
        this.context = context;
        this.keyboardView = keyboardView;
        this.imeShow = imeShow;
    }

    public void setAssistService(AssistProcessService assistService) {
        this.assistService = assistService;
    }

    /**
     * Returns true when the key was handled here. For -69 and -77 this is whatever showPopup
     * reports, so a refused popup leaves the key to the caller. fromShortCut and keyData are not
     * used.
     */
    public boolean handleKey(int primaryCode, boolean fromShortCut, Object keyData) {
        if (primaryCode == -78) {
            SettingLauncher.launch(context, SettingViewType.PREF_LANGUAGE_SETTING);
            return true;
        }
        if (primaryCode == -69) {
            return imeShow.showPopup(20, 0);
        }
        if (primaryCode == -77) {
            return imeShow.showPopup(22, 0);
        }
        return false;
    }

    /**
     * Drops only the assist service; the other references are kept.
     */
    public void destroy() {
        assistService = null;
    }
}
