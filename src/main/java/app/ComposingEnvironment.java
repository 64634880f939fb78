package app;

import android.content.Context;
import android.view.View;

import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;

/**
 * composing environment interface
 */
public interface ComposingEnvironment {

    /**
     * get composing context
     *
     * @return composing context
     */
    public Context getContext();

    /**
     * set composing enable state
     *
     * @param enabled enable state
     */
    public void setComposingEnabled(boolean enabled);

    /**
     * get layout provider
     *
     * @return layout provider
     */
    public KeyboardLayoutProvider getLayoutProvider();

    /**
     * set layout enable
     *
     * @param enabled enable state
     */
    void setLayoutEnabled(boolean enabled);

    /**
     * get input data provider
     *
     * @return input data
     */
    public ConfigProvider getInputData();

    /**
     * get decode result
     *
     * @return decode result
     */
    public DecodeResult getDecodeResult();

    /**
     * get composing state
     *
     * @return composing or not
     */
    public boolean isComposing();

    /**
     * get editing state
     *
     * @return editing or not
     */
    public boolean isEditing();

    /**
     * get view width
     *
     * @return width
     */
    public int getWidth();

    /**
     * get view height
     *
     * @return height
     */
    public int getHeight();

    /**
     * get landscape state
     *
     * @return landscape state
     */
    public boolean isLandscape();

    /**
     * get page index
     *
     * @return page index
     */
    public int getPageIndex();

    /**
     * refresh cadidate data
     */
    public void refresh();

    /**
     * dismiss composing
     */
    public void dismiss();

    /**
     * get currect root view
     *
     * @return root view
     */
    public View getView();

    /**
     * get the scale of input area font
     * @return font scale
     */
    public float getFontScale();

}
