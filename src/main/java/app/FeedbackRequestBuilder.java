/*
 * Assembles a protobuf feedback request from the user's text, type, contact, mode, voice, images
 * and logs, wraps it with the common client header, and queues it on the request manager as a
 * POST. It returns null without sending anything when the URL is empty or no common header can be
 * built. Otherwise it returns the same request object already handed to the queue, and responses
 * arrive through the given listener.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.ContentInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BaseBlcRequest;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;
import com.iflytek.inputmethod.blc.pb.nano.FeedbackProtos;
import com.iflytek.inputmethod.blc.pb.nano.FeedbackProtos;
import com.iflytek.inputmethod.blc.pb.nano.FeedbackProtos;

public class FeedbackRequestBuilder {

    public BaseBlcRequest buildFeedbackRequest(String interfaceUrl, String content, String type,
        String contact, String mode, byte[] voiceContent, ContentInfo[] cInfoArray, byte[] gpInfo, byte[] extralogs,
        RequestListener<FeedbackProtos.FeedbackResponse> requestListener) {
        BaseBlcRequest resultRequest=null;
        if (TextUtils.isEmpty(interfaceUrl)) {
            return resultRequest;
        }

        // A fresh random trace id goes into the common header on each call.
        String traceId = StringUtils.getRandomUUid();
        FeedbackProtos.FeedbackRequest request = new FeedbackProtos.FeedbackRequest();
        CommonProtos.CommonRequest requestCommonStructure = ClientInfoManager.getCommonProtos("undefine",
                traceId);
        if(requestCommonStructure==null){
            return resultRequest;
        }
        // The gpinfo entry always lands in slot 0 of extras. A missing or empty array is replaced
        // with a one-slot array, but an existing non-empty array has its first entry overwritten
        // rather than extended.
        if(gpInfo!=null&&gpInfo.length>0){
            if(Logging.isDebugLogging()){
                // The raw bytes are decoded with the platform default charset, and only for this
                // debug log.
                Logging.d("MmpActivityReqMgr", "gpinfo string= "+new String(gpInfo));
            }
            CommonProtos.Entry entry = new CommonProtos.Entry();
            entry.key = "gpinfo";
            entry.value = gpInfo;
            if((requestCommonStructure.extras == null) || (requestCommonStructure.extras.length == 0)){
                requestCommonStructure.extras = new CommonProtos.Entry[1];
            }
            requestCommonStructure.extras[0] = entry;
        }
        request.base = requestCommonStructure;

        FeedbackProtos.Param param = new FeedbackProtos.Param();
        param.info = content;
        param.type = type;
        param.contact = contact;
        param.mode = mode;

        // Voice, images and extra logs are attached only when present and non-empty, so an empty
        // array leaves that field unset instead of sending an empty value.
        if (voiceContent != null && voiceContent.length > 0) {
            param.voiceContent = voiceContent;
        }
        if (cInfoArray != null && cInfoArray.length > 0) {
            // Only each ContentInfo's mData bytes are sent, in the same order as cInfoArray.
            byte[][] images = new byte[cInfoArray.length][];
            for (int i = 0; i < cInfoArray.length; i++) {
                images[i] = cInfoArray[i].mData;
            }
            param.appendImages = images; 
        }
        if(extralogs!=null&&extralogs.length>0){
            param.extralogs = extralogs;
        }
        request.param = param;

        BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
        // Operation type 5, version "3.1" and command "4006" are the same on every call. Only the
        // listener, URL and body vary.
        builder.listener(requestListener).url(interfaceUrl).operionType(5)
                .version("3.1").cmd("4006").body(request).method(NetRequest.RequestType.POST);
        BlcPbRequest blcPbRequest = builder.build();
        // The request is queued before it is returned, so the caller receives a request that is
        // already submitted.
        RequestManager.addRequest(blcPbRequest);
        resultRequest=blcPbRequest;
        return resultRequest;
    }
}
