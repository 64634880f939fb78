package com.iflytek.inputmethod.depend.main.services;

import android.app.Dialog;
import android.os.Bundle;

import com.iflytek.inputmethod.depend.main.services.ime.ShowService;

/**
 * What the keyboard shows over the input view: dialogs, popups, the IME switcher and settings.
 */
public interface IImeShow extends ShowService {
    boolean showDialog(Dialog dialog, boolean dismissPopup);
    boolean isDialogShowing();
    /**
     * showPopup and dismissPopup take the same type and extra pair; dismiss with the values used
     * to show.
     */
    boolean showPopup(int type, int extra);
    void dismissPopup(int type, int extra);
    void showSystemSwitcherDialog();
    void lanchSettings(Bundle bundle, int type);
}
