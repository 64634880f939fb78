/*
 * Base for speech panels that keeps the context, input connection, layout provider, IME display
 * hook, input handler and suggestion view passed to the constructor, and reads a package name from
 * a string resource into wechatPackage. Subclasses supply isAnimating: while it returns true,
 * commitText appends text to textBuffer, and otherwise the text goes straight to the input
 * connection.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.depend.main.services.IImeShow;

abstract class BaseInputProcessor implements SpeechPanel {
    protected AccessibilityHelper callback;
    protected Context context;
    protected IImeShow imeShow;
    protected InputStateSource inputConnection;
    protected SuggestionView keyboardConfig;
    protected KeyboardLayoutProvider layoutConfig;
    protected StringBuilder textBuffer = new StringBuilder();
    protected InputHandler status;
    protected String wechatPackage;

    public BaseInputProcessor(Context context, InputStateSource inputConnection, KeyboardLayoutProvider layoutConfig, IImeShow imeShow, InputHandler status, SuggestionView keyboardConfig) {
        this.context = context;
        this.inputConnection = inputConnection;
        this.layoutConfig = layoutConfig;
        this.imeShow = imeShow;
        this.status = status;
        this.keyboardConfig = keyboardConfig;
        // If reading the resource throws, a fixed package name is used instead; a null context
        // skips both paths and leaves wechatPackage null.
        try {
            if (this.context != null) {
                this.wechatPackage = this.context.getApplicationContext().getString(StringRes3.setting_tencent_mm_package);
            }
        } catch (Exception e) {
            this.wechatPackage = "com.tencent.mm";
        }
        PhoneInfoUtils.getScreenResolution(this.context, new int[2]);
    }

    @Override
    public void setCallback(AccessibilityHelper callback) {
        this.callback = callback;
    }

    @Override
    public void commitText(String text) {
        // Null or empty text is dropped, so nothing is buffered or committed for it.
        if (!TextUtils.isEmpty(text)) {
            if (isAnimating()) {
                // During an animation, text accumulates in arrival order instead of reaching the
                // input connection.
                this.textBuffer.append(text);
            } else if (this.inputConnection != null) {
                this.inputConnection.commitText(117440512, text, 0);
            }
        }
    }
}
