package com.iflytek.inputmethod.common.datamoving;

/**
 * 数据搬迁回调接口
 *
 */
public interface OnDataMovingListener {
    /** 整个片子数据 */
    int TYPE_ALL = 1;

    /** 成功 */
    int STATUS_SUCCESS = 1;

    /** 失败 */
    int STATUS_FAIL = 0;

    /**
     * 数据搬迁结果回调
     *
     * @param type 回调数据类型 {@link #TYPE_ALL}
     * @param status 回调数据结果 {@link #STATUS_SUCCESS}等
     */
    void onDataMoveFinish(int type, int status);
}
