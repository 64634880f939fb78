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
     * get keyboard layout settings
     *
     * @return layout settings
     */
    public KeyboardLayoutProvider getSettings();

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
     * whether the composing text can be edited
     *
     * @return editable or not
     */
    public boolean isComposeEditable();

    /**
     * get night mode state
     *
     * @return night mode or not
     */
    public boolean isNightMode();

    /**
     * get candidate area width
     *
     * @return width
     */
    public int getCandidateWidth();

    /**
     * get candidate area height
     *
     * @return height
     */
    public int getCandidateHeight();

    /**
     * set composing visible state
     *
     * @param visible visible state
     */
    public void setVisible(boolean visible);

    /**
     * get composing visible state
     *
     * @return visible or not
     */
    public boolean isVisible();

    /**
     * update the keyboard alpha for the split or the normal layout
     *
     * @param split split layout or not
     */
    public void updateAlphaValue(boolean split);

    /**
     * get keyboard alpha
     *
     * @return alpha value
     */
    public int getAlphaValue();

    /**
     * refresh the input area scale
     */
    public void refreshScale();

    /**
     * refresh keyboard before it shows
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
