/*
 * A LinearLayout panel that holds a source text box with mode, mic and finish buttons, passes
 * edits to a translate mode manager, and shows that manager's progress. setupViews must run once
 * the child views exist, because it looks them up by id and calls methods on them, and before any
 * method that touches those children. setTranslateModeManager then hooks in the manager a single
 * time, and the manager reports back through the TranslateCallback methods, which switch the
 * finish button and waiting view between waiting, done and retry. Static accessors expose private
 * state to helper listener and styler classes that are given this view. setTranslateBusy greys out
 * the controls, and setTranslateViewEnabled switches between a wide-margin inactive layout and a
 * narrow-margin active one.
 */
package com.iflytek.inputmethod.input.view.display.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.EditorKeyHandler;
import app.KeyTouchData;
import app.SuggestionView;
import app.TranslateCallback;
import app.TranslateClearListener;
import app.TranslateActionListener;
import app.TranslateLongClickListener;
import app.TranslateModeManager;
import app.TranslateSubmitListener;
import app.TranslateTextWatcher;
import app.TranslateTouchListener;
import app.TranslateViewStyler;
import app.ViewIds;
import app.StringRes3;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.util.FontUtils;
import com.iflytek.inputmethod.common.view.widget.MultiTouchEventHelper;
import com.iflytek.inputmethod.depend.config.settings.Settings;

public class TranslateView extends LinearLayout implements TranslateCallback {
    /**
     * When true, setTranslateBusy(true) also disables the source box; leaving the busy state
     * clears it again.
     */
    private boolean manualMode;
    /**
     * False from onTranslateStart until onTranslateSuccess; onTranslateError does not reset it, so
     * after an error the view still reports not idle.
     */
    private boolean idle = true;
    private boolean active;
    private boolean retryState;
    /**
     * Lets setTranslateBusy act only on a real change, so repeated calls with the same value do
     * nothing.
     */
    private boolean busy;
    /**
     * Starts true and changes only through setEditLocked; while true, error display, selection
     * restore, text clearing and stats collection are all skipped.
     */
    private boolean editLocked = true;
    /**
     * Latch for setTranslateModeManager, so only its first call has any effect.
     */
    private boolean initialized;
    private Context context;
    /**
     * Index 0 to 3 picks the mode button label in updateModeLabel; any other value leaves the
     * label unchanged.
     */
    private int translateMode;
    private int textSize;
    /**
     * Pixel margins around the translate container: inactiveMargin when the panel is disabled,
     * activeMargin when it is enabled.
     */
    private int inactiveMargin;
    private int enabledColor;
    private int disabledColor;
    private int finishColor;
    private int activeMargin;
    /**
     * When null, onDraw draws no top line.
     */
    private Paint dividerPaint;
    private LinearLayout translateContainer;
    private TextView changeModeButton;
    private TextView micButton;
    private TranslationViewEditText sourceEditText;
    private TextView finishButton;
    private View rightPart;
    private TranslateWaitingView waitingView;
    private SuggestionView keyActionListener;
    private TranslateModeManager translateModeManager;
    private TranslateViewStyler translateController;
    private MultiTouchEventHelper.OnMultiTouchEventListener multiTouchListener;

    // Accessors used by TranslateViewStyler and the translate listeners

    public static Context getContext(TranslateView view) {
        return view.context;
    }

    public static boolean isManualMode(TranslateView view) {
        return view.manualMode;
    }

    /**
     * Each setter returns the value it stored, so a caller can use the assignment inside a larger
     * expression.
     */
    public static boolean setManualMode(TranslateView view, boolean manualMode) {
        view.manualMode = manualMode;
        return manualMode;
    }

    public static boolean isIdle(TranslateView view) {
        return view.idle;
    }

    public static boolean isActive(TranslateView view) {
        return view.active;
    }

    public static boolean isRetryState(TranslateView view) {
        return view.retryState;
    }

    public static boolean setRetryState(TranslateView view, boolean retryState) {
        view.retryState = retryState;
        return retryState;
    }

    public static boolean setEditLocked(TranslateView view, boolean editLocked) {
        view.editLocked = editLocked;
        return editLocked;
    }

    public static int getTextSize(TranslateView view) {
        return view.textSize;
    }

    public static int getEnabledColor(TranslateView view) {
        return view.enabledColor;
    }

    public static int setEnabledColor(TranslateView view, int color) {
        view.enabledColor = color;
        return color;
    }

    public static int getDisabledColor(TranslateView view) {
        return view.disabledColor;
    }

    public static int setDisabledColor(TranslateView view, int color) {
        view.disabledColor = color;
        return color;
    }

