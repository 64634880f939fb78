/*
 * Builds ready-made dialogs for the input method from a caller's texts, items, views and
 * listeners, one static factory per dialog shape. Most factories fill a fresh CustomDialog$Builder
 * and return its create() result. Others hand every argument on to OplusDialogUtils, and two use
 * the platform AlertDialog.Builder. The class keeps no state, so each call is independent and
 * returns a new Dialog that the caller must show and dismiss. adaptDialogAttribute is a separate
 * step that callers apply to a dialog they already hold, to change its window flags for some host
 * packages.
 */
package com.iflytek.inputmethod.common.view.dialog;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.CancelDialogClickListener;
import app.EmptyDialogClickListener;
import app.EmptyDialogClickListenerTwo;
import app.EmptyDialogClickListenerThree;
import app.EmptyMultiChoiceClickListener;
import app.EmptyDialogClickListenerFour;
import app.EmptyContentListHoverListener;
import app.EmptyDialogClickListenerFive;
import app.EmptyDialogClickListenerSix;
import app.EmptyDialogClickListenerSeven;
import app.EmptyDialogClickListenerNine;
import app.EmptyDialogClickListenerEight;
import app.Strings;
import app.Styles;

import com.iflytek.common.util.data.CalculateUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;

import java.util.ArrayList;

public final class DialogUtils {
    private static final int SDK_11 = 11;

    /**
     * The private constructor keeps this static-only helper from being instantiated.
     */
    private DialogUtils() {
    }

    /**
     * Plain item list with a localized cancel button. The cancel button's click goes to a
     * CancelDialogClickListener built around cl, so the caller's cancel callback is reached from
     * that button.
     */
    public static Dialog createListDialog(Context context, String title, String[] items,
            DialogInterface.OnClickListener l, DialogInterface.OnCancelListener cl) {
        final CustomDialog$Builder builder = new CustomDialog$Builder(context);
        builder.setTitle(title);
        builder.setItems(items, l);
        builder.setNegativeButton(context.getString(Strings.button_text_cancel),
                new CancelDialogClickListener(cl));

        return builder.create();
    }

    /**
     * The title is applied only when non-empty, so passing null or "" yields a dialog without a
     * title. setLanguageType(true) is set after the list, extra view and button, just before
     * create().
     */
    public static Dialog createExpandLanguageChoiceDialog(Context context, String title,
            ArrayList<GroupListDialogBean> checkValues, int checkedItem,
            DialogInterface.OnClickListener valueListener, String positiveButtonText,
            DialogInterface.OnClickListener positiveButtonListener, View extraView,
            ViewGroup.LayoutParams layoutParams, int bannerId, DialogInterface.OnClickListener clickListener) {
        CustomDialog$Builder builder = new CustomDialog$Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setExpandListValue(checkValues, checkedItem, positiveButtonListener,
                new EmptyContentListHoverListener());
        builder.addExtraView(extraView, layoutParams, bannerId, clickListener);
        builder.setNegativeButton(positiveButtonText, valueListener);
        builder.setLanguageType(true);
        return builder.create();
    }

    /**
     * Unlike the other createListDialog overloads, this one uses no CustomDialog$Builder. It
     * passes the items and their drawable ids to OplusDialogUtils with null content, setting
     * listener and button listeners; l handles item clicks and cl handles cancel.
     */
    public static Dialog createListDialog(Context context, String title, String[] items,
            int[] drawableRes, DialogInterface.OnClickListener l,
            DialogInterface.OnCancelListener cl) {
        return OplusDialogUtils.createCandidateLongClickDialog(context, title, null, items,
                        drawableRes, null, l, null, null, cl);
    }

    /**
     * Returns null when context is null, so callers must check the result before showing it.
     */
    public static Dialog createAdDownloadDialog(Context context,
            DialogInterface.OnClickListener positiveBtnListener,
            DialogInterface.OnClickListener negativeBtnLietener) {
        if ( null == context ) {
            return null;
        }
        String title = context.getString(Strings.download_toast);
        String msg = context.getString(Strings.ad_download_msg);
        String positiveBtnText = context.getString(Strings.button_text_download);
        String negativeBtnText = context.getString(Strings.button_text_cancel);
        // Because createDownloadResToastDialog swaps the labels, the download text ends up on the
        // negative button beside negativeBtnLietener, and the cancel text ends up on the positive
        // button beside positiveBtnListener.
        return createDownloadResToastDialog(context, title, msg, positiveBtnText, negativeBtnText, positiveBtnListener, negativeBtnLietener);
    }

