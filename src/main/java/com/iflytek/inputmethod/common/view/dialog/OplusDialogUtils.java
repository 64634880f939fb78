/*
 * Builds the input method's dialogs on top of the COUI dialog library and returns them without
 * showing them. Every factory except createSingleListDialog first wraps the caller's context with
 * OplusGlobalColorUtil.applyThemeOverlays, then fills a builder only with the title, message or
 * view and button texts that are non-empty, so callers switch parts off by passing null or an
 * empty string. The short convenience methods pass fixed string resources and nulls to a few
 * general builders: the bottom, view-based and security-dialog factories. The list dialogs create
 * a ListView and adapter, build the dialog around it, and only then attach an item click listener
 * that receives the adapter, a DialogItemHolder and that dialog. The class keeps no state between
 * calls.
 */
package com.iflytek.inputmethod.common.view.dialog;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.CandidateItemClickListener;
import app.ColorRes;
import app.DialogItemHolder;
import app.LayoutIds;
import app.LinkTextClickListenerWrapper;
import app.SelectedListenerWrapper;
import app.SingleChoiceItemClickListener;
import app.StringIds;
import app.ViewIds;

import com.garberex.appcompat.dialog.app.COUIAlertDialog;
import com.garberex.appcompat.dialog.app.COUIAlertDialog$Builder;
import com.garberex.appcompat.dialog.app.COUIRotatingSpinnerDialog;
import com.garberex.appcompat.dialog.app.COUISecurityAlertDialog;
import com.iflytek.common.util.data.CalculateUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.common.view.CustomScrollView;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;

/**
 * Holds only static factory methods and no fields, so calls from any caller are independent and
 * each returns a new dialog.
 */
public class OplusDialogUtils {

    /**
     * Shows long text in a scroll view whose height is capped so the dialog fits on screen; the
     * confirm button appears only when both actionText and confirmListener are given, because it
     * goes through createOplusNormalAlertDialogWithView.
     */
    public static Dialog createScrollTextDialog(final Context context, String title, String content,
            DialogInterface.OnClickListener confirmListener, String actionText, String cancelText) {

        // The cap is the screen height minus the pixel value convertDipOrPx returns for 225; for
        // example a 2400 px screen with a returned 675 gives a max height of 1725 px.
        int max_height = DisplayUtils.getScreenHeight(context) - CalculateUtils.convertDipOrPx(context, 225);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so the root keeps no layout params from the XML and, in
        // portrait, its size is left to the dialog's container.
        View view = inflater.inflate(LayoutIds.custom_dialog_scrollview_textview, null);
        CustomScrollView contentSV = (CustomScrollView) view
                .findViewById(ViewIds.custom_dialog_csv);
        contentSV.setMaxHeight(max_height);
        TextView contentTV = (TextView) view.findViewById(ViewIds.update_content);
        contentTV.setText(content);

        // Only in landscape is the root given explicit params: full width and the same capped
        // height, so the inflated view is held to the height computed above rather than sized by
        // the container.
        if (PhoneInfoUtils.isLandscape(context)) { // 适配横竖屏
            int height = DisplayUtils.getScreenHeight(context) -
                    CalculateUtils.convertDipOrPx(context, 225);
            ViewGroup.LayoutParams mylayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            view.setLayoutParams(mylayoutParams);
        }
        
        // The negative button gets no listener and no cancel listener is set, so callers learn
        // about dismissal only through confirmListener.
        return createOplusNormalAlertDialogWithView(context,
                title,
                view,
                actionText,
                confirmListener,
                cancelText,
                null, null);
    }
    
    /**
     * Produces a bottom-type dialog with the message and up to two buttons; message must not be
     * null because toString() is called on it, and any text spans are dropped by that conversion.
     */
    public static Dialog createAlertDialog(final Context context, String title, CharSequence message,
            String positive, DialogInterface.OnClickListener posOnClickListener,
            String negative, DialogInterface.OnClickListener negOnClickListener) {
        return createOplusBottomAlertDialog(context,
                0,
                message.toString(),
                positive,
                posOnClickListener,
                negative,
                negOnClickListener,
                null);
    }
    
    /**
     * A single-button bottom dialog: no negative button is added, and if actionText is empty the
     * dialog has no buttons at all.
     */
    public static Dialog createOplusAlertDialog(final Context context, String title, String msg, DialogInterface.OnClickListener confirmListener, String actionText) {
        return createOplusBottomAlertDialog(context,
                0,
                msg,
                actionText,
                confirmListener,
                null,
                null,
                null);
    }