    public static int setFinishColor(TranslateView view, int color) {
        view.finishColor = color;
        return color;
    }

    public static Paint getDividerPaint(TranslateView view) {
        return view.dividerPaint;
    }

    public static Paint setDividerPaint(TranslateView view, Paint paint) {
        view.dividerPaint = paint;
        return paint;
    }

    public static TextView getChangeModeButton(TranslateView view) {
        return view.changeModeButton;
    }

    public static TextView getMicButton(TranslateView view) {
        return view.micButton;
    }

    public static TextView getFinishButton(TranslateView view) {
        return view.finishButton;
    }

    public static TranslationViewEditText getSourceEditText(TranslateView view) {
        return view.sourceEditText;
    }

    public static TranslateWaitingView getWaitingView(TranslateView view) {
        return view.waitingView;
    }

    public static SuggestionView getKeyActionListener(TranslateView view) {
        return view.keyActionListener;
    }

    public static TranslateModeManager getTranslateModeManager(TranslateView view) {
        return view.translateModeManager;
    }

    /**
     * Only keeps the context; the children are looked up and wired later in setupViews.
     */
    public TranslateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setupViews() {
        inactiveMargin = ConvertUtils.convertDipOrPx(context, 33);
        activeMargin = ConvertUtils.convertDipOrPx(context, 5);
        // Size is one dip in pixels times 14.5, truncated; if one dip comes back as 3 px, 3 * 14.5
        // = 43.5 becomes 43.
        textSize = (int) (ConvertUtils.convertDipOrPx(context, 1) * 14.5);
        // Starting mode comes from Settings; later changes go through setTranslateMode or are
        // picked up when the busy state ends.
        translateMode = Settings.getTranslateMode();
        translateContainer = (LinearLayout) findViewById(ViewIds.translate_view);
        changeModeButton = (TextView) findViewById(ViewIds.change_mode_btn);
        changeModeButton.setTypeface(FontUtils.createFontFromAsset(context, "menu/menu.ttf"));
        // Must follow the assignment above, because updateModeLabel skips everything while
        // changeModeButton is null.
        updateModeLabel();
        changeModeButton.setOnClickListener(new TranslateClearListener(this));
        micButton = (TextView) findViewById(ViewIds.mic_btn);
        micButton.setTypeface(FontUtils.createFontFromAsset(context, "menu/menu.ttf"));
        micButton.setText("\ue04c");
        micButton.setOnClickListener(new TranslateSubmitListener(this));
        sourceEditText = (TranslationViewEditText) findViewById(ViewIds.src_edit_text);
        // Caps the source text at 70 characters; setFilters replaces any filters set in the
        // layout.
        InputFilter.LengthFilter filter = new InputFilter.LengthFilter(70);
        InputFilter[] filters = {filter};
        sourceEditText.setFilters(filters);
        sourceEditText.setOnTouchListener(new TranslateTouchListener(this));
        // The manager added in setTranslateModeManager becomes a second watcher, registered after
        // this one.
        sourceEditText.addTextChangedListener(new TranslateTextWatcher(this));
        finishButton = (TextView) findViewById(ViewIds.finish_btn);
        finishButton.setOnClickListener(new TranslateActionListener(this));
        finishButton.setOnLongClickListener(new TranslateLongClickListener(this));
        rightPart = findViewById(ViewIds.right_part);
        waitingView = (TranslateWaitingView) findViewById(ViewIds.waiting_view);
        translateController = new TranslateViewStyler(this, null);
        translateController.applyBackgrounds();
    }

    /**
     * Sets the label for modes 0 to 3 only; the null check keeps calls made before setupViews from
     * failing.
     */
    private void updateModeLabel() {
        if (changeModeButton != null) {
            switch (translateMode) {
                case 0:
                    changeModeButton.setText(StringRes3.text_translate_zh2en);
                    break;
                case 1:
                    changeModeButton.setText(StringRes3.text_translate_en2zh);
                    break;
                case 2:
                    changeModeButton.setText(StringRes3.text_translate_zh2ja);
                    break;
                case 3:
                    changeModeButton.setText(StringRes3.text_translate_zh2ko);
                    break;
            }
        }
    }

    @Override
    public void onTranslateStart() {
        // Marks work in progress and shows the waiting view where the finish button was;
        // invalidate forces the waiting view to redraw now.
        idle = false;
        waitingView.setVisibility(VISIBLE);
        waitingView.invalidate();
        finishButton.setVisibility(GONE);
    }

