/*
 * Adds spoken TalkBack feedback on top of InputFilter2's key handling. onKeyDown records the
 * pressed key, announces it and, for space and delete, posts delayed tasks on a shared Handler.
 * onKeyUp and onKeyLong cancel those tasks, and onKeyLong is where the key is finally acted on
 * through handleKey. Holding space with space-speech mode on runs SpaceSpeechTask and then
 * DelayedEnableTask, which sets pendingRepeat. The next space release or long press consumes that
 * flag and sends a stat instead of typing. setView must supply talkbackView before any key event,
 * since talkbackView is used without null checks.
 */
package app;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.plugin.data.PluginData;

public class TalkbackKeyHandler extends InputFilter2 implements TalkbackListener {
    /**
     * Package-visible because SpaceSpeechTask posts it.
     */
    Runnable delayedEnableTask = new DelayedEnableTask(this);
    private Runnable deleteSpeakTask = new RepeatSpeakTask(this);
    private Runnable spaceSpeechTask = new SpaceSpeechTask(this);

    private Context context2;

    /**
     * The key between onKeyDown and its release or long press; RepeatSpeakTask keeps repeating
     * while it is non-null, so clearing it ends the repeat.
     */
    KeyTouchData currentKey;
    /**
     * All three tasks are posted to and cancelled from this one handler, bound to the looper of
     * the constructing thread.
     */
    Handler handler = new Handler();
    AccessibilityHelper talkbackView;

    /**
     * Set only by DelayedEnableTask and cleared by the space branch of onKeyUp or onKeyLong, which
     * then skip the rest of their work.
     */
    boolean pendingRepeat;

    public TalkbackKeyHandler(Context context, SoundManager soundManager,
                              InputKeyHandler inputKeyHandler, FunctionKeyHandler funcKeyHandler) {
        super(context, soundManager, inputKeyHandler, funcKeyHandler);
        context2 = context;
    }

    //---------------------- TalkbackListener interface ----------------------

    @Override
    public void onKeyDown(KeyTouchData key) {
        // Stored first so RepeatSpeakTask sees the key when it fires.
        this.currentKey = key;
        talkbackView.announceKeyEnter(getContext(), key, getInputStatus());
        int code = key.getCode();
        switch (code) {
            case -45:
                announceKey(9, key);
                break;
            case -1053:
                announceKey(9, key);
                break;
            case -1309:
                announceKey(9, key);
                break;
            case -1071:
                // Hold timing: with keyState field 32 equal to 1, the prompt comes after 2500 ms
                // and pendingRepeat is set after 2500 + 1500 = 4000 ms; otherwise after 800 and
                // 2300 ms.
                if (isSpaceSpeechOn()) {
                    this.talkbackView.announce(getString2(R.string.talkback_space));
                    if (isFlagSet(getInputStatus())) {
                        this.handler.postDelayed(this.spaceSpeechTask, 2500L);
                    } else {
                        this.handler.postDelayed(this.spaceSpeechTask, 800L);
                    }
                }
                break;
            case -1007:
                this.talkbackView.announce(getString2(R.string.talkback_delete));
                // After 1500 ms RepeatSpeakTask starts calling handleKey every 200 ms, so a 2 s
                // hold calls it at about 1.5, 1.7 and 1.9 s before onKeyUp cancels it.
                this.handler.postDelayed(deleteSpeakTask, 1500L);
                break;
            case -1041:
                this.talkbackView.announce(getString2(R.string.talkback_left));
                break;
            case -1042:
                this.talkbackView.announce(getString2(R.string.talkback_top));
                break;
            case -1043:
                this.talkbackView.announce(getString2(R.string.talkback_right));
                break;
            case -1044:
                this.talkbackView.announce(getString2(R.string.talkback_bottom));
                break;
            case -1034:
                this.talkbackView.announce(getString2(R.string.talkback_start_select));
                break;
            case -1035:
                this.talkbackView.announce(getString2(R.string.talkback_stop_select));
                break;
        }
    }

