/*
 * Declares storage for emoticon data. Custom entries are saved and deleted by path, with a Boolean
 * result listener, and all groups are fetched as a list of EmoticonGroup. Whole sets are imported
 * or exported with an Integer result. It also holds share state (app infos, text, bitmap Uri), an
 * entrance value, the selected custom type and custom visibility.
 */
package com.iflytek.inputmethod.service.data.interfaces;

import android.net.Uri;

import app.ContentRecord;
import app.EmoticonGroup;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.share.ShareAppInfos;

import java.util.ArrayList;

/**
 * 流行语数据存储类
 */
public interface IEmoticon {
    /**
     * 设置表情接口
     */
    void setOnEmoticonChangeListener(OnEmoticonChangeListener listener);

    /**
     * 保存自定义Emotion数据
     *
     * @param path     路径
     * @param listener 监听器
     */
    void saveCustomEmoticon(String path, int type, OnSimpleFinishListener<Boolean> listener);

    /**
     * 删除自定Emotion数据
     *
     * @param path     路径
     * @param listener 监听器
     */
    void deleteCustomEmoticon(String path, OnSimpleFinishListener<Boolean> listener);

    /**
     * 获取EmotionDatas
     *
     * @param listener 获取监听器
     */
    void getEmoticonDatas(OnFinishListener<ArrayList<EmoticonGroup>> listener, boolean flag);

    void setShareAppInfos(ShareAppInfos shareAppInfos);

    ShareAppInfos getShareAppInfos();

    int getEmoticonEntrance();

    void setEmoticonEntrance(int entrance);

    /**
     * 获取当前选择的自定义Emotion类型
     */
    int getSelectedType();

    /**
     * 保存当前选择的自定义Emotion类型
     */
    void setSelectedType(int type);


    /**
     * 导入流行语
     */
    void importEmoticon(String path, boolean flag, OnFinishListener<Integer> listener);

    /**
     * 导出流行语
     */
    void exportEmoticon(String path, OnFinishListener<Integer> listener);

    /**
     * Like save and delete, adjust addresses an entry by path, and it adds an index.
     */
    void adjust(String path, int index);

    void setShareText(String shareText);

    String getShareText();

    void setShareBitmapUrl(Uri uri);

    Uri getShareBitmapUrl();

    boolean isCustomVisible();

    void setCustomVisible(boolean customVisible);

    /**
     * Installing an online emoticon by path takes no callback, whereas updating one from a
     * ContentRecord reports a Boolean through the listener.
     */
    void installOnlineEmoticon(String path);

    void updateOnlineEmoticon(ContentRecord record, OnSimpleFinishListener<Boolean> listener);
}