    @Override
    public void onTranslateSuccess() {
        // Clears any retry state and shows the finish label in finishColor.
        retryState = false;
        idle = true;
        finishButton.setText(StringRes3.text_translate_finish_btn);
        finishButton.setTextColor(finishColor);
        waitingView.setVisibility(GONE);
        finishButton.setVisibility(VISIBLE);
    }

    @Override
    public void onTranslateError() {
        // While edits are locked the error is ignored and the waiting view stays up; otherwise the
        // finish button becomes a retry button in the enabled color.
        if (!editLocked) {
            finishButton.setText(StringRes3.text_translate_retry_btn);
            finishButton.setTextColor(enabledColor);
            waitingView.setVisibility(GONE);
            finishButton.setVisibility(VISIBLE);
            retryState = true;
        }
    }

    /**
     * Returns true only when the mode changes: current 1 and mode 1 gives false and no relabel.
     * The new mode is not written back to Settings.
     */
    public boolean setTranslateMode(int mode) {
        boolean changed = false;
        if (translateMode != mode) {
            translateMode = mode;
            updateModeLabel();
            changed = true;
        }
        return changed;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Only the first call counts, even if it passes null, which still sets the latch. The manager
     * is added as a text watcher and given this view as its callback.
     */
    public void setTranslateModeManager(TranslateModeManager manager) {
        if (!initialized) {
            if (manager != null) {
                sourceEditText.addTextChangedListener(manager);
                translateModeManager = manager;
                translateModeManager.setCallback(this);
            }
            initialized = true;
        }
    }

    /**
     * Inserts at the selection start; null or empty text is skipped. Always returns true.
     */
    public boolean insertText(String text) {
        if (!TextUtils.isEmpty(text)) {
            sourceEditText.getText().insert(sourceEditText.getSelectionStart(), text);
        }
        return true;
    }

    /**
     * Replaces up to target.length() characters just before the cursor with replacement; only the
     * length of target is used, not its characters.
     */
    public boolean replaceText(String target, String replacement) {
        boolean replaced = false;
        if (TextUtils.isEmpty(target)) {
            replaced = insertText(replacement);
        } else {
            Editable editable = sourceEditText.getText();
            if (editable != null) {
                int length = editable.length();
                int selectionStart = sourceEditText.getSelectionStart();
                // With text "hello", cursor 5 and target "lo", the range 3 to 5 is replaced. With
                // text "abcdef", cursor 2 and a four-character target, 2 - 4 < 0, so the range 0
                // to 2 is replaced instead.
                if (length >= target.length() && selectionStart > 0) {
                    if (selectionStart - target.length() >= 0) {
                        editable.replace(selectionStart - target.length(), selectionStart, replacement);
                    } else {
                        editable.replace(0, selectionStart, replacement);
                    }
                } else {
                    // Reached when the cursor is at 0 or the text is shorter than target; the
                    // replacement is then inserted and nothing is removed.
                    insertText(replacement);
                }
                replaced = true;
            }
        }
        // False only when target is non-empty and the box has no Editable.
        return replaced;
    }

    /**
     * Shows the panel when show is true, hides it otherwise.
     */
    public void updateVisibility(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnKeyActionListener(SuggestionView listener) {
        keyActionListener = listener;
    }

    public void clearText() {
        sourceEditText.getText().clear();
    }

    /**
     * Points the handler at the source box so its key handling edits this text; a null handler is
     * ignored.
     */
    public void applyInputHandler(EditorKeyHandler handler) {
        if (handler != null) {
            handler.setEditText(sourceEditText);
        }
    }

    /**
     * Setting the selection to its own start collapses any range to a cursor, so a selection from
     * 2 to 5 becomes a cursor at 2.
     */
    public void restoreSelection() {
        if (!editLocked) {
            int selectionStart = sourceEditText.getSelectionStart();
            sourceEditText.setSelection(selectionStart);
        }
    }

    /**
     * submitText saves the manager mode and restores it afterwards, so the manager is set to mode
     * 0 only after that call to leave it at 0.
     */
    public void closeTranslate() {
        submitText(false);
        if (translateModeManager != null) {
            translateModeManager.setMode(0);
        }
        setTranslateViewEnabled(false);
    }

    /**
     * Does nothing until a key action listener is set. The manager is held in mode 2 only while
     * the key event is handled, then its previous mode is restored.
     */
    public void submitText(boolean withText) {
        if (keyActionListener != null) {
            int previousMode = 0;
            if (translateModeManager != null) {
                previousMode = translateModeManager.getMode();
                translateModeManager.setMode(2);
            }
            KeyTouchData touchData;
            if (withText) {
                // With withText, the current source text goes along with the key data; otherwise
                // only the key values are sent.
                touchData = KeyTouchData.obtain(29, -9990, 0, sourceEditText.getText());
            } else {
                touchData = KeyTouchData.obtain(29, -9990);
            }
            keyActionListener.isKeyHandled(touchData);
            // The key data is recycled right after dispatch, so it must not be kept or used after
            // this point.
            touchData.recycle();
            if (translateModeManager != null) {
                translateModeManager.setMode(previousMode);
                if (!editLocked) {
                    translateModeManager.collectStats();
                }
            }
            if (!editLocked) {
                sourceEditText.setText("");
            }
        }
    }

    public void clearSourceText() {
        if (!editLocked) {
            sourceEditText.setText("");
        }
    }

    /**
     * Acts only on a change of state. Entering busy disables and greys every control present, and
     * disables the source box only in manual mode.
     */
    public void setTranslateBusy(boolean isBusy) {
        if (isBusy && !busy) {
            busy = true;
            if (changeModeButton != null) {
                changeModeButton.setEnabled(false);
                changeModeButton.setTextColor(disabledColor);
            }
            if (micButton != null) {
                micButton.setEnabled(false);
                micButton.setTextColor(disabledColor);
            }
            if (sourceEditText != null && manualMode) {
                sourceEditText.setEnabled(false);
            }
            if (finishButton != null) {
                finishButton.setEnabled(false);
                finishButton.setTextColor(disabledColor);
            }
        }
        if (!isBusy && busy) {
            busy = false;
            if (changeModeButton != null) {
                changeModeButton.setEnabled(true);
                changeModeButton.setTextColor(enabledColor);
            }
            if (micButton != null) {
                micButton.setEnabled(true);
                micButton.setTextColor(enabledColor);
            }
            if (sourceEditText != null) {
                // The source box is re-enabled in any case, even if it was not disabled on entry.
                sourceEditText.setEnabled(true);
            }
            if (finishButton != null) {
                finishButton.setEnabled(true);
                finishButton.setTextColor(enabledColor);
            }
            manualMode = false;
            // the mode may have changed in settings while the view was busy
            int storedMode = Settings.getTranslateMode();
            if (translateMode != storedMode) {
                // The stored mode is given to the manager; translateMode itself is not changed
                // here.
                translateModeManager.setLanguagePair(storedMode);
            }
        }
    }

    public void setMultiTouchEventListener(MultiTouchEventHelper.OnMultiTouchEventListener listener) {
        multiTouchListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While the multi-touch listener reports a long click, every touch is taken by this layout
        // and the children get none.
        return (multiTouchListener != null && multiTouchListener.isLongClicked()) || super.onInterceptTouchEvent(event);
    }

    public boolean isTranslateIdle() {
        return idle;
    }

    /**
     * Also records the state in active and shows the cursor only while enabled.
     */
    public void setTranslateViewEnabled(boolean enabled) {
        active = enabled;
        sourceEditText.setCursorVisible(enabled);
        if (enabled) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) translateContainer.getLayoutParams();
            if (params == null) {
                // Falls back to a weighted, zero-width, full-height parameter set when the
                // container has none yet.
                params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
            }
            params.rightMargin = activeMargin;
            params.leftMargin = activeMargin;
            translateContainer.setLayoutParams(params);
            rightPart.setVisibility(VISIBLE);
            sourceEditText.setHint(StringRes3.text_translate_active_hint);
            sourceEditText.requestFocus();
        } else {
            // Disabling hides the waiting view and the right-hand controls and widens the side
            // margins to the inactive value.
            waitingView.setVisibility(GONE);
            rightPart.setVisibility(GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) translateContainer.getLayoutParams();
            if (params == null) {
                params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
            }
            params.rightMargin = inactiveMargin;
            params.leftMargin = inactiveMargin;
            translateContainer.setLayoutParams(params);
            sourceEditText.setHint(StringRes3.text_translate_inactive_hint);
        }
    }

    /**
     * Hands the sizes to the styler; does nothing before setupViews has created it.
     */
    public void updateLayout(int totalWidth, int totalHeight, int waitingWidth, int waitingHeight) {
        if (translateController != null) {
            translateController.applyColors(totalWidth, totalHeight, waitingWidth, waitingHeight);
        }
    }

    /**
     * False before setupViews, while the source box is still null.
     */
    public boolean isSourceEnabled() {
        return sourceEditText != null && sourceEditText.isEnabled();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dividerPaint != null) {
            // Draws a line along the top edge, y = 0, across the full width.
            canvas.drawLine(0.0f, 0.0f, getWidth(), 0.0f, dividerPaint);
        }
    }
}
