package com.iflytek.inputmethod.depend.assistapp;

import android.content.Intent;
import android.os.IInterface;
import android.os.RemoteException;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.depend.notice.interfaces.INoticeListener;
import java.util.List;

/**
 * Binder contract INoticeBinder; INoticeBinder$Stub is its service side, NoticeBinderProxy its caller side.
 */
public interface INoticeBinder extends IInterface {
    /**
     * Every method here is a binder call into the service process and can throw RemoteException
     * when that process is gone, so each call needs its own handling.
     */
    void registerNoticeListener(INoticeListener listener) throws RemoteException;

    void unregisterNoticeListener(INoticeListener listener) throws RemoteException;

    void saveNotice() throws RemoteException;

    NoticeItem getIconNoticeData() throws RemoteException;

    List<NoticeItem> getNoticeData(int type) throws RemoteException;

    List<NoticeItem> getCommonNoticeData() throws RemoteException;

    List<NoticeItem> getToolNoticeData() throws RemoteException;

    List<NoticeItem> getMenuNoticeData() throws RemoteException;

    void setAllMenuTextNoticePreviewed() throws RemoteException;

    void setAllMenuNoticePreviewed() throws RemoteException;

    void setMenuNoticePreviewed(int itemId) throws RemoteException;

    boolean isAllMenuNoticePreviewed() throws RemoteException;

    List<NoticeItem> getSuperScriptData() throws RemoteException;

    NoticeItem getMenuItemDistrictLexicon() throws RemoteException;

    NoticeItem getSuperscriptNoticeData() throws RemoteException;

    void removeMenuDistrictLexiconList() throws RemoteException;

    NoticeItem getlNoticeDataByType(int type) throws RemoteException;

    void removeNoticeByType(int type) throws RemoteException;

    boolean isNoticeNeedSuperScript(int itemId) throws RemoteException;

    boolean addNoticeData(NoticeItem item) throws RemoteException;

    boolean isLogoHasHighLight() throws RemoteException;

    void resetLogoHighLight() throws RemoteException;

    boolean isNeedSuperScript(int itemId) throws RemoteException;

    NoticeItem getNoticeByKeyCode(int keycode) throws RemoteException;

    boolean isMenuItemExist(int itemId) throws RemoteException;

    int checkNoticeDataCntRealTime() throws RemoteException;

    void checkNoticeOnInputStartView() throws RemoteException;

    void checkNoticeOnInputStart(String pkg) throws RemoteException;

    NoticeItem checkNoticeForDialog() throws RemoteException;

    /**
     * The three remove...MenuItem methods each take one int but name it differently (typeOrdinal,
     * msg, notid). Passing one kind where another is meant still compiles.
     */
    void removeNoticeListMenuItem(int typeOrdinal) throws RemoteException;

    void removeMsgListMenuItem(int msg) throws RemoteException;

    void removeNoticeMenuItem(int notid) throws RemoteException;

    void postNotification(long time, Intent curtain, Intent status, String title, String content, boolean usePic) throws RemoteException;

    /**
     * postNotification2 takes the same arguments as postNotification, except that the text is
     * split into contenttext and tickertext.
     */
    void postNotification2(long time, Intent curtain, Intent status, String title, String contenttext, String tickertext, boolean usePic) throws RemoteException;

    void cancelNotification(long time) throws RemoteException;

    void postNotifyFloatWindow(NoticeItem item) throws RemoteException;

    List<NoticeItem> getNoticeItemsByType(int itemId) throws RemoteException;

    void removeNoticeByMsgId(int msgId) throws RemoteException;

    /**
     * This takes a type ordinal, while isNoticeNeedSuperScript and isNeedSuperScript take an item
     * id.
     */
    boolean isNoticeTypeNeedSuperScript(int typeOrdinal) throws RemoteException;
}
