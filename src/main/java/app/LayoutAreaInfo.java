/*
 * Supplies theme and layout data for a keyboard area. Most getters take an int[] of view states
 * and return the value for that state. In the code here, isDarkTheme picks dark or light cell
 * backgrounds, isNightMode together with it turns tinting off, and getPressedColor gives the tint
 * colours.
 */
package app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public abstract interface LayoutAreaInfo
{
  public abstract Drawable getBackgroundDrawable();

  public abstract Drawable getBorderDrawable();

  public abstract Drawable getIconDrawable();

  public abstract int getKeyHeight(int[] states);

  public abstract int getKeyTextColor(int[] states);

  public abstract int getKeyWidth(int[] states);

  public abstract int getKeyX(int[] states);

  public abstract int getKeyY(int[] states);

  public abstract Drawable getNormalDrawable();

  public abstract int getOrientation();

  public abstract int getPadding();

  /**
   * Called with KeyState sets such as PRESSED_SET or NORMAL_SET.
   */
  public abstract int getPressedColor(int[] states);

  public abstract int getSelectedColor(int[] states);

  public abstract Drawable getSelectedDrawable();

  public abstract Drawable getShadowDrawable();

  public abstract NavBarState getTheme();

  public abstract int getTextColor(int[] states);

  public abstract int getTextSize(int[] states);

  public abstract boolean isDarkTheme();

  public abstract boolean isEnabled();

  public abstract boolean isNightMode();

  public abstract boolean isPressable();

  public abstract void loadIcon(Context context, ImageView imageView, int type);

  public abstract void refresh();

  public abstract int getColumnCount();

  public abstract int getRowCount();
}
