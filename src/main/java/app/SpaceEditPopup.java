/*
 * Full-window popup for editing a short text of at most 4 characters. It inflates its layout, caps
 * input with a length filter, shows that limit in the max-count label and watches typing through
 * InputTextWatcher. The finish button passes the text to the TextInputListener and closes the
 * popup, while a click on the background closes it without sending. showEditor toggles the soft
 * keyboard, prefills the text and shows the popup at the top left of the anchor's window.
 */
package app;

import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;

public class SpaceEditPopup extends FixedPopupWindow {
    private Context context;
    private View anchorView;

    TextInputListener callback;
    TextView titleCount;
    EditText editText;

    private TextView maxCountView;
    private Button finishButton;

    public SpaceEditPopup(Context context, View anchorView, TextInputListener callback) {
        this.anchorView = anchorView;
        this.context = context;
        this.callback = callback;
        
        // Sized to the anchor's root view as measured at construction; if the anchor has not been
        // laid out yet, both sizes are 0.
        View contentView = anchorView.getRootView();
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();

        bindViews();
        setWidth(width);
        setHeight(height);
        setFocusable(true);
    }

    private void bindViews() {
        View popupContentView = LayoutInflater.from(context).inflate(LayoutRes4.view_skin_diy_space_edit, null);
        titleCount = popupContentView.findViewById(IdRes4.tv_text_count);
        maxCountView = popupContentView.findViewById(IdRes4.tv_max_text_count);
        editText = popupContentView.findViewById(IdRes4.edit_text);
        finishButton = popupContentView.findViewById(IdRes4.btn_finish);

        finishButton.setBackground(OplusGlobalColorUtil.tintDrawable(context, context.getResources().getDrawable(DrawableRes3.plugin_btn)));

        // The filter and the max-count label both use 4, so they must be changed together.
        editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
        maxCountView.setText(String.valueOf(4));
        editText.addTextChangedListener(new InputTextWatcher(this));

        finishButton.setOnClickListener(new FinishClickListener(this));

        popupContentView.setOnClickListener(new CancelClickListener5(this));

        setContentView(popupContentView);
    }

    public void showEditor(String text) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        fillText(text);
        showAtLocation(anchorView, Gravity.TOP | Gravity.LEFT, 0, 0);
    }

    private void fillText(String text) {
        if (text != null) {
            editText.setText(text);
            // Puts the caret at the end; a null text leaves the earlier content in place.
            editText.setSelection(text.length());
        }
    }
}
