/*
 * A tab-style navigation menu view that, in portrait, adds a CENTER_HORIZONTAL rule to the icon of
 * each child that is not GONE before running the normal measure pass. In landscape it adds no rule
 * and measures as its parent class does.
 */
package com.garberex.appcompat.widget.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ToolNavigationViewIds;

import com.garberex.appcompat.util.COUIOrientationUtil;

public class COUITabNavigationMenuView extends COUINavigationMenuView {

    public COUITabNavigationMenuView(@NonNull Context context) {
        this(context, null);
    }

    public COUITabNavigationMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public COUITabNavigationMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (COUIOrientationUtil.isPortrait(getContext())) {
            //竖屏时、TabNavigation图标居中
            for (int i = 0; i < getChildCount(); i++) {
                View childView = getChildAt(i);
                if (childView.getVisibility() != View.GONE) {
                    // Each child that is not GONE must contain a view with the icon id whose
                    // layout params are RelativeLayout.LayoutParams. Otherwise this line throws.
                    RelativeLayout.LayoutParams iconLP =
                            (RelativeLayout.LayoutParams) childView.findViewById(
                                    ToolNavigationViewIds.icon).getLayoutParams();
                    iconLP.addRule(RelativeLayout.CENTER_HORIZONTAL,
                            RelativeLayout.TRUE);
                }
            }
        }
        // Runs after the rules are added, so this same measure pass already centres the icons.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
