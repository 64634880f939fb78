package com.garberex.appcompat.widget.toolbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.R;

/**
 * The COUI screens' title bar: an appcompat Toolbar (title, navigation icon, menu) whose title can
 * be shown centered (setIsTitleCenterStyle).
 */
public class COUIToolbar extends Toolbar {

    private boolean mIsTitleCenterStyle;
    private TextView mCenterTitleView;
    private CharSequence mTitleText;
    private ColorStateList mTitleColor;

    public COUIToolbar(Context context) {
        super(context);
    }

    public COUIToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With true the title moves to a view centered in the bar; with false it goes back to the
     * toolbar's own title at the start.
     */
    public void setIsTitleCenterStyle(boolean isTitleCenterStyle) {
        // Returning when the style is unchanged keeps the center view from being set up again and
        // the title from being rewritten.
        if (mIsTitleCenterStyle == isTitleCenterStyle) {
            return;
        }
        // Read before the flag flips, since getTitle answers from a different source in each
        // style. Read after turning the style on, it would return the still unset mTitleText.
        final CharSequence title = getTitle();
        mIsTitleCenterStyle = isTitleCenterStyle;
        if (isTitleCenterStyle) {
            if (mCenterTitleView == null) {
                mCenterTitleView = new TextView(getContext());
                mCenterTitleView.setSingleLine(true);
                mCenterTitleView.setEllipsize(TextUtils.TruncateAt.END);
                mCenterTitleView.setTextAppearance(getContext(),
                        R.style.TextAppearance_Widget_AppCompat_Toolbar_Title);
            }
            // A color set before the view existed was kept in mTitleColor and is applied here.
            if (mTitleColor != null) {
                mCenterTitleView.setTextColor(mTitleColor);
            }
            // Adding a view that already has a parent throws, so it is only added while detached.
            if (mCenterTitleView.getParent() == null) {
                addView(mCenterTitleView, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            // super.setTitle skips the override and clears the toolbar's own title, so the title
            // is not drawn twice.
            super.setTitle(null);
        } else if (mCenterTitleView != null) {
            removeView(mCenterTitleView);
        }
        // Goes through the override, so the title lands in whichever view the new style shows.
        setTitle(title);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Kept in both styles, so getTitle has the text while the center view shows it.
        mTitleText = title;
        if (mIsTitleCenterStyle) {
            mCenterTitleView.setText(title);
        } else {
            super.setTitle(title);
        }
    }

    @Override
    public CharSequence getTitle() {
        return mIsTitleCenterStyle ? mTitleText : super.getTitle();
    }

    @Override
    public void setTitleTextColor(ColorStateList color) {
        // Remembered for a center view created later.
        mTitleColor = color;
        super.setTitleTextColor(color);
        if (mCenterTitleView != null) {
            mCenterTitleView.setTextColor(color);
        }
    }
}
