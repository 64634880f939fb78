/*
 * Callbacks from an emoticon view: long press and select with a position, slide with a float
 * offset.
 */
package app;

import android.view.View;

public abstract interface EmoticonViewListener
{
  public abstract void onLongPress(View view, int position);

  public abstract void onSelect(View view, int position);

  public abstract void onSlide(View view, float offset);
}
