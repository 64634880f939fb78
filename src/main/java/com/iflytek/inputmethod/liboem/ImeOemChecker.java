/*
 * Decides when the input method must show a consent dialog for its privacy statement and user
 * agreement, builds that dialog, and routes the user's choice to caller-supplied listeners. A
 * lazily created shared instance keeps the current dialog in mDialog, so the key-press path, the
 * input-view path and the dismiss path all work on the same dialog, while settings-screen dialogs
 * are cached per view type in mDialogs. Whether to prompt is read from AssistSettings flags on
 * each call, and RunConfig flags are set whenever a dialog is built. The statement and agreement
 * pages open as packaged HTML assets, with a dark variant chosen when dark mode is on.
 */
package com.iflytek.inputmethod.liboem;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.TextView;

import app.OemWebtextSpan;
import app.OemDialogActionHandler;
import app.ProcessOemDialogActionListener;
import app.InputViewOemDialogListener;
import app.SettingViewOemDialogListener;
import app.SettingViewDismissListener;
import app.SettingsOemDialogListener;
import app.DelayedShowNextDialogRunnable;
import app.PrivacyPolicySpanClickListener;
import app.PrivacyMessageLayoutListener;
import app.OemDialogConfirmListener;
import app.UserAgreementSpanClickListener;
import app.OemDialogCancelListener;
import app.StatementButtonListener;
import app.SystemUiVisibilityListener;

import com.garberex.appcompat.dialog.panel.COUIBottomSheetDialog;
import com.garberex.appcompat.widget.COUIClickableSpan;
import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.common.util.FontUtils;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.common.view.dialog.OplusDialogUtils;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.depend.settingprocess.constants.SettingViewType;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;

import java.util.Arrays;
import java.util.Locale;

public class ImeOemChecker {
    public static final int OEM_SPLASH = 0;
    public static final int OEM_WIZARD = 2;

    private static ImeOemChecker mOemInstance;
    public static final String PRIVACYPAGE_URL = "file:///android_asset/about/Privacy_Statement.html";
    public static final String USER_AGREEMENT = "file:///android_asset/about/User_Agreement.html";
    public static final String PRIVACYPAGE_DARK_URL = "file:///android_asset/about/Privacy_Statement_dark.html";
    public static final String USER_AGREEMENT_DARK = "file:///android_asset/about/User_Agreement_dark.html";
    private static final int TYPE_PRIVACYPAGE = 0;
    private static final int TYPE_USER_AGREEMENT = 1;
    private static final int OEM_BLC_MOST_CLOSED_DAYS = 10; // (最多关闭10天)
    private static final int ONE_DAY_IN_MILLISECONDS = 24 * 3600 * 1000; // (一天毫秒数)
    /**
     * Kept in ascending order; like the Arrays.binarySearch lookup done on OEM_OPLUS_KEYCODES, a
     * binary search over this array is only valid while that order holds.
     */
    public static int [] OEM_KEYCODES = {-9993,
            -1360, -1204, -1116,
            -1064,
            -1049,
            -1022,
            -1006,
            -66,
            -37, -19,
            -2};
    /**
     * Keys that trigger the consent dialog in isShowAuthorizeCode; must stay sorted ascending
     * because the lookup is a binary search.
     */
    public static int [] OEM_OPLUS_KEYCODES = {-1360,  -1064,
            -1049, -71,
            -62};
    /**
     * The dialog currently owned by this checker; the key-press, input-view and privacy-policy
     * paths all assign it, and dissmissDialog closes it.
     */
    public Dialog mDialog;
    /**
     * Settings-screen dialogs keyed by view type, reused by handleSwitchToSettingView until
     * dismissDialog removes the entry.
     */
    private SparseArray<Dialog> mDialogs = new SparseArray<>();
    private Handler mHandler;
    private Runnable mRunnable;

    /**
     * Creates the instance on the first call and returns that same instance afterwards, so mDialog
     * and the dialog cache are shared by every caller.
     */
    public static ImeOemChecker getInstance() {
        if (mOemInstance == null) {
            mOemInstance = new ImeOemChecker();
        }

        return mOemInstance;
    }

