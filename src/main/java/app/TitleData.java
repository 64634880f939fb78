/*
 * Supplies a tab title's text and its normal and selected icons.
 */
package app;

import android.graphics.drawable.Drawable;

/**
 * TabView的title属性
 */
public interface TitleData {

    Drawable getNormalIcon();
    Drawable getSelectedIcon();

    String getTitle();

}
