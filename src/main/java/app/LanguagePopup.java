/*
 * Shows a popup window of languages above the candidate bar's language key. setAnchor must run
 * before show, because show reads the anchor and the location array that setAnchor creates. show
 * checks that the input view is attached, filters and sorts the given languages, and sizes the
 * window from the list length and the longest name. It then hands the list to a LanguageAdapter
 * and places the window centered above the key. Row taps reach the listener through the adapter,
 * and the more button calls its onRefresh.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Layout;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.display.WindowUtils;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.input.language.RoundRectLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 右上角选择语言弹出窗口
 *
 */
public class LanguagePopup extends FixedPopupWindow {

    private CandidateView2 anchor;
    private Context context;
    private View contentView;
    private RecyclerView languageList;
    private TextView moreButton;

    private LanguageAdapter adapter;

    private List<LanguageInfo> languages = new ArrayList<LanguageInfo>();

    private RelativeLayout popupBackground;

    private RoundRectLayout viewPopupBackground;

    private int[] location;

    LanguageChangeListener listener;

    public LanguagePopup(Context context, LanguageChangeListener listener) {
        super(context);
        this.context = context;
        // The listener is set before initViews because initViews passes it to the new adapter;
        // reversing the order would give the adapter a null listener.
        this.listener = listener;
        initViews();
    }

    public void setAnchor(CandidateView2 anchor) {
        // Creates the buffer that WindowUtils fills with the input window's position in show.
        location = new int[2];
        this.anchor = anchor;

    }

    public void show(HashMap<Integer, LanguageInfo> shownLanguages, LanguageInfo selectedLanguage) {
        View parentView = anchor.getInputView();
        // Returns without showing when the input view is missing, hidden, or its window token is
        // gone, since the popup needs a live token to attach to.
        if (parentView == null || !parentView.isShown() || null == parentView.getWindowToken() || !parentView.getWindowToken().isBinderAlive()) {
            return;
        }
        // An open popup is closed first so it is shown again with the new contents and position.
        if (isShowing()) {
            dismiss();
        }

        //选择语言按钮(key)位置
        Grid rightMenu = anchor.getGrid(1113);
        // Key 1113 is looked up first and key 1157 is the fallback; if neither is on the grid, the
        // popup is not shown.
        if (rightMenu == null) {
            rightMenu = anchor.getGrid(1157);
        }
        if (rightMenu == null) {
            return;
        }
        int menuY = rightMenu.getTop();//获取点击view左上点的y值
        int menuX = rightMenu.getLeft();//获取点击view左上点的x值

        moreButton.setTextColor(context.getResources().getColor(ColorRes2.language_more_setting));
        loadLanguages(shownLanguages);
        popupBackground.setBackgroundResource(RunConfig.isDarkModeEnabled() ? DrawableResources2.bg_select_language_dark_pop :
                DrawableResources2.bg_select_language_pop);
        contentView.setPadding(0, 0, 0, 0);
        // updateLayout must run before positioning, because the x and y below read the getWidth
        // and getHeight values it sets.
        updateLayout();
        adapter.setData(languages, selectedLanguage);

        // On the floating keyboard the drag position is the window origin; otherwise the input
        // view's window position is written into location.
        if (FloatKeyboardState.isFloatAvailable()) {
            location = FloatKeyboardState.getDragLocation();
        } else {
            WindowUtils.getWindowLocation(parentView, location, Gravity.LEFT | Gravity.TOP, 0, 0);
        }

        moreButton.setBackground(context.getDrawable(DrawableResources2.selector_language_pop_middler));

        // Puts the popup's bottom 8 dp above the key's top and centers it on the key; e.g. origin
        // x 0, key left 600, key width 100 and popup width 300 give x 600 + 50 − 150 = 500.
        int y = location[1] + menuY - getHeight() - ConvertUtils.convertDipOrPx(context, 8);
        int x = location[0] + menuX;
        showAtLocation(parentView, Gravity.LEFT | Gravity.TOP, x + rightMenu.getWidth() / 2 - getWidth() / 2,
                y);
    }

    private void initViews() {
        contentView = LayoutInflater.from(context).inflate(LayoutRes3.popup_select_language, null);
        contentView.setPadding(0, 0, 0, 0);
        languageList = contentView.findViewById(ViewIds.select_language_list);
        moreButton = contentView.findViewById(ViewIds.select_language_more);
        popupBackground = contentView.findViewById(ViewIds.language_pop_bg);
        viewPopupBackground = contentView.findViewById(ViewIds.language_view_pop_bg);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        languageList.setLayoutManager(layoutManager);
        adapter = new LanguageAdapter(context, listener);
        languageList.setAdapter(adapter);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setContentView(contentView);
        moreButton.setOnClickListener(new LanguagePopupMoreListener(this));
    }

    private void updateLayout() {
        updateWidth();
        updateHeight();
    }

    private void loadLanguages(HashMap<Integer, LanguageInfo> languages) {
        // A null map leaves the previous list unchanged.
        if (languages == null) {
            return;
        }
        LanguagePopup.this.languages.clear();
        for (LanguageInfo language : languages.values()) {
            // Only languages with status above 1, or marked default, are kept, and null entries
            // are skipped. The list is cleared first, and because the adapter holds the same list
            // object, it shows the new contents once setData notifies it.
            if (language != null && (language.getStatus() > 1 || language.isDefaultLanguage())) {
                LanguagePopup.this.languages.add(language);
            }
        }
        Collections.sort(this.languages, new LanguageInfoComparator());
    }

    private void updateHeight() {
        if (languages != null) {
            final int maximalHeight = 5;
            final int secondHeight = 42;
            final int bothmargin = 52;
            // Height is the row count times 42 dp plus 52 dp, with at most 5 rows counted: 3
            // languages give 3×42+52 = 178 dp, and 8 languages give 5×42+52 = 262 dp.
            int height = (languages.size() < 5 ? languages.size() : maximalHeight) * ConvertUtils.convertDipOrPx(context, secondHeight) + ConvertUtils.convertDipOrPx(context, bothmargin);
            setHeight(height);
        }
    }

    private void updateWidth() {
        String longestName = getLongestName();
        // With no usable name, the width is left at its earlier value, WRAP_CONTENT on first use.
        if (longestName == null || longestName.equals("")) {
            return;
        }
        TextView textView = new TextView(context);
        textView.setTextSize(14);
        textView.setText(longestName);
        TextPaint textPaint = textView.getPaint();
        // The longest name is measured with the paint of a TextView at text size 14, and a fixed
        // 115 dp is added to that width.
        float longestWidth = Layout.getDesiredWidth(textView.getText().toString(), 0, textView.getText().length(), textPaint);
        final int bothsmargin = 115;
        setWidth(((int) (longestWidth)) + ConvertUtils.convertDipOrPx(context, bothsmargin));
    }

    private String getLongestName() {
        if (languages == null || languages.size() == 0) {
            return null;
        }
        String longest = "";
        for (LanguageInfo language : languages) {
            // Longest is counted in characters, not drawn width; on a tie the first name found is
            // kept.
            if (language != null && language.getName() != null && language.getName().length() > longest.length()) {
                longest = language.getName();
            }
        }
        return longest;
    }
}
