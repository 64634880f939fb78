/*
 * Defines the bit layout of an int result type and the helpers that pack and test it. The decode
 * kind sits under 0x0F000000, change flags under 0x000F0000 and compose flags in the lowest bits,
 * while the top nibble carries predict and cloud marks. Types are built with getResultType or
 * mergeCloud and read back through getters and checks that mostly mask before comparing.
 */
package com.iflytek.inputmethod.smart.api.entity;

import com.iflytek.inputmethod.smart.api.interfaces.ICandidateWord;
import com.iflytek.inputmethod.smart.api.util.EngineUtils;

/**
 * @Description: 结果参数类型
 */
public class SmartResultType {

    // 联想结果 0x80000000, 0x00000000
    public static final int PREDICT_CONTACT = 0x80000001;

    // 语音中文
    public static final int DECODE_SPEECH          = 0x06000000;
    public static final int DECODE_SPEECH_SPACE    = 0x07000000;


    public static final int DECODE_BIHUA           = 0x02000000;
    public static final int DECODE_PINYIN          = 0x01000000;
    public static final int DECODE_ENGLISH         = 0x03000000;
    //日语判断使用
    public static final int DECODE_JAPANESE        = 0x09000000;
    public static final int DECODE_HANDWRITING     = 0x04000000;
    public static final int DECODE_HANGUL          = 0x0A000000;

    public static final int DATE_RESULT            = 0xF0000000;
    public static final int DECODE_PREDICT         = 0x80000000;
    public static final int DECODE_NONE            = 0x00000000;
    public static final int DECODE_NONE_NO_COMPOSING = 0x08000000;
    public static final int DECODE_EMOJI_RESULT    = 0x00100000;

    public static final int TRANSLATE_RESULT       = 0x00001234;

    public static final int COMPOSE_EDIT        = 0x02;
    public static final int COMPOSE_SHOW        = 0x01;
    public static final int COMPOSE_NONE        = 0x00;

    public static final int CHANGE_CAND    = 0x00010000;
    public static final int CHANGE_COMB    = 0x00020000;
    public static final int CHANGE_COMP    = 0x00040000;
    public static final int CHANGE_CLOUD    = 0x00080000;
    /**
     * CHANGE_ALL is CAND | COMB | COMP = 0x00070000 and leaves out CHANGE_CLOUD.
     */
    public static final int CHANGE_ALL     = 0x00070000;
    public static final int CHANGE_NONE    = 0x00000000;

    public static final int CLOUD_TAG = 0x10000000;
    public static final int CLOUD_RESULT       = 0x30000000;
    public static final int CLOUD_WAIT       = 0x90000000;
    public static final int CLOUD_PERCH      = 0x50000000;
    public static final int CLOUD_MASK = 0xF0000000;


    /**
     * Masks first, so extra change or cloud bits do not matter: DECODE_ENGLISH | CHANGE_CAND =
     * 0x03010000 reduces to 0x03000000 and passes, while DECODE_HANDWRITING does not.
     */
    public static boolean isSmartDecodeType(int type) {
        type = getDecodeType(type);
        return type == DECODE_PINYIN
                || type == DECODE_BIHUA
                || type == DECODE_ENGLISH;
    }

    public static boolean isPinyinOrBihuaDecodeType(int type) {
        type = getDecodeType(type);
        return type == DECODE_PINYIN || type == DECODE_BIHUA;
    }

    public static boolean isSmartChineseType(int type) {
        type = getDecodeType(type);
        return type == DECODE_PINYIN
                || type == DECODE_BIHUA
                || type == DECODE_HANDWRITING;
    }

    public static boolean isPinyinDecodeType(int type) {
        type = getDecodeType(type);
        return type == SmartResultType.DECODE_PINYIN;
    }

    public static boolean isPredict(int type) {
        return (type & 0x80000000) != 0;
    }

    public static int mergeCloud(int type, int cloud) {
        return type | cloud;
    }

    /**
     * A null candidate returns false without reaching getInfo.
     */
    public static boolean isCloudResult(ICandidateWord cand) {
        return cand == null ? false : EngineUtils.containsValue(cand.getInfo().getFlagInfo(),
                CLOUD_RESULT);
    }

    /**
     * Both bits of 0x30000000 must be set. CLOUD_RESULT passes, while CLOUD_WAIT 0x90000000 and
     * CLOUD_PERCH 0x50000000 each mask to 0x10000000 and fail.
     */
    public static boolean isCloudResult(int type) {
        return (type & CLOUD_RESULT) == CLOUD_RESULT;
    }

    public static boolean isCloudPerch(ICandidateWord cand) {
        return cand == null ? false : EngineUtils.containsValue(cand.getInfo().getFlagInfo(), CLOUD_PERCH);
    }

    public static boolean isCloudWait(ICandidateWord cand) {
        return cand == null ? false : EngineUtils.containsValue(cand.getInfo().getFlagInfo(), CLOUD_WAIT);
    }

    /**
     * For example CHANGE_CAND | DECODE_PINYIN = 0x01010000; the two parts sit under separate
     * masks, so neither overwrites the other.
     */
    public static int getResultType(int change, int decode) {
        return change | decode;
    }

    public static int getChangeType(int type) {
        return type & 0x000F0000;
    }

    public static int getDecodeType(int type) {
        return type & 0x0F000000;
    }

    public static boolean canEditCompose(int type) {
        return (type & COMPOSE_EDIT) == COMPOSE_EDIT;
    }

    public static boolean canShowCompose(int type) {
        return (type & COMPOSE_SHOW) == COMPOSE_SHOW;
    }

    // contact predict
    public static boolean isContactPredict(int type) {
        // Needs both the predict bit and the lowest bit, so 0x80000001 passes but 0x80000000 or
        // 0x00000001 alone does not.
        return (type & 0x80000001) == PREDICT_CONTACT;
    }
    
    public static boolean isContact(int type) {
        return (type & 0x01) == COMPOSE_SHOW;
    }
    
    /**
     * All four bits of 0xF000 must be set: 0x8000F000 passes and 0x00007000 does not.
     */
    public static boolean isEmailPredict(int type) {
        return (type & 0xf000) == 0xf000;
    }
    
    public static boolean isSearchSuggestionPredict(int type) {
        return EngineUtils.containsValue(type, 0x80000000)
                        && EngineUtils.containsValue(type, 0x00002000);
      }
}
