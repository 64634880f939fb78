package com.iflytek.inputmethod.common.util.serverresourceutils;

import com.iflytek.inputmethod.blc.pb.nano.GetResFileProtos;

/**
 * Error codes passed to onFailed; meanings are listed on that method.
 */
public interface ResourceCallback {
    int INVALID_DATA = 1;
    int FAILED = 2;
    int VERSION_UNMATCHED = 3;
    int RESOURCE_IS_UP_TO_DATE = 4;

    /**
     * 请求成功回调
     *
     * @param item 资源信息
     */
    void onGetResourceInfo(GetResFileProtos.ResItem item);

    /**
     * @param errorCode 错误码
     *                    INVALID_DATA 数据格式错误
     *                    FAILED 请求失败
     *                    VERSION_UNMATCHED 平台版本号不匹配
     *                    RESOURCE_IS_UP_TO_DATE 本地资源已经是最新的，无须更新
     */
    void onFailed(int errorCode);
}
