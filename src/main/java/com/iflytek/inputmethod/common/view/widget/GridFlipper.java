/*
 * Container that shows one Grid at a time and animates a slide from the current grid (mWhichChild)
 * to the next one (mNextChild). startFlipping records the start time and posts a FlipRunnable
 * built around this instance. Each draw calls computeScroll, which runs that runnable again while
 * flipping, and then draws both grids offset by mFlipOffset in the chosen direction. stopFlipping
 * ends every flip by moving the display to the following grid, wrapping at the end. Insertions and
 * removals shift mWhichChild so the same grid stays shown where possible.
 */
package com.iflytek.inputmethod.common.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;

import app.FlipRunnable;

import com.iflytek.inputmethod.common.view.widget.constants.Direction;
import com.iflytek.inputmethod.common.view.widget.constants.GridConfiguration;

import java.util.List;

public class GridFlipper extends GridGroup
{

  public GridFlipper(Context context)
  {
    super(context);
    mDirection = 0;
    mAnimation = new FlipRunnable(this);
    mInterpolator = new AccelerateDecelerateInterpolator();
    mFlipInterval = GridConfiguration.getFlipperInterval();
  }

  public void setInterpolator(Interpolator i)
  {
    if(i != null)
      mInterpolator = i;
  }

  public void setAnimationListener(Animation.AnimationListener listener)
  {
    mListener = listener;
  }

  /**
   * Ignored while already flipping or with fewer than two grids. The next grid wraps: with 3 grids
   * and grid 2 shown, grid 0 comes next.
   */
  public void startFlipping(int direction)
  {
    if(!Direction.isValid(direction))
      throw new IllegalArgumentException((new StringBuilder("direction : ")).append(direction).append(" is not incorrent.").toString());
    if(!mFlipping && getChildCount() >= 2)
    {
      mFlipping = true;
      mDirection = direction;
      mFlipStartTime = SystemClock.uptimeMillis();
      mHandler.post(mAnimation);
      mNextChild = (mWhichChild + 1) % getChildCount();
      getChildAt(mNextChild).setVisibility(VISIBLE);
      // Listener callbacks receive null since no Animation object exists.
      if(mListener != null)
        mListener.onAnimationStart(null);
      invalidate();
    }
  }

  public boolean isFlipping()
  {
    return mFlipping;
  }

  /**
   * Hides the current grid and shows the one after it even when the flip is cut short, for example
   * by detaching or hiding the window.
   */
  public void stopFlipping()
  {
    if(mFlipping)
    {
      mFlipping = false;
      mFlipOffset = 0;
      mHandler.removeCallbacks(mAnimation);
      Grid current = getChildAt(mWhichChild);
      if(current != null)
        current.setVisibility(INVISIBLE);
      setDisplayChildInner(mWhichChild + 1);
      Grid showGrid = getChildAt(mWhichChild);
      if(showGrid != null)
        showGrid.setVisibility(VISIBLE);
      if(mListener != null)
        mListener.onAnimationEnd(null);
    }
  }

