/*
 * Shows a list of operation cards. createListView inflates a MultiCardView, attaches an
 * OperationCardAdapter and registers grid, section, list, bottom and banner-indicator decorations
 * in the grey and blue divider colours. The view records raw screen coordinates of the last down
 * and up touches. Callers read them through getTouchCoordinates. When a card is attached, the view
 * passes it to the presenter as shown. Whether the bottom is reached depends only on network
 * availability.
 */
package com.iflytek.inputmethod.setting.view.operation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.ColorRes2;
import app.LayoutRes;
import app.OperationCardAdapter;
import app.OperationPresenter;
import com.iflytek.common.util.data.ConvertUtils;
import app.CardItem;
import app.CardPresenter;
import app.BannerDivider;
import app.CardActionListener;
import app.BottomDivider;
import app.SectionEndDecoration;
import app.GridDividerDecoration;
import app.ListDivider;
import app.CardListAdapter;
import app.OnBannerShownListener;

import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.widget.card.view.BaseCardView;
import com.iflytek.widget.card.view.MultiCardView;

public class OperationCardView extends BaseCardView implements View.OnTouchListener, CardActionListener {

    /**
     * Holds down x, down y, up x and up y in raw screen pixels; the same array is returned to
     * callers, so they see later updates.
     */
    private int[] touchCoordinates = new int[4];
    private CardListAdapter adapter;
    /**
     * Kept from each constructor for the network check in isBottomReached.
     */
    private Context context;
    private CardPresenter presenter2;

    public OperationCardView(Context context) {
        super(context);
        this.context = context;
    }

    public OperationCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public OperationCardView(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * The adapter is only created in createListView, so calling this earlier throws
     * NullPointerException.
     */
    public void setOnBannerShownListener(OnBannerShownListener listener) {
        adapter.setEventListener(listener);
    }

    @Override
    public View createFooterView(Context context) {
        return new TextView(context);
    }

    @Override
    public View createHeaderView(Context context) {
        return new TextView(context);
    }

    @Override
    public void setPresenter(CardPresenter presenter) {
        super.setPresenter(presenter);
        presenter2 = presenter;
    }

    @Override
    public MultiCardView createListView(Context context) {
        MultiCardView listView = (MultiCardView) LayoutInflater.from(context)
                .inflate(LayoutRes.multi_card_view, null);

        // Registers this view so that onCardChanged runs when a card is attached.
        listView.setOnCardAttachedListener(this);

        adapter = new OperationCardAdapter(this, context);
        adapter.setFooterEnabled(true);
        listView.setAdapter(adapter);

        // 分割线
        setBackgroundColor(Color.WHITE);// 背景色

        int dividerColor = getResources().getColor(
                ColorRes2.operation_view_divider_grey);

        GridDividerDecoration gridDivider = new GridDividerDecoration(context);
        gridDivider.setDividerColor(dividerColor);
        gridDivider.setIncludeEdges(false, true, false, false);
        // Insets of 16 dp on the left and right, converted to pixels for this context.
        gridDivider.setInsets(ConvertUtils.convertDipOrPx(context, 16), 0,
                ConvertUtils.convertDipOrPx(context, 16), 0);
        listView.addGridItemDivider(gridDivider,
                9);

        SectionEndDecoration cardDivider = new SectionEndDecoration(context);
        cardDivider.setDividerColor(dividerColor);
        listView.setCardDivider(cardDivider);

        ListDivider enclosedListDivider = new ListDivider(context);
        enclosedListDivider.setDividerColor(dividerColor);
        enclosedListDivider.setEnclosed(true);
        listView.addListItemDivider(enclosedListDivider,
                8);

        BottomDivider bottomDivider = new BottomDivider(context);
        bottomDivider.setDividerColor(dividerColor);
        // Top and bottom insets of 14 dp, converted to pixels.
        bottomDivider
                .setInsets(0, ConvertUtils.convertDipOrPx(context, 14), 0,
                        ConvertUtils.convertDipOrPx(context, 14));
        listView.addBottomDivider(bottomDivider,
                7);

        BannerDivider bannerDivider = new BannerDivider(context);
        bannerDivider.setColors(getResources().getColor(
                ColorRes2.banner_indicator_grey), getResources().getColor(
                ColorRes2.banner_indicator_blue));
        // Indicator sizes given in dp and converted to pixels; the indicator uses the grey and
        // blue colours set above.
        bannerDivider.setIndicatorSize(ConvertUtils.convertDipOrPx(context, 10),
                ConvertUtils.convertDipOrPx(context, 2), ConvertUtils.convertDipOrPx(context, 3));
        bannerDivider.setIndicatorPosition(4, ConvertUtils.convertDipOrPx(context, 7),
                ConvertUtils.convertDipOrPx(context, 3));
        listView.setBannerCardIndicator(bannerDivider);

        return listView;
    }

    @Override
    public boolean isBottomReached() {
        // Reports the bottom as reached whenever a network is available, and as not reached when
        // there is none.
        return NetworkUtils.isNetworkAvailable(context);
    }

    @Override
    public int[] getTouchCoordinates() {
        return touchCoordinates;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are relative to the screen, and casting to int drops the
                // fraction; e.g. 123.7 is stored as 123.
                touchCoordinates[0] = (int) event.getRawX();
                touchCoordinates[1] = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                touchCoordinates[2] = (int) event.getRawX();
                touchCoordinates[3] = (int) event.getRawY();
                break;
            default:
                break;
        }

        // Returns false so the touch is not consumed and normal handling goes on.
        return false;
    }

    /**
     * Casts the presenter to OperationPresenter, so a presenter of another type throws
     * ClassCastException, then reports the attached card as shown.
     */
    @Override
    public void onCardChanged(CardItem card) {
        ((OperationPresenter) getPresenter()).onCardShown(card);
    }

}
