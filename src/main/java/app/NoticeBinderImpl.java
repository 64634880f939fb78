package app;

import android.content.Intent;

import com.iflytek.inputmethod.assist.BundleActivatorImpl;
import com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager;
import com.iflytek.inputmethod.depend.notice.entity.NoticeData;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.depend.notice.interfaces.INoticeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Binder-facing facade. Every call goes to the activator's notice controller or notice manager,
 * and nothing is cached here.
 */
public class NoticeBinderImpl implements NoticeBinderManager {
    final BundleActivatorImpl activator;

    public NoticeBinderImpl(BundleActivatorImpl bundleActivatorImpl) {
        this.activator = bundleActivatorImpl;
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public void release() {
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public void registerOnNoticeListener(INoticeListener iNoticeListener) {
        if (BundleActivatorImpl.getNoticeListeners(this.activator) != null) {
            BundleActivatorImpl.getNoticeListeners(this.activator).register(iNoticeListener);
        }
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public void unregisterOnNoticeListener(INoticeListener iNoticeListener) {
        if (BundleActivatorImpl.getNoticeListeners(this.activator) != null) {
            BundleActivatorImpl.getNoticeListeners(this.activator).unregister(iNoticeListener);
        }
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public void postNotification(long j, Intent intent, Intent intent2, String str, String str2, boolean z) {
        BundleActivatorImpl.getNoticeBinderController(this.activator).postNotification(j, intent, intent2, str, str2, z);
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public void postNotification(long j, Intent intent, Intent intent2, String str, String str2, String str3, boolean z) {
        BundleActivatorImpl.getNoticeBinderController(this.activator).postNotification(j, intent, intent2, str, str2, str3, z);
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public void cancelNotification(long j) {
        BundleActivatorImpl.getNoticeBinderController(this.activator).cancelNotification(j);
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public void save() {
        BundleActivatorImpl.getNoticeBinderController(this.activator).save();
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public int checkNoticeDataCntRealTime() {
        return BundleActivatorImpl.getNoticeBinderController(this.activator).checkNoticeDataCntRealTime();
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public NoticeItem checkNoticeForDialog() {
        return BundleActivatorImpl.getNoticeBinderController(this.activator).checkNoticeForDialog();
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public List<NoticeItem> getSuperScriptData() {
        return BundleActivatorImpl.getNoticeBinderController(this.activator).getSuperScriptData();
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public NoticeItem getMenuItemDistrictLexicon() {
        return BundleActivatorImpl.getNoticeBinderController(this.activator).getMenuItemDistrictLexicon();
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public void removeMenuDistrictLexiconList() {
        BundleActivatorImpl.getNoticeBinderController(this.activator).removeMenuDistrictLexiconList();
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public boolean isNoticeNeedSuperScript(int i) {
        return BundleActivatorImpl.getNoticeBinderController(this.activator).isNoticeNeedSuperScript(i);
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public boolean isMenuItemExist(int i) {
        return BundleActivatorImpl.getNoticeBinderController(this.activator).isMenuItemExist(i);
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public boolean isLogoHasHighLight() {
        return BundleActivatorImpl.getNoticeBinderController(this.activator).isLogoHasHighLight();
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public void resetLogoHighLight() {
        BundleActivatorImpl.getNoticeBinderController(this.activator).resetLogoHighLight();
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public boolean isNoticeNeedSuperScript(NoticeData.NoticeType noticeType) {
        return BundleActivatorImpl.getNoticeBinderController(this.activator).isNoticeNeedSuperScript(noticeType);
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public boolean isNeedSuperScript(int i) {
        return BundleActivatorImpl.getNoticeBinderController(this.activator).isNoticeNeedSuperScript(i);
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public NoticeItem getNoticeByKeyCode(int i) {
        return BundleActivatorImpl.getNoticeBinderController(this.activator).getNoticeByKeyCode(i);
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public NoticeItem getIconNoticeData() {
        return BundleActivatorImpl.getNoticeBinderController(this.activator).getIconNoticeData();
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public ArrayList<NoticeItem> getNoticeData(int i) {
        return BundleActivatorImpl.getNoticeBinderController(this.activator).getNoticeData(i);
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public List<NoticeItem> getCommonNoticeData() {
        return BundleActivatorImpl.getNoticeBinderController(this.activator).getCommonNoticeData();
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public List<NoticeItem> getToolNoticeData() {
        return BundleActivatorImpl.getNoticeBinderController(this.activator).getToolNoticeData();
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public NoticeItem getSuperscriptNoticeData() {
        return BundleActivatorImpl.getNoticeBinderController(this.activator).getSuperscriptNoticeData();
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public boolean addNoticeData(NoticeItem noticeItem) {
        return BundleActivatorImpl.getNoticeBinderController(this.activator).addNoticeData(noticeItem);
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public void checkNoticeOnInputStartView() {
        // The test helper runs against the notice manager before the controller's check.
        TestHelper.runOsspTest(BundleActivatorImpl.getNoticeManager(this.activator));
        BundleActivatorImpl.getNoticeBinderController(this.activator).checkNoticeOnInputStartView();
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public void checkNoticeOnInputStart(String str) {
        BundleActivatorImpl.getNoticeBinderController(this.activator).checkNoticeOnInputStart(str);
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public void removeListMenuItem(NoticeData.NoticeType noticeType) {
        BundleActivatorImpl.getNoticeBinderController(this.activator).removeListMenuItem(noticeType);
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public void removeNoticeMenuItem(int i) {
        BundleActivatorImpl.getNoticeBinderController(this.activator).removeNoticeMenuItem(i);
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public void removeListMenuItem(int i) {
        BundleActivatorImpl.getNoticeBinderController(this.activator).removeListMenuItem(i);
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public List<NoticeItem> getMenuNoticeData() {
        return BundleActivatorImpl.getNoticeBinderController(this.activator).getMenuNoticeData();
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public void setAllMenuTextNoticePreviewed() {
        BundleActivatorImpl.getNoticeBinderController(this.activator).setAllMenuTextNoticePreviewed();
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public void setAllMenuNoticePreviewed() {
        BundleActivatorImpl.getNoticeBinderController(this.activator).setAllMenuNoticePreviewed();
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public void setMenuNoticePreviewed(int i) {
        BundleActivatorImpl.getNoticeBinderController(this.activator).setMenuNoticePreviewed(i);
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public boolean isAllMenuNoticePreviewed() {
        return BundleActivatorImpl.getNoticeBinderController(this.activator).isAllMenuNoticePreviewed();
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public void postNotifyFloatWindow(NoticeItem noticeItem) {
        BundleActivatorImpl.getNoticeBinderController(this.activator).postNotifyFloatWindow(noticeItem);
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public NoticeItem getlNoticeDataByType(int i) {
        return BundleActivatorImpl.getNoticeBinderController(this.activator).getNoticeDataByType(i);
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public List<NoticeItem> getNoticeItemsByType(int i) {
        return BundleActivatorImpl.getNoticeBinderController(this.activator).getNoticeItemsByType(i);
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public void removeNoticeByType(int i) {
        BundleActivatorImpl.getNoticeBinderController(this.activator).removeNoticeByType(i);
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public void removeNoticeByMsgId(int i) {
        BundleActivatorImpl.getNoticeBinderController(this.activator).removeNoticeByMsgId(i);
    }
}
