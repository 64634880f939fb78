package app;

/**
 * 设置-皮肤-自定义-风格
 */
public interface StyleSelectListener extends SkinShareStyleListener {

    //设置按键透明度
    void onAlphaChanged(int alpha);

    //设置文本框文字
    void onTextChanged(String text);

    //风格选择
    void onStyleSelected(SkinStyleItem style);

}
