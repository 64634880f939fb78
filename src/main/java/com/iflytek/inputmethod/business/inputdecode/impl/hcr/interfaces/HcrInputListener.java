package com.iflytek.inputmethod.business.inputdecode.impl.hcr.interfaces;

import com.iflytek.inputmethod.business.inputdecode.impl.hcr.entity.HcrResult;

import java.util.ArrayList;

/**
 * hcr监听结果等同接口
 */
public interface HcrInputListener {
    /**
     * Provide input with hcr result list
     *
     * @param resultList hcr流式结果
     * @param isLast     是否最后一个结果
     */
    void onResult(ArrayList<HcrResult> resultList, boolean isLast);

    /**
     * hcr已经开始工作
     */
    void onHcrBegin();

    /**
     * on hcr work error happens
     *
     * @param errorID errorID
     */
    void onError(int errorID);

    /**
     * fade show events
     *
     * @param drawPos draw pos
     */
    void onFade(int[] drawPos);
}
