/*
 * Holds the settings for the candidate bar of a theme: a background with bounds, margins, padding,
 * a style, and a background show mode set from an integer code.
 */
package com.iflytek.inputmethod.newui.entity.data;

public final class ThemeCandBarData
{
  private BackShowMode backShowMode = BackShowMode.Zoom;
  private BoundsData background;
  private int[] margins;
  private int[] padding;
  private StyleData style;

  public final void setStyle(StyleData paramStyleData)
  {
    this.style = paramStyleData;
  }

  public final void setBackground(BoundsData paramBoundsData)
  {
    this.background = paramBoundsData;
  }

  public final BoundsData getBackground()
  {
    return this.background;
  }

  public final int[] getMargins()
  {
    return this.margins;
  }

  public final void setMargins(int[] paramArrayOfInt)
  {
    this.margins = paramArrayOfInt;
  }

  /**
   * 1 gives Tile and 2 gives Cut; any other code, including 0, keeps the default Zoom.
   */
  public final void setBackShowMode(int paramInt)
  {
    switch (paramInt)
    {
    default:
      this.backShowMode = BackShowMode.Zoom;
      return;
    case 1:
      this.backShowMode = BackShowMode.Tile;
      return;
    case 2:
    }
    this.backShowMode = BackShowMode.Cut;
  }

  public final void setPadding(int[] paramArrayOfInt)
  {
    this.padding = paramArrayOfInt;
  }

  public enum BackShowMode
  {
    Zoom,
    Tile,
    Cut
  }
}
