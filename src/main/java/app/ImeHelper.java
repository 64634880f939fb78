package app;

import android.content.Context;

import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.depend.settingprocess.constants.SettingViewType;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;

/**
 * Menu keys that leave the keyboard for a settings page: -78 (more languages) opens the language
 * settings. Other codes are not handled here.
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

    public boolean handleKey(int primaryCode, boolean fromShortCut, Object keyData) {
        if (primaryCode == -78) {
            SettingLauncher.launch(context, SettingViewType.PREF_LANGUAGE_SETTING);
            return true;
        }
        return false;
    }

    public void destroy() {
        assistService = null;
    }
}
