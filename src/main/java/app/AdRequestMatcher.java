/*
 * Finds a pending AdRequest by slot id, position and category, ignoring count; AdPositionManager
 * resets the criteria before each lookup.
 */
package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.blc.request.AbstractRequest;
import com.iflytek.inputmethod.blc.request.RequestMatcher;

/**
 * 匹配一个请求是本对象匹配的条件<br/>
 */
final class AdRequestMatcher implements RequestMatcher {

    private String adSlot;
    private int position;
    private String category;

    void setCriteria(String adSlot, int position, String category) {
        this.adSlot = adSlot;
        this.position = position;
        this.category = category;
    }

    public boolean matches(AdRequest request) {
        return TextUtils.equals(request.getAdSlot(), adSlot) && request.getPosition() == position && TextUtils.equals(request.getCategory(), category);
    }

    @Override
    public boolean match(AbstractRequest request) {
        // Throws ClassCastException if given a request that is not an AdRequest.
        return matches((AdRequest) request);
    }
}
