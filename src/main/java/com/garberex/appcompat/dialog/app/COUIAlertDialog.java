/*
 * Alert dialog that passes nearly all of its content and behaviour to a COUIAlertController
 * created in the constructor. Title, message, view, buttons and icons are forwarded to the
 * controller, onCreate asks it to install the content, and key events reach the superclass only
 * when the controller does not consume them. The builder in the same package fills the controller
 * through its params before the dialog is shown.
 */
package com.garberex.appcompat.dialog.app;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

public class COUIAlertDialog extends AlertDialog implements DialogInterface {
    static final int LAYOUT_HINT_NONE = 0;
    static final int LAYOUT_HINT_SIDE = 1;
    public static final int TYPE_BOTTOM = 1;
    public static final int TYPE_CENTER = 0;
    /**
     * Package-visible so the builder's create() can apply its params directly to it.
     */
    final AlertController mAlert;

    protected COUIAlertDialog(Context context) {
        this(context, 0);
    }

    protected COUIAlertDialog(Context context, int themeResId) {
        // The theme is resolved before the superclass builds the window, so an id of 0 picks the
        // current theme's alertDialogTheme.
        super(context, resolveDialogTheme(context, themeResId));
        // getContext() and getWindow() are read after super(), so the controller gets the themed
        // context and the window the superclass made.
        this.mAlert = new COUIAlertController(getContext(), this, getWindow());
    }

    protected COUIAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener onCancelListener) {
        // Cancel settings are applied after the full constructor runs, so they act on a dialog
        // whose controller already exists.
        this(context, 0);
        setCancelable(cancelable);
        setOnCancelListener(onCancelListener);
    }

    // Ids without a package byte fall back to the theme's alertDialogTheme.
    static int resolveDialogTheme(Context context, int themeResId) {
        // Example: 0x7F010000 >>> 24 gives 0x7F, which is at least 1, so the id is returned
        // unchanged; 0 >>> 24 gives 0, so the theme lookup runs.
        if (((themeResId >>> 24) & 255) >= 1) {
            return themeResId;
        }
        TypedValue typedValue = new TypedValue();
        // If the theme has no alertDialogTheme, resourceId keeps the 0 of the new TypedValue and 0
        // is returned.
        context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, typedValue, true);
        return typedValue.resourceId;
    }

    @Override
    public Button getButton(int whichButton) {
        return this.mAlert.getButton(whichButton);
    }

    @Override
    public ListView getListView() {
        return this.mAlert.getListView();
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        // The superclass receives the title first, then the controller gets the same text.
        super.setTitle(charSequence);
        this.mAlert.setTitle(charSequence);
    }

    @Override
    public void setCustomTitle(View view) {
        this.mAlert.setCustomTitle(view);
    }

    @Override
    public void setMessage(CharSequence charSequence) {
        this.mAlert.setMessage(charSequence);
    }

    @Override
    public void setView(View view) {
        this.mAlert.setView(view);
    }

    @Override
    public void setView(View view, int spacingLeft, int spacingTop, int spacingRight, int spacingBottom) {
        this.mAlert.setView(view, spacingLeft, spacingTop, spacingRight, spacingBottom);
    }

    public void setButtonPanelLayoutHint(int layoutHint) {
        this.mAlert.setButtonPanelLayoutHint(layoutHint);
    }

    @Override
    public void setButton(int whichButton, CharSequence charSequence, Message message) {
        // The controller's setButton takes listener, Message and icon in that order; each overload
        // fills one of them and passes null for the rest.
        this.mAlert.setButton(whichButton, charSequence, null, message, null);
    }

    @Override
    public void setButton(int whichButton, CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
        this.mAlert.setButton(whichButton, charSequence, onClickListener, null, null);
    }

    @Override
    public void setButton(int whichButton, CharSequence charSequence, Drawable drawable, DialogInterface.OnClickListener onClickListener) {
        this.mAlert.setButton(whichButton, charSequence, onClickListener, null, drawable);
    }

    @Override
    public void setIcon(int resId) {
        this.mAlert.setIcon(resId);
    }

    @Override
    public void setIcon(Drawable drawable) {
        this.mAlert.setIcon(drawable);
    }

    @Override
    public void setIconAttribute(int attrId) {
        // Resolved in the dialog's themed context; a missing attribute gives resource id 0.
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(attrId, typedValue, true);
        this.mAlert.setIcon(typedValue.resourceId);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // super.onCreate is not called; building the content is left to installContent.
        this.mAlert.installContent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The controller sees the key first; when it returns true, the superclass never receives
        // the event.
        return this.mAlert.onKeyDown(keyCode, keyEvent) || super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        return this.mAlert.onKeyUp(keyCode, keyEvent) || super.onKeyUp(keyCode, keyEvent);
    }
}
