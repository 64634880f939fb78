package app;

/**
 * 设置-皮肤-自定义-字体设置回调
 */
public interface FontSelectListener extends SkinShareStyleListener {

    //字体选择
    void onFontSelected(SkinStyleItem style);

    //字体亮度选择
    void onBrightnessChanged(int color);
}
