package app;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * Guards a scroll listener so it is skipped once the popup's anchor is gone.
 */
public final class PopupScrollListener
  implements ViewTreeObserver.OnScrollChangedListener
{
  final Field anchorField;
  final ViewTreeObserver.OnScrollChangedListener listener;
  final PopupWindow popupWindow;
  
  public PopupScrollListener(Field paramField, PopupWindow paramPopupWindow, ViewTreeObserver.OnScrollChangedListener paramOnScrollChangedListener)
  {
    this.anchorField = paramField;
    this.popupWindow = paramPopupWindow;
    this.listener = paramOnScrollChangedListener;
  }
  
  public void onScrollChanged()
  {
    try
    {
      // Reads the popup's anchor reference reflectively; the field must already be accessible.
      WeakReference localWeakReference = (WeakReference)this.anchorField.get(this.popupWindow);
      // Forwards scroll events only while the anchor view is still alive.
      if ((localWeakReference != null) && (localWeakReference.get() != null)) {
        this.listener.onScrollChanged();
      }
      return;
    }
    catch (IllegalAccessException localIllegalAccessException) {}
  }
}
