package com.iflytek.inputmethod.service.data.interfaces.font;

import com.iflytek.inputmethod.common.mvp.load.ListLoadCallback;
import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;
import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;
import com.iflytek.inputmethod.depend.input.font.interfaces.FontDataObserver;

import java.util.List;

/**
 * 字体数据：已装字体的加载、安装、卸载、启用，以及字体绘制的管理
 */
public interface IFont {
    void loadFonts(ListLoadCallback<LocalFontItem> callback);

    /**
     * An observer registered here keeps receiving notifications until it is passed to
     * unregisterObserver.
     */
    void registerObserver(FontDataObserver observer);

    void unregisterObserver(FontDataObserver observer);

    boolean isFontInstalled(String fontId);

    void installFont(String tag, String fontPath, ImeInstallResultListener listener);

    void uninstallFont(List<String> tags);

    /**
     * enableFont, disableCurrentFont and enableSystemFont switch the current font that
     * getCurrentEnableFont returns.
     */
    void enableFont(String id);

    void disableCurrentFont();

    void enableSystemFont();

    LocalFontItem getCurrentEnableFont();

    IFontDrawableManager getFontDrawableManager();

    void onStartInputView();
}