    public boolean isShowImeOemDialog() {
        return !AssistSettings.isOemNotShowPromptDialog();
    }

    /**
     * 判断输入时是否展示授权Dialog
     *
     * @return true: 展示
     * false: 不展示
     */
    public boolean isShowAuhorizeForInput() {
        // The first call only stores the current time and returns true unless the not-show flag is
        // set; every later call returns false and just advances the usage-day counter.
        boolean isShow = true;
        long lastTime = AssistSettings.getLong("oem_last_used_time");
        if (lastTime == 0) {
            AssistSettings.setLong("oem_last_used_time",
                    System.currentTimeMillis());
            boolean isNotShow = AssistSettings.getBoolean("oem_is_not_show_prompt", false);
            if (isNotShow) {
                isShow = false;
            }
        } else {
            // The counter grows by at most one per call, however many days have passed: a call 25
            // hours after the stored time with a count of 3 sets the count to 4 and stores the new
            // time, while a call 23 hours later changes nothing.
            int numDays = AssistSettings.getInt("oem_used_day_count");
            // Once more than 10 days have been counted, the counter and timestamp stop changing
            // and only the background flag is set, if it is not already on.
            if (numDays > OEM_BLC_MOST_CLOSED_DAYS) {
                boolean isBlcBackground = AssistSettings.isBlcBackground();
                if (!isBlcBackground) {
                    AssistSettings.setBlcBackground(true);
                }
            } else {
                long now = System.currentTimeMillis();
                if (now - lastTime > ONE_DAY_IN_MILLISECONDS) {
                    AssistSettings.setInt("oem_used_day_count",
                            numDays + 1);
                    AssistSettings.setLong("oem_last_used_time",
                            now);
                }
            }
            isShow = false;
        }

        return isShow;
    }

    /**
     * 判断按键是否需要展示授权Dialog
     *
     * @param keyCode
     * @return true:展示 false:反之
     */
    public boolean isShowAuthorizeCode(int keyCode) {
        boolean isShow = false;
        // When the user has opted out, no key asks for the dialog; otherwise the key is shown the
        // dialog only if it is present in OEM_OPLUS_KEYCODES.
        boolean isNotShow = AssistSettings.getBoolean("oem_is_not_show_prompt", false);
        if (!isNotShow) {
            // A non-negative index means an exact match; binarySearch returns a negative insertion
            // point for keys not in the array.
            int searchIndex = Arrays.binarySearch(OEM_OPLUS_KEYCODES, keyCode);
            isShow = searchIndex >= 0;
        }
        return isShow;
    }