    /**
     * Delegates with a null cancel listener, so the negative button is added with no click
     * callback of its own.
     */
    public static Dialog createDecisionDialog(final Context context, String title, String msg, DialogInterface.OnClickListener confirmListener, String actionText, String cancelText) {
        return createDecisionDialog(context,
                title,
                msg,
                confirmListener,
                actionText,
                null,
                cancelText);
    }
    
    /**
     * Maps the confirm pair to the positive button and the cancel pair to the negative button of a
     * bottom dialog with no custom layout (viewId 0).
     */
    public static Dialog createDecisionDialog(final Context context, String title, String msg, DialogInterface.OnClickListener confirmListener, String actionText, DialogInterface.OnClickListener cancelListener, String cancelText) {
        return createOplusBottomAlertDialog(context,
                0,
                msg,
                actionText,
                confirmListener,
                cancelText,
                cancelListener,
                null);
    }
    
    /**
     * 创建COUI风格dialog
     *
     * @param context  上下文
     * @param title    窗口标题
     *
     * @param viewId   自定义view id
     * @param msg      消息
     * @param posBtnId  确定按钮文本
     * @param nagBtnId  取消按钮文本
     * @param posListener 确定事件
     * @param nagListener 取消事件
     * @param cancelListener 取消事件
     * @return Dialog
     */
    public static COUIAlertDialog createOplusNormalAlertDialog(Context context, String title,
            int viewId, CharSequence msg, String posBtnId, DialogInterface.OnClickListener posListener,
            String nagBtnId, DialogInterface.OnClickListener nagListener, DialogInterface.OnCancelListener cancelListener) {

        // All later builder calls use the themed context; the caller's context is not used again
        // in this method.
        Context dialogContext = OplusGlobalColorUtil.applyThemeOverlays(context);
        COUIAlertDialog$Builder builder = new COUIAlertDialog$Builder(dialogContext);

        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        // A non-zero layout id wins over msg, so the message is dropped whenever a layout is
        // supplied; 0 means no custom layout.
        if (viewId != 0) {
            builder.setView(viewId);
        } else if (!TextUtils.isEmpty(msg)) {
            builder.setMessage(msg);
        }

        // The button is added when its text is non-empty even if posListener is null, unlike the
        // WithView variants below.
        if (!TextUtils.isEmpty(posBtnId)) {
            builder.setPositiveButton(posBtnId, posListener);
        }

        if (!TextUtils.isEmpty(nagBtnId)) {
            builder.setNegativeButton(nagBtnId, nagListener);
        }

        // Only set when given, so a null argument leaves the builder's own cancel handling
        // unchanged.
        if (cancelListener != null) {
            builder.setOnCancelListener(cancelListener);
        }

        return builder.create();
    }

    /**
     * 创建COUI风格dialog
     *
     * @param context  上下文
     * @param title    窗口标题
     * @param view     自定义view
     * @param msg      消息
     * @param posBtnId  确定按钮文本
     * @param nagBtnId  取消按钮文本
     * @param posListener 确定事件
     * @param nagListener 取消事件
     * @param cancelListener 取消事件
     * @return Dialog
     */
    public static COUIAlertDialog createOplusNormalAlertDialog(Context context, String title,
            View view, CharSequence msg, String posBtnId, DialogInterface.OnClickListener posListener,
            String nagBtnId, DialogInterface.OnClickListener nagListener, DialogInterface.OnCancelListener cancelListener) {

        // Same flow as the layout-id overload but takes an inflated View; a non-null view likewise
        // hides msg.
        Context dialogContext = OplusGlobalColorUtil.applyThemeOverlays(context);
        COUIAlertDialog$Builder builder = new COUIAlertDialog$Builder(dialogContext);

        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        if (view != null) {
            builder.setView(view);
        } else if (!TextUtils.isEmpty(msg)) {
            builder.setMessage(msg);
        }

        if (!TextUtils.isEmpty(posBtnId)) {
            builder.setPositiveButton(posBtnId, posListener);
        }

        if (!TextUtils.isEmpty(nagBtnId)) {
            builder.setNegativeButton(nagBtnId, nagListener);
        }

        if (cancelListener != null) {
            builder.setOnCancelListener(cancelListener);
        }

        return builder.create();
    }
    
