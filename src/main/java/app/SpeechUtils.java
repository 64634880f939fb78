/*
 * Static helpers for speech input: choosing and replacing punctuation, checking tail symbols
 * against constant tables, extracting Aitalk results and committing them by stage, reading text
 * around the cursor, picking a recognition type from the editor's EditorInfo, and mapping language
 * codes and ids to localized names. Most methods keep no state and read settings, remote config or
 * network status on each call. Two static fields carry state between calls. lastNetState remembers
 * the previous resolveNetMode result so repeated offline toasts are limited. replacePunctuation
 * reuses one shared StringBuilder.
 */
package app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.feedback.FeedbackUtils;
import com.iflytek.inputmethod.depend.input.aitalk.entities.AitalkResult;
import com.iflytek.inputmethod.depend.input.aitalk.entities.Slot;
import com.iflytek.inputmethod.depend.input.mode.SubMode;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.depend.speech.constants.SpeechUtilConstans;
import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;
import com.iflytek.inputmethod.speech.api.entity.AsrResult;
import com.iflytek.inputmethod.speech.api.entity.CandidateKeyWord;
import com.iflytek.inputmethod.speech.api.util.SpeechAitalkEntity;
import com.iflytek.msc.constants.MscType;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * <p>
 *     处理语音输入的工具类
 * </p>
 */
public class SpeechUtils {
    /**
     * Holds the result of the last resolveNetMode call that passed its null check; it starts at
     * -1, so the first recovery without a network can still show the toast.
     */
    private static int lastNetState = -1;

    /**
     * 对相关标点进行处理
     */
    public static String getPauseSymbol(int speechLangType, int pauseSymbol, CharSequence bestResult, int inputType) {
        // Picks the separator by priority: inputType 3 gives a space whatever the other arguments
        // are; next, speech languages 1 and 2 always get the full-width comma; only after that
        // does pauseSymbol decide. For example, inputType 0, language 0, pauseSymbol 2 and
        // bestResult "abc" give ". ".
        String result = "，";
        if (inputType == 3) {
            result = " ";
        } else if (speechLangType == 1 || speechLangType == 2) {
            result = "，";
        } else {
            switch (pauseSymbol) {
                case 1:
                    result = "，";
                    break;
                case 2:
                    // An empty bestResult has no last character and uses ". ". When
                    // the text ends in a digit, a space is used instead of ". ", so "3" followed
                    // by more digits does not read like a decimal point.
                    if (bestResult != null && bestResult.length() > 0 && Character.isDigit(bestResult.charAt(bestResult.length() - 1)))
                        result = " ";
                    else
                        result = ". ";
                    break;
                // Any pauseSymbol other than 1 or 2 falls back to the full-width comma.
                default:
                    result = "，";
                    break;
            }
        }
        return result;
    }

    /**
     * 输入的文字是否为标点符号
     */
    public static boolean isPunctuation(CharSequence bestResult) {
        // Null is never punctuation. The pattern is applied with find, so one listed character
        // anywhere counts, and "ok." is punctuation. The other checks need the whole text to equal
        // a single symbol, so "…" alone is true but "好、" is false, since "、" is not in the
        // pattern.
        if (bestResult == null) {
            return false;
        } else if (Pattern.compile(
                "[，,。\\.？\\?\\!\\\\:'\t\"：@#_\\(\\)\n\\-]")
                .matcher(bestResult).find()
                || bestResult.equals(" ")
                || bestResult.equals("、")
                || bestResult.equals("…")
                || bestResult.equals("“")
                || bestResult.equals("”")
                || bestResult.equals("！")) {
            return true;
        }
        return false;
    }

