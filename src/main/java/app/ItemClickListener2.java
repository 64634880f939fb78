/*
 * Callback for a click on an app item and its position.
 */
package app;

import com.iflytek.inputmethod.blc.entity.AppRecommendInfo;

/**
 * 点击app item监听器接口
 */
public interface ItemClickListener2 {
    void onItemClick3(AppRecommendInfo info, int position);
}