    /**
     * 创建COUI风格dialog
     *
     * @param context  上下文
     * @param title    窗口标题
     *
     * @param view     自定义view
     * @param posBtnId  确定按钮文本
     * @param nagBtnId  取消按钮文本
     * @param posListener 确定事件
     * @param nagListener 取消事件
     * @param cancelListener 取消事件
     * @return Dialog
     */
    public static COUIAlertDialog createOplusNormalAlertDialogWithView(Context context, String title,
            View view, String posBtnId, DialogInterface.OnClickListener posListener,
            String nagBtnId, DialogInterface.OnClickListener nagListener, DialogInterface.OnCancelListener cancelListener) {

        // Unlike createOplusNormalAlertDialog, there is no message fallback: the content is only
        // the given view, and with a null view the dialog has just a title and buttons.
        Context dialogContext = OplusGlobalColorUtil.applyThemeOverlays(context);
        COUIAlertDialog$Builder builder = new COUIAlertDialog$Builder(dialogContext);

        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        if (view != null) {
            builder.setView(view);
        }

        // The positive button needs both a non-empty text and a non-null listener; passing a text
        // with a null listener, for example, yields no positive button, while the negative button
        // only needs its text.
        if (!TextUtils.isEmpty(posBtnId) && posListener != null) {
            builder.setPositiveButton(posBtnId, posListener);
        }

        if (!TextUtils.isEmpty(nagBtnId)) {
            builder.setNegativeButton(nagBtnId, nagListener);
        }

        if (cancelListener != null) {
            builder.setOnCancelListener(cancelListener);
        }

        return builder.create();
    }

    /**
     * 创建COUI风格dialog
     *
     * @param context  上下文
     * @param viewId   自定义view id
     * @param msg      消息
     * @param posBtnId  确定按钮文本
     * @param nagBtnId  取消按钮文本
     * @param posListener 确定事件
     * @param nagListener 取消事件
     * @param cancelListener 取消事件
     * @return Dialog
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static COUIAlertDialog createOplusBottomAlertDialog(Context context,
            int viewId,
            String msg,
            String posBtnId, DialogInterface.OnClickListener posListener,
            String nagBtnId, DialogInterface.OnClickListener nagListener, DialogInterface.OnCancelListener cancelListener) {

        // Sets no title, unlike the normal variant; content is either the layout id or the
        // message, never both.
        Context dialogContext = OplusGlobalColorUtil.applyThemeOverlays(context);
        COUIAlertDialog$Builder builder = new COUIAlertDialog$Builder(dialogContext);

        if (viewId != 0) {
            builder.setView(viewId);
        } else if (!TextUtils.isEmpty(msg)) {
            builder.setMessage(msg);
        }

        if (!TextUtils.isEmpty(posBtnId)) {
            builder.setPositiveButton(posBtnId, posListener);
        }

        if (!TextUtils.isEmpty(nagBtnId)) {
            builder.setNegativeButton(nagBtnId, nagListener);
        }

        if (cancelListener != null) {
            builder.setOnCancelListener(cancelListener);
        }

        // Dialog type 1 is the value that every bottom-style factory in this class passes; it must
        // be set before create() so the built dialog uses it.
        builder.setDialogType(1);
        return builder.create();
    }

    /**
     * 创建COUI风格dialog
     *
     * @param context  上下文
     * @param title    窗口标题
     * @param view     自定义view
     * @param posBtnId  确定按钮文本
     * @param nagBtnId  取消按钮文本
     * @param posListener 确定事件
     * @param nagListener 取消事件
     * @param cancelListener 取消事件
     * @return Dialog
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static COUIAlertDialog createOplusBottomAlertDialogWithView(Context context,
            String title,
            View view,
            String posBtnId, DialogInterface.OnClickListener posListener,
            String nagBtnId, DialogInterface.OnClickListener nagListener, DialogInterface.OnCancelListener cancelListener) {

        // Bottom-type counterpart of createOplusNormalAlertDialogWithView with the same rule that
        // the positive button requires a listener; the list dialogs below build on this method.
        Context dialogContext = OplusGlobalColorUtil.applyThemeOverlays(context);
        COUIAlertDialog$Builder builder = new COUIAlertDialog$Builder(dialogContext);

        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        if (view != null) {
            builder.setView(view);
        }

        if (!TextUtils.isEmpty(posBtnId) && posListener != null) {
            builder.setPositiveButton(posBtnId, posListener);
        }

        if (!TextUtils.isEmpty(nagBtnId)) {
            builder.setNegativeButton(nagBtnId, nagListener);
        }

        if (cancelListener != null) {
            builder.setOnCancelListener(cancelListener);
        }

        builder.setDialogType(1);
        return builder.create();
    }

    /**
     * 创建COUI风格dialog
     * @param context  上下文
     * @param viewId   自定义view id
     * @param msg      消息
     * @param netButtonId  中间按钮文本
     * @param netButtonListener 中间按钮事件
     * @param nagBtnId  取消按钮文本
     * @param nagListener 取消事件
     * @return Dialog
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static COUIAlertDialog createOplusBottomAlertDialogForDelete(Context context,
            int viewId,
            String msg,
            String netButtonId,
            DialogInterface.OnClickListener netButtonListener,
            String nagBtnId,
            DialogInterface.OnClickListener nagListener) {

        // Uses a neutral button in place of the positive one, with no title and no cancel
        // listener; a non-zero viewId again replaces msg.
        Context dialogContext = OplusGlobalColorUtil.applyThemeOverlays(context);
        COUIAlertDialog$Builder builder = new COUIAlertDialog$Builder(dialogContext);

        if (viewId != 0) {
            builder.setView(viewId);
        } else if (!TextUtils.isEmpty(msg)) {
            builder.setMessage(msg);
        }

        if (!TextUtils.isEmpty(netButtonId)) {
            builder.setNeutralButton(netButtonId, netButtonListener);
        }

        if (!TextUtils.isEmpty(nagBtnId)) {
            builder.setNegativeButton(nagBtnId, nagListener);
        }

        builder.setDialogType(1);
        return builder.create();
    }

    /**
     * Security dialog with a checkbox that is shown and already ticked, labelled with the
     * not_notice string; the statement link is off, so the two -1 arguments are not used, and the
     * link-click listener is null.
     */
    public static Dialog createOplusSmallSecurityAlertDialog(Context context, String message,
            COUISecurityAlertDialog.OnSelectedListener onSelectedListener) {
        return createOplusSecurityAlertDialog(context,
                context.getString(StringIds.statement_terms),
                message,
                true,
                true,
                context.getString(StringIds.not_notice),
                false,
                -1,
                -1,
                context.getString(StringIds.confirm_continue),
                context.getString(StringIds.button_text_cancel),
                onSelectedListener,
                null);
    }

