/*
 * Drives spoken feedback for a screen-reader user typing on the soft keyboard. It lazily builds an
 * announcer, a word dictionary and a symbol converter for an input view, turns touched keys and
 * the top decode candidate into speech, and keeps separate text buffers for typed input and
 * pinyin. describeKey picks a key's spoken text by trying several sources in turn, and may rewrite
 * the key's type for comma and dot keys. initAnnouncer must run before the announce and describe
 * methods produce anything, since each returns quietly while its helpers are null. reset drops the
 * helpers again and clears active.
 */
package app;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.VibrateUtils;
import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;
import com.iflytek.libaccessibility.external.AnnounceManager;
import com.iflytek.libaccessibility.external.FlyIMEAccessibilityService;
import com.iflytek.libaccessibility.external.SymbolConverter;
import com.iflytek.libaccessibility.external.WordDictionary;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.List;

public class AccessibilityHelper {
    private Context context;
    /**
     * Static, so one system service handle is shared by every instance and by the static
     * checkTouchExploration; it stays null if the lookup throws, and the lookup is retried on the
     * next check.
     */
    private static AccessibilityManager accessibilityManager;
    AnnounceManager announcer;
    private WordDictionary wordDictionary;
    SymbolConverter symbolConverter;
    /**
     * Gates announceCandidate, announceKey, commitBuffer and flushBuffers; it is set from outside
     * these methods and cleared by reset.
     */
    boolean active = false;
    /**
     * Set by updateDecodeFlag and consumed by announceCandidate, so at most one candidate is
     * spoken per qualifying key press.
     */
    private boolean pendingAnnounce = false;
    private String inputBuffer = "";
    private String pinyinBuffer = "";
    boolean touchExplorationEnabled = false;

    public AccessibilityHelper(Context context) {
        this.context = context;
    }

    /**
     * Reuses an existing announcer but always rebinds it to the given view; the dictionary and
     * converter are created once and kept until reset.
     */
    void initAnnouncer(View view) {
        if (announcer == null) {
            announcer = new AnnounceManager(this.context, view);
        }
        announcer.setInputView(view);
        if (wordDictionary == null) {
            wordDictionary = new WordDictionary(this.context);
        }
        if (symbolConverter == null) {
            symbolConverter = new SymbolConverter(this.context);
        }
    }

    /**
     * The work runs off the calling thread in TouchExplorationTask, which gets this helper, the
     * listener, the view and the mode; the caller learns results only through the listener.
     */
    public void announceLayout(View view, int mode, TouchExplorationListener listener) {
        AsyncExecutor.execute(new TouchExplorationTask(this, listener, view, mode));
    }

    public void reset() {
        announcer = null;
        wordDictionary = null;
        symbolConverter = null;
        active = false;
    }

    /**
     * Speaks only when a qualifying key armed pendingAnnounce, the helper is active,
     * FlagUtils.hasFlag(1, associateType) holds and at least one candidate exists; clearing the
     * flag afterwards keeps later decode results from speaking again.
     */
    public void announceCandidate(int associateType, DecodeResult decodeResult) {
        if (pendingAnnounce && active && FlagUtils.hasFlag(1, associateType)
                && decodeResult.getCandidateWordCount() > 0) {
            // The dictionary entry for the first candidate is used, and a null lookup result is
            // passed on unchanged.
            String text = searchWord(decodeResult.getCandidateWord(0).getWord());
            announce(text);
            pendingAnnounce = false;
        }
    }

    public void announceKey(KeyTouchData data) {
        if (active && data != null) {
            String text = searchWord(data.getText());
            announce(text);
        }
    }

    /**
     * Commits the accumulated input through the soft window with the fixed flag value shown, then
     * empties only the input buffer; the pinyin buffer is left as it is.
     */
    public void commitBuffer(InputStateSource softWindow) {
        if (active) {
            softWindow.commitText(100663296, getInput(), 0);
            clearInput();
        }
    }

    public void announceKeyEnter(Context context, KeyTouchData data, InputHandler handler) {
        if (announcer != null) {
            String text = describeKey(context, data, handler);
            announcer.announceHoverEnterWithInterrupt(text);
        }
    }

    /**
     * Only nine-key, full-key and stroke layouts arm the candidate announcement, and even then not
     * for type-4 keys or code -1071; any other press disarms it, so the flag always reflects the
     * latest key.
     */
    public void updateDecodeFlag(KeyTouchData data, InputHandler handler) {
        boolean alternative = handler.isNineKeyLayout() || handler.isFullKeyLayout() || handler.isStrokeLayout();
        pendingAnnounce = alternative && data.getType() != 4 && data.getCode() != -1071;
    }

    public void flushBuffers() {
        if (active) {
            clearPinyin();
            clearInput();
        }
    }

    public void announce(CharSequence sequence) {
        if (announcer != null) {
            announcer.announceHoverEnterWithInterrupt(sequence);
        }
    }

    public void announceHoverExit() {
        if (announcer != null) {
            announcer.announceHoverExitWithInterrupt();
        }
    }

    public void playEnterVoice() {
        if (announcer != null) {
            announcer.playVoiceEnter();
        }
    }

