/*
 * Handles the reply listing network expression pictures. It collects each item's resource id in
 * reply order and asks the owner to upload emoji files for them. A null or empty item list, a
 * failed reply or a network error reports (83, 4, -3). Completion releases the request.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.entity.NetExpressionInfo;
import com.iflytek.inputmethod.blc.entity.NetExpressionInfoItem;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;

class NetExpressionListener implements RequestListener {
    final AccountBackupManager owner;

    NetExpressionListener(final AccountBackupManager manager) {
        owner = manager;
    }


    @Override
    public void onSuccess(Object result, long reqId) {
        handleNetExpressionResult((NetExpressionInfo) result, reqId);

    }

    public void handleNetExpressionResult(NetExpressionInfo netExpressionInfo, long reqId) {

        if (netExpressionInfo != null && netExpressionInfo.mSuccessful) {
            List<NetExpressionInfoItem> picInfos = netExpressionInfo.mNetExpressionInfoItems;
            if (picInfos == null || picInfos.isEmpty()) {
                owner.setCodeStatus(83, 4, -3);
            } else {
                List<String> resIdList = new ArrayList();
                for (NetExpressionInfoItem info : picInfos) {
                    resIdList.add(info.mResId);
                }
                int iSize = resIdList.size();
                // The same list is passed as both list arguments, with its size as the count; for
                // example, items with ids a and b give (2, [a, b], [a, b]).
                owner.uploadEmojiFiles(iSize, resIdList, resIdList);
            }
        } else {
            owner.setCodeStatus(83, 4, -3);
        }

    }

    @Override
    public void onError(FlyNetException exception, long reqId) {
        owner.setCodeStatus(83, 4, -3);

    }

    @Override
    public void onComplete(long reqId) {
        owner.cancelRequest(reqId);

    }
}