    /**
     * Shows the statement link but no checkbox; since bCheck is false, bChecked and the null check
     * message are not used.
     */
    public static Dialog createOplusOemSecurityAlertDialog(Context context,
            String message,
            COUISecurityAlertDialog.OnSelectedListener onSelectedListener,
            COUISecurityAlertDialog.OnLinkTextClickListener onLinkTextClickListener) {
        return createOplusSecurityAlertDialog(context,
                context.getString(StringIds.oem_security),
                message,
                false,
                false,
                null,
                true,
                -1,
                -1,
                context.getString(StringIds.confirm_continue),
                context.getString(StringIds.button_text_cancel),
                onSelectedListener,
                onLinkTextClickListener);
    }

    /**
     * Like the OEM variant but passes the statement string resource as the link's first argument
     * and uses literal text for the title and the negative button instead of string resources.
     */
    public static Dialog createOplusDeclarationSecurityAlertDialog(Context context,
            String message,
            COUISecurityAlertDialog.OnSelectedListener onSelectedListener,
            COUISecurityAlertDialog.OnLinkTextClickListener onLinkTextClickListener) {
        return createOplusSecurityAlertDialog(context,
                "“示例应用定制版”声明",
                message,
                false,
                false,
                null,
                true,
                StringIds.statement,
                -1,
                context.getString(StringIds.confirm_continue),
                "不同意",
                onSelectedListener,
                onLinkTextClickListener);
    }

