package com.iflytek.inputmethod.common.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import app.MediaAudioPlayerCompletionListener;
import app.MediaAudioPlayerErrorListener;
import app.MediaAudioPlayerPreparedListener;

import com.iflytek.common.util.log.Logging;

import java.io.IOException;

/**
 * 用 MediaPlayer 播放音频文件（皮肤按键音等）
 */
public class MediaAudioPlayer {

    /**
     * 播放过程回调
     */
    public interface OnMediaListener {
        void onPrepared(MediaPlayer player);

        void onCompleted(MediaPlayer player);

        void onError(MediaPlayer player, int what, int extra);
    }

    private final Context mContext;
    private MediaPlayer mPlayer;
    public OnMediaListener mMediaListener;
    public volatile boolean mIsInitialized;

    public MediaAudioPlayer(Context context) {
        mContext = context;
    }

    public void setMediaListener(OnMediaListener listener) {
        mMediaListener = listener;
    }

    /**
     * 播放文件
     *
     * @param volume 0~1 的音量
     */
    public synchronized void playSound(String path, float volume) {
        if (path == null) {
            return;
        }
        release();
        MediaPlayer player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
        player.setOnPreparedListener(new MediaAudioPlayerPreparedListener(this));
        player.setOnCompletionListener(new MediaAudioPlayerCompletionListener(this));
        player.setOnErrorListener(new MediaAudioPlayerErrorListener(this));
        try {
            player.setDataSource(path);
            float v = Math.max(0f, Math.min(1f, volume));
            player.setVolume(v, v);
            player.prepare();
            mPlayer = player;
            mIsInitialized = true;
            player.start();
        } catch (IOException e) {
            Logging.d("AudioPlayer", "MediaPlayer | playSound failed: " + e);
            player.release();
            mIsInitialized = false;
        } catch (RuntimeException e) {
            Logging.d("AudioPlayer", "MediaPlayer | playSound failed: " + e);
            player.release();
            mIsInitialized = false;
        }
    }

    public synchronized void release() {
        if (mPlayer != null) {
            try {
                mPlayer.release();
            } catch (RuntimeException e) {
                // already released
            }
            mPlayer = null;
        }
        mIsInitialized = false;
    }
}
