package com.iflytek.inputmethod.depend.input.font.interfaces;

import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;

import java.util.List;

/**
 * In-process observer of font changes: installed, uninstalled, enabled, disabled, system font back.
 */
public interface FontDataObserver {

    void onFontInstalled(LocalFontItem font);

    /**
     * Uninstalls come as a list, so a single call can report several fonts.
     */
    void onFontUninstalled(List<LocalFontItem> fonts);

    void onFontEnabled(LocalFontItem font);

    void onFontDisabled(LocalFontItem font);

    void onSystemFontEnabled();
}