    /**
     * Each part is optional. The content view is added only when non-null, and the title and each
     * of the three buttons only when their text is non-empty. A button with null or "" text is
     * left out even if a listener is given.
     */
    public static Dialog getThreeBtnDialog(Context context, String title, View contentView,
            String positiveBtnText, DialogInterface.OnClickListener positiveListener,
            String neutralBtnText, DialogInterface.OnClickListener neutralListener,
            String negativeBtnText, DialogInterface.OnClickListener negativeListener) {
        CustomDialog$Builder builder = new CustomDialog$Builder(context);
        if (contentView != null) {
            builder.setContentView(contentView);
        }
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(positiveBtnText)) {
            builder.setPositiveButton(positiveBtnText, positiveListener);
        }
        if (!TextUtils.isEmpty(neutralBtnText)) {
            builder.setNeutralButton(neutralBtnText, neutralListener);
        }
        if (!TextUtils.isEmpty(negativeBtnText)) {
            builder.setNegativeButton(negativeBtnText, negativeListener);
        }
        return builder.create();
    }

    /**
     * Returns a platform builder rather than a CustomDialog$Builder, so dialogs made from it take
     * the platform look, not this class's custom layout.
     */
    public static AlertDialog.Builder createDialogBuilder(Context context) {
        // On API 11 and above the Holo Light theme is applied. On older systems the builder uses
        // the context's default dialog theme.
        if (Build.VERSION.SDK_INT >= SDK_11) {
            return createDialogBuilderMore11(context);
        } else {
            return createDialogBuilderLess11(context);
        }
    }

    @TargetApi(SDK_11)
    private static AlertDialog.Builder createDialogBuilderMore11(Context context) {
        // This constructor needs API 11, which the caller checks.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        return builder;
    }

    /**
     * Fallback for systems below API 11, using the single-argument constructor that exists on
     * every level.
     */
    private static AlertDialog.Builder createDialogBuilderLess11(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        return builder;
    }

    /**
     * Single-button alert with no click listener: createAlertDialogInner receives null, so
     * pressing OK triggers nothing from the caller.
     */
    public static Dialog createAlertDialog(Context context, String title, String message,
            String okText) {
        return createAlertDialogInner(context, title, message, okText, null);
    }

    /**
     * Shared by the three download factories below. It always sets title, message and both
     * buttons, with no checks for empty text.
     */
    public static Dialog createDownloadResToastDialog(Context context, String title,
            String message, String yText, String nText, DialogInterface.OnClickListener yListener,
            DialogInterface.OnClickListener nListerner) {
        final CustomDialog$Builder builder = new CustomDialog$Builder(context);
        // the positive button carries nText and the negative button yText
        builder.setTitle(title).setMessage(message)
                .setPositiveButton(nText,
                        yListener)
                .setNegativeButton(yText,
                        nListerner);
        return builder.create();
    }

    /**
     * Returns null for a null context. Tracing the label swap in createDownloadResToastDialog: the
     * free-download text lands on the negative button with negativeBtnLietener, and the
     * continue-download text on the positive button with positiveBtnListener.
     */
    public static Dialog createAppDownloadDialog(Context context,
            DialogInterface.OnClickListener positiveBtnListener,
            DialogInterface.OnClickListener negativeBtnLietener) {
        if ( null == context ) {
            return null;
        }
        String title = context.getString(Strings.download_toast);
        String msg = context.getString(Strings.download_msg);
        String positiveBtnText = context.getString(Strings.download_item_action_free);
        String negativeBtnText = context.getString(Strings.download_item_action_goon_load);
        return createDownloadResToastDialog(context, title, msg, positiveBtnText, negativeBtnText, positiveBtnListener, negativeBtnLietener);
    }

    /**
     * Returns null for a null context. Through the swap in createDownloadResToastDialog, the
     * cancel text passed as positiveBtnText is shown on the negative button with
     * negativeBtnLietener. The continue-download text is shown on the positive button with
     * positiveBtnListener.
     */
    public static Dialog createAppUpdDownloadDialog(Context context,
            DialogInterface.OnClickListener positiveBtnListener,
            DialogInterface.OnClickListener negativeBtnLietener) {
        if ( null == context ) {
            return null;
        }
        String title = context.getString(Strings.download_toast);
        String msg = context.getString(Strings.app_upd_download_msg);
        String positiveBtnText = context.getString(Strings.button_text_cancel);
        String negativeBtnText = context.getString(Strings.download_item_action_goon_load);
        return createDownloadResToastDialog(context, title, msg, positiveBtnText, negativeBtnText, positiveBtnListener, negativeBtnLietener);
    }

    /**
     * Same as the four-argument createAlertDialog, except the OK button reports clicks to the
     * given listener.
     */
    public static Dialog createAlertDialog(Context context, String title, String message,
            DialogInterface.OnClickListener onPositiveButtonClickListener, String positiveBtnText) {
        return createAlertDialogInner(context, title, message, positiveBtnText, onPositiveButtonClickListener);
    }

    /**
     * Both single-button alert overloads funnel through here into OplusDialogUtils' bottom alert.
     * The two trailing nulls stand for the second button's text and listener, and the final null
     * for the cancel listener.
     */
    private static Dialog createAlertDialogInner(Context context, String title, String message,
            String okText, DialogInterface.OnClickListener onClickListener) {
        return OplusDialogUtils.createOplusBottomAlertDialog(context, 0, message, okText,
                onClickListener, null, null, null);
    }

    /**
     * Takes a CharSequence message, so styled text can reach the dialog, and passes every argument
     * unchanged to OplusDialogUtils.createAlertDialog.
     */
    public static Dialog createAlertDialog(Context context, String title, CharSequence message,
            String positiveBtnText, DialogInterface.OnClickListener onPositiveButtonClickListener,
            String negativeBtnText,
            DialogInterface.OnClickListener onNegativeButtonClickListener) {
        return OplusDialogUtils.createAlertDialog(context, title, message, positiveBtnText,
                onPositiveButtonClickListener, negativeBtnText, onNegativeButtonClickListener);
    }

    /**
     * Same delegation as the CharSequence overload above, but it accepts only a String message.
     */
    public static Dialog createAlertDialogForSetting(Context context, String title,
            String message,
            String positiveBtnText,
            DialogInterface.OnClickListener onPositiveButtonClickListener,
            String negativeBtnText,
            DialogInterface.OnClickListener onNegativeButtonClickListener) {
        return OplusDialogUtils.createAlertDialog(context, title,
                message,
                positiveBtnText,
                onPositiveButtonClickListener,
                negativeBtnText,
                onNegativeButtonClickListener);
    }

    /**
     * Passes straight to OplusDialogUtils. No negative-button listener is taken here, so that
     * button's behaviour comes from OplusDialogUtils.
     */
    public static Dialog createDecisionDialog(Context context, String title, String message,
            DialogInterface.OnClickListener onPositiveButtonClickListener, String positiveBtnText, String negativeBtnText) {
        return OplusDialogUtils.createDecisionDialog(context, title, message,
                onPositiveButtonClickListener, positiveBtnText, negativeBtnText);
    }

    /**
     * Wraps the message in the builder's own scroll view, so long text scrolls inside the dialog
     * instead of stretching it.
     */
    public static Dialog createScrollTextDialog(Context context, String title, String message,
            DialogInterface.OnClickListener onPositiveButtonClickListener, String positiveBtnText,
            String negativeBtnText) {
        CustomDialog$Builder builder = new CustomDialog$Builder(context);
        builder.setTitle(title);
        View contentView = builder.createScrollTextView(message);
        // In landscape the scroll view gets a fixed height so the dialog fits the shorter screen.
        // In portrait the builder's default layout is used.
        if (PhoneInfoUtils.isLandscape(context)) {
            // Height is the screen height minus what CalculateUtils.convertDipOrPx gives for 225.
            // For example, if that conversion yields 450 on a 1080-pixel-high screen, the content
            // gets 630.
            int height = DisplayUtils.getScreenHeight(context)
                    - CalculateUtils.convertDipOrPx(context, 225);

            builder.setContentView(contentView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            builder.setContentView(contentView);
        }

        // Buttons here are checked only for null, not emptiness, so an empty string still adds a
        // button with a blank label.
        if (positiveBtnText != null) {
            builder.setPositiveButton(positiveBtnText, onPositiveButtonClickListener);
        }

        // No listener is passed for the negative button, so the caller learns nothing from its
        // click.
        if (negativeBtnText != null) {
            builder.setNegativeButton(negativeBtnText, null);
        }

        return builder.create();
    }

    /**
     * Title and message are added only when non-empty, and each button only when its text is
     * non-empty.
     */
    public static Dialog createCandidateLongClickDialog(Context context, String title,
            String content, View.OnClickListener settingClickListener,
            DialogInterface.OnClickListener positiveBtnListener,
            DialogInterface.OnClickListener negativeBtnListener,
            String positiveBtnText, String negativeBtnText) {
        CustomDialog$Builder customBuilder = new CustomDialog$Builder(context);
        if (!TextUtils.isEmpty(title)) {
            customBuilder.setTitle(title);
        }
        if (!TextUtils.isEmpty(content)) {
            customBuilder.setMessage(content);
        }
        // The setting listener is set and the setting icon turned on in every case, even when
        // settingClickListener is null.
        customBuilder.setSettingClickListener(settingClickListener);
        customBuilder.setShowSettingIcon(true);
        if (!TextUtils.isEmpty(positiveBtnText)) {
            customBuilder.setPositiveButton(positiveBtnText,
                    positiveBtnListener);
        }
        if (!TextUtils.isEmpty(negativeBtnText)) {
            customBuilder.setNegativeButton(negativeBtnText,
                    negativeBtnListener);
        }
        return customBuilder.create();
    }

    /**
     * Shortcut for a one-button decision dialog. It forwards to the eight-argument overload with
     * null for the negative listener and the negative text, keeping the cancel listener.
     */
    public static Dialog createDecisionDialog(Context context, String title, String message,
            DialogInterface.OnClickListener onPositiveButtonClickListener, String positiveBtnText,
            DialogInterface.OnCancelListener cancelListener) {
        return createDecisionDialog(context, title, message, onPositiveButtonClickListener, positiveBtnText, null, null, cancelListener);
    }

    /**
     * Routes to OplusDialogUtils' bottom alert; the 0 passed before the message is the same value
     * used by the other bottom-alert callers in this class.
     */
    public static Dialog createDecisionDialog(Context context, String title, String message,
            DialogInterface.OnClickListener onPositiveButtonClickListener, String positiveBtnText,
            DialogInterface.OnClickListener onNegativeButtonClickListener, String negativeBtnText,
            DialogInterface.OnCancelListener cancelListener) {
        return OplusDialogUtils.createOplusBottomAlertDialog(context, 0, message,
                positiveBtnText, onPositiveButtonClickListener,
                negativeBtnText, onNegativeButtonClickListener, cancelListener);
    }

    /**
     * Unlike createDecisionDialog, this one builds the dialog itself so the message can be
     * centered. Every part is optional and added only when given.
     */
    public static Dialog createDecisionDialogMiddle(Context context, String title, String message,
            DialogInterface.OnClickListener onPositiveButtonClickListener, String positiveBtnText,
            DialogInterface.OnClickListener onNegativeButtonClickListener, String negativeBtnText,
            DialogInterface.OnCancelListener cancelListener) {

        final CustomDialog$Builder builder = new CustomDialog$Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            // Gravity.CENTER is passed with the message, so this variant differs from the default
            // message layout.
            builder.setMessage(message, Gravity.CENTER);
        }
        if (!TextUtils.isEmpty(positiveBtnText)) {
            builder.setPositiveButton(positiveBtnText,
                    onPositiveButtonClickListener);
        }
        if (!TextUtils.isEmpty(negativeBtnText)) {
            builder.setNegativeButton(negativeBtnText,
                    onNegativeButtonClickListener);
        }
        // The cancel listener is registered only when present, leaving the builder's default
        // cancel behaviour untouched for null.
        if (cancelListener != null) {
            builder.setOnCancelListener(cancelListener);
        }

        return builder.create();
    }

    /**
     * The loading dialog is built by OplusDialogUtils from the title, message and cancel listener
     * only.
     */
    public static Dialog createIndeterminateProgressDialog(Context context, String title,
            String message, DialogInterface.OnCancelListener cancelListener, String okText) {
        return OplusDialogUtils.createOplusLoadingDialog(context, title, message, cancelListener);
    }
    /**
     * Kept for older callers; it forwards every argument to createIndeterminateProgressDialog,
     * with cancelText in the okText slot.
     */
    @Deprecated
    public static Dialog createIndeterminateProgressDlg(Context context, String title,
                                                               String message, DialogInterface.OnCancelListener cancelListener, String cancelText) {
        return createIndeterminateProgressDialog(context, title, message, cancelListener, cancelText);
    }

    /**
     * Single-choice list whose item clicks go to l, with a localized cancel button. That button
     * gets its own EmptyDialogClickListener instance rather than a caller listener.
     */
    public static Dialog createSingleChoiceDialog(Context context, String title, String[] items,
            int checkedItem, DialogInterface.OnClickListener l) {
        final CustomDialog$Builder builder = new CustomDialog$Builder(context);
        builder.setTitle(title);
        builder.setSingleChoiceItems(items, checkedItem, l);
        builder.setNegativeButton(context.getString(Strings.button_text_cancel),
                new EmptyDialogClickListener());

        return builder.create();
    }

    /**
     * Both button texts are applied without checks, so callers are expected to supply them. The
     * checkedItem array gives the initial state of each item and should match items in length.
     */
    public static Dialog createMultiChoiceDialog(Context context,
            String title,
            CharSequence[] items,
            boolean[] checkedItem,
            DialogInterface.OnMultiChoiceClickListener onMultiChoiceClickListener,
            DialogInterface.OnClickListener onClickListener,
            String positiveBtnText,
            String negativeBtnText) {
        final CustomDialog$Builder builder = new CustomDialog$Builder(context);
        builder.setTitle(title);
        builder.setMultiChoiceItems(items, checkedItem, onMultiChoiceClickListener);
        builder.setPositiveButton(positiveBtnText, onClickListener);
        builder.setNegativeButton(negativeBtnText, new EmptyDialogClickListenerTwo());

        return builder.create();
    }


    /**
     * Items come from a string-array resource. An id that is not found makes
     * getResources().getTextArray throw Resources.NotFoundException before any dialog is built.
     */
    public static Dialog createSingleChoiceDialog(Context context, String title, int itemIds,
            int checkedItem, DialogInterface.OnClickListener l) {
        final CustomDialog$Builder builder = new CustomDialog$Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // checkedItem indexes into the loaded array, so it must refer to a position in that
        // resource's list.
        builder.setSingleChoiceItems(context.getResources().getTextArray(itemIds), checkedItem, l);

        builder.setNegativeButton(context.getString(Strings.button_text_cancel),
                new EmptyDialogClickListenerThree());

        return builder.create();
    }

    /**
     * Single-choice list where each title can carry a link from mUrls, plus a banner identified by
     * bannerId whose clicks go to clickListener. titles and mUrls are passed side by side, so they
     * are meant to line up by index.
     */
    public static Dialog createSingleChoiceDialogWithLinks(Context context, String title,
            CharSequence[] titles, int selectIndex, CharSequence[] mUrls, int bannerId,
            DialogInterface.OnClickListener l, DialogInterface.OnClickListener clickListener) {
        final CustomDialog$Builder builder = new CustomDialog$Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // This five-argument form gets null as its first argument, with the titles, selection,
        // listener and URLs after it.
        builder.setSingleChoiceItems(null, titles, selectIndex, l, mUrls);
        builder.setBanner(bannerId, clickListener);
        builder.setNegativeButton(context.getString(Strings.button_text_cancel),
                new EmptyDialogClickListenerFour());

        return builder.create();
    }

    /**
     * Like the resource-based overload above, but the title is always set and the caller supplies
     * the cancel label.
     */
    public static Dialog createSingleChoiceDialog(Context context, String title, int itemIds,
            int checkedItem, DialogInterface.OnClickListener l, String cancelText) {
        final CustomDialog$Builder builder = new CustomDialog$Builder(context);
        builder.setTitle(title);
        builder.setSingleChoiceItems(context.getResources().getTextArray(itemIds), checkedItem, l);

        builder.setNegativeButton(cancelText,
                new EmptyDialogClickListenerFive());

        return builder.create();
    }

    /**
     * Built on the platform AlertDialog.Builder with the context's default theme, not on
     * createDialogBuilder or CustomDialog$Builder.
     */
    public static Dialog createSingleChoiceDialogForSetting(Context context, String title, String[] items,
            int checkedItem, DialogInterface.OnClickListener l, DialogInterface.OnClickListener ok, String cancelText) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setSingleChoiceItems(items, checkedItem, l);

        // The ok listener is bound to the negative button, which shows cancelText. It is the only
        // button on this dialog.
        builder.setNegativeButton(cancelText,
                ok);

        return builder.create();
    }

    /**
     * Resource-based single choice with a localized confirm button wired to ok and a localized
     * cancel button. Picking an item alone only reaches l; confirm is a separate click.
     */
    public static Dialog createSingleChoiceDialog(Context context, String title, int itemIds,
            int checkedItem, DialogInterface.OnClickListener l, DialogInterface.OnClickListener ok) {
        final CustomDialog$Builder builder = new CustomDialog$Builder(context);
        builder.setTitle(title);
        builder.setSingleChoiceItems(context.getResources().getTextArray(itemIds), checkedItem, l);

        builder.setPositiveButton(context.getString(Strings.button_text_confirm), ok);
        builder.setNegativeButton(context.getString(Strings.button_text_cancel),
                new EmptyDialogClickListenerSix());

        return builder.create();
    }

    /**
     * Passes every argument to OplusDialogUtils; the caller provides listeners for both buttons
     * but no button texts.
     */
    public static Dialog createSingleChoiceDialog(Context context, String title, String[] items,
            int checkedItem, DialogInterface.OnClickListener l, DialogInterface.OnClickListener positiveBtnClickListener,
            DialogInterface.OnClickListener negativeBtnClickListener) {
        return OplusDialogUtils.createSingleChoiceDialog(context, title, items,
                checkedItem, l, positiveBtnClickListener, negativeBtnClickListener);
    }

    /**
     * The extra view and banner are added before the list, and only the negative button is set.
     * There is no positive button, so a choice is reported through l.
     */
    public static Dialog createSingleChoiceDialogWithBanner(Context context, String title,
            String[] items, int checkedItem, DialogInterface.OnClickListener l,
            DialogInterface.OnClickListener negativeBtnListener, String negativeBtnText,
            View contentView, ViewGroup.LayoutParams layoutParams, int bannerId,
            DialogInterface.OnClickListener listener) {
        CustomDialog$Builder builder = new CustomDialog$Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.addExtraView(contentView, layoutParams, bannerId, listener);
        builder.setSingleChoiceItems(items, checkedItem, l);
        builder.setNegativeButton(negativeBtnText, negativeBtnListener);
        return builder.create();
    }

    /**
     * Same as createSingleChoiceDialogWithBanner without the extra view and banner.
     */
    public static Dialog createSingleChoiceDialog(Context context, String title, String[] items,
            int checkedItem, DialogInterface.OnClickListener l,
            DialogInterface.OnClickListener negativeBtnListener, String negativeBtnText) {
        CustomDialog$Builder builder = new CustomDialog$Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setSingleChoiceItems(items, checkedItem, l);
        builder.setNegativeButton(negativeBtnText, negativeBtnListener);
        return builder.create();
    }

    /**
     * The title is optional. The expandable groups, the extra view with its banner, and a single
     * negative button with negativeBtnText are all added before create().
     */
    public static Dialog createExpandChoiceDialog(Context context, String title,
            ArrayList<GroupListDialogBean> checkValues, int checkedItem,
            DialogInterface.OnClickListener l,
            String negativeBtnText, DialogInterface.OnClickListener negativeBtnListener,
            View contentView, ViewGroup.LayoutParams layoutParams, int bannerId,
            DialogInterface.OnClickListener listener, DialogContentListHoverListener valueAppList) {
        CustomDialog$Builder builder = new CustomDialog$Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setExpandListValue(checkValues, checkedItem, negativeBtnListener, valueAppList);
        builder.addExtraView(contentView, layoutParams, bannerId, listener);
        builder.setNegativeButton(negativeBtnText, l);
        return builder.create();
    }

    /**
     * Item list where the cancel label comes from the caller and the cancel button gets an
     * EmptyDialogClickListenerSeven.
     */
    public static Dialog createListDialog(Context context, String title, String[] items,
            DialogInterface.OnClickListener l, String cancelText) {
        final CustomDialog$Builder builder = new CustomDialog$Builder(context);
        builder.setTitle(title);
        builder.setItems(items, l);
        builder.setNegativeButton(cancelText, new EmptyDialogClickListenerSeven());

        return builder.create();
    }

    /**
     * Same item list as above, but with the localized cancel label and an
     * EmptyDialogClickListenerEight.
     */
    public static Dialog createListDialog(Context context, String title, String[] items,
            DialogInterface.OnClickListener l) {
        final CustomDialog$Builder builder = new CustomDialog$Builder(context);
        builder.setTitle(title);
        builder.setItems(items, l);
        builder.setNegativeButton(context.getString(Strings.button_text_cancel),
                new EmptyDialogClickListenerEight());

        return builder.create();
    }

    /**
     * Passes the type array as the items to OplusDialogUtils, with null drawables and a null
     * cancel listener. onClickListener is passed in the same argument slot that the three-line
     * createListDialog overload fills with null.
     */
    public static Dialog createCandidateLongClickDialog(Context context, String title,
            String content, String[] type, View.OnClickListener settingClickListener,
            DialogInterface.OnClickListener positiveBtnListener,
            DialogInterface.OnClickListener negativeBtnListener,
            DialogInterface.OnClickListener onClickListener) {
        return OplusDialogUtils.createCandidateLongClickDialog(context, title,
                content,
                type,
                null,
                settingClickListener,
                positiveBtnListener,
                negativeBtnListener,
                onClickListener,
                null);
    }

    /**
     * Besides the content view, this overload adds an extra view with a banner before setting the
     * content. The title is always set, even when null.
     */
    public static Dialog createCustomDialog(Context context, String title, View content,
            String positiveBtnText, DialogInterface.OnClickListener onPositiveButtonClickListener,
            String negativeBtnText, DialogInterface.OnClickListener onNegativeButtonClickListener,
            View contentView, ViewGroup.LayoutParams layoutParams, int bannerId,
            DialogInterface.OnClickListener listener) {
        CustomDialog$Builder builder = new CustomDialog$Builder(context);
        builder.setTitle(title);
        builder.addExtraView(contentView, layoutParams, bannerId, listener);
        // Landscape uses the same fixed content height as createScrollTextDialog: the screen
        // height minus the converted 225.
        if (PhoneInfoUtils.isLandscape(context)) {
            builder.setContentView(content,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            DisplayUtils.getScreenHeight(context)
                                    - CalculateUtils.convertDipOrPx(context, 225)));
        } else {
            builder.setContentView(content);
        }
        if (positiveBtnText != null) {
            builder.setPositiveButton(positiveBtnText, onPositiveButtonClickListener);
        }

        if (negativeBtnText != null) {
            builder.setNegativeButton(negativeBtnText, onNegativeButtonClickListener);
        }

        return builder.create();
    }

    /**
     * The short createCustomDialog form skips CustomDialog$Builder and hands the view and buttons
     * to OplusDialogUtils' bottom alert with a null cancel listener.
     */
    public static Dialog createCustomDialog(Context context, String title, View content,
            String positiveBtnText, DialogInterface.OnClickListener onPositiveButtonClickListener,
            String negativeBtnText, DialogInterface.OnClickListener onNegativeButtonClickListener) {
        return OplusDialogUtils.createOplusBottomAlertDialogWithView(context, title, content,
                positiveBtnText, onPositiveButtonClickListener, negativeBtnText, onNegativeButtonClickListener, null);
    }

    /**
     * Buttons are added only for non-null text. An empty string still produces a button.
     */
    public static Dialog createNotDimEnabledDialog(Context context, String title, View content,
            String positiveBtnText,
            DialogInterface.OnClickListener onPositiveButtonClickListener, String negativeBtnText,
            DialogInterface.OnClickListener onNegativeButtonClickListener) {

        CustomDialog$Builder builder = new CustomDialog$Builder(context);
        // The style is applied first, before title, content and buttons, so the whole dialog is
        // created with Styles.NoTransparentDialog.
        builder.setStyle(Styles.NoTransparentDialog);

        builder.setTitle(title);
        builder.setContentView(content);
        if (positiveBtnText != null) {
            builder.setPositiveButton(positiveBtnText, onPositiveButtonClickListener);
        }

        if (negativeBtnText != null) {
            builder.setNegativeButton(negativeBtnText, onNegativeButtonClickListener);
        }

        return builder.create();
    }

    /**
     * Uses the builder's setView rather than setContentView for the supplied view. Otherwise it
     * matches createNotDimEnabledDialog without a style.
     */
    public static Dialog createContactDialog(Context context, String title, View content,
            String positiveBtnText, DialogInterface.OnClickListener onPositiveButtonClickListener,
            String negativeBtnText, DialogInterface.OnClickListener onNegativeButtonClickListener) {

        CustomDialog$Builder builder = new CustomDialog$Builder(context);

        builder.setTitle(title);
        // The view is handed over as-is, without the landscape height handling used in
        // createCustomDialog.
        builder.setView(content);
        if (positiveBtnText != null) {
            builder.setPositiveButton(positiveBtnText, onPositiveButtonClickListener);
        }
        if (negativeBtnText != null) {
            builder.setNegativeButton(negativeBtnText, onNegativeButtonClickListener);
        }

        return builder.create();
    }

    /**
     * Creates a list dialog with checkboxes; the first entry starts checked.
     */
    public static Dialog createCheckListDialog(Context context, String title, String[] entries,
            DialogInterface.OnClickListener onPositiveButtonClickListener, String positiveBtnText, String negativeBtnText) {

        // One flag per entry, all false by default in Java. A null entries array throws
        // NullPointerException here. For three entries the array starts as {true, false, false}.
        boolean[] checkedItems = new boolean[entries.length];
        // Guarding on length keeps index 0 from throwing ArrayIndexOutOfBoundsException for an
        // empty array.
        if (entries.length != 0) {
            checkedItems[0] = true; // check first one
        }

        CustomDialog$Builder builder = new CustomDialog$Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // With no entries the multi-choice list is not set at all, so only the title and buttons
        // remain.
        if (entries.length != 0) {
            builder.setMultiChoiceItems(entries, checkedItems, new EmptyMultiChoiceClickListener());
        }
        if (!TextUtils.isEmpty(positiveBtnText)) {
            builder.setPositiveButton(positiveBtnText, onPositiveButtonClickListener);
        }
        if (!TextUtils.isEmpty(negativeBtnText)) {
            builder.setNegativeButton(negativeBtnText, new EmptyDialogClickListenerNine());
        }
        return builder.create();
    }

    /**
     * Creates an alert dialog with a message; the icon and title are not shown.
     */
    public static Dialog createAlertDialogWithIcon(Context context, int iconid, String title, String message,
            String okText,
            DialogInterface.OnClickListener listener) {
        return OplusDialogUtils.createOplusBottomAlertDialog(context, 0, message, okText, listener, null, null,
                null);
    }

    /**
     * Create list dialog to show.
     *
     * @param context         context.
     * @param title           dialog title.
     * @param items           items to be choice.
     * @param checkedId       current selected item.
     * @param l               DialogInterface.OnClickListener implement.
     * @return Dialog instance.
     */
    public static Dialog createSingleChoiceDialogNoButton(Context context, String title, String[] items,
            int checkedId, DialogInterface.OnClickListener l) {
        // No buttons are added, so a choice is reported only through l when an item is tapped.
        CustomDialog$Builder builder = new CustomDialog$Builder(context);
        builder.setTitle(title);
        builder.setSingleChoiceItems(items, checkedId, l);
        return builder.create();
    }

    /**
     * Deprecated forward to createIndeterminateProgressDialog, with closeBtnText in the okText
     * slot.
     */
    @Deprecated
    public static Dialog createIndeterminateProgressDlgWithStyle(Context context, String title,
                                                                        String message,
                                                                        final DialogInterface.OnCancelListener cl, String closeBtnText) {
        return createIndeterminateProgressDialog(context,title,message,cl,closeBtnText);
    }

    /**
     * Makes the dialog window not focusable for special apps on Xiaomi devices.
     *
     * @param dialog Dialog
     * @param pkgName package name of the app
     * @return the same dialog
     */
    public static Dialog adaptDialogAttribute(Dialog dialog, String pkgName) {
        // Both conditions must hold before anything changes: the package must be one
        // PackageUtils.isSpecialApp accepts, and PhoneInfoUtils.isXiaomi must return true.
        // Otherwise the dialog comes back untouched, null included.
        if (!PackageUtils.isSpecialApp(pkgName) || !PhoneInfoUtils.isXiaomi()) {
            return dialog;
        }
        // The flag is only touched for a non-null dialog on KitKat, API 19, or later. Below that
        // level, or for null, the input is returned unchanged.
        if (dialog != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The flag is ORed into the window's current layout parameters, so other flags already
            // set are kept. FLAG_NOT_FOCUSABLE stops the window from taking input focus.
            dialog.getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        return dialog;
    }
}
