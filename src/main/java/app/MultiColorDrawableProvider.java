package app;

import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorDrawable;
import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;

/**
 * Provider for multi-color drawable resources.
 *
 * <p>Provides a multi-color drawable and the ability to load the data
 * at a specific index.</p>
 */
public interface MultiColorDrawableProvider {
    /**
     * Returns the multi-color drawable.
     */
    MultiColorDrawable getMultiColorDrawable();

    /**
     * Loads the menu data for the given index asynchronously and delivers it to the listener.
     */
    void loadColorDrawable(int index, OnTypeFinishListener<MenuData> listener);
}
