/*
 * Builds a horizontal search bar from a single-line edit field capped at 15 characters and a
 * fixed-width action button. Text changes go to SearchTextWatcher, which flips the button between
 * cancel and search. Button taps go to SearchButtonClickListener, which reports them to the
 * SuggestionView set by setOnKeyActionListener. Drawables and colors are delegated to
 * SearchBarStyler, which writes the color fields and the divider paint that onDraw reads. The
 * insert, replace and delete methods edit the text at the field's cursor, so callers can feed
 * typed text into the bar.
 */
package app;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.view.widget.ClearableEditText;
import com.iflytek.inputmethod.depend.datacollect.logutil.LocationLogUtils;

/**
 * 搜索栏，包含搜索框与搜索取消按钮
 */
public class SearchBar extends LinearLayout {

    /**
     * Receives button key events; it stays null until setOnKeyActionListener, and clicks are
     * ignored while it is null.
     */
    SuggestionView keyActionListener;

    ClearableEditText inputField;
    TextView actionButton;

    /**
     * Set by SearchBarStyler.applyColors and read by the text watcher when it recolors the button;
     * both are 0 before colors are applied.
     */
    int activeTextColor;
    int normalTextColor;
    int cornerRadius;
    /**
     * Created lazily by applyColors; while it is null, onDraw skips the top divider.
     */
    Paint dividerPaint;

    private SearchBarStyler styler;

    public SearchBar(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);

        if (LocationLogUtils.isOpen()) {
            // A LinearLayout skips onDraw by default; clearing the flag lets the location logging
            // in onDraw run.
            setWillNotDraw(false);
        }
        // The dip value 14.5 is scaled by the pixel size returned for 1 dip, then truncated; for
        // example, a result of 3 gives 43.5, stored as 43.
        cornerRadius = (int) (14.5 * ConvertUtils.convertDipOrPx(context, 1));
        Resources res = getResources();
        //搜索框
        inputField = new ClearableEditText(context);
        // The 15 limit must match the one in SearchTextWatcher, which shows its tip when the text
        // reaches exactly that length.
        InputFilter.LengthFilter filter = new InputFilter.LengthFilter(15);
        inputField.setFilters(new InputFilter[]{filter});
        inputField.setCursorVisible(true);
        inputField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        final int padding = res.getDimensionPixelSize(Dimens.DIP_5);
        inputField.setPadding(padding, 0, padding, 0);
        inputField.setHint(StringRes3.doutu_search_hint);
        inputField.setSingleLine();
        // Zero width with weight 1 lets the field take all the width left after the 45 dip button
        // and the margins.
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        int topMargin = ConvertUtils.convertDipOrPx(context, 7);
        params.setMargins(padding, topMargin, 0, topMargin);
        params.gravity = Gravity.CENTER_VERTICAL;
        params.weight = 1;
        inputField.setLayoutParams(params);
        inputField.addTextChangedListener(new SearchTextWatcher(this, context, res));
        addView(inputField);
        //搜索按钮
        actionButton = new TextView(context);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        actionButton.setText(context.getString(StringRes3.button_text_cancel));
        actionButton.setGravity(Gravity.CENTER);
        LayoutParams buttonParam = new LayoutParams(ConvertUtils.convertDipOrPx(context, 45),
                LayoutParams.MATCH_PARENT);
        buttonParam.setMargins(padding, topMargin,
                padding, topMargin);
        buttonParam.gravity = Gravity.CENTER_VERTICAL;
        buttonParam.weight = 0;
        actionButton.setLayoutParams(buttonParam);
        addView(actionButton);
        // The listener reads the button's tag, which the text watcher sets; before any text change
        // the tag is null and the listener treats it as cancel.
        actionButton.setOnClickListener(new SearchButtonClickListener(this));

        styler = new SearchBarStyler(this);
        // Must run after both views exist, since the styler sets backgrounds on the field and the
        // button.
        styler.setupViews();
    }


    public void requestInputFocus() {
        if (inputField != null) {
            inputField.requestFocus();
        }
    }

    public void applyColors(int activeTextColor, int normalTextColor, int hintTextColor, int selectedColor) {
        if (styler != null) {
            styler.applyColors(activeTextColor, normalTextColor, hintTextColor, selectedColor);
        }
    }


    /**
     * Inserts at the selection start, so with a selected range the text goes before it and nothing
     * is replaced; empty or null text is a no-op, and the result is always true.
     */
    public boolean insertText(String text) {
        if (!TextUtils.isEmpty(text)) {
            final Editable str = inputField.getText();
            str.insert(inputField.getSelectionStart(), text);
        }
        return true;
    }

    /**
     * 将光标前的originalString替换为newString，无法替换时插入newString
     */
    public boolean replaceText(String originalString, String newString) {
        // An empty original means there is nothing to replace, so this is a plain insert of
        // newString.
        if (TextUtils.isEmpty(originalString)) {
            return insertText(newString);
        }
        final Editable ins = inputField.getText();
        // Only a null Editable gives false; every other path reports true.
        if (ins == null) {
            return false;
        }
        final int len = ins.length();
        final int curPos = inputField.getSelectionStart();
        // Falls back to inserting when the text or the text before the cursor is shorter than the
        // string to replace. For text "abc", cursor 3 and original "bc", the range 1..3 is
        // replaced.
        if (len < originalString.length() || curPos <= 0 || curPos < originalString.length()) {
            insertText(newString);
            return true;
        }
        // The cursor is not before originalString.length() here, so the start is not negative.
        ins.replace(curPos - originalString.length(), curPos, newString);
        return true;
    }


    public void setOnKeyActionListener(SuggestionView suggestionView) {
        keyActionListener = suggestionView;
    }

    public void clearText() {
        inputField.getText().clear();
    }

    /**
     * 删除光标前的一个字符
     */
    public void deleteLastChar() {
        final Editable editableText = inputField.getText();
        if (editableText != null) {
            final int curPos = inputField.getSelectionStart();
            if (curPos > 0 && curPos <= editableText.length()) {
                // Removes the one char before the cursor; for example, "abc" with the cursor at 2
                // becomes "ac", and a cursor at 0 does nothing.
                editableText.delete(curPos - 1, curPos);
            }
        }
    }

    /**
     * 获取搜索内容
     */
    public String getSearchText() {
        final Editable text = inputField.getText();
        // Returns null, not an empty string, when the field has no Editable.
        return text != null ? text.toString() : null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dividerPaint != null) {
            // Draws a 1-pixel line along the top edge across the full width, in the hint color set
            // by applyColors.
            canvas.drawLine(0, 0, getWidth(), 0, dividerPaint);
        }

        if (LocationLogs.isOpen()) {
            // Collection is bracketed by startCollect and stopCollect; the two records in between
            // are gathered for this bar.
            LocationLogs.startCollect(this);

            LocationLogs.logSearchText(inputField, this);
            LocationLogs.collectNormalView("search_button", actionButton.getText().toString(), actionButton, this);

            LocationLogs.stopCollect();
        }

    }
}
