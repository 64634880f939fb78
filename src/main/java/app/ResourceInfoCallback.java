/*
 * Handles the server reply to the DIY resource lookup. On success it starts a type-48 download of
 * the link URL, with the backup link, and binds a ZipDownloadCallback that carries the server
 * upTime. On failure it only notifies repository observers, so waiting list requests are still
 * answered from local data.
 */
package app;

import com.iflytek.inputmethod.blc.pb.nano.GetResFileProtos;
import com.iflytek.inputmethod.common.util.serverresourceutils.ResourceCallback;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadUtils;

class ResourceInfoCallback implements ResourceCallback {
    final SkinDiyRepository owner;

    ResourceInfoCallback(SkinDiyRepository owner) {
        this.owner = owner;
    }

    @Override
    public void onGetResourceInfo(GetResFileProtos.ResItem resItem) {
        String upTime = resItem.upTime;
        String url = resItem.linkUrl;
        DownloadHelper downloadHelper = new DownloadHelperImpl(owner.context, owner.service.getDownloadHelper());
        downloadHelper.download(48, owner.context.getString(ClassDictStrings.app_name), null, url, DownloadUtils.getDownloadPath(), 262158,resItem.backupLinkUrl);
        // The observer is bound by download type right after the download starts, and it keeps the
        // same helper so it can unbind itself later.
        downloadHelper.bindObserver(48, new ZipDownloadCallback(this, upTime, downloadHelper));
    }

    @Override
    public void onFailed(int errorCode) {
        owner.notifyChanged();
    }
}
