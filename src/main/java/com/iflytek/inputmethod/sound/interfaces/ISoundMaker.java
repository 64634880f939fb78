package com.iflytek.inputmethod.sound.interfaces;

import android.os.Bundle;

import com.iflytek.inputmethod.plugin.interfaces.ICallBackPlugin;

/**
 * 声音产生者接口，提供声音播放
 */
public interface ISoundMaker extends ICallBackPlugin {


    /**
     * 播放音效
     * keyCode 键码
     * 是否播放成功
     */
    public boolean playKeyDown(int keyCode, Bundle extras);

    /**
     * 强制播放指定键码的音效
     */
    public void forcePlay(int keyCode);

    /**
     * 更新铃声模式
     *
     */
    public void updateRingerMode();
}