  public void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    stopFlipping();
  }

  public void onWindowVisibilityChanged(int visibility)
  {
    // Any visibility other than VISIBLE ends the flip at once.
    if(visibility != VISIBLE)
      stopFlipping();
  }

  public void computeScroll()
  {
    if(mFlipping)
      mAnimation.run();
  }

  public void draw(Canvas canvas)
  {
    // Advances the flip before painting so each frame draws the latest offset.
    computeScroll();
    drawBackground(canvas);
    if(mFlipping)
    {
      int nextHP = 0;
      int nextVP = 0;
      int currentHP = 0;
      int currentVP = 0;
      int tag = canvas.save();
      canvas.clipRect(getBounds(mTmpInvalRect));
      switch(mDirection)
      {
        case 0:
          currentHP = -mFlipOffset;
          nextHP = getWidth();
          break;

        case 1:
          currentVP = -mFlipOffset;
          nextVP = getHeight();
          break;

        case 2:
          currentHP = mFlipOffset;
          nextHP = -getWidth();
          break;

        case 3:
          currentVP = mFlipOffset;
          nextVP = -getHeight();
          break;
      }
      // Translations add up, so the next grid is drawn one full width or height beyond the current
      // one. Direction 0 with width 300 and offset 100 draws the current grid at -100 and the next
      // at 200.
      canvas.translate(currentHP, currentVP);
      Grid current = getChildAt(mWhichChild);
      if(current != null)
        drawChild(canvas, current);
      canvas.translate(nextHP, nextVP);
      Grid next = getChildAt(mNextChild);
      if(next != null)
        drawChild(canvas, next);
      canvas.restoreToCount(tag);
    } else
    {
      drawDisappearingChildren(canvas);
      Grid current = getChildAt(mWhichChild);
      // Without a flip only the current grid is drawn, and only when its visibility field is 0.
      if(current != null && current.mVisibility == 0)
        drawChild(canvas, current);
      drawDisappearingTopChildren(canvas);
    }
  }

  public void addGrid(Grid gird, int index)
  {
    super.addGrid(gird, index);
    // Only the first grid is shown; later ones start GONE.
    if(getChildCount() == 1)
      gird.setVisibility(VISIBLE);
    else
      gird.setVisibility(GONE);
    // Keeps the shown grid when inserting at or before it: showing 2 and inserting at 1 moves the
    // index to 3. This also stops any running flip. A negative index never shifts.
    if(index >= 0 && mWhichChild >= index)
      setDisplayChild(mWhichChild + 1);
  }

  protected void addGridInLayout(Grid grid, int index)
  {
    super.addGrid(grid, index);
    if(getChildCount() == 1)
      grid.setVisibility(VISIBLE);
    else
      grid.setVisibility(GONE);
    if(index >= 0 && mWhichChild >= index)
      setDisplayChild(mWhichChild + 1);
  }

  protected void addGridInLayout(List<Grid> gridList, int index)
  {
    throw new UnsupportedOperationException("addGridInLayout(List<Grid>, int) is not supported in GridFlipper");
  }

  public void removeGrids(int first, int count)
  {
    super.removeGrids(first, count);
    int childCount = getChildCount();
    // Example: showing 5 and removing 2 grids from index 1 gives 3. If the shown grid was removed,
    // the display moves to first, or to the last grid when first is now past the end.
    if(childCount == 0)
    {
      stopFlipping();
      mWhichChild = 0;
    } else
    if(mWhichChild >= first + count)
      setDisplayChild(mWhichChild - count);
    else
    if(mWhichChild >= childCount)
      setDisplayChild(childCount - 1);
    else
    if(mWhichChild >= first)
      setDisplayChild(first);
    Grid showGrid = getChildAt(mWhichChild);
    if(showGrid != null)
      showGrid.setVisibility(VISIBLE);
  }

  protected void removeGridInLayout(int first, int count)
  {
    // Same index adjustment as removeGrids, applied after the layout-time removal.
    super.removeGridInLayout(first, count);
    int childCount = getChildCount();
    if(childCount == 0)
    {
      stopFlipping();
      mWhichChild = 0;
    } else
    if(mWhichChild >= first + count)
      setDisplayChild(mWhichChild - count);
    else
    if(mWhichChild >= childCount)
      setDisplayChild(childCount - 1);
    else
    if(mWhichChild >= first)
      setDisplayChild(first);
    Grid showGrid = getChildAt(mWhichChild);
    if(showGrid != null)
      showGrid.setVisibility(VISIBLE);
  }

  public void setDisplayChild(int which)
  {
    stopFlipping();
    setDisplayChildInner(which);
  }

  public int getDisplayChild()
  {
    return mWhichChild;
  }

  /**
   * Wraps out-of-range values: past the end goes to 0 and negative goes to the last grid. The next
   * grid is reset to the current one, since no flip is pending.
   */
  private void setDisplayChildInner(int which)
  {
    mWhichChild = which;
    if(which >= getChildCount())
      mWhichChild = 0;
    else
    if(which < 0)
      mWhichChild = getChildCount() - 1;
    mNextChild = mWhichChild;
    invalidate();
  }

  public int mWhichChild;
  public int mDirection;
  public long mFlipStartTime;
  /**
   * Pixel distance the current grid has moved; reset to 0 when flipping stops.
   */
  public int mFlipOffset;
  public int mNextChild;
  private boolean mFlipping;
  private Animation.AnimationListener mListener;
  private FlipRunnable mAnimation;
  public Interpolator mInterpolator;
  public int mFlipInterval;
}
