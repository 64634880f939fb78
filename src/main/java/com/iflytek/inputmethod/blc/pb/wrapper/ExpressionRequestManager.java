/*
 * Builds protobuf requests for fetching expression resources and turns the protobuf response into
 * NetExpressionInfo entities. The shorter getExpressions overload forwards to the full one with no
 * ids, no resource version and no update time. The full overload fills only the optional fields
 * that have a value, wraps the body in a POST BlcPbRequest and returns it without adding it to
 * RequestManager. getExpressionBean works in the other direction: it copies the base result, stat
 * URL, paging flag, banners and resource items of the first category into one NetExpressionInfo.
 * The class keeps no state, so its methods can be called in any order.
 */
package com.iflytek.inputmethod.blc.pb.wrapper;

import android.text.TextUtils;

import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.inputmethod.blc.entity.ExpressionBanner;
import com.iflytek.inputmethod.blc.entity.NetExpressionInfo;
import com.iflytek.inputmethod.blc.entity.NetExpressionInfoItem;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.pb.PbResultHelper;
import com.iflytek.inputmethod.blc.pb.nano.GetExpProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetExpProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetExpProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetExpProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetExpProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetExpProtos;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

/**
 * 输入法表情 请求 + 解析工具 
 */

public class ExpressionRequestManager {
	
	
    /**
     * 获取表情资源
     * @param catPath 类型路径
     * @param moreId 请求资源的开始id，可为null
     * @param size 数量
     * @param listener 请求监听器
     */
    public BlcPbRequest getExpressions(String catPath, String moreId, String size, 
            String clientId, String applyScene, String applyVersion, 
            RequestListener<GetExpProtos.ExpressionResponse> listener){
        // Passes null ids and resVersion and an uptime of -1, which the full overload's uptime > 0
        // test treats as no update time.
        return getExpressions(catPath, moreId, size, clientId, applyScene, applyVersion, null, null, -1, listener);
    }
    
