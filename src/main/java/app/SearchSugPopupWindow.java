package app;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.inputmethod.api.search.interfaces.ISearchSugControl;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.input.smartdecode.interfaces.ISearchSmartSugWord;
import com.iflytek.inputmethod.depend.main.services.IImeShow;

import java.util.ArrayList;

/**
 * Lists the smart search-suggestion words in a row above the keyboard. Tapping a word hands it to
 * the search control as a suggestion key event ("8") and closes the popup.
 */
public class SearchSugPopupWindow {
    private final Context context;
    private final InputViewManager keyboardView;
    private final DefaultInputDataManager inputData;
    private final AssistProcessService assistService;
    private final IImeShow imeShow;
    private final ISearchSugControl searchSugControl;
    private ArrayList<ISearchSmartSugWord> words;
    private PopupWindow popupWindow;
    private LinearLayout container;
    private Object keyboard;

    public SearchSugPopupWindow(Context context, InputViewManager keyboardView, InputViewManager layoutProvider,
                                DefaultInputDataManager inputData, AssistProcessService assistService, IImeShow imeShow,
                                ISearchSugControl searchSugControl, ArrayList<ISearchSmartSugWord> words) {
        this.context = context;
        this.keyboardView = keyboardView;
        this.inputData = inputData;
        this.assistService = assistService;
        this.imeShow = imeShow;
        this.searchSugControl = searchSugControl;
        this.words = words;
    }

    /**
     * Must run before setWords or show, which use the container and popup without a null check.
     * isShowing and dismiss do check.
     */
    public void init() {
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Lets the popup be placed beyond the screen bounds instead of being moved back inside
        // them.
        popupWindow.setClippingEnabled(false);
    }

    /**
     * Remembers the keyboard the popup was asked for.
     */
    public void bind(Object keyboard) {
        this.keyboard = keyboard;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void setWords(ArrayList<ISearchSmartSugWord> words) {
        this.words = words;
        // Old views are removed before the null check, so null words leave an empty row.
        container.removeAllViews();
        if (words == null) {
            return;
        }
        for (ISearchSmartSugWord word : words) {
            if (word == null) {
                continue;
            }
            TextView item = new TextView(context);
            item.setText(word.getWord());
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(new SugWordClickListener(this, word));
            // Width 0 with weight 1 gives each word an equal share of the row.
            container.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /**
     * Shows the row just above the anchor's top edge.
     */
    public void show(View anchor) {
        // Measured at the anchor's exact width so the row's height is known before it is placed.
        container.measure(View.MeasureSpec.makeMeasureSpec(anchor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        popupWindow.setWidth(anchor.getWidth());
        // showAsDropDown puts the top at the anchor's bottom. Moving up by both heights sets the
        // row's bottom on the anchor's top; for example, an anchor of 200 and a row of 60 give an
        // offset of -260.
        popupWindow.showAsDropDown(anchor, 0, -anchor.getHeight() - container.getMeasuredHeight());
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    void onWordClicked(ISearchSmartSugWord word) {
        searchSugControl.processSearchSugKeyEvent("8", null, word);
        dismiss();
    }
}