    @Override
    public void onKeyUp(KeyTouchData key) {
        // A null key skips cancellation but still clears currentKey.
        if (key != null) {
            switch (key.getCode()) {
                case -1071:
                    if (isSpaceSpeechOn()) {
                        // Both stages are removed, so releasing before either runs cancels the
                        // whole hold sequence.
                        this.handler.removeCallbacks(this.spaceSpeechTask);
                        this.handler.removeCallbacks(this.delayedEnableTask);
                        // If the hold finished, the release sends stat -1362, flushes the helper's
                        // buffers and returns early.
                        if (pendingRepeat) {
                            pendingRepeat = false;
                            logLayoutStat(-1362);
                            this.talkbackView.flushBuffers();
                            return;
                        }
                    }
                    break;
                case -1007:
                    this.handler.removeCallbacks(this.deleteSpeakTask);
                    break;
                case -1041:
                    this.handler.removeCallbacks(this.deleteSpeakTask);
                    break;
                case -1042:
                    this.handler.removeCallbacks(this.deleteSpeakTask);
                    break;
                case -1043:
                    this.handler.removeCallbacks(this.deleteSpeakTask);
                    break;
                case -1044:
                    this.handler.removeCallbacks(this.deleteSpeakTask);
                    break;
            }
        }
        this.currentKey = null;
    }

    @Override
    public void onKeyLong(KeyTouchData key) {
        // Listed codes get an unsupported announcement and return before any handling.
        switch (key.getCode()) {
            case -1401:
            case -1400:
            case -1367:
            case -1327:
            case -1326:
            case -1302:
            case -1204:
            case -67:
            case -58:
            case -56:
            case -36:
            case -34:
            case -10:
            case -7:
            case -6:
            case -4:
                this.talkbackView.announce(getString2(R.string.talkback_unsupport));
                return;
            case -45: {
                NotifyEvent event = (NotifyEvent) key.getTag();
                if (event != null) {
                    PluginData plugin = (PluginData) event.data;
                    // A plugin key is rejected only when its id is non-empty and not the allowed
                    // one; a null tag, null data or empty id falls through to normal handling.
                    if (plugin != null) {
                        String pluginId = plugin.getPluginId();
                        // only the music keyboard plugin is usable here
                        if (!TextUtils.isEmpty(pluginId)
                                && !pluginId.equals("com.iflytek.inputmethod.musickeyboard")) {
                            this.talkbackView.announce(getString2(R.string.talkback_unsupport));
                            return;
                        }
                    }
                }
                break;
            }
        }
        this.talkbackView.announceHoverExit();
        switch (key.getCode()) {
            case -1064:
                // Vibrates when speech music is muted, otherwise plays the enter sound.
                if (Settings.isSpeechMusicMute()) {
                    this.talkbackView.vibrate();
                } else {
                    this.talkbackView.playEnterVoice();
                }
                break;
            case -1071:
                if (isSpaceSpeechOn()) {
                    // Only spaceSpeechTask is removed here. If the hold finished, stat -1361 is
                    // sent and the key is not typed.
                    this.handler.removeCallbacks(this.spaceSpeechTask);
                    if (pendingRepeat) {
                        pendingRepeat = false;
                        logLayoutStat(-1361);
                        return;
                    }
                }
                break;
            case -1007:
                this.handler.removeCallbacks(this.deleteSpeakTask);
                break;
            case -1041:
                this.handler.removeCallbacks(this.deleteSpeakTask);
                break;
            case -1042:
                this.handler.removeCallbacks(this.deleteSpeakTask);
                break;
            case -1043:
                this.handler.removeCallbacks(this.deleteSpeakTask);
                break;
            case -1044:
                this.handler.removeCallbacks(this.deleteSpeakTask);
                break;
        }
        // Types 20 and 21 only switch the candidate page (to 0 or 2) and return without handleKey
        // or clearing currentKey. Every other type runs the delete hook, handleKey and the
        // decode-flag refresh, then clears currentKey, which also stops RepeatSpeakTask.
        switch (key.getType()) {
            case 20:
                getCandidateManager().setCandidatePage(0);
                return;
            case 21:
                getCandidateManager().setCandidatePage(2);
                return;
            default:
                onDeleteKey(key.getCode());
                handleKey(key);
                this.talkbackView.updateDecodeFlag(key, getInputStatus());
                this.currentKey = null;
                return;
        }
    }