    /**
     * 获取表情资源
     * @param catPath 类型路径
     * @param moreId 请求资源的开始id，可为null
     * @param size 数量
     * @param uptime 大于0时按yyyyMMddHHmmssSSS格式作为请求的更新时间
     * @param listener 请求监听器
     */
    public BlcPbRequest getExpressions(String catPath, String moreId, String size, 
            String clientId, String applyScene, String applyVersion, String ids, 
            String resVersion, long uptime, RequestListener<GetExpProtos.ExpressionResponse> listener){
        
        GetExpProtos.ExpressionRequest expRequest = new GetExpProtos.ExpressionRequest();
        // The shared client fields go into base; both arguments are null here.
        expRequest.base = ClientInfoManager.getCommonProtos(null,null);
        
        // catPath is only checked for null, so an empty string is still copied into the request.
        // The other optional fields below are skipped when they are null or empty.
        if (catPath != null) {
            expRequest.catPath = catPath;
        }
        
        if (!TextUtils.isEmpty(moreId)) {
            expRequest.moreId = moreId;
        }
        if (!TextUtils.isEmpty(size)) {
            expRequest.size = size;
        }
        if (!TextUtils.isEmpty(clientId)) {
            expRequest.clientId = clientId;
        }
        if (!TextUtils.isEmpty(applyScene)) {
            expRequest.applyScene = applyScene;
        }
        if (!TextUtils.isEmpty(applyVersion)) {
            expRequest.applyVersion = applyVersion;
        }
        if(!TextUtils.isEmpty(ids)){
            expRequest.ids = ids;
        }
        if(!TextUtils.isEmpty(resVersion)){
            expRequest.resVersion = resVersion;
        }
        
        // Zero and negative values, including the -1 from the short overload, leave uptime unset.
        if (uptime > 0) {
            // The time value is formatted as a 17-digit string: a four-digit year, then two digits
            // each for month, day, hour, minute and second, then three digits for milliseconds.
            expRequest.uptime = TimeUtils.getSimpleDateFormatTime("yyyyMMddHHmmssSSS", uptime);
        }
        
        BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
        // The request is only built here. The caller receives it and decides when to send it, and
        // the ExpressionResponse is delivered to the given listener.
        BlcPbRequest request = builder.listener(listener)
                                        .url(UrlAddresses.getUrlNonblocking("operationblc"))
                                        .operionType(44)
                                        .version("3.0")
                                        .cmd("100804")
                                        .body(expRequest)
                                        .method(NetRequest.RequestType.POST)
                                        .build();
       
        return request;
    }

	
    /**
     * Returns null only when the response itself is null. Otherwise an entity is always created,
     * even with no categories, and in that case it holds just the base result, stat URL and paging
     * flag.
     */
    public NetExpressionInfo getExpressionBean(GetExpProtos.ExpressionResponse expResponse){
        
        NetExpressionInfo expressionInfo = null;
        if (expResponse == null) {
            return null;
        }
        
        expressionInfo = new NetExpressionInfo();
        
        PbResultHelper.setBase(expressionInfo, expResponse.base);
        expressionInfo.setStatUrl(expResponse.statUrl);
        
        // Only an isEnd of exactly 1 ends paging; 0 or any other value leaves mHasMore true.
        if (expResponse.isEnd == 1) {
            expressionInfo.mHasMore = false;
        }else {
            expressionInfo.mHasMore = true;
        }
        
        // A null cat array is treated like an empty one: categoryNum is 0 and no banners or items
        // are added.
        int categoryNum = expResponse.cat != null ? expResponse.cat.length : 0;
        if (categoryNum > 0) {
            
            // Only the first category is read; any further entries in cat are ignored.
            GetExpProtos.ExpressionCategory category = expResponse.cat[0];
            
            int expBannerNum = category.banner != null ? category.banner.length : 0;
            // Banners from every banner group are flattened into one list in order. For example,
            // two groups holding 2 and 3 items add 5 ExpressionBanner objects, with group 0's
            // items first. A null bannerItem array counts as zero items.
            for (int i = 0; i < expBannerNum; i++) {
                
                GetExpProtos.ExpressionBanner ProtoExpressionBanner = category.banner[i];
                
                int bannerChildrenNum = ProtoExpressionBanner.bannerItem != null ? ProtoExpressionBanner.bannerItem.length : 0;
                for (int j = 0; j < bannerChildrenNum; j++) {
                    
                    GetExpProtos.ExpressionBannerItem protoBanner = ProtoExpressionBanner.bannerItem[j];
                    
                    ExpressionBanner expBanner = new ExpressionBanner();
                    
                    // bannerId and action arrive as strings and are converted by ConvertUtils,
                    // which decides the result for empty or non-numeric text.
                    expBanner.mBannerId = ConvertUtils.getLong(protoBanner.bannerId);
                    expBanner.mBannerName = protoBanner.name;
                    expBanner.mBannerDesc = protoBanner.desc;
                    expBanner.mBannerUrl = protoBanner.bannerUrl;
                    expBanner.mAction = ConvertUtils.getInt(protoBanner.action);
                    expBanner.mActionParam = protoBanner.actionParam;
                    expBanner.mActionType = protoBanner.actionType;
                    
                    expressionInfo.addExpressionBanner(expBanner);
                }
            }
            
            
            int arrayLength = category.res != null ? category.res.length : 0;
            for (int i = 0; i < arrayLength; i++) {
                
                GetExpProtos.ExpressionResItem expressionItem = category.res[i];
                
                // Each resource item is created as ExpPictureData, so consumers receive that
                // subtype through the NetExpressionInfoItem reference.
                NetExpressionInfoItem item = new ExpPictureData();
                
                // The item's mId comes from the proto clientId field, while mResId takes resId.
                item.mId = expressionItem.clientId;
                item.mResId = expressionItem.resId;
                item.mName = expressionItem.name;
                item.mPreUrl = expressionItem.preUrl;
                item.mAuthor = expressionItem.author;
                item.mAuthorUrl = expressionItem.authoreUrl;
                item.mDesc = expressionItem.desc;
                item.mDetail = expressionItem.detail;
                item.mLinkUrl = expressionItem.linkUrl;
                item.mBackupLinkUrl = expressionItem.backupLinkUrl;
                
                // The backup link is logged only when debug logging is on.
                if (Logging.isDebugLogging()) {
                	Logging.i("backup", "GetExp backupLinkUrl = " + expressionItem.backupLinkUrl);
                }
                
                // imgUrl carries several URLs joined by ";", so "a;b" gives two entries in
                // mImgUrls.
                item.mImgUrls = StringUtils.splitString(expressionItem.imgUrl, ";");
                item.mImgUrlType = ConvertUtils.getInt(expressionItem.imgUrlType);
                // version is parsed as a float, so "1.2" becomes 1.2f.
                item.mVersion = ConvertUtils.getFloat(expressionItem.version);
                item.mDownCount = ConvertUtils.getInt(expressionItem.downCount);
                item.mUptime = expressionItem.uptime;
                item.mSize = expressionItem.fileSize;
                item.mShareText = expressionItem.shareText;
                item.mShareUrl = expressionItem.shareUrl;
                item.mShareImageUrl = expressionItem.shareImgUrl;
                // mType is taken from the mixedType field.
                item.mType = ConvertUtils.getInt(expressionItem.mixedType);
                item.mSource = expressionItem.source;
                item.mPackageName = expressionItem.pkgName;
                item.mAppId = expressionItem.appId;
                
                expressionInfo.addNetExpressionInfoItem(item);
            }
        }
        
        return expressionInfo;
    }

}
