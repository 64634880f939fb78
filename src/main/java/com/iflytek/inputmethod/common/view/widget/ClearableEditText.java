/*
 * Text field that shows a clear icon in its left or right compound-drawable slot and empties the
 * text when that icon is tapped. The view registers itself as its own touch and focus listener, so
 * the public listener setters only store a delegate. It forwards to that delegate when a touch
 * misses the icon or when focus changes. The icon is picked again and hidden whenever the compound
 * drawables are replaced, and init also attaches a ClearTextWatcher bound to this view.
 */
package com.iflytek.inputmethod.common.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ClearTextWatcher;
import app.ResourceUtil;

import com.iflytek.inputmethod.common.util.Environment;

import java.lang.reflect.Field;

@SuppressLint("AppCompatCustomView")
public class ClearableEditText extends EditText
    implements View.OnFocusChangeListener, View.OnTouchListener
{

  /**
   * Slot for the clear icon; index matches the position in getCompoundDrawables(), ordered left,
   * top, right, bottom.
   */
  public static enum Location
  {
    LEFT(0),
    TOP(1),
    RIGHT(2),
    BOTTOM(3);

    public final int index;

    private Location(int idx)
    {
        index = idx;
    }
  }

  public static interface ClearListener
  {

    public abstract void onTextCleared();
  }


  public ClearableEditText(Context context)
  {
    super(context);
    mClearLocation = Location.RIGHT;
    init();
  }

  public ClearableEditText(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    mClearLocation = Location.RIGHT;
    init();
  }

  public ClearableEditText(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    mClearLocation = Location.RIGHT;
    init();
  }

  private void init()
  {
    // Registered through super because the overridden setters below only store delegates, so
    // callers can never replace this view's own handling.
    super.setOnTouchListener(this);
    super.setOnFocusChangeListener(this);
    addTextChangedListener(new ClearTextWatcher(this));
    initIcon();
    setClearIconVisible(false);
  }

  /**
   * Reuses the drawable already in the configured slot, otherwise a system drawable; a null
   * location goes straight to that fallback. Bounds are set to the intrinsic size because
   * setCompoundDrawables draws with the drawable's existing bounds.
   */
  private void initIcon()
  {
    mClearDrawable = null;
    if(mClearLocation != null)
      mClearDrawable = getCompoundDrawables()[mClearLocation.index];
    if(mClearDrawable == null)
      mClearDrawable = getResources().getDrawable(android.R.drawable.presence_offline);
    mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
    // Example: top and bottom padding of 8 with a 24-pixel icon gives a minimum height of 40.
    int minHeight = getPaddingTop() + mClearDrawable.getIntrinsicHeight() + getPaddingBottom();
    if(getSuggestedMinimumHeight() < minHeight)
      setMinHeight(minHeight);
  }

  public void setClearIconVisible(boolean visible)
  {
    // Returns early when the slot already matches the requested state; any drawable in the slot
    // counts as shown.
    if(visible == (getClearLocationDisplayDrawable() != null))
    {
      return;
    } else
    {
      android.graphics.drawable.Drawable compoundDrawables[] = getCompoundDrawables();
      Drawable d = visible ? mClearDrawable : null;
      // Only LEFT uses the left slot; every other location, TOP and BOTTOM included, writes the
      // right slot. Calls go to super so the override below does not re-run initIcon and hide the
      // icon again.
      if(mClearLocation == Location.LEFT)
      {
        super.setCompoundDrawables(d, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
        return;
      } else
      {
        super.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], d, compoundDrawables[3]);
        return;
      }
    }
  }

  private Drawable getClearLocationDisplayDrawable()
  {
    return mClearLocation != null ? getCompoundDrawables()[mClearLocation == Location.LEFT ? Location.LEFT.index : Location.RIGHT.index] : null;
  }

  /**
   * An outside change of compound drawables re-reads the clear icon from the new set and hides it,
   * so a drawable passed for the clear slot becomes the icon.
   */
  public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom)
  {
    super.setCompoundDrawables(left, top, right, bottom);
    initIcon();
    setClearIconVisible(false);
  }

  public void setClearLocation(Location clearLocation)
  {
    mClearLocation = clearLocation;
  }

  public void setClearListener(ClearListener clearListener)
  {
    mClearListener = clearListener;
  }

  public void setOnTouchListener(android.view.View.OnTouchListener l)
  {
    mOnTouchListener = l;
  }

  public void setOnFocusChangeListener(android.view.View.OnFocusChangeListener f)
  {
    mOnFocusChangeListener = f;
  }

  public void onFocusChange(View v, boolean hasFocus)
  {
    if(mOnFocusChangeListener != null)
      mOnFocusChangeListener.onFocusChange(v, hasFocus);
  }

  public boolean onTouch(View v, MotionEvent event)
  {
    boolean retVal = true;
    Drawable drawable = getClearLocationDisplayDrawable();
    // Touches are only tested against the icon while it is shown; otherwise they go straight to
    // the delegate.
    if(drawable != null)
    {
      int x = (int)event.getX();
      int y = (int)event.getY();
      int left;
      int right;
      if(mClearLocation == Location.LEFT)
      {
        left = 0;
        right = getPaddingLeft() + mClearDrawable.getIntrinsicWidth();
      } else
      {
        // The right hotspot covers the icon plus the right padding up to the edge; for example,
        // width 400, right padding 10 and icon 32 give x from 358 to 400.
        left = (getWidth() - getPaddingRight()) - mClearDrawable.getIntrinsicWidth();
        right = getWidth();
      }
      boolean hotspotTouched = x >= left && x <= right && y >= 0 && y <= getBottom() - getTop();
      // Every action inside the hotspot is consumed so the field does not take the gesture, but
      // the text is only cleared on ACTION_UP.
      if(hotspotTouched)
      {
        if(event.getAction() == MotionEvent.ACTION_UP)
        {
          setText("");
          if(mClearListener != null)
            mClearListener.onTextCleared();
        }
        return retVal;
      }
    }
    // With no delegate, false lets EditText handle the event normally.
    if(mOnTouchListener != null)
      retVal = mOnTouchListener.onTouch(v, event);
    else
    retVal = false;
    return retVal;
  }

  public void setCursorColor(int cursorColor)
  {
    // Any failure, including a missing hidden field, is swallowed and leaves the cursor color
    // unchanged.
    try
    {
      if (Environment.isAndroidR()) {
        getTextCursorDrawable().setColorFilter(cursorColor, PorterDuff.Mode.SRC_IN);
      } else {
        // Older platforms have no public API for the cursor drawable, so tint it through the editor's internals
        Field mCursorDrawableResField = TextView.class.getDeclaredField("mCursorDrawableRes");
        mCursorDrawableResField.setAccessible(true);
        int mCursorDrawableRes = mCursorDrawableResField.getInt(this);

        Field mEditorField = TextView.class.getDeclaredField("mEditor");
        mEditorField.setAccessible(true);
        Object editor = mEditorField.get(this);

        Drawable cursorDrawable = ResourceUtil.getDrawable(getContext(), mCursorDrawableRes);
        cursorDrawable.setColorFilter(cursorColor, PorterDuff.Mode.SRC_IN);
        // The same tinted drawable fills both entries of the editor's cursor array.
        Drawable[] drawables = { cursorDrawable, cursorDrawable };

        Field mCursorDrawableField = editor.getClass().getDeclaredField("mCursorDrawable");
        mCursorDrawableField.setAccessible(true);
        mCursorDrawableField.set(editor, drawables);
      }
      return;
    }
    catch (Exception localException){}
  }

  private ClearListener mClearListener;
  private android.view.View.OnFocusChangeListener mOnFocusChangeListener;
  private android.view.View.OnTouchListener mOnTouchListener;
  private Drawable mClearDrawable;
  /**
   * Set to RIGHT in every constructor before init reads it.
   */
  private Location mClearLocation;
}