    public Dialog createOemDialog(Context context,
                                  OnOemDialogActionListener actionListener, IImeShow ime) {
        Dialog dialog = null;
        // Returns null when context is null or when both prompt settings say not to prompt, so
        // callers must allow for a null dialog.
        if (null != context && (AssistSettings.isOplusOemNotShowTip() || !AssistSettings.isOemNotShowPromptDialog())) {
            RunConfig.setOemDialogShowAgain(true);
            Context themedContext = OplusGlobalColorUtil.applyThemeOverlays(context);
            LayoutInflater inflater = LayoutInflater.from(themedContext);
            View main = inflater.inflate(R.layout.layout_oplus_statement_new, null);

            ColorFullPageStatement layout = (ColorFullPageStatement) main.findViewById(R.id.color_statement);
            final SpannableString str = new SpannableString(context.getString(R.string.oplus_declaration_msg));
            // Span offsets count back from the end of the localized message: the privacy link
            // covers the characters from length-14 to length-8, that is 6 characters, or 22
            // characters (length-53 to length-31) for English.
            int privacyStart = 14;
            int privacyEnd = 8;
            if (Locale.getDefault().getLanguage().contains("en")) {
                privacyStart = 53;
                privacyEnd = 31;
            }
            str.setSpan(new OemWebtextSpan(this, context, actionListener), str.length() - privacyStart, str.length() - privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int agreementLength = 7;
            if (Locale.getDefault().getLanguage().contains("en")) {
                agreementLength = 26;
            }
            // The agreement link ends one character before the end of the message, so with the
            // default 7 it covers 6 characters, and with the English 26 it covers 25.
            str.setSpan(new UserAgreementSpanClickListener(this, context, actionListener), str.length() - agreementLength, str.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            View inflate = View.inflate(context, R.layout.layout_oplus_statement_container, null);
            TextView appName = inflate.findViewById(R.id.txt_name);
            FontUtils.resetSystemFontWeight(appName);
            layout.setExitButtonText(context.getString(R.string.button_oem_dialog_cancel));
            layout.setContainer(inflate);
            layout.setButtonText(context.getResources().getString(R.string.statement_confirm));
            layout.setButtonTextColor(Color.WHITE);
            layout.setAppStatement(str);

            COUIBottomSheetDialog oemDialog = new COUIBottomSheetDialog(themedContext, R.style.DefaultBottomSheetDialog);
            oemDialog.setContentView(main);
            // The sheet can be closed neither by an outside touch nor by dragging, so the
            // statement buttons are the way out.
            oemDialog.setCanceledOnTouchOutside(false);
            oemDialog.getBehavior().setDraggable(false);
            ViewParent bottomSheet = oemDialog.getContentView().getParent();
            if (bottomSheet instanceof ViewGroup) {
                ViewGroup bottomView = (ViewGroup) bottomSheet;
                // Hides the first child of the sheet's parent container, which sits alongside the
                // inflated content.
                bottomView.getChildAt(0).setVisibility(View.GONE);
            }
            layout.setButtonListener(new StatementButtonListener(this, oemDialog, actionListener, context));
            if (oemDialog.getWindow() != null) {
                // The system clears the hidden navigation on user interaction, so the listener
                // handles the visibility changes that follow.
                oemDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                oemDialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this, oemDialog));
            }
            dialog = oemDialog;

        }
        return dialog;
    }

    public Dialog createOemDialog(Context context,
                                  OnOemDialogActionListener actionListener) {
        // This variant builds the bottom alert privacy-policy dialog instead of the full-page
        // statement sheet, and it also replaces mDialog.
        Dialog dialog = null;
        if (null != context) {
            dialog = getPrivacyPolicyDialog(context, actionListener);
        }

        return dialog;
    }

    public void handleShowWordDialog (Context context,
                                      IshowWordDialog wordDialog,
                                      IImeShow ime, String password, boolean openKeybord) {
        // With prompting enabled the word dialog is not shown here; the OemDialogActionHandler
        // receives the password and keyboard flag so it can continue after the user answers.
        if (isShowImeOemDialog()) {
            if (null != context) {
                mDialog = createOemDialog(context, new OemDialogActionHandler(this, wordDialog, password, openKeybord, context));
                ime.showDialog(mDialog);
            }
        } else {
            wordDialog.showWordDialog(password, openKeybord);
        }
    }

    /**
     * 处理键盘动作
     *
     * @param context
     * @param process
     * @param ime
     * @param keyCode
     * @return true: 已处理
     * false：未处理
     */
    public boolean handleProcessForOem(Context context,
                                       IHandleProcess process, IImeShow ime, int keyCode) {
        boolean isHandled = false;
        if (isShowImeOemDialog() && isShowAuthorizeCode(keyCode)) {
            if (null != context) {
                // An already visible dialog consumes the key without building a second one.
                if (mDialog != null && mDialog.isShowing()) {
                    isHandled = true;
                } else {
                    mDialog = createOemDialog(context, new ProcessOemDialogActionListener(this, process, context), ime);
                    // The key counts as handled only if the IME actually shows the dialog.
                    isHandled = ime.showDialog(mDialog);
                }
            }
        }
        return isHandled;
    }

