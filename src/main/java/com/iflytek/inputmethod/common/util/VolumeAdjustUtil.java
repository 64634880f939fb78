/*
 * Turns the system stream level and the input method's own volume setting into a playback volume
 * for key sounds, and reports or nudges device audio state. Every method fetches AudioManager
 * fresh from the Context; the ring stream is read unless a wired headset is plugged in, when the
 * music stream is read instead. Failures from the audio service are caught and turned into fixed
 * fallback results rather than thrown.
 */
package com.iflytek.inputmethod.common.util;

import android.content.Context;
import android.media.AudioManager;

import com.iflytek.common.util.log.Logging;

/**
 * 该工具用于计算和调整输入法音效相关的音量
 *
 */
public class VolumeAdjustUtil {

    /**
     * The two ratios sum to 1, so the result is the plain average of system and setting volume,
     * staying within 0 to 1 when both inputs do.
     */
    private static final float SYSTEM_VOLUME_RATIO = 0.5f;

    private static final float SETTING_VOLUME_RATIO = 0.5f;

    private static final String TAG = "VolumeAdjustUtil";

    /**
     * 由系统音量及用户设置音量计算出铃声音量
     * <p>
     * 如果设置音量或系统音量为0将不播放铃声
     * </p>
     *
     * @param context       context
     * @param settingVolume 用户设置音量
     * @return 由系统音量及用户设置音量计算出铃声音量
     */
    public static float getSoundVolume(Context context, float settingVolume) {

        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // 获取系统音量，插入有线耳机时取音乐音量
        int streamType = AudioManager.STREAM_RING;
        boolean isWiredHeadset = am.isWiredHeadsetOn();
        if (isWiredHeadset) {
            streamType = AudioManager.STREAM_MUSIC;
        }

        float systemVolume = 0.0f;
        try {
            // Level divided by maximum gives a 0 to 1 fraction, e.g. 6 of 15 is 0.4; if the call
            // throws, systemVolume stays 0 and the method returns 0.
            systemVolume = (float) am.getStreamVolume(streamType) / (float) am
                    .getStreamMaxVolume(streamType);
        } catch (Exception e) {
        }

        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "setting volume : " + settingVolume + ", system volume : " + systemVolume);
        }

        float refinedVolume = 0.0f;
        // Either input at exactly 0 mutes the sound; otherwise, with system 0.4 and setting 0.8,
        // the result is 0.5*0.4 + 0.5*0.8 = 0.6.
        if (settingVolume != 0.0f && systemVolume != 0.0f) {// 修补用户调低系统设定后的音量
            refinedVolume = SYSTEM_VOLUME_RATIO * systemVolume + SETTING_VOLUME_RATIO
                    * settingVolume;
        }

        return refinedVolume;
    }

    public static boolean isWiredMusicActive(Context context) {
        try {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (null != am) {
                // True only when music is playing and no wired headset is plugged in; a null
                // AudioManager gives true and any throwable gives false.
                return !(!(am.isMusicActive()) || (am.isWiredHeadsetOn()));
            }
            return true;
        } catch (Throwable t) {
            if (Logging.isDebugLogging()) {
                Logging.v(TAG, "Exception : ", t);
            }
        }
        return false;
    }

    /**
     * 通过检测铃声音量是否为零来判断系统是否静音
     * 系统静音关闭软键盘时不应播放音效
     *
     * @return true，系统静音
     */
    public static boolean isSystemNoSound(Context context) {
        int ringVolume = 0;
        try {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // 获取系统音量，插入有线耳机时取音乐音量
            int streamType = AudioManager.STREAM_RING;
            boolean isWiredHeadset = am.isWiredHeadsetOn();
            if (isWiredHeadset) {
                streamType = AudioManager.STREAM_MUSIC;
            }

            // If anything above throws, ringVolume stays 0 and the device is reported as silent.
            ringVolume = am.getStreamVolume(streamType);
        } catch (Throwable t) {
            if (Logging.isDebugLogging()) {
                Logging.v(TAG, "Exception : ", t);
            }
        }

        return ringVolume == 0;
    }

    /**
     * 通过音量调整键 增加音量
     *
     * @param context context
     * @return true,改变了音量，false，没有改变音量
     */
    public static boolean raiseVoice(Context context) {
        return adjustVolume(context, true);
    }

    /**
     * 通过音量调整键 减小音量
     *
     * @param context context
     * @return true,改变了音量，false，没有改变音量
     */
    public static boolean lowerVoice(Context context) {
        return adjustVolume(context, false);
    }

    /**
     * 通过音量调整键:adjustStreamVolume 动态调节音量
     *
     * @param context context
     * @param raise   true，增加一格音量，false，减小一格音量
     * @return true,改变了音量，false，没有改变音量
     */
    private static boolean adjustVolume(Context context, boolean raise) {
        boolean result = false;
        try {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // The music stream is adjusted only when no wired headset is on and nothing is
            // playing, and FLAG_SHOW_UI brings up the system volume panel; true means the adjust
            // call was made, not that the level moved, since at the stream's limit it stays put.
            if (!am.isWiredHeadsetOn() && !am.isMusicActive()) {
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        raise ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI);
                result = true;
            }
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                Logging.v(TAG, "Exception : ", e);
            }
        }

        return result;
    }

}
