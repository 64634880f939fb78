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
    public void setVisible(boolean enabled);

    /**
     * get layout provider
     *
     * @return layout provider
     */
    public KeyboardLayoutProvider getSettings();

    /**
     * set layout enable
     *
     * @param enabled enable state
     */
    void updateAlphaValue(boolean enabled);

    /**
     * get input data provider
     *
     * @return input data
     */
    public ConfigProvider getSession();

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
    public boolean isVisible();

    /**
     * get editing state
     *
     * @return editing or not
     */
    public boolean isComposeEditable();

    /**
     * get view width
     *
     * @return width
     */
    public int getCandidateWidth();

    /**
     * get view height
     *
     * @return height
     */
    public int getCandidateHeight();

    /**
     * get landscape state
     *
     * @return landscape state
     */
    public boolean isNightMode();

    /**
     * get page index
     *
     * @return page index
     */
    public int getAlphaValue();

    /**
     * refresh cadidate data
     */
    public void refreshScale();

    /**
     * dismiss composing
     */
    public void refreshKeyboard();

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
    public float getScale();

}
