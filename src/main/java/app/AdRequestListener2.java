/*
 * Handles ad responses for AppDetailPage and routes each one by comparing its request id with the
 * two ids the page stored when it sent its guess and detail ad requests. A guess response turns
 * every returned ad into a list item and shows the items in the guess-you-like row. A detail
 * response turns the first ad into the page's current app item, then rebinds the download button,
 * preview images, size and description. Error and completion callbacks do nothing, so a failed
 * request leaves the page as it was.
 */
package app;

import android.text.TextUtils;
import android.view.View;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.entity.v2.NetAppAdItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppSubCategory;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.app.nano.GetAppAdProtos;
import com.iflytek.inputmethod.blc.pb.app.nano.GetAppAdProtos;

import java.util.ArrayList;
import java.util.List;

class AdRequestListener2 implements RequestListener<GetAppAdProtos.AppAdResponseInfo> {
    final AppDetailPage page;

    AdRequestListener2(AppDetailPage page) {
        this.page = page;
    }

    @Override
    public void onSuccess(GetAppAdProtos.AppAdResponseInfo responseInfo, long requestId) {
        onAdResponse((GetAppAdProtos.AppAdResponseInfo) responseInfo, requestId);
    }

    @Override
    public void onError(FlyNetException e, long requestId) {

    }

    @Override
    public void onComplete(long requestId) {

    }

    public void onAdResponse(GetAppAdProtos.AppAdResponseInfo responseInfo, long requestId) {
        if (responseInfo != null) {
            GetAppAdProtos.AppAdObject[] adObjArray = responseInfo.appAds;
            // A response also needs a non-null yyb field and at least one ad; otherwise it is
            // dropped without touching the page.
            if (responseInfo.yyb != null && adObjArray != null && adObjArray.length > 0) {
                // An id of 0 means that kind of request was never sent, so this check stops a
                // response with id 0 from matching an unset slot.
                if (requestId == page.guessAdRequestId && page.guessAdRequestId != 0) {
                    List<NetAppItem> appItems = new ArrayList();

                    for (int i = 0; i < adObjArray.length; ++i) {
                        appItems.add(new NetAppAdItem("P6608", adObjArray[i]));
                    }

                    NetAppSubCategory subCategory = new NetAppSubCategory("", "", appItems, null);
                    // A new adapter replaces the one built in initView, so each matching response
                    // rebuilds the row rather than adding to the old items.
                    page.guessAdapter = new LatestAppAdapter(page.context, page.presenter.getDownloadManager(),
                            page.presenter.asAppPresenter(), page.presenter.asPageNavigator(), "24", page.presenter.getLoader());
                    if (page.presenter != null) {
                        ((AppDetailPresenterImpl) page.presenter).dispatchUrl("P6608");
                    }

                    page.guessRecycler.setAdapter(page.guessAdapter);
                    page.guessLayout.setVisibility(View.VISIBLE);
                    page.guessAdapter.setSubCategory(subCategory);
                } else if (requestId == page.detailAdRequestId && page.detailAdRequestId != 0) {
                    // Only the first ad is used; any further ads in the array are ignored.
                    page.appItem = new NetAppAdItem("P6607", adObjArray[0]);
                    // Registers the page for download events on this item's url, so onStateChanged
                    // and onProgressChanged keep the manage button current.
                    page.presenter.getDownloadManager().addListener(page.appItem.getDownloadUrl(),page);
                    page.updateDownloadState(page.appItem,page.manageButton);

                    if (page.presenter != null) {
                        ((AppDetailPresenterImpl) page.presenter).dispatchUrl("P6607");
                    }
                    if (page.downloadHelper != null) {
                        page.downloadHelper.bindAdItem((NetAppAdItem) page.appItem);
                    }
                    if (page.previewAdapter != null) {
                        page.previewAdapter.setImageUrls(page.appItem.getImageUrls());
                        String description = page.appItem.getDetailDescription();
                        if (!TextUtils.isEmpty(description)) {
                            description = description.replace("<br>", "\n");
                        }
                        // Unlike bindAppItem, which shows getPackageSize as it is, this path
                        // formats the size before showing it.
                        page.sizeView.setText(AppRecommendUtils2.formatFileSize
                                (page.appItem.getPackageSize()));
                        page.descriptionView.setText(description);
                        ((AppDetailPresenterImpl) page.presenter).setAppItem(page.appItem);
                    }
                }
            }
        }

    }

}
