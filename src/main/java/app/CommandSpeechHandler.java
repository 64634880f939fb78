package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

/**
 * Speech started by holding the space key. Key -1360 (space long-press) switches it on and opens
 * the speech panel recording, as a long press of the speech key does; while it is on it takes the
 * speech keys, and the panel, its state and the results are those of the normal speech handler it
 * works with.
 */
public class CommandSpeechHandler implements SpeechKeyStrategy {

    /**
     * Key code of a space long press. It is the only key that turns command speech on.
     */
    private static final int KEY_COMMAND_MODE = -1360;

    /**
     * All speech state, panel and results live in this handler. Every call this class does not
     * handle itself goes straight to it.
     */
    private final NormalSpeechHandler normalHandler;
    private ImeExtensionHandler extensionHandler;
    private AssistProcessor assistProcessor;
    /**
     * True from -1360 until onReset. While false, handleKeyCode forwards nothing.
     */
    private boolean active;
    /**
     * Command text so far. It is null when nothing has been committed since the last clear or
     * reset.
     */
    private String result;

    public CommandSpeechHandler(Context context, AssistProcessService assistService, SpeechKeyHandler speechHandler,
                                SettingMainConcrete languageConfig, NormalSpeechHandler normalHandler) {
        this.normalHandler = normalHandler;
    }

    public void setExtensionHandler(ImeExtensionHandler extensionHandler) {
        this.extensionHandler = extensionHandler;
    }

    public void setAssistProcessor(AssistProcessor processor) {
        this.assistProcessor = processor;
    }

    /**
     * Whether command speech is on.
     */
    public boolean isActive() {
        return active;
    }

    /**
     * Drops the command text recognized so far.
     */
    public void clearResult() {
        result = null;
    }

    /**
     * -1360 turns space speech on and starts recording as a long press of the speech key does
     * (-1116); other keys are handled only while it is on.
     */
    @Override
    public boolean handleKeyCode(int keyCode) {
        if (keyCode == KEY_COMMAND_MODE) {
            // Set before recording starts, so speech keys that arrive during recording are
            // forwarded even if the start call returns false.
            active = true;
            return normalHandler.handleKeyCode(-1116);
        }
        // While off, return false and let other handlers take the key.
        if (!active) {
            return false;
        }
        return normalHandler.handleKeyCode(keyCode);
    }

    /**
     * Ends command speech.
     */
    @Override
    public void onReset() {
        // Cleared before the normal handler resets, so after onReset no key is forwarded until
        // -1360 comes again.
        active = false;
        result = null;
        // The extension handler may never have been set. It is dismissed only when present and
        // showing.
        if (extensionHandler != null && extensionHandler.isShowing()) {
            extensionHandler.dismiss();
        }
        normalHandler.onReset();
    }

    /**
     * Command text goes to the editor as normal speech text does, and is kept as the command
     * (SpeechKeyHandler clears it when it deletes the inserted text).
     */
    @Override
    public void onCommitText(String text, int tag, boolean useIme) {
        // Commits add up until clearResult or onReset, e.g. "open" then " maps" gives "open maps".
        // The first commit replaces null.
        result = result == null ? text : result + text;
        // The command is recorded before the text goes on, so the normal handler's insert sees the
        // same text that was kept.
        normalHandler.onCommitText(text, tag, useIme);
    }

    /**
     * From here on every call is passed unchanged to the normal handler.
     */
    @Override
    public void onTextResult(String text, String title, int flags) {
        normalHandler.onTextResult(text, title, flags);
    }

    @Override
    public boolean isSpeechDoutuModeOpen() {
        return normalHandler.isSpeechDoutuModeOpen();
    }

    @Override
    public int getSpeechOptStatus() {
        return normalHandler.getSpeechOptStatus();
    }

    @Override
    public VoiceStateHolder getVipSpeechConfig() {
        return normalHandler.getVipSpeechConfig();
    }

    @Override
    public String getSpeechError() {
        return normalHandler.getSpeechError();
    }

