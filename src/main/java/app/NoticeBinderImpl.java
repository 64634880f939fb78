/*
 * Implements NoticeBinderManager as a thin layer over the activator. Listener registration goes to
 * the activator's notice listener collection; nearly every other call goes unchanged to the notice
 * binder controller, and its result is returned as is. Method names here and on the controller
 * often differ, so the comments below note which controller call each one maps to. Only the
 * listener methods check for null, so the controller must exist before any other method runs.
 * release does nothing.
 */
package app;

import android.content.Intent;

import com.iflytek.inputmethod.assist.BundleActivatorImpl;
import com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager;
import com.iflytek.inputmethod.depend.notice.entity.NoticeData;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.depend.notice.interfaces.INoticeListener;

import java.util.ArrayList;
import java.util.List;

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
        // Registration is skipped silently when the activator has no listener collection, and
        // unregistering behaves the same way.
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
    public void postNotification(long msgId, Intent contentIntent, Intent activityIntent, String title, String content, boolean immediately) {
        // Maps to showNotification, while the overload that takes an extra ticker string maps to
        // showNotificationWithSubtitle.
        BundleActivatorImpl.getNoticeBinderController(this.activator).showNotification(msgId, contentIntent, activityIntent, title, content, immediately);
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public void postNotification(long msgId, Intent contentIntent, Intent activityIntent, String title, String content, String ticker, boolean immediately) {
        BundleActivatorImpl.getNoticeBinderController(this.activator).showNotificationWithSubtitle(msgId, contentIntent, activityIntent, title, content, ticker, immediately);
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public void cancelNotification(long id) {
        // Cancels by the same long id given to postNotification as msgId.
        BundleActivatorImpl.getNoticeBinderController(this.activator).cancelNotificationById(id);
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public void save() {
        // save maps to saveNoticesToFile.
        BundleActivatorImpl.getNoticeBinderController(this.activator).saveNoticesToFile();
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public int checkNoticeDataCntRealTime() {
        // Returns the int that processPendingNotices gives back.
        return BundleActivatorImpl.getNoticeBinderController(this.activator).processPendingNotices();
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public NoticeItem checkNoticeForDialog() {
        // The dialog notice is the controller's first popup notice.
        return BundleActivatorImpl.getNoticeBinderController(this.activator).getFirstPopupNotice();
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public List<NoticeItem> getSuperScriptData() {
        // Superscript data comes from getDialogNotices.
        return BundleActivatorImpl.getNoticeBinderController(this.activator).getDialogNotices();
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public NoticeItem getMenuItemDistrictLexicon() {
        // The district lexicon menu item is the controller's hotword notice.
        return BundleActivatorImpl.getNoticeBinderController(this.activator).getHotwordNotice();
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public void removeMenuDistrictLexiconList() {
        // Removing the district lexicon list maps to removeNotice1015.
        BundleActivatorImpl.getNoticeBinderController(this.activator).removeNotice1015();
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public boolean isNoticeNeedSuperScript(int itemId) {
        // This method and isNeedSuperScript both call hasNoticeByTypeId with the same id, so they
        // always agree.
        return BundleActivatorImpl.getNoticeBinderController(this.activator).hasNoticeByTypeId(itemId);
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public boolean isMenuItemExist(int itemId) {
        // Menu item existence is decided by hasActiveShowId.
        return BundleActivatorImpl.getNoticeBinderController(this.activator).hasActiveShowId(itemId);
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public boolean isLogoHasHighLight() {
        // Logo highlight means the controller has unread notices, and resetLogoHighLight clears it
        // through resetNoticeStates.
        return BundleActivatorImpl.getNoticeBinderController(this.activator).hasUnreadNotices();
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public void resetLogoHighLight() {
        BundleActivatorImpl.getNoticeBinderController(this.activator).resetNoticeStates();
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public boolean isNoticeNeedSuperScript(NoticeData.NoticeType noticeType) {
        // This overload checks by NoticeType through hasNoticeOfType, not by numeric id.
        return BundleActivatorImpl.getNoticeBinderController(this.activator).hasNoticeOfType(noticeType);
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public boolean isNeedSuperScript(int itemId) {
        return BundleActivatorImpl.getNoticeBinderController(this.activator).hasNoticeByTypeId(itemId);
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public NoticeItem getNoticeByKeyCode(int keycode) {
        // Key code lookup passes straight through to getNoticeByKeyCode.
        return BundleActivatorImpl.getNoticeBinderController(this.activator).getNoticeByKeyCode(keycode);
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public NoticeItem getIconNoticeData() {
        // The icon notice is the controller's banner notice.
        return BundleActivatorImpl.getNoticeBinderController(this.activator).getBannerNotice();
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public ArrayList<NoticeItem> getNoticeData(int type) {
        // The int is used as a show id for getNoticesForShowId.
        return BundleActivatorImpl.getNoticeBinderController(this.activator).getNoticesForShowId(type);
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public List<NoticeItem> getCommonNoticeData() {
        // Common notices are the controller's client notices.
        return BundleActivatorImpl.getNoticeBinderController(this.activator).getClientNotices();
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public List<NoticeItem> getToolNoticeData() {
        // Tool notices are the controller's popup notices.
        return BundleActivatorImpl.getNoticeBinderController(this.activator).getPopupNotices();
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public NoticeItem getSuperscriptNoticeData() {
        // The superscript notice is the controller's prompt notice.
        return BundleActivatorImpl.getNoticeBinderController(this.activator).getPromptNotice();
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public boolean addNoticeData(NoticeItem noticeItem) {
        // Adds or replaces the item through addOrUpdateNotice and returns its boolean.
        return BundleActivatorImpl.getNoticeBinderController(this.activator).addOrUpdateNotice(noticeItem);
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public void checkNoticeOnInputStartView() {
        // Order: TestHelper.runOsspTest runs with the notice manager first, and only then does the
        // controller check notice changes.
        TestHelper.runOsspTest(BundleActivatorImpl.getNoticeManager(this.activator));
        BundleActivatorImpl.getNoticeBinderController(this.activator).checkNoticeChanges();
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public void checkNoticeOnInputStart(String currentApp) {
        // currentApp passes through to onStartInput.
        BundleActivatorImpl.getNoticeBinderController(this.activator).onStartInput(currentApp);
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public void removeListMenuItem(NoticeData.NoticeType noticeType) {
        // The enum overload removes by type through removeByType.
        BundleActivatorImpl.getNoticeBinderController(this.activator).removeByType(noticeType);
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public void removeNoticeMenuItem(int notid) {
        // Only the first notice with this message id is removed, through removeFirstByMsgId.
        BundleActivatorImpl.getNoticeBinderController(this.activator).removeFirstByMsgId(notid);
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public void removeListMenuItem(int i) {
        // The int overload calls removeByMsgId, the same call as removeNoticeByMsgId.
        BundleActivatorImpl.getNoticeBinderController(this.activator).removeByMsgId(i);
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public List<NoticeItem> getMenuNoticeData() {
        // Menu notices are the controller's preview notices.
        return BundleActivatorImpl.getNoticeBinderController(this.activator).getPreviewNotices();
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public void setAllMenuTextNoticePreviewed() {
        // Text notices are marked through markPreviewed, as distinct from markAllPreviewed below.
        BundleActivatorImpl.getNoticeBinderController(this.activator).markPreviewed();
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public void setAllMenuNoticePreviewed() {
        // Every menu notice is marked through markAllPreviewed.
        BundleActivatorImpl.getNoticeBinderController(this.activator).markAllPreviewed();
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public void setMenuNoticePreviewed(int itemId) {
        // Marks a single item by id through markPreviewedById.
        BundleActivatorImpl.getNoticeBinderController(this.activator).markPreviewedById(itemId);
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public boolean isAllMenuNoticePreviewed() {
        // Returns isAllPreviewed as is.
        return BundleActivatorImpl.getNoticeBinderController(this.activator).isAllPreviewed();
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public void postNotifyFloatWindow(NoticeItem noticeItem) {
        // The float window notice is posted through postNoticeMessage.
        BundleActivatorImpl.getNoticeBinderController(this.activator).postNoticeMessage(noticeItem);
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public NoticeItem getlNoticeDataByType(int type) {
        // Returns the active notice for a type id through getActiveNoticeByTypeId.
        return BundleActivatorImpl.getNoticeBinderController(this.activator).getActiveNoticeByTypeId(type);
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public List<NoticeItem> getNoticeItemsByType(int itemId) {
        // Returns every notice for the id through getNoticesByTypeId.
        return BundleActivatorImpl.getNoticeBinderController(this.activator).getNoticesByTypeId(itemId);
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public void removeNoticeByType(int type) {
        // Removes by type id through removeByTypeId.
        BundleActivatorImpl.getNoticeBinderController(this.activator).removeByTypeId(type);
    }

    @Override // com.iflytek.inputmethod.depend.notice.api.NoticeBinderManager
    public void removeNoticeByMsgId(int msgId) {
        // Makes the same controller call as removeListMenuItem(int).
        BundleActivatorImpl.getNoticeBinderController(this.activator).removeByMsgId(msgId);
    }
}
