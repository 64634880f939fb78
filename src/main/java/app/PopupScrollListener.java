/*
 * Wraps a scroll listener for a PopupWindow and forwards scroll events only while a WeakReference,
 * read by reflection from one of the window's fields, still points to a live object.
 */
package app;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public final class PopupScrollListener
  implements ViewTreeObserver.OnScrollChangedListener
{
  final Field anchorField;
  final ViewTreeObserver.OnScrollChangedListener listener;
  final PopupWindow popupWindow;
  
  public PopupScrollListener(Field field, PopupWindow window, ViewTreeObserver.OnScrollChangedListener wrapped)
  {
    this.anchorField = field;
    this.popupWindow = window;
    this.listener = wrapped;
  }
  
  public void onScrollChanged()
  {
    try
    {
      // If the field cannot be read, the IllegalAccessException is swallowed and the event is
      // dropped.
      WeakReference anchorRef = (WeakReference)this.anchorField.get(this.popupWindow);
      if ((anchorRef != null) && (anchorRef.get() != null)) {
        this.listener.onScrollChanged();
      }
      return;
    }
    catch (IllegalAccessException e) {}
  }
}
