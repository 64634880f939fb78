/*
 * Extends the emoticon cell with a second row. The text sits in a fixed band near the top, and a
 * collection icon built from normal and selected images is centred below it. Taps in the lower
 * region go to the cell listener as action 1 instead of the normal click. The icon image follows
 * selected2, which is kept apart from the cell's own selection, while its tint follows selection
 * and hover through updateColorFilter.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.StateListDrawable;

import com.iflytek.common.util.display.DrawingUtils;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.common.view.widget.constants.KeyState;

public
class EmoticonTextItem extends EmoticonImageItem
{
  private StateListDrawable iconDrawable;

  private int iconBottom;
  private int iconLeft;
  private int iconRight;
  private int iconTop;

  private int imagePaddingTop;
  /**
   * -1 here and 0 below are the unset defaults that setSelected checks before it retints.
   */
  private int normalColor = -1;

  private int selectedColor = 0;

  private boolean selected2;
  private int textHeight;
  private int textPaddingTop;

  public EmoticonTextItem(Context context, LayoutAreaInfo layoutAreaInfo)
  {
    super(context, layoutAreaInfo);
    this.context = context;
    this.textHeight = this.context.getResources().getDimensionPixelOffset(Dimens.emoticon_online_text_height);
    this.textPaddingTop = this.context.getResources().getDimensionPixelOffset(Dimens.emoticon_online_text_padding_top);
    this.imagePaddingTop = this.context.getResources().getDimensionPixelOffset(Dimens.emoticon_online_image_padding_top);
    this.iconDrawable = new StateListDrawable();
    this.iconDrawable.addState(KeyState.SELECTED_SET, this.context.getResources().getDrawable(DrawableResources2.collection_ic_pressed));
    this.iconDrawable.addState(KeyState.NORMAL_SET, this.context.getResources().getDrawable(DrawableResources2.collection_ic));
    this.iconDrawable.setColorFilter(OplusGlobalColorUtil.getThemeColor(this.context, 4178531), PorterDuff.Mode.SRC_IN);
  }

  private boolean isOverIcon(float x, float y)
  {
    // Example: top 0, imagePaddingTop 40 and textPaddingTop 6 put iconTop at 40. Any point in the
    // cell with y of 34 or more then counts as the icon.
    return contains(x, y) && y >= this.iconTop - this.textPaddingTop;
  }

  private void updateColorFilter()
  {
    // Selection wins over hover, and hover wins over the idle colour.
    if (isSelected()) {
      DrawingUtils.setColorFilter(this.iconDrawable, this.selectedColor);
    } else if (isHovered()) {
      DrawingUtils.setColorFilter(this.iconDrawable, -5196357);
    } else {
      DrawingUtils.setColorFilter(this.iconDrawable, this.normalColor);
    }
  }

  @Override
  public void drawCell(Canvas canvas)
  {
    super.drawCell(canvas);
    if (this.iconDrawable != null)
    {
      if (this.selected2) {
        this.iconDrawable.setState(KeyState.SELECTED_SET);
      } else {
        this.iconDrawable.setState(KeyState.NORMAL_SET);
      }
      this.iconDrawable.draw(canvas);
    }
  }

  @Override
  public void layoutCell(int left, int top, int right, int bottom)
  {
    Paint paint = this.paint;
    paint.reset();
    paint.setTextSize(this.textSize);
    Paint.FontMetrics fontMetrics = paint.getFontMetrics();
    this.textPoint.x = ((left + right) / 2.0F);
    int textTop = this.textPaddingTop + top;
    int textBottom = top + this.textPaddingTop + this.textHeight;
    // Same centring as the parent, but within the band from textPaddingTop to textPaddingTop +
    // textHeight below top instead of the whole cell.
    this.textPoint.y = (textTop + (textBottom - textTop + fontMetrics.bottom - fontMetrics.top) / 2.0F - fontMetrics.descent);
    // Centres the icon at its intrinsic width. Example: left 0, right 100 and width 24 place it
    // from 38 to 62.
    this.iconLeft = ((right + left - this.iconDrawable.getIntrinsicWidth()) / 2);
    this.iconTop = (top + this.imagePaddingTop);
    this.iconRight = (this.iconLeft + this.iconDrawable.getIntrinsicWidth());
    this.iconBottom = (this.iconTop + this.iconDrawable.getIntrinsicHeight());
    this.iconDrawable.setBounds(this.iconLeft, this.iconTop, this.iconRight, this.iconBottom);
  }

  @Override
  public boolean performClick(float x, float y)
  {
    boolean handled = true;
    if (isOverIcon(x, y))
    {
      if (this.listener != null) {
        // With no listener the tap is reported as unhandled and is not passed to the parent click.
        this.listener.onCellClick(this, 1);
      } else {
        handled = false;
      }
    }
    else {
      handled = super.performClick(x, y);
    }
    return handled;
  }

  public void setColors(int normalColor, int selectedColor)
  {
    this.normalColor = normalColor;
    this.selectedColor = selectedColor;
    updateColorFilter();
  }

  @Override
  public void setHovered(boolean hovered)
  {
    super.setHovered(hovered);
    updateColorFilter();
  }

  @Override
  public void setSelected(boolean selected)
  {
    super.setSelected(selected);
    // Until setColors moves either value off its default, selection alone leaves the icon's tint
    // as set in the constructor.
    if ((this.normalColor != -1) || (this.selectedColor != 0)) {
      updateColorFilter();
    }
  }

  public void setSelected2(boolean selected2)
  {
    this.selected2 = selected2;
  }

  public boolean isSelected2()
  {
    return this.selected2;
  }
}
