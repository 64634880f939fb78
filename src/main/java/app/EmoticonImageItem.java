/*
 * Draws one emoticon candidate cell of a grid: a themed background drawable swapped by selection,
 * with one line of centred text on top. The grid calls setText first, then measureHeight to choose
 * how many cells the text spans and its size, then layoutCell to place the baseline, then
 * drawCell. Each step reads fields the one before it wrote, and the shared Paint is reset and set
 * up again along the way. Text colours can be replaced later through the hover and colour
 * callbacks.
 */
package app;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import com.iflytek.inputmethod.common.view.widget.constants.KeyState;

public
class EmoticonImageItem
  extends GridCell
{
  protected Context context;
  private Drawable normalDrawable;
  private int normalTextColor;
  private Drawable pressedDrawable;
  private int pressBgColor;
  private int pressTextColor;
  private String text;
  protected PointF textPoint;
  protected float textSize;
  private String displayText;
  protected Paint paint;
  private boolean darkTheme;
  private float maxTextSize;
  private float minTextSize;
  private int padding;
  private float ellipsisWidth;

  public EmoticonImageItem(Context context, LayoutAreaInfo layoutAreaInfo)
  {
    this.context = context;
    this.textPoint = new PointF();
    Resources resources = this.context.getResources();
    this.maxTextSize = resources.getDimensionPixelOffset(Dimens.emoticon_cand_text_size);
    this.minTextSize = resources.getDimensionPixelOffset(Dimens.emoticon_cand_text_min_size);
    this.padding = resources.getDimensionPixelOffset(Dimens.emoticon_cand_padding);
    this.pressTextColor = resources.getColor(ColorRes2.emoticon_cand_text_press_color);
    this.pressBgColor = resources.getColor(ColorRes2.emoticon_cand_bg_press_color);
    this.normalTextColor = resources.getColor(ColorRes2.emoticon_cand_text_normal_color);
    if (layoutAreaInfo.isDarkTheme())
    {
      this.normalDrawable = resources.getDrawable(DrawableResources2.emoticon_grid_normal_dark_bg);
      this.pressedDrawable = resources.getDrawable(DrawableResources2.emoticon_grid_pressed_dark_bg);
    }
    else
    {
      this.normalDrawable = resources.getDrawable(DrawableResources2.emoticon_grid_normal_bg);
      this.pressedDrawable = resources.getDrawable(DrawableResources2.emoticon_grid_pressed_bg);
    }
    // Night mode counts as dark here even when the light drawables were picked above. Either way
    // the tint below is skipped, and a selected cell keeps the paint's current text colour.
    this.darkTheme = ((layoutAreaInfo.isDarkTheme()) || (layoutAreaInfo.isNightMode()));
    if (!this.darkTheme)
    {
      // SRC_IN replaces each drawable's colour with the given tint but keeps its alpha shape.
      this.normalDrawable.setColorFilter(layoutAreaInfo.getPressedColor(KeyState.PRESSED_SET), PorterDuff.Mode.SRC_IN);
      this.pressedDrawable.setColorFilter(layoutAreaInfo.getPressedColor(KeyState.NORMAL_SET), PorterDuff.Mode.SRC_IN);
    }
    this.paint = new Paint();
  }

  @Override
  public void drawCell(Canvas canvas)
  {
    Paint paint = this.paint;
    if (isSelected())
    {
      this.pressedDrawable.setBounds(getLeft(), getTop(), getRight(), getBottom());
      this.pressedDrawable.draw(canvas);
    }
    else
    {
      this.normalDrawable.setBounds(getLeft(), getTop(), getRight(), getBottom());
      this.normalDrawable.draw(canvas);
    }
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.FILL);
    paint.setTextAlign(Paint.Align.CENTER);
    paint.setTextSize(this.textSize);
    if (isSelected()) {
      if (!this.darkTheme) {
        paint.setColor(this.pressTextColor);
      }
    } else {
      paint.setColor(this.normalTextColor);
    }
    // displayText may be the shortened form with an ellipsis that measureHeight chose.
    canvas.drawText(this.displayText, this.textPoint.x, this.textPoint.y, paint);
  }

  public String getText()
  {
    return this.text;
  }

  @Override
  public void layoutCell(int left, int top, int right, int bottom)
  {
    Paint paint = this.paint;
    paint.reset();
    paint.setTextSize(this.textSize);
    Paint.FontMetrics fontMetrics = paint.getFontMetrics();
    this.textPoint.x = ((left + right) / 2.0F);
    // Centres the font's full height in the cell. Example: top 0, bottom 100, font top -30, bottom
    // 8, descent 7 gives 0 + (100 + 38) / 2 - 7 = 62. It uses the textSize from measureHeight, so
    // that must run first.
    this.textPoint.y = (top + (bottom - top + fontMetrics.bottom - fontMetrics.top) / 2.0F - fontMetrics.descent);
  }

  @Override
  public void onLayoutChanged(int type, int color)
  {
    // Type 0 sets the idle text colour and type 1 the selected one; other values are ignored.
    if (type == 0) {
      this.normalTextColor = color;
    } else if (type == 1) {
      this.pressTextColor = color;
    }
  }

  @Override
  public void onSizeChanged(int type, int color)
  {
    if (type == 1) {
      this.pressBgColor = color;
    }
  }

  @Override
  public int measureHeight(int cellWidth, int spacing, int maxSpan)
  {
    Paint paint = this.paint;
    paint.setTextSize(this.minTextSize);
    this.ellipsisWidth = paint.measureText("…");
    // The width of maxSpan cells plus the gaps between them, minus padding on both sides. Example:
    // cellWidth 100, spacing 10, maxSpan 3, padding 8 gives 300 + 20 - 16 = 304.
    int availableWidth = cellWidth * maxSpan + spacing * (maxSpan - 1) - this.padding * 2;
    this.textSize = this.maxTextSize;
    paint.setTextSize(this.textSize);
    float textWidth = paint.measureText(this.text);
    // number of cells the text needs at the largest size
    int span = (int)((this.padding * 2 + textWidth + spacing) * 1.0F / (cellWidth + spacing)) + 1;
    // With textWidth 150: (16 + 150 + 10) / 110 = 1.6, truncated to 1, plus 1 gives a span of 2.
    // That fits, so the text keeps the largest size and 2 is returned.
    if (span > maxSpan)
    {
      paint.setTextSize(this.minTextSize);
      if (paint.measureText(this.text) > availableWidth)
      {
        // Leaves room for the ellipsis, measured at the minimum size, which is also the size the
        // shortened text is drawn at.
        int breakIndex = paint.breakText(this.text, true, availableWidth - this.ellipsisWidth, null);
        if (breakIndex >= this.text.length()) {
          this.displayText = this.text;
        } else {
          this.displayText = (this.text.substring(0, breakIndex) + "…");
        }
        this.textSize = this.minTextSize;
      }
      else
      {
        // Scales the largest size by available over natural width, e.g. 304 / 400 of it. Widths
        // don't scale exactly, so the loop then steps down one pixel at a time until the text
        // fits.
        this.textSize = (cellWidth * maxSpan + spacing * (maxSpan - 1) - this.padding * 2) / textWidth * this.textSize;
        float measuredWidth;
        do
        {
          paint.setTextSize(this.textSize);
          measuredWidth = paint.measureText(this.text);
          this.textSize -= 1.0F;
        }
        while (measuredWidth > availableWidth);
        // The loop subtracts after measuring, so this restores the last size measured as fitting.
        this.textSize += 1.0F;
        this.displayText = this.text;
      }
    }
    else
    {
      maxSpan = span;
    }
    // The result is a count of cells, at most the maxSpan passed in, not a pixel height.
    return maxSpan;
  }

  @Override
  public void setHovered(boolean hovered)
  {
    super.setHovered(hovered);
    Resources resources = this.context.getResources();
    if (hovered) {
      // While hovered the idle text uses a separate colour resource. Unhovering restores the
      // default and drops any colour set through onLayoutChanged.
      this.normalTextColor = resources.getColor(ColorRes2.emoticon_cand_text_normal_black_color);
    } else {
      this.normalTextColor = resources.getColor(ColorRes2.emoticon_cand_text_normal_color);
    }
  }

  public void setText(String text)
  {
    // Resets displayText to the full text. measureHeight must run after this to shorten or resize
    // it, since it measures this text.
    this.text = text;
    this.displayText = this.text;
  }
}