    /**
     * 创建带有安全提示的dialog
     *
     * @param context  上下文
     * @param title    窗口标题
     * @param message  提示信息
     *
     * @param bCheck   是否显示勾选框
     * @param bChecked 是否勾选
     * @param checkMessage   勾选提示信息
     * @param showStatementString   是否显示声明链接
     * @param statementStringNum    声明链接字串id
     * @param statementStringStart  声明链接第二个参数
     *
     * @param positiveString        确定文本
     * @param negativeString        取消文本
     *
     * @return Dialog
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static Dialog createOplusSecurityAlertDialog(Context context, String title,
            String message,
            boolean bCheck,
            boolean bChecked,
            String checkMessage,
            boolean showStatementString,
            int statementStringNum,
            int statementStringStart,
            String positiveString,
            String negativeString,
            COUISecurityAlertDialog.OnSelectedListener onSelectedListener,
            COUISecurityAlertDialog.OnLinkTextClickListener onLinkTextClickListener) {
        // Uses the security-dialog builder rather than COUIAlertDialog$Builder, still on the
        // theme-wrapped context.
        Context dialogContext = OplusGlobalColorUtil.applyThemeOverlays(context);
        COUISecurityAlertDialog.Builder builder = new COUISecurityAlertDialog.Builder(dialogContext);

        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }

        // checkMessage is read only when bCheck is true; otherwise the checkbox is explicitly
        // turned off, so bChecked has no effect.
        if (bCheck) {
            builder.setChecked(bChecked).setHasCheckBox(true).setCheckBoxString(checkMessage);
        } else {
            builder.setHasCheckBox(false);
        }

        // The two statement arguments are passed on only when showStatementString is true, which
        // is why callers that turn it off pass -1 for both.
        if (showStatementString) {
            builder.setStatementLinkString(statementStringNum, statementStringStart).setShowStatementText(true);
        }

        if (!TextUtils.isEmpty(positiveString)) {
            builder.setPositiveString(positiveString);
        }

        if (!TextUtils.isEmpty(negativeString)) {
            builder.setNegativeString(negativeString);
        }

        // Both listeners are wrapped even when the caller passed null, and create() is chained
        // last so it runs after every setting above.
        builder.setOnSelectedListener(new SelectedListenerWrapper(onSelectedListener))
                .setOnLinkTextClickListener(new LinkTextClickListenerWrapper(onLinkTextClickListener))
                .create();

        // The dialog is read back from the builder after create(), not taken from create()'s
        // return value.
        return  builder.getSecurityAlertDialog();
    }

    /**
     * Bottom dialog with only two buttons: the given positive text and listener, and a cancel
     * button from a string resource with no listener; it has no title or message.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static COUIAlertDialog createBottomDialogWithSingleButton(Context context,
            String sureButtonText, DialogInterface.OnClickListener clickListener) {
        Context dialogContext = OplusGlobalColorUtil.applyThemeOverlays(context);
        COUIAlertDialog dialog = new COUIAlertDialog$Builder(dialogContext)
                .setDialogType(1)
                .setPositiveButton(sureButtonText, clickListener)
                .setNegativeButton(StringIds.button_text_cancel, null)
                .create();
        return dialog;
    }

    /**
     * btnList is a string-array resource id; its entries become list items, and clickListener
     * receives the index of the tapped item as its which argument.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static COUIAlertDialog createBottomDialogWithMultiBtnATip(Context context, String tipText,
            int btnList, DialogInterface.OnClickListener clickListener) {
        Context dialogContext = OplusGlobalColorUtil.applyThemeOverlays(context);
        // The items are read from the caller's context resources, while the dialog itself is built
        // on the themed context.
        COUIAlertDialog dialog = new COUIAlertDialog$Builder(dialogContext)
                .setDialogType(1)
                .setMessage(tipText)
                .setItems(context.getResources().getTextArray(btnList), clickListener)
                .setNegativeButton(StringIds.button_text_cancel, null)
                .create();
        return dialog;
    }

    /**
     * Spinner dialog with an optional title; it is made cancelable only when a cancel listener is
     * given, otherwise the spinner dialog's own default applies.
     */
    public static Dialog createOplusLoadingDialog(Context context, String message, String title, DialogInterface.OnCancelListener cancelListener) {
        Context dialogContext = OplusGlobalColorUtil.applyThemeOverlays(context);
        COUIRotatingSpinnerDialog dialog = new COUIRotatingSpinnerDialog(dialogContext);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        if (cancelListener != null) {
            dialog.setCancelable(true);
            dialog.setOnCancelListener(cancelListener);
        }

        return dialog;
    }