    public void vibrate() {
        VibrateUtils.forceVibrate(context, 50);
    }

    public void announceInteractionEnd(CharSequence sequence) {
        if (announcer != null) {
            announcer.announceInteractionEndWithInterrupt(sequence);
        }
    }

    /**
     * Both buffers grow by concatenation and are emptied only by the clear methods, commitBuffer
     * or flushBuffers.
     */
    public void appendInput(String input) {
        this.inputBuffer = this.inputBuffer + input;
    }

    public void appendPinyin(String pinyin) {
        this.pinyinBuffer = this.pinyinBuffer + pinyin;
    }

    public void clearInput() {
        this.inputBuffer = "";
    }

    public void clearPinyin() {
        this.pinyinBuffer = "";
    }

    public String getInput() {
        return this.inputBuffer;
    }

    public String getPinyin() {
        return this.pinyinBuffer;
    }

    private String searchWord(String word) {
        return wordDictionary != null ? wordDictionary.searchValue(word) : null;
    }

    private String getStringRes(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    private boolean isCursorMoveMode(InputHandler handler) {
        return handler.getModeValue(32) == 1;
    }

    /**
     * Returns an empty string while the converter is missing. Otherwise sources are tried in
     * order: dictionary lookup for code -65, nine-key pinyin conversion for type-2 keys (which
     * replaces the lookup when non-empty), key-code conversion, then rules on the key text. The
     * passed key data may have its type changed as a side effect.
     */
    public String describeKey(Context context, KeyTouchData data, InputHandler handler) {
        String result = "";
        if (symbolConverter != null) {
            int code = data.getCode();
            if (code == -65) {
                result = searchWord(data.getText());
            }
            if (data.getType() == 2 && !TextUtils.isEmpty(data.getText())) {
                String converted = symbolConverter.convert9KeyPinyin(data.getText());
                if (!TextUtils.isEmpty(converted)) {
                    result = converted;
                }
            }
            // Each later source runs only while the result is still empty, so the earliest
            // non-empty result wins; a null lookup counts as empty for TextUtils.isEmpty.
            if (TextUtils.isEmpty(result)) {
                result = symbolConverter.convertKeyCode(data.getCode());
            }
            if (TextUtils.isEmpty(result)) {
                String text = data.getText();
                if (!TextUtils.isEmpty(text)) {
                    // Comma and dot keys are matched against localized strings. In cursor-move
                    // mode they are read as move left or move right and the key type becomes 20 or
                    // 21; otherwise they are read as Chinese punctuation and the type is reset to
                    // 0.
                    if (text.equals(getStringRes(context, StringRes3.talkback_comma))) {
                        if (isCursorMoveMode(handler)) {
                            result = getStringRes(context, StringRes3.talkback_move_left);
                            data.setType(20);
                        } else {
                            result = getStringRes(context, StringRes3.talkback_chinese_comma);
                            data.setType(0);
                        }
                    } else if (text.equals(getStringRes(context, StringRes3.talkback_dot))) {
                        if (isCursorMoveMode(handler)) {
                            result = getStringRes(context, StringRes3.talkback_move_right);
                            data.setType(21);
                        } else {
                            result = getStringRes(context, StringRes3.talkback_chinese_dot);
                            data.setType(0);
                        }
                    } else {
                        // Any other text goes through the symbol table, falling back to the raw
                        // text itself.
                        result = symbolConverter.convertSymbol(text);
                        if (TextUtils.isEmpty(result)) {
                            result = text;
                        }
                    }
                    // With case state 1 the spoken text is lower-cased, so a key labelled "A" is
                    // read as "a".
                    if (handler.getCaseState() == 1) {
                        result = result.toLowerCase();
                    }
                } else {
                    // Reached only for null or empty text, so the result becomes that same value.
                    result = text;
                }
            }
        }
        return result;
    }

    public boolean isTouchExplorationOn() {
        return checkTouchExploration(this.context);
    }

    /**
     * True only if the manager was obtained, accessibility is enabled and touch exploration is on;
     * failure to obtain the manager gives false.
     */
    public static boolean checkTouchExploration(Context context) {
        if (accessibilityManager == null) {
            try {
                accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            } catch (Throwable t) {
                if (Logging.isDebugLogging()) {
                    t.printStackTrace();
                }
            }
        }
        return accessibilityManager != null && accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled();
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Returns false on API levels below 18 or if anything throws. Otherwise it scans enabled
     * services of every feedback type (-1 selects all) and matches each id against the short
     * flattened component name of the bundled accessibility service class.
     */
    public static boolean isFlyImeServiceEnabled(Context context) {
        boolean enabled = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
                List<AccessibilityServiceInfo> services = am.getEnabledAccessibilityServiceList(-1);
                for (AccessibilityServiceInfo info : services) {
                    String serviceId = info.getId();
                    if (!TextUtils.isEmpty(serviceId)
                            && new ComponentName(context, FlyIMEAccessibilityService.class).flattenToShortString().equals(serviceId)) {
                        enabled = true;
                    }
                }
            } catch (Throwable t) {
                if (Logging.isDebugLogging()) {
                    t.printStackTrace();
                }
            }
        }
        return enabled;
    }
}
