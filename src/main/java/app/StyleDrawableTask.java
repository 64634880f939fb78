/*
 * Builds the drawable for one menu item's style tag on the "skin" queue and reports it through
 * MenuDataImpl.postDrawableLoad. It first checks the drawable cache again, since an earlier task
 * for the same tag may have filled it. Otherwise it splits the tag on '|' and loads one style as a
 * plain drawable or two as a SwitchDrawable. It then scales and color-filters the drawable and
 * posts it; onMessage caches it under the tag.
 */
package app;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.SwitchDrawable;
import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;

class StyleDrawableTask implements Runnable {
        final String styleTag;
        final String id;
        final StyleImageListener listener;
        final boolean isCacheLoaded;
        final OnIdFinishListener<AbsDrawable> mListener;
        final int mId;
        StyleDrawableTask(StyleImageListener listener, String styleTag, String id, OnIdFinishListener<AbsDrawable> mListener, boolean isCacheLoaded, int mId) {
            this.listener = listener;
            this.styleTag = styleTag;
            this.id = id;
            this.mListener = mListener;
            this.isCacheLoaded = isCacheLoaded;
            this.mId = mId;
        }

        @Override
        public void run () {
            AbsDrawable result = null;
            AbsDrawable cache = listener.menuData.getCachedDrawable(styleTag);
            if (cache != null) {
                listener.menuData.postDrawableLoad(styleTag, id, cache, mListener, isCacheLoaded);
            }else {
                // A single-part tag loads one style; with two or more parts only val[0] and val[1]
                // are used.
                String[] val = StringUtils.splitString(styleTag, '|');
                if (val != null && val.length != 0) {
                    if (val.length == 1) {
                        BaseStyleData data = listener.menuData.entity.get().getStyle(val[0]);
                        // A missing single style posts null and returns early, skipping the scale,
                        // caching and debug log.
                        if (data == null) {
                            listener.menuData.postDrawableLoad(styleTag, id, null, mListener, isCacheLoaded);
                            return;
                        }
                        result = data.loadDrawable(listener.menuData.context, listener.menuData, false, false, 1f);
                    }else {
                        SwitchDrawable drawable;
                        BaseStyleData data1 = listener.menuData.entity.get().getStyle(val[0]);
                        AbsDrawable value1 = null;
                        // Either half of the switch may stay null when its style is missing; the
                        // SwitchDrawable is still built and posted.
                        if (data1 != null) {
                            value1 = data1.loadDrawable(listener.menuData.context, listener.menuData, false, false, 1f);
                        }
                        AbsDrawable value2 = null;
                        data1 = listener.menuData.entity.get().getStyle(val[1]);
                        if (data1 != null) {
                            value2 = data1.loadDrawable(listener.menuData.context, listener.menuData, false, false, 1f);
                        }
                        drawable = new SwitchDrawable(value1, value2);
                        result = drawable;
                    }
                    if(result != null){
                        // Scaled by the screen-matched drawable ratio from getMatchRes, e.g. 1.5
                        // on a 1080x1920 screen, before color filtering and caching.
                        result.scale(listener.menuData.getMatchRes(false).macthed_ratio_drawable);
                        listener.menuData.applyColorFilter(result);
                        // styleFrom 4 makes put cache locally under String.valueOf(-1) and
                        // register the drawable with the font drawable manager.
                        listener.menuData.put(result, mId, -1, false, 4);
                    }
                    if (Logging.isDebugLogging()) {
                        Logging.i("MenuDataImpl", "mId|styletag in runnable: " + id + " " + styleTag);
                    }
                    listener.menuData.postDrawableLoad(styleTag, id, result, mListener, isCacheLoaded);
                }else {
                    // An empty split result also answers with null, so each path in this task
                    // posts exactly one result.
                    listener.menuData.postDrawableLoad(styleTag, id, null, mListener, isCacheLoaded);
                }
            }
        }
    }
