/*
 * Declares storage for expression packs and emoji pictures. Config items are listed, updated and
 * selected, and packs are installed from a cloud path, loaded by id through an OnIdFinishListener,
 * and uninstalled by item list or folder. Picture files have their own install and uninstall
 * calls. Doutu shop data is kept as a latest list and an old list alongside a history cache.
 * setHistoryImpl supplies two IExpressionHistory objects, one ordinary and one for gif.
 */
package com.iflytek.inputmethod.service.data.interfaces;

import app.EmojiPictureInfo;
import app.ExpressionFrame;
import app.ExpressionPack;
import app.HistoryExpDataLoader;
import app.StringCallback;

import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.OnEmojiOperationListener;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.OnExpHistoryPictureOperationListener;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.OnExpPictureOperationListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 表情数据存储类
 */
public interface IEmoji {

    //表情
    int E_EMOJI_TYPE = 0;
    //gif
    int E_GIF_TYPE = 1;
    //混输
    int E_MIX_TYPE = 2;

    List<EmojiConfigItem> getEmojiConfigItems();

    Map<String, EmojiPictureInfo> getLocalMd5s();

    List<EmojiPictureInfo> getExpPictureItemList();

    String getCurrentSelectId(String key);

    void setCurrentSelectEmoji(EmojiConfigItem item);

    void update(ArrayList<EmojiConfigItem> items);

    void setErrorCollector(StringCallback collector);

    void addHistory(boolean isHistory, String id, ExpressionFrame frame, List<EmojiConfigItem.EmojiSupportItem> supportItems, int type);

    boolean isInstall(String id);

    /**
     * Registration takes a key, type and history flag, but removal takes only the listener, so one
     * listener object is the unit of removal.
     */
    void regester(String key, OnEmojiOperationListener listener, int type, boolean isHistory);

    void unregester(OnEmojiOperationListener listener);

    void loadContent(String id, String folder, boolean showError, boolean forRefresh, OnIdFinishListener<ExpressionPack> listener);

    /**
     * install reports its outcome through ImeInstallResultListener, whereas syncInstall returns a
     * boolean directly.
     */
    void install(String id, String cloudPath, DownloadExtraBundle extraBundle, ImeInstallResultListener listener);

    void uninstall(List<EmojiConfigItem> itemList);

    void uninstall(String folder);

    void emojiPictureinstall(String fileName, String folderPath, boolean isCloudDat, DownloadExtraBundle extra, ImeInstallResultListener listener);

    void emojiPictureUninstall(List<ExpPictureData> fileNames);

    List<ExpPictureData> getLatestDoutuShopData();

    /**
     * The latest shop data is replaced as a whole by this setter, while old shop data below is
     * added to rather than replaced.
     */
    void setLatestDoutuShopData(List<ExpPictureData> doutuShopData);

    List<ExpPictureData> getOldDoutuShopData();

    void addOldDoutuShopData(List<ExpPictureData> doutuOldShopData);

    HistoryExpDataLoader getDoutuUsedDbCache();

    void processDoutuShopDataWhenEnd();

    void registerHistoryPictureListener(OnExpHistoryPictureOperationListener listener);

    void unregisterHistoryPictureListener(OnExpHistoryPictureOperationListener listener);

    /**
     * Each register call for picture and history-picture listeners has a matching unregister that
     * takes the same listener type.
     */
    void registerPictureListener(OnExpPictureOperationListener listener);

    void unregisterPictureListener(OnExpPictureOperationListener listener);

    void setHistoryImpl(IExpressionHistory history, IExpressionHistory gifHistory);

    boolean syncInstall(String id);
}
