/*
 * Callback that reports a changed subscription category and its list position.
 */
package app;

import com.iflytek.inputmethod.depend.input.skin.entities.SkinSubscribeCategoryData;

public interface SubscribeChangeListener
{
    void onSubscribeChanged(SkinSubscribeCategoryData data, int position);
}