    void logLayoutStat(int code) {
        // Builds a pooled event of type 3 with the given code, sends it through handleKey and
        // recycles it right after. The event must not be kept past that call. The codes used are
        // -1360, -1361 and -1362.
        KeyTouchData event = KeyTouchData.obtain();
        event.setType(3);
        event.setCode(code);
        handleKey(event);
        event.recycle();
    }

    @Override
    public void onKeyCancel(KeyTouchData key) {
        // Cancellation only announces the key; no posted task is removed here.
        this.talkbackView.announceKey(key);
    }

    //---------------------- TalkbackProvider interface ----------------------

    @Override
    public boolean isSupported(KeyTouchData key) {
        // Performs the key through onKeyLong when it is non-null; the result is true in every
        // case, including null.
        if (key != null) {
            onKeyLong(key);
        }
        return true;
    }

    @Override
    public String getDescription(KeyTouchData key) {
        String result;
        // Described with context2 and the inputStatus field; a null key or empty description falls
        // back to the unsupported string.
        if (key != null) {
            result = this.talkbackView.describeKey(context2, key, this.inputStatus);
        } else {
            result = null;
        }
        return TextUtils.isEmpty(result) ? getString2(R.string.talkback_unsupport) : result;
    }

    private void announceKey(int action, KeyTouchData key) {
        int code = key.getCode();

        // Only action 9 speaks, and every caller passes 9. voiceText starts empty, so a code not
        // listed, or a plugin key without tag or data, announces an empty string.
        if (action == 9) {
            String voiceText = "";
            switch (code) {
                case -1309:
                    if (!OneHandKeyboardUtils.isLeftHand()) {
                        voiceText = getString2(R.string.talkback_right_hand);
                    } else {
                        voiceText = getString2(R.string.talkback_left_hand);
                    }
                    break;
                case -1053:
                    // English is chosen when isMethodOne() is true or the language is 1; otherwise
                    // Chinese.
                    if (!getInputStatus().isMethodOne() && getInputStatus().getLanguage() != 1) {
                        voiceText = getString2(R.string.talkback_input_chinese);
                    } else {
                        voiceText = getString2(R.string.talkback_input_english);
                    }
                    break;
                case -45:
                    NotifyEvent event = (NotifyEvent) key.getTag();
                    if (event != null) {
                        PluginData plugin = (PluginData) event.data;
                        if (plugin != null) {
                            String pluginId = plugin.getPluginId();
                            // Three fixed plugin ids map to resource strings; any other id uses
                            // the plugin's menu name, or empty text when that is null.
                            if (TextUtils.isEmpty(pluginId)) {
                                voiceText = "";
                            } else if (pluginId.equals("com.iflytek.inputmethod.handwriteeffect")) {
                                voiceText = getString2(R.string.talkback_hand_write);
                            } else if (pluginId.equals("com.iflytek.inputmethod.musickeyboard")) {
                                voiceText = getString2(R.string.talkback_music_keyboard);
                            } else if (pluginId.equals("com.iflytek.inputmethod.pretend")) {
                                voiceText = getString2(R.string.talkback_pretend);
                            } else if (plugin.getPluginMenuName() != null) {
                                voiceText = plugin.getPluginMenuName();
                            } else {
                                voiceText = "";
                            }
                        }
                    }
                    break;
            }
            this.talkbackView.announce(voiceText);
        }
    }

    public void setView(AccessibilityHelper talkback) {
        // Also registers the helper with the candidate manager as its result handler.
        this.talkbackView = talkback;
        getCandidateManager().setResultHandler(talkback);
    }

    String getString2(int resId) {
        // Resolves through getContext(), while getDescription uses context2.
        return getContext().getResources().getString(resId);
    }

    private boolean isSpaceSpeechOn() {
        // Only a space-speech setting of 1 counts as on.
        return Settings.getSpaceSpeechMode() == 1;
    }

    private boolean isFlagSet(InputHandler handler) {
        // A null handler gives false; otherwise field 32 must equal 1. The result picks the 2500
        // ms or 800 ms space delay.
        if (handler != null) {
            return handler.getFieldValue(32) == 1;
        }
        return false;
    }
}