    @Override
    public int getSpeechErrorType() {
        return normalHandler.getSpeechErrorType();
    }

    @Override
    public String getYuyinAdConvertColor() {
        return normalHandler.getYuyinAdConvertColor();
    }

    @Override
    public String getYuyinAdContent() {
        return normalHandler.getYuyinAdContent();
    }

    @Override
    public void setYuyinAdDrawable(AdHandler.AdListener drawableWrapper) {
        normalHandler.setYuyinAdDrawable(drawableWrapper);
    }

    @Override
    public boolean hasDoutuResult() {
        return normalHandler.hasDoutuResult();
    }

    @Override
    public boolean isTranslateMode() {
        return normalHandler.isTranslateMode();
    }

    @Override
    public boolean isNetSpeedCheck() {
        return normalHandler.isNetSpeedCheck();
    }

    @Override
    public void onAitalkWaiting() {
        normalHandler.onAitalkWaiting();
    }

    @Override
    public void onSpeechFinished(boolean finished) {
        normalHandler.onSpeechFinished(finished);
    }

    @Override
    public void onSpeechBegin() {
        normalHandler.onSpeechBegin();
    }

    @Override
    public void onWaitingStart(boolean forceWaiting) {
        normalHandler.onWaitingStart(forceWaiting);
    }

    @Override
    public void setSpeechVolume(int volume) {
        normalHandler.setSpeechVolume(volume);
    }

    @Override
    public void onSpeechUpdate(int flags, String display, String error, int errorType, String buttonText, byte status) {
        normalHandler.onSpeechUpdate(flags, display, error, errorType, buttonText, status);
    }

    @Override
    public void onRecordStarted() {
        normalHandler.onRecordStarted();
    }

    @Override
    public void onSpeechEnded() {
        normalHandler.onSpeechEnded();
    }

    @Override
    public void onResume() {
        normalHandler.onResume();
    }

    @Override
    public boolean isSpeechEnabled() {
        return normalHandler.isSpeechEnabled();
    }

    @Override
    public void showNetStatus(int status) {
        normalHandler.showNetStatus(status);
    }

    @Override
    public boolean isInRetry() {
        return normalHandler.isInRetry();
    }

    @Override
    public boolean isVoiceAssistEnabled() {
        return normalHandler.isVoiceAssistEnabled();
    }

    @Override
    public void notifyStatus(int type) {
        normalHandler.notifyStatus(type);
    }

    @Override
    public int getErrorCode() {
        return normalHandler.getErrorCode();
    }

    @Override
    public int getInputMethod() {
        return normalHandler.getInputMethod();
    }

    @Override
    public boolean isLongPressMode() {
        return normalHandler.isLongPressMode();
    }

    @Override
    public boolean isSpeechKeyboardMode() {
        return normalHandler.isSpeechKeyboardMode();
    }

    @Override
    public int getSpeechStatus() {
        return normalHandler.getSpeechStatus();
    }

    @Override
    public boolean isShowSpeechCommand() {
        return normalHandler.isShowSpeechCommand();
    }

    @Override
    public String getSpeechCommandText() {
        return normalHandler.getSpeechCommandText();
    }

    @Override
    public String getAitalkButtonText() {
        return normalHandler.getAitalkButtonText();
    }

    @Override
    public boolean isLongVoiceProcess() {
        return normalHandler.isLongVoiceProcess();
    }

    @Override
    public boolean isSpeechEnglish() {
        return normalHandler.isSpeechEnglish();
    }

    @Override
    public boolean isSupportSpeechLanguage() {
        return normalHandler.isSupportSpeechLanguage();
    }

    @Override
    public String getSpeechTitle() {
        return normalHandler.getSpeechTitle();
    }

    @Override
    public String getSpeechLanguage() {
        return normalHandler.getSpeechLanguage();
    }

    @Override
    public int getSpeechVolume() {
        return normalHandler.getSpeechVolume();
    }

    @Override
    public boolean isWaitTimeOut() {
        return normalHandler.isWaitTimeOut();
    }
}
