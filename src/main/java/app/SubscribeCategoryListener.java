/*
 * Callback for a skin category subscription result, with its subscribed state.
 */
package app;

import com.iflytek.inputmethod.depend.input.skin.entities.SkinSubscribeCategoryData;

public interface SubscribeCategoryListener {

    void onSubscribeCategory(SkinSubscribeCategoryData skinSubscribeCategoryData, boolean subscribed);
}
