package app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.inputmethod.blc.entity.AppRecommendInfo;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.entity.RecommendClassInfo;
import com.iflytek.inputmethod.blc.entity.RecommendClassItem;
import com.iflytek.inputmethod.blc.entity.RecommendPageInfo;
import com.iflytek.inputmethod.blc.interfaces.BlcOperationResultListener;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.pb.app.nano.GetAppRecommendClassProtos;
import com.iflytek.inputmethod.blc.pb.app.nano.GetAppRecommendProtos;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Loads a page of recommended apps (operation 52, app market command 6002) and hands it to the
 * listeners as a RecommendPageInfo: the recommended category's apps, or the newest ones when it
 * has none. A failed load is reported with a null result.
 */
class RecommendDataLoader {

    /**
     * Operation codes reach the listeners with each result, so one listener can tell a page (52)
     * from a class list (40).
     */
    private static final int OPERATION_RECOMMEND_PAGE = 52;

    private static final int OPERATION_CLASS_LIST = 40;

    /**
     * Used only by requestAdApps, so that its answer arrives later, the way a network result does.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final RequestListener<GetAppRecommendClassProtos.AppRdCtgResponse> classListener =
            new RequestListener<GetAppRecommendClassProtos.AppRdCtgResponse>() {
                @Override
                public void onSuccess(GetAppRecommendClassProtos.AppRdCtgResponse response, long requestId) {
                    // A null response still reports errorCode 0, with null info. Listeners must
                    // handle null info even on success.
                    notifyResult(0, toClassInfo(response, requestId), requestId, OPERATION_CLASS_LIST);
                }

                @Override
                public void onError(FlyNetException e, long requestId) {
                    // Errors report code 1 with null info, and the exception is not passed on.
                    notifyResult(1, null, requestId, OPERATION_CLASS_LIST);
                }

                @Override
                public void onComplete(long requestId) {
                }
            };

    /**
     * A copy-on-write list lets a listener remove itself during notifyResult. Callbacks from other
     * threads iterate a snapshot.
     */
    private final List<BlcOperationResultListener> listeners = new CopyOnWriteArrayList<>();

    private final RequestListener<GetAppRecommendProtos.GetRdInfoResponse> responseListener =
            new RequestListener<GetAppRecommendProtos.GetRdInfoResponse>() {
                @Override
                public void onSuccess(GetAppRecommendProtos.GetRdInfoResponse response, long requestId) {
                    notifyResult(0, toPageInfo(response, requestId), requestId);
                }

                @Override
                public void onError(FlyNetException e, long requestId) {
                    notifyResult(1, null, requestId);
                }

                @Override
                public void onComplete(long requestId) {
                }
            };

    RecommendDataLoader(Context context, AssistProcessService assistService) {
    }

    void addListener(BlcOperationResultListener listener) {
        // Null and duplicates are ignored, so each listener hears a result once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    void removeListener(BlcOperationResultListener listener) {
        listeners.remove(listener);
    }

    /**
     * Requests a page of the apps of a recommend type. limit is the page size the caller wants
     * ("-1" for the server's default; the request carries none), moreId continues after that item,
     * and actionParam is either the address to ask instead of the app market (a URL) or the client
     * ids to ask for. Returns the request id, or -1 when nothing could be sent.
     */
    long request(String typeId, String limit, String moreId, String actionParam) {
        // Without client info nothing is sent, -1 is returned and no listener is told.
        CommonProtos.CommonRequest common = ClientInfoManager.getCommonProtos("undefine");
        if (common == null) {
            return -1;
        }
        GetAppRecommendProtos.GetRdInfoRequest body = new GetAppRecommendProtos.GetRdInfoRequest();
        body.base = common;
        // Empty arguments leave their fields unset in the body.
        if (!TextUtils.isEmpty(typeId)) {
            body.type = typeId;
        }
        if (!TextUtils.isEmpty(moreId)) {
            body.moreid = moreId;
        }
        // Any value starting with "http" is used as the address and then not sent as client id.
        // Any other non-empty value goes as clientid.
        boolean isUrl = actionParam != null && actionParam.startsWith("http");
        if (!TextUtils.isEmpty(actionParam) && !isUrl) {
            body.clientid = actionParam;
        }
        String url = isUrl ? actionParam : UrlAddresses.getUrlNonblocking("appmarket");
        BlcPbRequest request = new BlcPbRequest$Builder()
                .listener(responseListener)
                .url(url)
                .operionType(OPERATION_RECOMMEND_PAGE)
                .version("3.0")
                .cmd("6002")
                .body(body)
                .method(NetRequest.RequestType.POST)
                .build();
        // The id returned here is the requestId the listeners get, so callers match results by it.
        return RequestManager.addRequest(request);
    }

    void notifyResult(int errorCode, RecommendPageInfo info, long requestId) {
        // Results from this path are always reported as operation 52.
        notifyResult(errorCode, info, requestId, OPERATION_RECOMMEND_PAGE);
    }

    private void notifyResult(int errorCode, BasicInfo info, long requestId, int operation) {
        for (BlcOperationResultListener listener : listeners) {
            listener.onResult(errorCode, info, requestId, operation);
        }
    }