    /**
     * 是否为忽略用户修正的标点
     */
    public static boolean isIgnoredCorrectSymbol(char symbol) {
        boolean result = false;
        // Scans the constant table in order and stops at the first match; a symbol that is not in
        // the table gives false.
        for (char value : SpeechUtilConstans.IGNORE_USER_CORRECT_SYMS) {
            if (value == symbol) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 处理句子中以该标点结尾的类型
     */
    public static boolean isIgnoredSentenceTail(String property) {
        boolean result = false;
        // property must be non-null because equals is called on it; the loop keeps scanning after
        // a match, which does not change the result.
        for (String value : SpeechUtilConstans.IGNORE_SENTENCE_TAIL_SYMS) {
            if (property.equals(value)) {
                result = true;
            }
        }

        return result;
    }

    /**
     * 处理腾讯QQ、MM句尾的属性
     */
    public static boolean isIgnoredSentenceTailQqMm(String property) {
        boolean result = false;
        // Same exact-match scan as isIgnoredSentenceTail, against a separate table; property must
        // be non-null here as well.
        for (String value : SpeechUtilConstans.IGNORE_SENTENCE_TAIL_SYMS_QQ_MM) {
            if (property.equals(value)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 长语音输入时属性
     */
    public static boolean isIgnoredLongSpeechTail(String property) {
        boolean result = false;
        // Calls equals on the table entry rather than on property, so property itself is never
        // dereferenced.
        for (String value : SpeechUtilConstans.IGNORE_SENTENCE_TAIL_LONGSPEECH) {
            if (value.equals(property)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 提取Aitalk识别的内容
     */
    public static String extractAitalkText(ArrayList<AitalkResult> aitalkResult) {
        // A null or empty list returns null, and so does a list in which no result still yields
        // text after filtering.
        if (aitalkResult == null || aitalkResult.isEmpty()) {
            return null;
        }
        // Results are tried in order, and the first one that keeps a slot with item text wins;
        // null results and results without a slot list are skipped.
        for (AitalkResult result : aitalkResult) {
            if (result == null) {
                continue;
            }

            List<Slot> slotList = result.mSlotList;
            if (slotList == null) {
                continue;
            }

            // The loop walks backwards so that remove(i) does not shift indexes that are still to
            // be visited. A slot with a null or empty mItemTexts has no text and is kept.
            for (int i = slotList.size() - 1; i >= 0; i--) {
                String[] texts = slotList.get(i).mItemTexts;
                String itemText = texts != null && texts.length > 0 ? texts[0] : null;
                if (itemText == null) {
                    continue;
                }

                // Only the first alternative of each slot is tested. A slot whose first text is
                // exactly "<s>" or ends with "</s>" is removed from the result's own list, so the
                // caller's AitalkResult is changed.
                if (itemText.equals("<s>") || itemText.endsWith("</s>")) { // 去掉<s> |</s>
                    slotList.remove(i);
                }
            }

            if (slotList.size() <= 0) {
                continue;
            }

            // After filtering, the first remaining slot's first item is the answer; if that slot
            // has no texts, the next result is tried, not a later slot.
            String[] itemTexts = slotList.get(0).mItemTexts;
            if (itemTexts == null || itemTexts.length <= 0) {
                continue;
            }

            return itemTexts[0];
        }

        return null;
    }

    /**
     * 根据情况判断Aitalk识别结果出现的时机
     */
    public static boolean isAitalkStageMatch(int state) {
        boolean result = false;
        // The selector is -1 when getAitalkType() returns 4 and 2 otherwise, so type 4 matches
        // state 2 through the default branch and every other type matches state 1.
        switch (SpeechAitalkEntity.getAitalkType() == 4 ? -1 : 2) {
            case 0:
                result = state == 1;
                break;
            case 1:
                result = state == 1;
                break;
            case 2:
                result = state == 1;
                break;
            case 3:
                result = state == 2;
                break;
            default:
                result = state == 2;
                break;
        }
        return result;
    }

    public static void commitForStage(InputStateSource inputConnector, String text, int state) {
        // Uses the same selector as isAitalkStageMatch: type 4 commits only at state 2 and the
        // other types only at state 1. Each commit goes through commitText with the same first
        // argument and position 0; a state that matches nothing commits nothing.
        switch (SpeechAitalkEntity.getAitalkType() == 4 ? -1 : 2) {
            case 0:
                if (state == 1) {
                    inputConnector.commitText(100663296, text, 0);
                }
                break;
            case 1:
                if (state == 0) {
                    inputConnector.precommitText(100663296, text);
                } else if (state == 1) {
                    inputConnector.commitText(100663296, text, 0);
                }
                break;
            case 2:
                if (state == 1) {
                    inputConnector.commitText(100663296, text, 0);
                }
                break;
            case 3:
                if (state == 2) {
                    inputConnector.commitText(100663296, text, 0);
                }
                break;
            default:
                if (state == 2) {
                    inputConnector.commitText(100663296, text, 0);
                }
                break;
        }
    }

    /**
     * Buffer shared by all replacePunctuation calls; it is created on the first non-empty input
     * and cleared at the start of each later call.
     */
    private static StringBuilder mReplacePuntactionBuilder = null;

    /**
     * 转繁体
     */
    public static String toTraditionalIfNeeded(InputStateSource imeInputConnector, String text) {
        String result;
        // Only the Traditional Chinese setting sends text through the connector's transformText;
        // otherwise the same String is returned.
        if (Settings.isTraditionalChinese()) {
            result = imeInputConnector.transformText(text);
        } else {
            result = text;
        }

        return result;
    }

    public static String getInputText(InputStateSource inputConnector) {
        // Prefers the composing text of the decoder model and falls back to the editor's extracted
        // text only when that text is null or empty.
        String decodeText = "";
        String extractText = null;

        // A null connector gives null.
        if (inputConnector == null) {
            return null;
        }

        ComposingController decodeState = inputConnector.getDecoderState();
        if (decodeState != null) {
            TextCandidateProvider compositionBuff = decodeState.getModel();
            if (compositionBuff != null) {
                decodeText = compositionBuff.getCurrentText();
            }
        }

        if (TextUtils.isEmpty(decodeText)) {
            ExtractedText extText = getExtractedText(inputConnector);
            if (extText != null && extText.text != null) {
                extractText = extText.text.toString();
            }

            // This only logs the mismatch when debug logging is on; it does not change the result.
            if (decodeText != null && !decodeText.equals(extractText)) {
                if (Logging.isDebugLogging()) {
                    Logging.d("speechkeyhandler", "CursorTest extText:" + decodeText + "&extText2:" + extractText);
                }
            }

            // Empty composing text is replaced even when no extracted text exists, so the method
            // can return null instead of "".
            if (TextUtils.isEmpty(decodeText)) {
                decodeText = extractText;
            }
        }

        return decodeText;
    }

    /**
     * 获取ExtractedText
     */
    public static ExtractedText getExtractedText(InputStateSource inputConnector) {
        ExtractedText text = null;
        if (inputConnector != null) {
            InputConnection ic = inputConnector.getInputConnection();
            if (ic != null) {
                // An empty ExtractedTextRequest with flags 0 asks for one snapshot without
                // monitoring; the result is null when there is no connection or the editor returns
                // none.
                text = ic.getExtractedText(new ExtractedTextRequest(), 0);
            }
        }

        return text;
    }

    /**
     * @param mscType       输入的域类型
     * @param keyboard      输入的键盘类型
     * @param inputConnector 编辑器的InputConnection
     *
     * @return 光标前后均有文本或无需检查时为 true, 否则为 false
     */
    public static boolean hasSurroundingText(MscType mscType, SettingMainConcrete keyboard, InputStateSource inputConnector) {
        // The check runs only when there is a keyboard, the recognition type is neither other nor
        // keyword, and punctuation status is 0. Every other combination returns true without
        // touching inputConnector, which must be non-null on the checked path.
        if (keyboard != null) {
            int punctuationStatus = keyboard.getPunctuationStatus();
            if (MscType.other != mscType && MscType.keyword != mscType
                    && punctuationStatus == 0) {
                String textAfter = inputConnector.getTextAfterCursor(1);
                String textBefore = inputConnector.getTextBeforCursor(1);
                // One character on each side is enough; an empty or missing side gives false, so a
                // cursor at the very start or end of the text fails.
                if ((textAfter != null && textAfter.length() > 0) && (textBefore != null && textBefore.length() > 0)) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 将标点符号替换为指定字符串，数字后的点保留
     */
    public static String replacePunctuation(String chars, String replacement) {
        // Null or empty input is returned as it is. Each listed full-width or half-width mark
        // becomes replacement, and a '.' stays only when the previous source character is an ASCII
        // digit. For example, with replacement " ", "3.5, ok." becomes "3.5  ok ".
        if (!TextUtils.isEmpty(chars)) {
            if (mReplacePuntactionBuilder == null) {
                mReplacePuntactionBuilder = new StringBuilder();
            } else {
                mReplacePuntactionBuilder.delete(0, mReplacePuntactionBuilder.length());
            }
            char lastC = '\0';
            for (char c : chars.toCharArray()) {
                switch (c) {
                    case '?':
                    case '!':
                    case ',':
                    case '！':
                    case '？':
                    case '。':
                    case '，':
                        mReplacePuntactionBuilder.append(replacement);
                        break;
                    case '.':
                        // 数字后的点不进行替换
                        if (lastC >= '0' && lastC <= '9') {
                            mReplacePuntactionBuilder.append(c);
                            break;
                        }
                        mReplacePuntactionBuilder.append(replacement);
                        break;
                    default:
                        mReplacePuntactionBuilder.append(c);
                        break;
                }
                // lastC holds the source character, not what was appended, so the digit test for a
                // later '.' always sees the original text.
                lastC = c;
            }
            chars = mReplacePuntactionBuilder.toString();
        }
        return chars;
    }

    /**
     * 语言配置版本是否受支持
     *
     * @return true:支持 ; false:不支持
     */
    public static boolean isVersionSupported(InputLayoutConfig mLangConfig) {
        // Versions of 1335 or higher count as supported; lower values do not.
        if (mLangConfig.getUserVersionCode() >= 1335) {
            return true;
        }

        return false;
    }

    /**
     * 是否开启在线识别
     *
     * @return true:支持 ; false:不支持
     */
    public static boolean isOnlineRecognitionEnabled(Context context, SettingMainConcrete keyboardController) {
        int config = BlcConfig.getConfigValue("110010");

        // Config value 2 enables online recognition on any network, and 1 enables it only on
        // Wi-Fi; both also need speech language 0. Any other config value disables it.
        boolean enabled = (config == 2 || (config == 1 && NetworkUtils.isWifiNetworkType(context)))
                && keyboardController.getSpeechLanguage() == 0;
        return enabled;
    }

    /**
     * 根据编辑框的内容获取识别类型
     */
    public static MscType getMscType(EditorInfo info) {
        MscType mscType = MscType.other;
        if (info == null) {
            return mscType;
        }

        // The "gray" private option takes priority over the input type.
        if ("gray".equals(info.privateImeOptions)) {
            return MscType.graydouble;
        }

        // Text fields are split further by variation, phone fields map to contact, and every other
        // class maps to other.
        switch (info.inputType & InputType.TYPE_MASK_CLASS) {
            case InputType.TYPE_CLASS_TEXT: {
                // 判断输入框的 variation
                int variation = info.inputType & InputType.TYPE_MASK_VARIATION;
                if (variation == InputType.TYPE_TEXT_VARIATION_NORMAL
                        || variation == InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE
                        || variation == InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE
                        || variation == InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT) {
                    // 判断转换的动作类型
                    int action = info.imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                    switch (action) {
                        case EditorInfo.IME_ACTION_SEARCH:
                            mscType = MscType.keyword;
                            break;

                        case EditorInfo.IME_ACTION_GO:
                            mscType = MscType.keyword;
                            break;

                        default:
                            mscType = MscType.sms;
                            break;
                    }
                } else if (variation == InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                        || variation == InputType.TYPE_TEXT_VARIATION_PHONETIC) {
                    mscType = MscType.contact;
                } else if (variation == InputType.TYPE_TEXT_VARIATION_URI ||
                        variation == InputType.TYPE_TEXT_VARIATION_FILTER) {
                    mscType = MscType.keyword;
                } else {
                    mscType = MscType.other;
                }
                break;
            }

            case InputType.TYPE_CLASS_PHONE: {
                mscType = MscType.contact;
                break;
            }

            default:
                mscType = MscType.other;
                break;
        }

        return mscType;
    }

    /**
     * 这里没有贪心原则，选择置信度最高的结果
     *
     * @return 最大置信度对应的单词
     */
    public static String getBestKeyWord(AsrResult result) {
        // The search starts at -1 and keeps a candidate only when its score is strictly greater,
        // so the first keyword wins a tie and a candidate scoring -1 or less is never picked. With
        // no candidates the result is "". Only the first spelling of the winning candidate is
        // returned.
        String aBestKeyWord = "";
        int maxScore = -1;
        if (result != null && result.result != null && result.result.size() > 0) {
            for (CandidateKeyWord keywords : result.result) {
                if (keywords.nScore > maxScore) {
                    maxScore = keywords.nScore;
                    aBestKeyWord = keywords.aKeyWord[0];
                }
            }
        }

        return aBestKeyWord;
    }

    /**
     * Shows the system settings dialog with the available networks.
     */
    public static void openWirelessSettings(IImeShow imeShow) {
        // Here an ActivityNotFoundException thrown by launchActivity is swallowed, while the APN
        // and airplane helpers below let it propagate.
        try {
            Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
            imeShow.launchActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Shows the system settings dialog to take actions for the apn settings.
     */
    public static void openApnSettings(IImeShow imeShow) {
        Intent intent = new Intent("android.settings.APN_SETTINGS");
        imeShow.launchActivity(intent);
    }

    /**
     * Shows the system settings dialog to take actions for the airplane settings.
     */
    public static void openAirplaneSettings(IImeShow imeShow) {
        Intent intent = new Intent("android.settings.AIRPLANE_MODE_SETTINGS");
        imeShow.launchActivity(intent);
    }

    /**
     * Shows the speech panel's usage tip (the guide popup of type 32, SpeechTipGuide).
     */
    public static void showSpeechPanelTip(IImeShow imeShow) {
        // A null imeShow shows nothing.
        if (imeShow != null) {
            imeShow.showPopup(5, 32);
        }
    }

    /**
     * Converts the full-width Chinese punctuation of a result to its half-width form, for the
     * speech language 103.
     */
    public static String convertForLanguage(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        // Null or empty input is returned unchanged; for example, "好，吗？" becomes "好,吗?".
        return text.replace('，', ',').replace('。', '.').replace('？', '?').replace('！', '!');
    }

    /**
     * Whether the text ends with a comma (half-width or full-width).
     */
    public static boolean hasTrailingComma(String text) {
        return !TextUtils.isEmpty(text) && (text.endsWith(",") || text.endsWith("，"));
    }

    // ==================FeedBack===================
    public static void showFeedback(Context context, int classcode, AssistProcessService assistProcessService) {
        // The debug parameter sent with feedback is 1 when the remote config value equals 1, and 0
        // otherwise.
        boolean debug = BlcConfig.getConfigValue("110087") == 1;
        AppConfig baseInfo = new AppConfig(context, assistProcessService.getAppConfig());
        // The feedback URL joins the nonblocking feedback address with parameters built from the
        // app config, the "voice" category and classcode, and the page opens under the
        // suggestion-feedback title.
        CommonSettingUtils.launchMmpActivity(context, baseInfo != null ? FeedbackUtils.getFeedbackUrl(
                UrlAddresses.getUrlNonblocking("feedbackaddr"),
                FeedbackUtils.getFeedbackParam(baseInfo, debug ? 1 : 0, "voice", 1, classcode)) : null,
                context.getResources().getString(StringRes3.setting_suggestion_feedback), true, -1, true, false);
    }


    /**
     * 根据语言代码获取语言名称
     */
    public static String getLanguageNameByCode(Context context, String name) {
        // Codes are matched exactly and are case-sensitive; null or unknown codes fall through to
        // the generic other-language name.
        if ("putong".equals(name)) {
            return context.getString(StringRes3.chinese_speech_language);
        } else if ("yueyu".equals(name)) {
            return context.getString(StringRes3.cantonese_speech_language);
        } else if ("sichuan".equals(name)) {
            return context.getString(StringRes3.sicuan_speech_language);
        } else if ("henan".equals(name)) {
            return context.getString(StringRes3.henan_speech_language);
        } else if ("dongbei".equals(name)) {
            return context.getString(StringRes3.dongbei_speech_language);
        } else if ("tianjin".equals(name)) {
            return context.getString(StringRes3.tianjin_speech_language);
        } else if ("shandong".equals(name)) {
            return context.getString(StringRes3.shandong_speech_language);
        } else if ("changsha".equals(name)) {
            return context.getString(StringRes3.changsha_speech_language);
        }
        if ("wuhan".equals(name)) {
            return context.getString(StringRes3.wuhan_speech_language);
        } else if ("hefei".equals(name)) {
            return context.getString(StringRes3.hefei_speech_language);
        } else if ("nanchang".equals(name)) {
            return context.getString(StringRes3.nanchang_speech_language);
        } else if ("en".equals(name)) {
            return context.getString(StringRes3.english_speech_language);
        } else if ("minnan".equals(name)) {
            return context.getString(StringRes3.minnan_speech_language);
        } else if ("shanghai".equals(name)) {
            return context.getString(StringRes3.shanghai_speech_language);
        } else if ("xian".equals(name)) {
            return context.getString(StringRes3.shanxixian_speech_language);
        } else if ("taiyuan".equals(name)) {
            return context.getString(StringRes3.shanxitaiyuan_speech_language);
        }
        if ("nanjing".equals(name)) {
            return context.getString(StringRes3.nanjing_speech_language);
        } else if ("kejia".equals(name)) {
            return context.getString(StringRes3.kejia_speech_language);
        } else if ("yungui".equals(name)) {
            return context.getString(StringRes3.yungui_speech_language);
        } else if ("weiyu".equals(name)) {
            return context.getString(StringRes3.weiyu_speech_language);
        } else if ("zangyu".equals(name)) {
            return context.getString(StringRes3.zangyu_speech_language);
        }

        return context.getString(StringRes3.other_speech_language);
    }

    /**
     * 获取本地化的语言名称
     *
     * @param context Context
     * @param id      语言ID
     *
     * @return 本地化的语言名称
     */
    public static String getLanguageNameById(Context context, int id) {

        // Ids 28 and 32, like any unlisted id, give the other-language name; 10000 maps to the
        // same Chinese label as the code "putong".
        switch (id) {
            case 0:
                return context.getString(StringRes3.kb_chinese_speech_language);
            case 1:
                return context.getString(StringRes3.kb_cantonese_speech_language);
            case 2:
                return context.getString(StringRes3.kb_english_speech_language);
            case 3:
                return context.getString(StringRes3.sicuan_speech_language);
            case 4:
                return context.getString(StringRes3.henan_speech_language);
            case 5:
                return context.getString(StringRes3.dongbei_speech_language);
            case 6:
                return context.getString(StringRes3.tianjin_speech_language);
            case 7:
                return context.getString(StringRes3.changsha_speech_language);
            case 8:
                return context.getString(StringRes3.shandong_speech_language);
            case 9:
                return context.getString(StringRes3.wuhan_speech_language);
            case 10:
                return context.getString(StringRes3.hefei_speech_language);
            case 11:
                return context.getString(StringRes3.nanchang_speech_language);
            case 12:
                return context.getString(StringRes3.minnan_speech_language);
            case 13:
                return context.getString(StringRes3.shanxixian_speech_language);
            case 14:
                return context.getString(StringRes3.nanjing_speech_language);
            case 15:
                return context.getString(StringRes3.shanxitaiyuan_speech_language);
            case 16:
                return context.getString(StringRes3.shanghai_speech_language);
            case 17:
                return context.getString(StringRes3.guizhou_speech_language);
            case 18:
                return context.getString(StringRes3.kejia_speech_language);
            case 19:
                return context.getString(StringRes3.kb_zh_2_en_speech_language);
            case 20:
                return context.getString(StringRes3.kb_en_2_zh_speech_language);
            case 21:
                return context.getString(StringRes3.yunnan_speech_language);
            case 22:
                return context.getString(StringRes3.hebei_speech_language);
            case 23:
                return context.getString(StringRes3.zh_2_jp_speech_language);
            case 24:
                return context.getString(StringRes3.zh_2_kr_speech_language);
            case 25:
                return context.getString(StringRes3.gansu_speech_language);
            case 26:
                return context.getString(StringRes3.ningxia_speech_language);
            case 27:
                return context.getString(StringRes3.wanbei_speech_language);
            case 29:
                return context.getString(StringRes3.taiwan_speech_language);
            case 30:
                return context.getString(StringRes3.suzhou_speech_language);
            case 31:
                return context.getString(StringRes3.gray_speech_language);
            case 33:
                return context.getString(StringRes3.cnen_speech_language);
            case 10000:
                return context.getString(StringRes3.chinese_speech_language);
            default:
                return context.getString(StringRes3.other_speech_language);
        }
    }

    /**
     * 当前是否为语音错误状态
     */
    public static boolean isSpeechError(InputHandler context) {

        // Passes the handler's flag value for key 32 to SubMode.isSpeechError.
        return SubMode.isSpeechError(context.getFlag(32));

    }

    /**
     * 判断当前候选词是否为空
     *
     * @return boolean
     */
    public static boolean isCandidateEmpty(SearchResultCallback stateNotifier) {

        DecodeResult dr = stateNotifier.getDecodeResult();
        // A missing decode result also counts as empty.
        return dr == null || dr.getCandidateWordCount() == 0;
    }

    public static String getLanguageLabel(int nCurAitalkState, SettingMainConcrete keyboardController, Context context) {

        // Aitalk states 1 and 2 show the Aitalk label in place of the selected speech language.
        if (isAitalkStateNet(nCurAitalkState)) {
            return context.getResources().getString(StringRes3.aitalk_speech_language);
        } else {
            return getLanguageNameById(context, keyboardController.getSpeechLanguage());
        }
    }

    private static boolean isAitalkStateNet(int nCurAitalkState) {

        return nCurAitalkState == 1 || nCurAitalkState == 2;
    }

    public static boolean isBilingualMode(int flag) {

        // These ids are the four translation entries in getLanguageNameById: Chinese to English,
        // English to Chinese, Chinese to Japanese and Chinese to Korean.
        return flag == 19 || flag == 20
                || flag == 23 || flag == 24;
    }

    /**
     * 构造Aitalk计算模式
     *
     * @return 识别模式; 无网络且非恢复时为 -2; 参数为空时为 0
     */
    public static int resolveNetMode(SettingMainConcrete keyboardController, Context context, boolean isRecovery) {
        int result = 1;

        // Null arguments return 0 before any state is touched, so lastNetState keeps its old
        // value.
        if (keyboardController == null || context == null)
            return 0;

        // 是否需要网络
        boolean needNetwork;
        int curState;

        // 获取识别状态设置
        int nAitalkState = Settings.getAitalkNetMode();

        // Modes 1 and 2 choose state 1 without needing the network only on recovery with speech
        // language 0, and mode 1 also only when not on Wi-Fi. Mode 3 on recovery never needs the
        // network and gives 1 with no network or 2 with one. Every other case needs the network
        // and gives state 0.
        switch (nAitalkState) {
            case 1:
                if (isRecovery && keyboardController.getSpeechLanguage() == 0
                        && !NetworkUtils.isWifiNetworkType(context)) {
                    needNetwork = false;
                    curState = 1;
                } else {
                    needNetwork = true;
                    curState = 0;
                }
                break;

            case 2:
                if (isRecovery && keyboardController.getSpeechLanguage() == 0) {
                    needNetwork = false;
                    curState = 1;
                } else {
                    needNetwork = true;
                    curState = 0;
                }
                break;

            case 3:
                if (isRecovery) {
                    needNetwork = false;
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        curState = 1;
                    } else {
                        curState = 2;
                    }
                } else {
                    needNetwork = true;
                    curState = 0;
                }
                break;

            default:
                needNetwork = true;
                curState = 0;
                break;
        }

        // If the network is needed but absent, a normal call returns -2, while a recovery call
        // keeps the initial 1 and only warns. For example, mode 0, not recovery, no network gives
        // -2; mode 3, recovery, network up gives 2.
        if (needNetwork && !NetworkUtils.isNetworkAvailable(context)) {
            if (isRecovery) {
                // The toast is skipped when the previous result was already 1, so repeated
                // recoveries without a network warn only once until a different result is
                // recorded.
                if (lastNetState != 1
                        && keyboardController.getSpeechLanguage() != 0) {
                    ToastUtils.show(context, StringRes3.speech_aitalk_offline_language_tips, false);
                }
            } else {
                result = -2;
            }
        } else {
            result = curState;
        }

        // The result is stored even when it is -2, so the next recovery after a failed start can
        // warn again.
        lastNetState = result;
        return result;
    }


}
