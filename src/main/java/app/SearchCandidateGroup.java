/*
 * Lays out a search candidate bar with a search icon at the left, a scrolling row of suggested
 * words, a divider line, and a "more" key at the right edge. The group and its suggestion grid
 * both take data type 33554432, and notifyInputDataChanged forwards only that type to the grid,
 * which loads the words. layout places the icon, the more key and the line, then gives the
 * suggestion grid the space between the icon and the line.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiStateDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.ResDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.MeasureUtils;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;

public class SearchCandidateGroup extends GridGroup {

    private Pair<Rect, AbsDrawable> iconPair;

    private Pair<Rect, AbsDrawable> linePair;

    private KeyView moreGrid;

    private SearchSugWordGrid sugGrid;

    private ResDrawable wordSearchIcon;

    public SearchCandidateGroup(Context context) {
        super(context);
        setDataTypes(new int[]{33554432});
        wordSearchIcon = new ResDrawable(context, DrawableRes2.word_search_ic);
        iconPair = new Pair<Rect, AbsDrawable>(new Rect(), wordSearchIcon);
        linePair = new Pair<Rect, AbsDrawable>(new Rect(), new ResDrawable(context,
                DrawableRes2.search_candidate_line));
        moreGrid = new KeyView(context);
        // The more key carries action code -9994 on its first action slot.
        moreGrid.setAction(0, new KeyTouchData(-9994));
        MultiStateDrawable keyDrawable = new MultiStateDrawable();
        keyDrawable.addState(KeyState.NORMAL_SET, new ResDrawable(context,
                DrawableRes2.search_candidate_more_btn));
        keyDrawable.addState(KeyState.PRESSED_SET, (AbsDrawable) new ResDrawable(context,
                DrawableRes2.search_candidate_more_btn_pressed).mutate());
        moreGrid.addForeground(new Pair<Rect, AbsDrawable>(new Rect(), keyDrawable));
        addGrid(moreGrid);
        sugGrid = new SearchSugWordGrid(context);
        // The same padding is applied left and right of each suggested word; top and bottom get
        // none.
        int paddingSize = (int) context.getResources().getDimension(
                CommonDimensRes.setting_common_title_sub_padding);
        sugGrid.setChildPadding(paddingSize, 0, paddingSize, 0);
        addGrid(sugGrid);
    }

    /**
     * The bar and every word key share one key background. Both states of the more icon are tinted
     * with the word text colors for the matching state, so the icon follows the skin's text color.
     */
    public void applySkin(AbsDrawable bgDrawable, AbsDrawable keyBgDrawable,
            MultiColorTextDrawable keyFgDrawable) {
        setBackground(bgDrawable);
        sugGrid.setKeyBackground(keyBgDrawable);
        sugGrid.setKeyForeground(keyFgDrawable);
        sugGrid.requestLayout();
        requestLayout();
        MultiStateDrawable moreDrawable = null;
        AbsDrawable iconDrawable = null;
        moreGrid.setBackground(keyBgDrawable);
        moreDrawable = (MultiStateDrawable) moreGrid.getFirstForeground().second;
        // state 0 is the normal drawable, state 1 the pressed one
        iconDrawable = moreDrawable.getDrawable(0);
        if (iconDrawable != null) {
            iconDrawable.setColorFilter(iconDrawable.getColorFilter(keyFgDrawable
                    .getColor(KeyState.NORMAL_SET)));
        }
        iconDrawable = moreDrawable.getDrawable(1);
        if (iconDrawable != null) {
            iconDrawable.setColorFilter(iconDrawable.getColorFilter(keyFgDrawable
                    .getColor(KeyState.PRESSED_SET)));
        }
    }

    @Override
    public void notifyInputDataChanged(int type, Object data) {
        // Other data types are ignored; the group itself holds no word data.
        if (FlagUtils.hasFlag(type, 33554432)) {
            sugGrid.notifyInputDataChanged(type, data);
        }
    }

    @Override
    public void onBoundsChange(int left, int top, int right, int bottom) {
        super.onBoundsChange(left, top, right, bottom);
        // Bounds changes trigger a fresh layout, because every child position is derived from the
        // group's bounds.
        requestLayout();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The icon and divider are drawn after the children, so they sit on top of the grid
        // content.
        drawContent(canvas, iconPair.first, iconPair.second, 0);
        drawContent(canvas, linePair.first, linePair.second, 0);
    }

    @Override
    public void layout() {
        super.layout();
        int left = mX;
        int top = mY;
        int right = left + mWidth;
        int bottom = top + mHeight;
        // The search icon is drawn at half its intrinsic size. Its area starts half of DIP_10 in
        // from the left edge and extends DIP_10 above the top.
        int iconWidth = iconPair.second.getIntrinsicWidth() / 2;
        int iconHeight = iconPair.second.getIntrinsicHeight() / 2;
        int space = (int) mContext.getResources().getDimension(CommonDimensRes.DIP_10);
        mTmpInvalRect.set(left + space / 2, top - space, left + iconWidth, bottom);
        MeasureUtils.measurePosition(iconPair.first, iconWidth, iconHeight,
                ImageView.ScaleType.CENTER_INSIDE, mTmpInvalRect);
        int moreWidth = (int) mContext.getResources().getDimension(CommonDimensRes.DIP_50);
        // The more key is a fixed DIP_50 wide and flush with the right edge.
        moreGrid.setBounds(right - moreWidth, top, right, bottom);
        Pair morePair = moreGrid.getFirstForeground();
        int iconSize = (int) mContext.getResources().getDimension(CommonDimensRes.DIP_26);
        moreGrid.getBounds(mTmpInvalRect);
        // Insets both sides so the icon area is DIP_26 wide; a 150 px key with a 78 px icon gives
        // 36 px on each side.
        mTmpInvalRect.inset((moreGrid.getWidth() - iconSize) / 2, 0);
        MeasureUtils.measurePosition((Rect) morePair.first, (Drawable) morePair.second,
                ImageView.ScaleType.CENTER_INSIDE, mTmpInvalRect);
        int lineWidth = linePair.second.getIntrinsicWidth();
        mTmpInvalRect.set(moreGrid.getLeft() - lineWidth, top, moreGrid.getLeft(), bottom);
        // The divider sits just left of the more key at 70% of the bar height; a 100 px bar gives
        // a 70 px line.
        MeasureUtils.measurePosition(linePair.first, lineWidth, (int) ((bottom - top) * 0.7f),
                ImageView.ScaleType.CENTER_INSIDE, mTmpInvalRect);
        // Runs last because the suggestion grid spans from the icon's right edge to the line's
        // left edge, both measured above.
        sugGrid.setBounds(iconPair.first.right, top, linePair.first.left, bottom);
    }

}
