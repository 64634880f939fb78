/*
 * Shows one search suggestion as a row with its text, a search icon, an ad marker and a close
 * icon, colored from the input view's theme helper. The constructor inflates the row and wires the
 * clicks. bindItem stores the item and applies text and colors, but only while the input view is
 * shown with a live window token. A tap on the row hands the stored item to the SuggestionView's
 * showItem, while a tap on the close icon sends that view a key event instead. setCloseIconHidden
 * toggles the close icon and shifts the ad marker's margin to match.
 */
package app;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos;
import com.iflytek.inputmethod.input.view.display.impl.InputView;

/**
 * Tips/Suggestion Item (内容正常的词栏 Item)
 */
public class RegularWordLinkView extends LinearLayout implements View.OnClickListener {

    private InputView inputView;
    private SuggestionView listener;

    /**
     * Last item accepted by bindItem; it stays null until then, so row taps do nothing before the
     * first successful bind.
     */
    private SearchSugProtos.Item suggestion;

    private View rootView;
    private TextView contentText;
    private View adMarker;
    private View closeIcon;
    private View searchIcon;

    public RegularWordLinkView(final Context context, final SuggestionView listener,
                               final InputView inputView) {
        super(context);
        this.inputView = inputView;
        this.listener = listener;

        // Inflated with no parent, so the layout's own root layout attributes are ignored; the
        // params built below decide its size inside this view.
        rootView = LayoutInflater.from(context).inflate(LayoutRes3.popup_view_regularwordlink, null);
        rootView.setOnClickListener(this);

        closeIcon = rootView.findViewById(ViewIds.regular_word_link_view_closeicon);
        // Because the close icon has its own click listener, taps on it are handled by the close
        // branch of onClick rather than the row branch.
        closeIcon.setOnClickListener(this);

        searchIcon = rootView.findViewById(ViewIds.regular_word_link_view_searchicon);
        adMarker = rootView.findViewById(ViewIds.regular_word_link_view_admarker);
        contentText = rootView.findViewById(ViewIds.regular_word_link_view_content);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        this.addView(rootView, params);
    }

    /**
     * 绑定suggestion item实体, 更新view ui
     */
    public void bindItem(SearchSugProtos.Item item) {
        // Returning here leaves the earlier suggestion in place, so a row tap keeps showing the
        // previously bound item.
        if (item == null || !isViewAttached(inputView)) {
            return;
        }

        suggestion = item;

        String sugWord = suggestion.sugword;

        if (contentText != null) {

            // An empty word keeps whatever text the view showed before.
            if (!TextUtils.isEmpty(sugWord)) {
                contentText.setText(sugWord);
            }

            ThemeColorHelper manager = inputView.getPopupViewColorManager();
            if (manager == null) {
                return;
            }
            rootView.setBackgroundColor(manager.getBackgroundColor());
            // The early returns are staged: without a theme helper nothing is recolored; with a
            // helper but a missing icon view, only the background is set and the text keeps its
            // old color.
            if (searchIcon == null || closeIcon == null || adMarker == null) {
                return;
            }

            contentText.setTextColor(manager.getTextMainColor());
            contentText.setAlpha(0.7f);
            Drawable searchIconDrawable = searchIcon.getBackground();
            if (searchIconDrawable != null) {
                // SRC_IN keeps each icon's shape and replaces its pixels with the sub text color;
                // the same tint goes to all three icons.
                searchIconDrawable.setColorFilter(manager.getTextSubColor(), PorterDuff.Mode.SRC_IN);
            }

            Drawable closeIconDrawable = closeIcon.getBackground();
            if (closeIconDrawable != null) {
                closeIconDrawable.setColorFilter(manager.getTextSubColor(), PorterDuff.Mode.SRC_IN);
            }

            Drawable adDrawable = adMarker.getBackground();
            if (adDrawable != null) {
                adDrawable.setColorFilter(manager.getTextSubColor(), PorterDuff.Mode.SRC_IN);
            }
        }
    }


    /**
     * True only when the view is not null, is shown, and has a window token whose binder is still
     * alive.
     */
    private boolean isViewAttached(View view) {
        if (view != null && view.isShown()) {
            IBinder token = view.getWindowToken();
            return token != null && token.isBinderAlive();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v == rootView) {
            if (listener != null && suggestion != null) {
                listener.showItem(suggestion);
            }
        } else if (v == closeIcon) {
            // Sends the key pair built by KeyTouchData.obtain to the SuggestionView's key handler.
            listener.isKeyHandled(KeyTouchData.obtain(32, -1380));
        }
    }

    /**
     * 控制是否展示closeIcon
     */
    public void setCloseIconHidden(boolean hidden) {
        if (adMarker != null) {
            // The cast requires the ad marker to sit directly in a RelativeLayout; any other
            // parent makes it throw ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adMarker.getLayoutParams();
            if (hidden) {
                layoutParams.rightMargin = getContext().getResources().getDimensionPixelSize(Dimens.DIP_18);
                closeIcon.setVisibility(INVISIBLE);
            } else {
                // With the close icon visible the marker sits further in: three times 16 dip, so
                // 48 dip against 18 dip when hidden.
                layoutParams.rightMargin = getContext().getResources().getDimensionPixelSize(Dimens.DIP_16) * 3;
                closeIcon.setVisibility(VISIBLE);
            }
            adMarker.setLayoutParams(layoutParams);
        }
    }

}
