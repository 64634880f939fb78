/*
 * Floating input bar for composing chat-background text. It inflates a layout holding an edit
 * field with a clear icon, send, cancel and setting controls, and draws a one-pixel divider over
 * its top edge. Taps on send and setting, and the panel becoming visible, are turned into key
 * events for the SuggestionView given to setOnKeyActionListener; until one is set, clicks are
 * ignored. The inputEnabled flag switches between an idle mode (no cursor, button row gone, idle
 * hint) and an editing mode. In editing mode, send or cancel shows depending on whether the field
 * holds text.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.util.DeviceUtil;
import com.iflytek.inputmethod.common.util.FontUtils;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.input.view.display.impl.TranslationViewEditText;

public class ChatBgInputPanel extends FrameLayout implements View.OnClickListener
{
    private TranslationViewEditText inputView;

    private View contentView;

    private Context context;

    private View sendView;

    private TextView settingIcon;

    /**
     * Receives every key action from sendKeyAction; while null, onClick returns at once and no key
     * events are sent.
     */
    private SuggestionView keyListener;

    /**
     * Starts false, so init ends by putting the panel in idle mode.
     */
    private boolean inputEnabled = false;

    private Drawable clearIcon;

    private TextView cancelButton;

    private View buttonLayout;

    private View divider;

    /**
     * Kept as a field, together with normalBg, so setColors can recolour the state-list drawable
     * after setupSendBackground has built it.
     */
    private GradientDrawable pressedBg;

    private GradientDrawable normalBg;

    private View mainLayout;

    private View settingLayout;

    /**
     * checkInputLimit shows no warning while this is null.
     */
    private IImeShow showService;
    
    private ImageView superScriptIcon;

    public ChatBgInputPanel(Context context)
    {
        super(context);
        this.context = context;
        init();
    }

    public TranslationViewEditText getInputView()
    {
        return inputView;
    }

    public View getSendView()
    {
        return sendView;
    }

    /**
     * Order matters here: cancelButton and sendView must be found before measuring and before
     * setupSendBackground, and setInputEnable at the end needs inputView, buttonLayout, sendView
     * and cancelButton already assigned.
     */
    public void init()
    {
        contentView = LayoutInflater.from(context).inflate(
                LayoutRes3.panel_chat_bg_float, null, false);
        inputView = (TranslationViewEditText) contentView
                .findViewById(ViewIds.input_view);
        // The unit returned by convertDipOrPx is scaled by 14.5 and truncated; if that unit is
        // 3.0, the radius is 43.
        int radius = (int) (ConvertUtils.convertDipOrPx(context, 1) * 14.5);
        inputView.setRadius(radius);
        clearIcon = getResources().getDrawable(
                DrawableResources2.search_clear_icon_drawable);
        inputView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                clearIcon, null);
        settingIcon = (TextView) contentView.findViewById(ViewIds.iv_setting);
        sendView = contentView.findViewById(ViewIds.tv_send);
        cancelButton = (TextView) contentView
                .findViewById(ViewIds.tv_cancel_btn);
        buttonLayout = contentView.findViewById(ViewIds.btn_layout);
        mainLayout = contentView.findViewById(ViewIds.main_layout);
        settingLayout = contentView.findViewById(ViewIds.layout_setting);
        // Measuring with an UNSPECIFIED spec gives sendView its natural width before any layout
        // pass. Cancel then takes the same width, so swapping the two in setButtonsVisible leaves
        // the row's layout unchanged.
        measureView(sendView);
        cancelButton.getLayoutParams().width = sendView.getMeasuredWidth();
        setupSendBackground();
        superScriptIcon = (ImageView) contentView.findViewById(ViewIds.iv_superscript);
        // The superscript badge shows only while the RunConfig flag is set; the first click on the
        // setting icon clears the flag for good.
        if (RunConfig.isChatBgSetShowSuperScript())
        {
            superScriptIcon.setVisibility(View.VISIBLE);
        }
        Typeface typeface = FontUtils.createFontFromAsset(context, "menu/menu.ttf");
        settingIcon.setTypeface(typeface);
        settingIcon.setText("\uE01B");

        // This listener only reacts in editing mode: a tap on the field turns editing on if it is
        // off.
        inputView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        inputView.addTextChangedListener(new ChatBgInputWatcher(ChatBgInputPanel.this));

        settingIcon.setOnClickListener(this);
        sendView.setOnClickListener(this);
        addView(contentView);

        // set divider
        divider = new View(context);
        // The divider is one pixel high and full width; being added after contentView, it is drawn
        // over the top of it.
        LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        addView(divider, dividerParams);
        setInputEnable(inputEnabled);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility)
    {
        super.onVisibilityChanged(changedView, visibility);
        // changedView can be an ancestor, so the panel's own visibility is checked too. The key
        // event fires only when the change actually leaves this panel visible.
        if (visibility == View.VISIBLE && getVisibility() == View.VISIBLE)
        {
            sendKeyAction(-10002);
        }
    }

    /**
     * Despite its name, this builds the cancel button's background: a transparent pill with a
     * one-pixel stroke that fills when pressed.
     */
    private void setupSendBackground()
    {
        StateListDrawable drawable = new StateListDrawable();
        int radius = DeviceUtil.dpToPxInt(context, 30.0F);
        // pressed state
        pressedBg = new GradientDrawable();
        pressedBg.setShape(GradientDrawable.RECTANGLE);
        pressedBg.setCornerRadius(radius);
        pressedBg.setColor(Color.TRANSPARENT);
        // A StateListDrawable uses the first entry that matches. The pressed state must therefore
        // be added before the empty catch-all state, or it would never show.
        drawable.addState(new int[] { android.R.attr.state_pressed }, pressedBg);

        // default state
        normalBg = new GradientDrawable();
        normalBg.setShape(GradientDrawable.RECTANGLE);
        normalBg.setCornerRadius(radius);
        normalBg.setColor(Color.TRANSPARENT);
        normalBg.setStroke(1, Color.BLACK);

        drawable.addState(new int[] {}, normalBg);
        cancelButton.setBackgroundDrawable(drawable);
    }

    /**
     * Ensures one toast per over-limit episode instead of one per text change.
     */
    private boolean overLimitWarned = false;

    /**
     * Passing false re-arms the warning. Passing true toasts once and then stays silent until a
     * false call. While showService is null, nothing is shown and the flag is left unchanged.
     */
    void checkInputLimit(boolean overLimit)
    {
        if (!overLimit)
        {
            overLimitWarned = false;
            return;
        }
        if (showService == null)
        {
            return;
        }
        if (!overLimitWarned)
        {
            Toast.makeText(context, "\u8f93\u5165\u8d85\u957f", Toast.LENGTH_SHORT)
                    .show();
            overLimitWarned = true;
        }
    }

    /**
     * Defaults to 80 and can be changed or read only through the two accessors below.
     */
    int maxInputCount = 80;

    public void setMaxInputCount(int maxCount)
    {
        maxInputCount = maxCount;
    }

    public int getMaxInputCount()
    {
        return maxInputCount;
    }

    /**
     * Send and cancel are mutually exclusive. INVISIBLE rather than GONE keeps the hidden button's
     * space, so the row does not shift when they swap.
     */
    final void setButtonsVisible(boolean visible)
    {
        int sendVisible = visible ? View.VISIBLE : View.INVISIBLE;
        int cancelVisible = visible ? View.INVISIBLE : View.VISIBLE;
        cancelButton.setVisibility(cancelVisible);
        sendView.setVisibility(sendVisible);
    }

    /**
     * Also requests focus in both modes. After switching, the button row shows send if the field
     * already has text, otherwise cancel.
     */
    public void setInputEnable(boolean enable)
    {
        inputEnabled = enable;
        inputView.setCursorVisible(inputEnabled);
        inputView.requestFocus();
        int visible = inputEnabled ? View.VISIBLE : View.GONE;
        buttonLayout.setVisibility(visible);
        setButtonsVisible(!TextUtils.isEmpty(getInput()));
        if (enable)
        {
            inputView.setHint(StringRes3.chat_bg_input_hint);
        }
        else
        {
            inputView.setHint(StringRes3.chat_bg_uninput_hint);
        }
    }

    public void setColors(int bgColor, int textColor, int hintColor,
            int editTextBgColor)
    {
        // Every view is null-checked, so this may be called at any time. pressedBg and normalBg
        // are recoloured under the cancelButton check because init creates them together.
        if (contentView != null)
        {
            contentView.setBackgroundColor(bgColor);
        }
        if (inputView != null)
        {
            inputView.setColors(editTextBgColor);
            inputView.setTextColor(textColor);
            inputView.setCursorColor(textColor);
            inputView.setHintTextColor(hintColor);
            inputView.postInvalidate();
        }
        if (clearIcon != null)
        {
            clearIcon.setColorFilter(hintColor, PorterDuff.Mode.SRC_IN);
        }
        if (cancelButton != null)
        {
            cancelButton.setTextColor(textColor);
            pressedBg.setColor(editTextBgColor);
            normalBg.setStroke(1, hintColor);
        }
        if (settingIcon != null)
        {
            settingIcon.setTextColor(textColor);
        }
        if (divider != null)
        {
            divider.setBackgroundColor(hintColor);
        }

    }

    /**
     * insert text into current input cursor.
     */
    public boolean insertText(CharSequence text)
    {
        // Inserts at the selection start. If a range is selected, the text goes before it and the
        // selection itself is kept.
        if (inputView == null || text == null)
        {
            return false;
        }
        int cursorPos = inputView.getSelectionStart();
        inputView.getText().insert(cursorPos, text);
        return true;
    }

    /**
     * Replaces the select.length() characters that end at the cursor with newText; the preceding
     * characters are not compared with select. For example, with "hello wor", the cursor at 9 and
     * select "wor", the range 6..9 becomes newText. An empty select inserts instead.
     */
    public boolean replaceSelection(String select, String newText)
    {
        if (TextUtils.isEmpty(select))
        {
            return insertText(newText);
        }
        Editable input = inputView.getText();
        if (input == null)
        {
            return false;
        }
        int inputLen = input.length();
        int currentEnd = inputView.getSelectionStart();
        // If the field is shorter than select, or the cursor is at 0 or before, the method falls
        // back to inserting and reports success.
        if (inputLen < select.length() || currentEnd <= 0)
        {
            insertText(newText);
            return true;
        }
        int start = currentEnd - select.length();
        if (start < 0)
        {
            start = 0;
        }
        input.replace(start, currentEnd, newText);
        return true;
    }

    /**
     * Callers asking this view for its root get the panel itself rather than the window's root
     * view.
     */
    @Override
    public View getRootView()
    {
        return this;
    }

    public CharSequence getInput()
    {
        // Returns the field's live Editable, so later edits show through; an empty string if there
        // is no field.
        return (inputView == null ? "" : inputView.getText());
    }

    public void setSendEnable(boolean enable)
    {
        if (sendView != null)
        {
            sendView.setEnabled(enable);
        }
    }

    @Override
    public void onClick(View v)
    {
        if (keyListener == null)
        {
            return;
        }
        if (v == sendView)
        {
            // A disabled view receives no further clicks, so send stays inactive until
            // setSendEnable(true) is called.
            setSendEnable(false);
            // collect log, send action
            LogAgent.collectStatLog("1495", 1);
            sendKeyAction(-9999);
        }
        else if (v == settingIcon)
        {
            // collect log, set action
            LogAgent.collectStatLog("1494", 1);
            // Hides the badge and clears the persisted flag on the first setting tap while the
            // badge is on screen.
            if ((superScriptIcon != null) && (superScriptIcon.isShown()))
            {
                RunConfig.setIsChatBgSetShowSuperScript(false);
                superScriptIcon.setVisibility(View.GONE);
            }
            sendKeyAction(-77);
        }
        else if (v == inputView)
        {
            inputView.setCursorVisible(true);
            if (!inputEnabled)
            {
                setInputEnable(true);
            }
        }
        else if (v == cancelButton)
        {
            // Cancel only leaves editing mode; the typed text is kept.
            setInputEnable(false);
        }
    }

    /**
     * Deletes the character before the cursor; for example, "abc" with the cursor at 3 becomes
     * "ab". Returns true whenever the field is non-empty, even if nothing was deleted because the
     * cursor is at 0.
     */
    public boolean deleteLastChar()
    {
        Editable input = inputView.getText();
        if (TextUtils.isEmpty(input))
        {
            return false;
        }
        int start = inputView.getSelectionStart();
        if (start > 0 && start <= input.length())
        {
            input.delete(start - 1, start);
        }
        return true;
    }

    public boolean getInputEnable()
    {
        return inputEnabled;
    }

    /**
     * Unlike setInputEnable(false), this only flips the flag and clears the text. The cursor,
     * button row and hint are left as they were.
     */
    public void clearAndDisable()
    {
        inputEnabled = false;
        clearInput();
    }

    public void clearInput()
    {
        if (inputView != null)
        {
            inputView.setText("");
        }
    }

    public void setOnKeyActionListener(SuggestionView view)
    {
        keyListener = view;
    }

    public void setShowService(IImeShow ime)
    {
        showService = ime;
    }

    /**
     * Shows the settings column and removes the margins that shrinkInputWidth set.
     */
    public void expandInputWidth()
    {
        if (settingLayout == null || mainLayout == null)
        {
            return;
        }
        settingLayout.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mainLayout
                .getLayoutParams();
        params.rightMargin = 0;
        params.leftMargin = 0;
        mainLayout.setLayoutParams(params);
    }

    /**
     * Hides the settings column and spreads its measured width over the main layout's margins.
     * With a settings width of 120 and 8 dp = 16 px, margin = (120 - 16) / 2 = 52, so left = 68
     * and right = 52; together they equal the 120 the column occupied.
     */
    public void shrinkInputWidth()
    {
        if (settingLayout == null || mainLayout == null)
        {
            return;
        }
        measureView(settingLayout);
        int margin = DeviceUtil.dpToPxInt(context, 8.0F);
        int margin1 = settingLayout.getMeasuredWidth();
        margin = (margin1 - margin) / 2;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mainLayout
                .getLayoutParams();
        params.leftMargin = margin1 - margin;
        params.rightMargin = margin;
        mainLayout.setLayoutParams(params);
        settingLayout.setVisibility(View.GONE);
    }

    /**
     * The KeyTouchData is taken from a pool and recycled right after the synchronous isKeyHandled
     * call, so the listener must not keep it. The handled flag it returns is ignored.
     */
    private void sendKeyAction(int keyId)
    {
        if (keyListener != null)
        {
            KeyTouchData data = KeyTouchData.obtain(33,
                    keyId);
            keyListener.isKeyHandled(data);
            data.recycle();
        }
    }

    private void measureView(View v)
    {
        if (v == null)
        {
            return;
        }
        // Measuring with an UNSPECIFIED size of 0 lets the view report its natural size before
        // layout.
        int measureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        v.measure(measureSpec, measureSpec);
    }
}