    /**
     * Builds a bottom dialog around a ListView of items with matching ids, with fixed confirm and
     * cancel texts; item taps are handled only if itemCLickListener is given.
     */
    public static Dialog createCandidateLongClickDialog(final Context context,
            String title,
            String mesaage,
            String[] items,
            int[] itemIds, View.OnClickListener listener,
            DialogInterface.OnClickListener itemCLickListener,
            DialogInterface.OnClickListener posBtnListener,
            DialogInterface.OnClickListener nagBtnListener,
            DialogInterface.OnCancelListener cancelListener) {
        // The holder carries the items, ids and item listener so the click handler created later
        // can reach them together with the adapter and the dialog.
        DialogItemHolder itemHolder = new DialogItemHolder(null);
        itemHolder.items = items;
        itemHolder.itemIds = itemIds;
        itemHolder.itemClickListener = itemCLickListener;

        ListView listView = new ListView(context);
        // Divider color comes from a resource and its height is 1 pixel, as setDividerHeight takes
        // pixels.
        listView.setDivider(new ColorDrawable(context.getResources().getColor(ColorRes.custom_dialog_separator_color)));
        listView.setDividerHeight(1);

        CustomDialogListAdapter adapter = new CustomDialogListAdapter(context, itemHolder.itemIds, itemHolder.items);
        listView.setAdapter(adapter);

        // The confirm button appears only when posBtnListener is non-null, because
        // createOplusBottomAlertDialogWithView requires a listener for the positive button.
        COUIAlertDialog dialog = createOplusBottomAlertDialogWithView(context, title,
                listView, context.getString(StringIds.button_text_confirm),
                posBtnListener, context.getString(StringIds.button_text_cancel),
                nagBtnListener, cancelListener);

        // Attached after the dialog is created because CandidateItemClickListener needs the dialog
        // instance; with a null item listener, taps on rows do nothing.
        if (itemHolder.itemClickListener != null) {
            listView.setOnItemClickListener(new CandidateItemClickListener(adapter, itemHolder, dialog));
        }

        return dialog;
    }

    /**
     * Single-choice variant of the list dialog: selected is stored as the holder's checked index
     * and passed to the adapter so that row starts checked.
     */
    public static Dialog createSingleChoiceDialog(final Context context,
            String title,
            String[] items,
            int selected,
            DialogInterface.OnClickListener itemCLickListener,
            DialogInterface.OnClickListener posBtnListener,
            DialogInterface.OnClickListener nagBtnListener) {
        DialogItemHolder itemHolder = new DialogItemHolder(null);
        itemHolder.items = items;
        itemHolder.checkedIndex = selected;
        itemHolder.itemClickListener = itemCLickListener;

        ListView listView = new ListView(context);
        listView.setDivider(new ColorDrawable(context.getResources().getColor(ColorRes.custom_dialog_separator_color)));
        listView.setDividerHeight(1);

        // itemIds and mode are read from the holder without being set here, so they keep whatever
        // values DialogItemHolder starts with.
        CustomDialogListAdapter adapter = new CustomDialogListAdapter(context, itemHolder.itemIds,
                itemHolder.items, itemHolder.checkedIndex, itemHolder.mode);
        listView.setAdapter(adapter);

        // No cancel listener is passed, so back-press or outside-touch cancellation is not
        // reported to the caller.
        COUIAlertDialog dialog = createOplusBottomAlertDialogWithView(context,
                title, listView,
                context.getString(StringIds.button_text_confirm),
                posBtnListener,
                context.getString(StringIds.button_text_cancel),
                nagBtnListener,
                null);

        // As in the candidate dialog, the handler is created after the dialog so it can hold the
        // adapter, holder and dialog together.
        if (itemHolder.itemClickListener != null) {
            listView.setOnItemClickListener(new SingleChoiceItemClickListener(adapter, itemHolder, dialog));
        }
        return dialog;
    }

    /**
     * Unlike the other factories, this one builds on the caller's context without applying the
     * theme overlays.
     */
    public static Dialog createSingleListDialog(final Context context,
            int itemsId,
            int selected,
            DialogInterface.OnClickListener selectListener,
            String title) {
        COUIAlertDialog$Builder builder = new COUIAlertDialog$Builder(context);
        builder.setDialogType(1);

        // Uses the builder's own single-choice list from the itemsId array resource, with selected
        // as the preselected index; no buttons are added, so selectListener is the only callback.
        return builder.setSingleChoiceItems(itemsId, selected, selectListener)
                .setTitle(title)
                .create();
    }

}
