/*
 * Holds the look of one skin element: its text size, color, style, alignment and placement, plus
 * its background image or color, border, cut bounds and the mode used to show the image. Setters
 * fill it and map integer codes to enums. mergeFrom fills unset values from a parent style, and
 * copyTextFrom or copyBackgroundFrom take over one half of another style. applySkin then turns the
 * image name into a Drawable through SkinBitmapCache, scales the bounds by the skin scale and
 * converts textSize to pixels. The dirty flag stops that work from repeating until setImage,
 * setTextSize or mergeFrom clears it, and toIniString writes non-default values back as ini pairs.
 */
package com.iflytek.inputmethod.newui.entity.data;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.iflytek.inputmethod.newui.view.skin.SkinBitmapCache;
import com.iflytek.inputmethod.newui.view.skin.SkinManager;
import com.iflytek.inputmethod.newui.view.skin.SkinUtils;
import com.iflytek.util.Iniable;

public final class StyleData
  implements Iniable, Cloneable
{
  private TextStyle textStyle;
  private TextAlign textAlign;
  private TextFloat textFloat;
  protected Drawable background;
  private boolean enabled;
  private int borderColor;
  private float[] borderRadius;
  private String tag;
  protected String image;
  private int textColor;
  private boolean skinEnabled;
  private int bgColor;
  /**
   * Source rectangle used when the show mode is Cut; applySkin multiplies its edges by the skin
   * scale in place.
   */
  private Rect bounds;
  private int padding;
  private int borderWidth;
  private boolean shadow;
  private ShowMode showMode;
  /**
   * Raw dimension string; applySkin converts it and stores the result in textSizePixels, replacing
   * any value set directly.
   */
  private String textSize;
  private int textSizePixels;
  /**
   * True once applySkin has resolved the image and text size; while it is true, later applySkin
   * calls do nothing.
   */
  private boolean dirty;

  public StyleData()
  {
    this.textStyle = TextStyle.NORMAL;
    this.textAlign = TextAlign.CENTER;
    this.textFloat = TextFloat.LEFT;
    this.enabled = (this.skinEnabled = true);
    this.dirty = false;
  }

  @Override
  public final Object clone()
  {
    return copy();
  }

  /**
   * Object.clone makes a shallow copy, so the copy shares the bounds Rect, the borderRadius array
   * and the background Drawable with this instance.
   */
  public final StyleData copy()
  {
    StyleData localStyleData = null;
    // The class implements Cloneable, so the catch cannot run in practice; if it did, null would
    // be returned.
    try
    {
      localStyleData = (StyleData)super.clone();
    }
    catch (CloneNotSupportedException localCloneNotSupportedException)
    {
    }
    return localStyleData;
  }

  public final void setTag(String paramString)
  {
    this.tag = paramString;
  }

  /**
   * Copies a value from the parent only when this style has none yet, so values set on this style
   * win. A null parent changes nothing.
   */
  public final void mergeFrom(StyleData paramStyleData)
  {
    if (paramStyleData != null)
    {
      if ((paramStyleData.image != null) && (this.image == null))
        this.image = paramStyleData.image;
      if ((paramStyleData.background != null) && (this.background == null))
        this.background = paramStyleData.background;
      // Colors and pixel sizes count as unset when they are 0, so a parent color is taken only
      // while this color is still 0.
      if ((paramStyleData.bgColor != 0) && (this.bgColor == 0))
        this.bgColor = paramStyleData.bgColor;
      if ((paramStyleData.textSize != null) && (this.textSize == null))
        this.textSize = paramStyleData.textSize;
      if ((paramStyleData.textSizePixels != 0) && (this.textSizePixels == 0))
        this.textSizePixels = paramStyleData.textSizePixels;
      if ((paramStyleData.textColor != 0) && (this.textColor == 0))
        this.textColor = paramStyleData.textColor;
      if ((paramStyleData.textAlign != null) && (this.textAlign == null))
        this.textAlign = paramStyleData.textAlign;
      // Clearing dirty makes the next applySkin reload the merged image and recompute the text
      // size.
      this.dirty = false;
    }
  }

  public final void setTextSizePixels(int paramInt)
  {
    this.textSizePixels = paramInt;
  }

  public final void setTextSize(String paramString)
  {
    this.textSize = paramString;
    this.dirty = false;
  }

  public final int getTextSizePixels()
  {
    return this.textSizePixels;
  }

  public final void setTextColor(int paramInt)
  {
    this.textColor = paramInt;
  }

  public final int getTextColor()
  {
    return this.textColor;
  }

  /**
   * Codes 0 to 3 map to NORMAL, ITALIC, BOLD and UNDERLINE, the same as the enum ordinals, so the
   * TEXT_STYLE value in toIniString reads back unchanged. Any other code gives NORMAL.
   */
  public final void setTextStyle(int paramInt)
  {
    switch (paramInt)
    {
    default:
      this.textStyle = TextStyle.NORMAL;
      return;
    case 0:
      this.textStyle = TextStyle.NORMAL;
      return;
    case 1:
      this.textStyle = TextStyle.ITALIC;
      return;
    case 2:
      this.textStyle = TextStyle.BOLD;
      return;
    case 3:
    }
    this.textStyle = TextStyle.UNDERLINE;
  }

  public final TextStyle getTextStyle()
  {
    return this.textStyle;
  }

  public final void setBackground(Drawable paramDrawable)
  {
    this.background = paramDrawable;
  }

  public final Drawable getBackground()
  {
    return this.background;
  }

  public final void setImage(String paramString)
  {
    this.image = paramString;
    // Clears dirty so that applySkin loads the new image.
    this.dirty = false;
  }

  public final String getImage()
  {
    return this.image;
  }

  public final void setBgColor(int paramInt)
  {
    this.bgColor = paramInt;
  }

  public final int getBgColor()
  {
    return this.bgColor;
  }

  public final void setPadding(int paramInt)
  {
    this.padding = paramInt;
  }

  public final boolean isEnabled()
  {
    return this.enabled;
  }

  public final void setEnabled(boolean paramBoolean)
  {
    this.enabled = paramBoolean;
  }

  public final void setBorderWidth(int paramInt)
  {
    this.borderWidth = paramInt;
  }

  public final void setShadow(boolean paramBoolean)
  {
    this.shadow = paramBoolean;
  }

  /**
   * Codes 0, 1 and 2 give LEFT, CENTER and RIGHT, matching the enum ordinals; any other code falls
   * back to CENTER.
   */
  public final void setTextAlign(int paramInt)
  {
    switch (paramInt)
    {
    default:
      this.textAlign = TextAlign.CENTER;
      return;
    case 0:
      this.textAlign = TextAlign.LEFT;
      return;
    case 1:
      this.textAlign = TextAlign.CENTER;
      return;
    case 2:
    }
    this.textAlign = TextAlign.RIGHT;
  }

  public final TextAlign getTextAlign()
  {
    return this.textAlign;
  }

  /**
   * Codes 0 to 3 mean LEFT, TOP, RIGHT and BOTTOM, which is not the enum order; any other code
   * gives LEFT.
   */
  public final void setTextFloat(int paramInt)
  {
    switch (paramInt)
    {
    default:
      this.textFloat = TextFloat.LEFT;
      return;
    case 0:
      this.textFloat = TextFloat.LEFT;
      return;
    case 1:
      this.textFloat = TextFloat.TOP;
      return;
    case 2:
      this.textFloat = TextFloat.RIGHT;
      return;
    case 3:
    }
    this.textFloat = TextFloat.BOTTOM;
  }

  public final void setBorderColor(int paramInt)
  {
    this.borderColor = paramInt;
  }

  public final int getBorderColor()
  {
    return this.borderColor;
  }

  /**
   * A pair of zeros is ignored and the previous radius, possibly null, is kept. In that case
   * toIniString writes no BORDER_RADIUS.
   */
  public final void setBorderRadius(float paramFloat1, float paramFloat2)
  {
    if ((paramFloat1 == 0.0F) && (paramFloat2 == 0.0F))
      return;
    this.borderRadius = new float[] { paramFloat1, paramFloat2 };
  }

  public final float[] getBorderRadius()
  {
    return this.borderRadius;
  }

  /**
   * Runs only while dirty is false. It scales the bounds, loads the background for the image from
   * the current or the default skin, applies the show mode, parses the text size and then sets
   * dirty. The flag is passed through unchanged to SkinBitmapCache.
   */
  public final void applySkin(boolean paramBoolean)
  {
    // The skin choice is read once here and then passed to the text size parser.
    boolean bool1 = this.skinEnabled;
    if (!this.dirty)
    {
      // scale the cut bounds by the active skin's scale factor
      if (this.bounds != null)
      {
        SkinInfo localSkinInfo;
        if (this.skinEnabled)
          localSkinInfo = SkinManager.getInstance().getCurrentSkin();
        else
          localSkinInfo = SkinManager.getInstance().getDefaultSkin();
        float f2;
        // With no skin info the scale is 0, so every edge becomes 0. With a scale of 1.5, a left
        // edge of 7 becomes (int) 10.5, which is 10, because the cast truncates.
        if (localSkinInfo != null)
          f2 = localSkinInfo.getScale();
        else
          f2 = 0.0F;
        this.bounds.left = (int)(this.bounds.left * f2);
        this.bounds.right = (int)(f2 * this.bounds.right);
        this.bounds.top = (int)(this.bounds.top * f2);
        this.bounds.bottom = (int)(f2 * this.bounds.bottom);
      }
      // When image is null, background keeps whatever was set or merged earlier.
      if ((this.image != null) && (this.image != null))
      {
        if (this.skinEnabled)
        {
          SkinBitmapCache.getInstance();
          this.background = SkinBitmapCache.getBitmap(this.image, paramBoolean);
        }
        else
        {
          SkinBitmapCache.getInstance();
          this.background = SkinBitmapCache.getDefaultBitmap(this.image, paramBoolean);
        }
        // Only a BitmapDrawable is changed. Cut replaces it with the region of the bitmap given by
        // the scaled bounds, Tile repeats it on both axes, and Zoom leaves it as loaded.
        if ((this.background != null) && (this.showMode != null) && ((this.background instanceof BitmapDrawable)))
          switch (this.showMode)
          {
          case Cut:
          {
            Bitmap localBitmap = ((BitmapDrawable)this.background).getBitmap();
            this.background = SkinBitmapCache.getInstance().cut(localBitmap, this.bounds);
            break;
          }
          case Tile:
            ((BitmapDrawable)this.background).setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            break;
          default:
            break;
          }
      }
      // This runs even when there is no image, so textSizePixels always comes from textSize once
      // applySkin runs.
      this.textSizePixels = SkinUtils.parseDimensionPx(this.textSize, 0.0F, bool1);
      this.dirty = true;
    }
  }

  public final void disableSkin()
  {
    this.skinEnabled = false;
  }

  /**
   * 1 gives Tile and 2 gives Cut; any other code gives Zoom. These match the ordinals that
   * toIniString writes for Show_Mode.
   */
  public final void setShowMode(int paramInt)
  {
    switch (paramInt)
    {
    default:
      this.showMode = ShowMode.Zoom;
      return;
    case 1:
      this.showMode = ShowMode.Tile;
      return;
    case 2:
    }
    this.showMode = ShowMode.Cut;
  }

  public final void setShowMode(ShowMode paramShowMode)
  {
    this.showMode = paramShowMode;
  }

  public final ShowMode getShowMode()
  {
    return this.showMode;
  }

  /**
   * Values are read in the order left, top, right, bottom, and missing ones stay 0. For example,
   * {1, 2, 3} gives left 1, top 2, right 3 and bottom 0. An array longer than four leaves a new
   * all-zero Rect, and a null or empty array keeps the old bounds.
   */
  public final void setBounds(int[] paramArrayOfInt)
  {
    if ((paramArrayOfInt != null) && (paramArrayOfInt.length > 0))
    {
      this.bounds = new Rect();
      // values are left, top, right, bottom; cases fall through
      switch (paramArrayOfInt.length)
      {
      case 1:
        break;
      case 4:
        this.bounds.bottom = paramArrayOfInt[3];
      case 3:
        this.bounds.right = paramArrayOfInt[2];
      case 2:
        this.bounds.top = paramArrayOfInt[1];
        break;
      // The return skips the left assignment below, so the fresh Rect stays at zero.
      default:
        return;
      }
      this.bounds.left = paramArrayOfInt[0];
    }
  }

  public final void setBounds(Rect paramRect)
  {
    this.bounds = paramRect;
  }

  /**
   * Writes only values that differ from their defaults, such as a non-empty text, a non-zero
   * color, or an enum that is not the constructor default. Padding, border width, shadow, bounds
   * and enabled are never written.
   */
  @Override
  public final String toIniString()
  {
    StringBuffer localStringBuffer = new StringBuffer();
    if ((this.textSize != null) && (!TextUtils.isEmpty(this.textSize)))
      SkinUtils.appendKeyValue(localStringBuffer, "TEXT_SIZE", this.textSize);
    // Colors are written as unsigned hex; -16777216 becomes 0xff000000.
    if (this.textColor != 0)
      SkinUtils.appendKeyValue(localStringBuffer, "TEXT_COLOR", "0x" + Integer.toHexString(this.textColor));
    if (this.textStyle != TextStyle.NORMAL)
      SkinUtils.appendKeyValue(localStringBuffer, "TEXT_STYLE", ""
        + this.textStyle.ordinal());
    if ((this.image != null) && (!TextUtils.isEmpty(this.image)))
      SkinUtils.appendKeyValue(localStringBuffer, "IMAGE", this.image);
    if (this.bgColor != 0)
      SkinUtils.appendKeyValue(localStringBuffer, "BG_COLOR", "0x" + Integer.toHexString(this.bgColor));
    if ((this.textAlign != null) && (TextAlign.CENTER != this.textAlign))
      SkinUtils.appendKeyValue(localStringBuffer, "TEXT_ALIGN", ""
        + this.textAlign.ordinal());
    if ((this.textFloat != null) && (TextFloat.LEFT != this.textFloat))
    {
      // the ini value order differs from the enum order
      int i;
      if (TextFloat.LEFT == this.textFloat)
        i = 0;
      else if (TextFloat.TOP == this.textFloat)
        i = 1;
      else if (TextFloat.RIGHT == this.textFloat)
        i = 2;
      else if (TextFloat.BOTTOM == this.textFloat)
        i = 3;
      else
        i = 0;
      SkinUtils.appendKeyValue(localStringBuffer, "TEXT_FLOAT", ""
        + i);
    }
    if (this.borderColor != 0)
      SkinUtils.appendKeyValue(localStringBuffer, "BORDER_COLOR", "0x" + Integer.toHexString(this.borderColor));
    // Written as the two floats joined by a comma, for example 4.0,4.0.
    if (this.borderRadius != null)
      SkinUtils.appendKeyValue(localStringBuffer, "BORDER_RADIUS", this.borderRadius[0] + "," + this.borderRadius[1]);
    if ((this.showMode != null) && (ShowMode.Zoom != this.showMode))
      SkinUtils.appendKeyValue(localStringBuffer, "Show_Mode", ""
        + this.showMode.ordinal());
    return localStringBuffer.toString();
  }

  /**
   * Takes over the text fields and the skin choice by plain assignment, so a null argument throws.
   * The dirty flag is not changed.
   */
  public final void copyTextFrom(StyleData paramStyleData)
  {
    this.textColor = paramStyleData.textColor;
    this.textAlign = paramStyleData.textAlign;
    this.textSizePixels = paramStyleData.textSizePixels;
    this.textSize = paramStyleData.textSize;
    this.textStyle = paramStyleData.textStyle;
    this.textFloat = paramStyleData.textFloat;
    this.padding = paramStyleData.padding;
    this.skinEnabled = paramStyleData.skinEnabled;
  }

  /**
   * Assignment shares the source's Drawable, bounds Rect and radius array, so a later applySkin
   * that scales the bounds changes them for both styles.
   */
  public final void copyBackgroundFrom(StyleData paramStyleData)
  {
    this.background = paramStyleData.background;
    this.image = paramStyleData.image;
    this.bgColor = paramStyleData.bgColor;
    this.borderColor = paramStyleData.borderColor;
    this.borderRadius = paramStyleData.borderRadius;
    this.borderWidth = paramStyleData.borderWidth;
    this.bounds = paramStyleData.bounds;
    this.shadow = paramStyleData.shadow;
    this.showMode = paramStyleData.showMode;
    this.skinEnabled = paramStyleData.skinEnabled;
  }

  public enum ShowMode
  {
    Zoom,
    Tile,
    Cut
  }

  public enum TextAlign
  {
    LEFT,
    CENTER,
    RIGHT
  }

  /**
   * Declared as LEFT, RIGHT, TOP, BOTTOM, while the integer codes in setTextFloat use LEFT, TOP,
   * RIGHT, BOTTOM.
   */
  public enum TextFloat
  {
    LEFT,
    RIGHT,
    TOP,
    BOTTOM
  }

  public enum TextStyle
  {
    NORMAL,
    ITALIC,
    BOLD,
    UNDERLINE
  }
}