    /**
     * Requests the app recommend classes of a module (operation 40, app market command 4007); the
     * listeners get a RecommendClassInfo whose top classes have the parent id "0". Returns the
     * request id, or -1 when nothing could be sent.
     */
    long requestClassList(String module) {
        CommonProtos.CommonRequest common = ClientInfoManager.getCommonProtos("undefine");
        if (common == null) {
            return -1;
        }
        GetAppRecommendClassProtos.AppRdCtgRequest body = new GetAppRecommendClassProtos.AppRdCtgRequest();
        body.base = common;
        // module is set as given, even when null or empty, unlike the fields in request.
        body.module = module;
        BlcPbRequest request = new BlcPbRequest$Builder()
                .listener(classListener)
                .url(UrlAddresses.getUrlNonblocking("appmarket"))
                .operionType(OPERATION_CLASS_LIST)
                .version("3.0")
                .cmd("4007")
                .body(body)
                .method(NetRequest.RequestType.POST)
                .build();
        return RequestManager.addRequest(request);
    }

    /**
     * Stand-in for the app ad request (the ad server is out of reach here): sends nothing and
     * answers on the main thread with an empty ad page, so the caller falls back to the class's
     * apps. Returns -1 (no request sent).
     */
    long requestAdApps(String adSlot, int start, int count) {
        // requestId -1 equals the return value, so callers can still match the answer. The ad flag
        // tells it apart from a page result.
        final RecommendPageInfo info = new RecommendPageInfo();
        info.mSuccessful = true;
        info.mRequestId = -1;
        info.mType = OPERATION_RECOMMEND_PAGE;
        info.setRequestAd(true);
        info.setRecommendInfoList(new ArrayList<AppRecommendInfo>());
        // Posted rather than called directly, so the caller has its -1 before the listeners run.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyResult(0, info, -1);
            }
        });
        return -1;
    }

    static RecommendClassInfo toClassInfo(GetAppRecommendClassProtos.AppRdCtgResponse response, long requestId) {
        if (response == null) {
            return null;
        }
        RecommendClassInfo info = new RecommendClassInfo();
        info.mSuccessful = true;
        info.mRequestId = requestId;
        info.mType = OPERATION_CLASS_LIST;
        // With no categories the result is still successful, with an empty class list.
        if (response.cats != null) {
            for (GetAppRecommendClassProtos.AppRdCategory category : response.cats) {
                addClass(info, category, "0");
            }
        }
        return info;
    }

    /**
     * Depth first: each class is added before its subclasses, which get its id as their parent id.
     */
    private static void addClass(RecommendClassInfo info, GetAppRecommendClassProtos.AppRdCategory category, String parentId) {
        if (category == null) {
            return;
        }
        RecommendClassItem item = new RecommendClassItem();
        item.setClassId(category.id);
        item.setParentId(parentId);
        item.setTitle(category.name);
        item.setSummary(category.desc);
        item.setLogoUrl(category.imgUrl);
        info.addRecommendClassItem(item);
        if (category.subCtgs != null) {
            for (GetAppRecommendClassProtos.AppRdCategory sub : category.subCtgs) {
                addClass(info, sub, category.id);
            }
        }
    }

    static RecommendPageInfo toPageInfo(GetAppRecommendProtos.GetRdInfoResponse response, long requestId) {
        if (response == null) {
            return null;
        }
        GetAppRecommendProtos.Category category = response.rcmdsCtg;
        // The fallback may be missing too. The result is then successful with an empty app list.
        if (category == null || category.rcmdItems == null || category.rcmdItems.length == 0) {
            category = response.latestCtg;
        }
        ArrayList<AppRecommendInfo> apps = new ArrayList<>();
        if (category != null && category.rcmdItems != null) {
            // The server's order of items is kept.
            for (GetAppRecommendProtos.RecommendItem item : category.rcmdItems) {
                apps.add(toAppInfo(item));
            }
        }
        RecommendPageInfo info = new RecommendPageInfo();
        info.mSuccessful = true;
        info.mRequestId = requestId;
        info.mType = OPERATION_RECOMMEND_PAGE;
        // The stat url comes from the response, even when the latest category is used.
        info.setStatUrl(response.staturl);
        info.setRecommendInfoList(apps);
        return info;
    }

    private static AppRecommendInfo toAppInfo(GetAppRecommendProtos.RecommendItem item) {
        AppRecommendInfo info = new AppRecommendInfo();
        info.setId(item.clientid);
        info.setTypeId(item.typeid);
        info.setSortNo(item.sortno);
        info.setTitle(item.title);
        info.setDesc(item.desc);
        info.setDetailDesc(item.detaildesc);
        try {
            // downcount arrives as text. When it is null or not a whole number, e.g. "12k", the
            // count is 0.
            info.setDownCount(Long.parseLong(item.downcount));
        } catch (NumberFormatException e) {
            info.setDownCount(0);
        }
        info.setImgUrl(item.imgurl);
        info.setLinkUrl(item.linkurl);
        info.setBackupLinkUrl(item.backupLinkUrl);
        info.setLogoUrl(item.logourl);
        info.setPkgName(item.pkgname);
        info.setPkgSize(item.pkgsize);
        info.setFileCheck(item.filecheck);
        info.setSource(item.source);
        return info;
    }
}
