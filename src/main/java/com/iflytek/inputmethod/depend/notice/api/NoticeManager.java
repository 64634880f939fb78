package com.iflytek.inputmethod.depend.notice.api;

import android.content.Intent;

import com.iflytek.inputmethod.depend.notice.entity.NoticeData;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.depend.notice.interfaces.NoticeListenerStub;

import java.util.ArrayList;
import java.util.List;

/**
 * The notices of the assist process as another bundle uses them: each call goes to the assist
 * process's NoticeBinderManager, and a listener registered here hears its notices.
 */
public class NoticeManager {

    private final NoticeBinderManager binder;

    public NoticeManager(NoticeBinderManager binder) {
        this.binder = binder;
    }

    public void registerOnNoticeListener(final OnNoticeListener listener) {
        binder.registerOnNoticeListener(new NoticeListenerStub() {
            @Override
            public void onNotice(NoticeItem item, boolean needNotice) {
                listener.onNotice(item, needNotice);
            }
        });
    }

    public void postNotification(long id, Intent intent, Intent deleteIntent, String title, String content,
            boolean autoCancel) {
        binder.postNotification(id, intent, deleteIntent, title, content, autoCancel);
    }

    public void cancelNotification(long id) {
        binder.cancelNotification(id);
    }

    public void save() {
        binder.save();
    }

    public int checkNoticeDataCntRealTime() {
        return binder.checkNoticeDataCntRealTime();
    }

    public NoticeItem checkNoticeForDialog() {
        return binder.checkNoticeForDialog();
    }

    public boolean isNoticeNeedSuperScript(int keyCode) {
        return binder.isNoticeNeedSuperScript(keyCode);
    }

    public boolean isMenuItemExist(int keyCode) {
        return binder.isMenuItemExist(keyCode);
    }

    public boolean isLogoHasHighLight() {
        return binder.isLogoHasHighLight();
    }

    public void resetLogoHighLight() {
        binder.resetLogoHighLight();
    }

    public boolean isNeedSuperScript(int keyCode) {
        return binder.isNeedSuperScript(keyCode);
    }

    public NoticeItem getNoticeByKeyCode(int keyCode) {
        return binder.getNoticeByKeyCode(keyCode);
    }

    public ArrayList<NoticeItem> getNoticeData(int type) {
        return binder.getNoticeData(type);
    }

    public NoticeItem getSuperscriptNoticeData() {
        return binder.getSuperscriptNoticeData();
    }

    public boolean addNoticeData(NoticeItem item) {
        return binder.addNoticeData(item);
    }

    public void removeNoticeMenuItem(int keyCode) {
        binder.removeNoticeMenuItem(keyCode);
    }

    public void removeListMenuItem(int keyCode) {
        binder.removeListMenuItem(keyCode);
    }

    public void removeListMenuItem(NoticeData.NoticeType type) {
        binder.removeListMenuItem(type);
    }

    public List<NoticeItem> getMenuNoticeData() {
        return binder.getMenuNoticeData();
    }

    public void setMenuNoticePreviewed(int keyCode) {
        binder.setMenuNoticePreviewed(keyCode);
    }

    public NoticeItem getlNoticeDataByType(int type) {
        return binder.getlNoticeDataByType(type);
    }

    public List<NoticeItem> getNoticeItemsByType(int type) {
        return binder.getNoticeItemsByType(type);
    }

    public void removeNoticeByType(int type) {
        binder.removeNoticeByType(type);
    }

    public void removeNoticeByMsgId(int msgId) {
        binder.removeNoticeByMsgId(msgId);
    }
}