    public Dialog createOemDialogForInputView(Context context, IImeShow ime) {
        Dialog dialog = null;
        // Returns null instead of building another dialog while the current one is still showing.
        if (null != context && (mDialog == null || !mDialog.isShowing())) {
            mDialog = createOemDialog(context, new InputViewOemDialogListener(this, context), ime);
            dialog = mDialog;
        }

        return dialog;
    }


    public void handleSwitchToSettingView(Context context, int type) {
        if (isShowImeOemDialog()) {
            if (null != context) {
                Dialog dialog = mDialogs.get(type);
                // Builds the dialog once per type and reuses it on later switches; the dismiss
                // listener is set again on every show.
                if (null == dialog) {
                    dialog = createOemDialog(context, new SettingViewOemDialogListener(this, context));
                    mDialogs.append(type, dialog);
                }

                dialog.setOnDismissListener(new SettingViewDismissListener(this, context));
                dialog.show();
            }
        } else {
            // With prompting disabled the settings screen opens directly, and an Activity context
            // is finished so it does not stay behind the settings screen.
            SettingLauncher.launch(context, SettingViewType.PREF_SYS_SETTING);
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    public void dismissDialog(int type) {
        Dialog dialog = mDialogs.get(type);
        if (null != dialog) {
            dialog.dismiss();
            // Removing the cache entry makes the next switch for this type build a fresh dialog.
            mDialogs.delete(type);
        }
    }

    public void showPrivacyPage(Context context, boolean isFromOemDialog) {
        // Records whether the page was opened from the consent dialog before launching, so the
        // launched screen can read it through RunConfig.
        RunConfig.setOemDialogFrom(isFromOemDialog);
        CommonSettingUtils.launchMmpActivity(context, RunConfig.isDarkModeEnabled() ? PRIVACYPAGE_DARK_URL :
                        PRIVACYPAGE_URL,
                context.getString(R.string.private_auth_decel),
                true, -1);
    }

    public void showUserAgreement(Context context, boolean isFromOemDialog) {
        RunConfig.setOemDialogFrom(isFromOemDialog);
        // Uses the same title string as the privacy page; only the asset URL differs, and it
        // follows dark mode the same way.
        CommonSettingUtils.launchMmpActivity(context, RunConfig.isDarkModeEnabled() ? USER_AGREEMENT_DARK :
                        USER_AGREEMENT,
                context.getString(R.string.private_auth_decel),
                true, -1);
    }

    public Dialog showOplusOemDialogForSettings(Context context) {
        // Passes no IME because this path only builds the dialog for the settings screen; the
        // caller shows it and may receive null when prompting is off.
        Dialog oemDialog = createOemDialog(context,
                new SettingsOemDialogListener(this, context), null);
        return oemDialog;
    }



    /**
     * Runs the next-dialog step 100 ms later on the main thread; removing any pending post first
     * means repeated calls within that window lead to a single run.
     */
    private void delayShowNextDialog(Context context, OnOemDialogActionListener actionListener, IImeShow ime) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }

        if (mRunnable == null) {
            // The runnable is built only on the first call, so it keeps the context, listener and
            // IME given then, and later calls reuse it.
            mRunnable = new DelayedShowNextDialogRunnable(this, context, actionListener, ime);
        }

        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, 100);
    }


    public final Dialog getPrivacyPolicyDialog(Context context, OnOemDialogActionListener oemDialogActionListener) {
        RunConfig.setOplusDialogShowAgain(true);
        View mOplusTips = LayoutInflater.from(context).inflate(R.layout.coui_security_alert_dialog, null);
        TextView mCheckBoxMsg = mOplusTips.findViewById(R.id.coui_security_alertdailog_message);
        TextView mStatement = mOplusTips.findViewById(R.id.coui_security_alertdialog_statement);
        mCheckBoxMsg.setText(R.string.auth_decl_content_new);
        mStatement.setVisibility(View.VISIBLE);
        CheckBox mCheckBox = mOplusTips.findViewById(R.id.coui_security_alertdailog_checkbox);
        // The checkbox in the shared security layout is hidden, and only the statement line with
        // its link is shown.
        mCheckBox.setVisibility(View.GONE);
        String statementStr = context.getString(R.string.privacy_policy);
        String mMessage = context.getString(R.string.other_info, statementStr);
        // The link span is placed where the privacy-policy text appears inside the formatted
        // message and covers exactly its length.
        int start = mMessage.indexOf(statementStr);
        int span = statementStr.length();
        SpannableStringBuilder ssb = new SpannableStringBuilder(mMessage);
        COUIClickableSpan clickableSpan = new COUIClickableSpan(context);
        clickableSpan.setStatusBarClickListener(new PrivacyPolicySpanClickListener(this, context, oemDialogActionListener));
        ssb.setSpan(clickableSpan, start, start + span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mStatement.setText(ssb);
        // Without LinkMovementMethod the clickable span would be drawn but would not receive taps.
        mStatement.setMovementMethod(LinkMovementMethod.getInstance());
        Configuration config = context.getResources().getConfiguration();
        Locale locale = null;
        // From Android N the primary locale is the first entry in the locale list; older versions
        // expose a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = config.getLocales().get(0);
        } else {
            locale = config.locale;
        }
        if ("en".equalsIgnoreCase(locale.getLanguage())) {
            // Only English text gets a layout listener on the message view, which fires once the
            // view has been measured and has a width.
            mCheckBoxMsg.getViewTreeObserver().addOnGlobalLayoutListener(new PrivacyMessageLayoutListener(this, mCheckBoxMsg));
        }

        // The confirm and cancel buttons forward the user's choice to the supplied listener; the
        // result is stored in mDialog, so dissmissDialog can close it.
        mDialog = OplusDialogUtils.createOplusBottomAlertDialogWithView(context,
                context.getString(R.string.oem_security),
                mOplusTips,
                context.getResources().getString(R.string.statement_confirm),
                new OemDialogConfirmListener(this, oemDialogActionListener),
                context.getResources().getString(R.string.statement_cancel),
                new OemDialogCancelListener(this, oemDialogActionListener),
                null);

        return mDialog;

    }
    /**
     * Returns the view's text with line breaks inserted wherever the next character would exceed
     * the view's inner width; the TextView itself is not changed, and null text gives null.
     */
    public final String autoSplitText(final TextView tv) {
        final CharSequence rawText = tv.getText();
        if (rawText == null) {
            return null;
        }
        String finalStr = null;
        final String rawTextString = rawText.toString();
        final Paint tvPaint = tv.getPaint();
        // Available width is the view width minus left and right padding; before layout this is 0
        // or less, so every character starts a new line.
        final float tvWidth = (float) (tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight());
        float textPaintWidth = 0;
        final StringBuilder sbNewText = new StringBuilder();
        final float dashWidth = tvPaint.measureText("-");
        // Each character is measured alone and the widths are summed, so kerning between
        // characters is not taken into account.
        for (int i = 0; i != rawTextString.length(); ++i) {
            char ch = rawTextString.charAt(i);
            float chWidth = tvPaint.measureText(String.valueOf(ch));
            textPaintWidth += chWidth;
            // Example: with 100 px available and 10 px characters, the first ten characters fit
            // exactly because the test allows equality, and the eleventh starts a new line.
            if (textPaintWidth <= tvWidth) {
                sbNewText.append(ch);
                continue;
            }
            if (ch == ' ') {
                // A space that overflows starts the next line, which then begins with that space
                // and its width.
                sbNewText.append("\n").append(ch);
                textPaintWidth = chWidth;
            } else {
                // Any other overflowing character starts the next line with a dash before it, so
                // the new line's width begins as the dash width plus that character's width.
                sbNewText.append("\n-").append(ch);
                textPaintWidth = dashWidth + chWidth;
            }
        }
        finalStr = sbNewText.toString();
        return finalStr;
    }

    public void dissmissDialog() {
        // Only a visible dialog is dismissed; the reference in mDialog stays set afterwards.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
