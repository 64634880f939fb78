/*
 * Dropdown list popup for an AppCompatSpinner; it extends ListPopupWindow and also implements
 * AdDisplayView. The constructor passes the spinner and fixed settings to inherited short-named
 * methods and installs a DropdownItemClickListener. setSize is the entry point. It recomputes
 * horizontal geometry in updateDropDownLayout from the spinner's padding, its width and the
 * background padding. It then prepares the popup's ListView and selects the spinner's current
 * item. It registers a global-layout listener only when c() was false at entry.
 */
package app;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.ListPopupWindow;

public class SpinnerDropdownPopup extends ListPopupWindow implements AdDisplayView {
    final AppCompatSpinner spinner;
    ListAdapter adapter;
    private final Rect visibleRect = new Rect();
    private CharSequence title;
    /**
     * Set by setTextSize, despite that method's name, and added to the horizontal position in
     * updateDropDownLayout.
     */
    private int dropDownOffset;

    public SpinnerDropdownPopup(AppCompatSpinner spinner, Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.spinner = spinner;
        b(spinner);
        a(true);
        d(0);
        a(new DropdownItemClickListener(this, spinner));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        this.adapter = adapter;
    }

    @Override
    public CharSequence getTitle() {
        return this.title;
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    void updateDropDownLayout() {
        int horizontalOriginalOffset;
        Drawable background = d();
        // The background padding is written into the spinner's rect b, and the start offset
        // cancels it on the leading side: RTL uses +right and LTR uses -left, so a left padding of
        // 8 gives -8.
        if (background != null) {
            background.getPadding(this.spinner.b);
            horizontalOriginalOffset = LayoutDirectionUtil.isLayoutRtl(this.spinner) ? this.spinner.b.right : -this.spinner.b.left;
        } else {
            // Without a background the rect is zeroed, so the screen-width cap below subtracts
            // nothing.
            Rect rect = this.spinner.b;
            this.spinner.b.right = 0;
            rect.left = 0;
            horizontalOriginalOffset = 0;
        }
        int spinnerPaddingLeft = this.spinner.getPaddingLeft();
        int spinnerPaddingRight = this.spinner.getPaddingRight();
        int spinnerWidth = this.spinner.getWidth();
        // When spinner.a is -2, the content is measured, capped at the screen width minus the
        // rect's left and right, then raised to at least the spinner's inner width. For example,
        // on a 1080 screen with padding 8 and 8, a measured 1200 becomes 1064. A 400-wide spinner
        // with 16 padding per side sets a floor of 368.
        if (this.spinner.a == -2) {
            int measuredWidth = this.spinner.a((SpinnerAdapter) this.adapter, d());
            Context context = this.spinner.getContext();
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();

            int excess = metrics.widthPixels - this.spinner.b.left - this.spinner.b.right;
            if (measuredWidth > excess) {
                measuredWidth = excess;
            }
            h(Math.max(measuredWidth,
                    spinnerWidth - spinnerPaddingLeft - spinnerPaddingRight));
        } else if (this.spinner.a == -1) {
            h(spinnerWidth - spinnerPaddingLeft - spinnerPaddingRight);
        } else {
            h(this.spinner.a);
        }

        int rightSide;
        // RTL example: width 400, right padding 16, k() 300, offset 0 and background offset 8 give
        // 400-16-300-0+8 = 92. LTR example: left padding 16 and background offset -8 give 8.
        if (LayoutDirectionUtil.isLayoutRtl(this.spinner)) {
            rightSide = spinnerWidth - spinnerPaddingRight - k()
                    - getDropDownOffset() + horizontalOriginalOffset;
        } else {
            rightSide = spinnerPaddingLeft + getDropDownOffset() + horizontalOriginalOffset;
        }
        b(rightSide);
    }

    @Override
    public void setSize(final int direction, final int direction2) {
        // Read before any change, so the layout listener and its PopupDismissListener6 are added
        // only when c() was false at entry.
        final boolean shown = c();
        updateDropDownLayout();
        this.j(2);
        super.a_();
        final ListView currentListView = this.b_();
        currentListView.setChoiceMode(1);
        if (Build.VERSION.SDK_INT >= 17) {
            currentListView.setTextDirection(direction);
            currentListView.setTextAlignment(direction2);
        }
        this.k(this.spinner.getSelectedItemPosition());
        if (shown) {
            return;
        }
        final ViewTreeObserver viewTreeObserver = this.spinner.getViewTreeObserver();
        if (viewTreeObserver != null) {
            final DropdownLayoutListener layoutListener = new DropdownLayoutListener(this);
            viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
            this.a(new PopupDismissListener6(this, layoutListener));
        }
    }

    /**
     * Reuses visibleRect instead of allocating. Returns false if the view is detached or has no
     * on-screen area.
     */
    boolean isViewVisible(final View view) {
        return ViewCompatHelper.isAttachedToWindow(view) && view.getGlobalVisibleRect(this.visibleRect);
    }

    @Override
    public void setTextSize(int i) {
        this.dropDownOffset = i;
    }

    public int getDropDownOffset() {
        return dropDownOffset;
    }
}
