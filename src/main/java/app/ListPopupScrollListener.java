/*
 * Scroll listener for a ListPopupWindow. It ignores scroll positions and reacts only when a touch
 * scroll starts, running the popup's e runnable at once when m() is false and the popup has
 * content.
 */
package app;

import android.widget.AbsListView;

import androidx.appcompat.widget.ListPopupWindow;

public class ListPopupScrollListener implements AbsListView.OnScrollListener {
   final ListPopupWindow popup;

   public ListPopupScrollListener(ListPopupWindow popup) {
      this.popup = popup;
   }

   @Override
   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
   }

   @Override
   public void onScrollStateChanged(AbsListView view, int scrollState) {
      // 1: touch scroll started
      if(scrollState == 1 && !this.popup.m() && this.popup.mPopup.getContentView() != null) {
         // Removing any queued copy of e first means it runs once now rather than again later from
         // the handler.
         this.popup.mHandler.removeCallbacks(this.popup.e);
         this.popup.e.run();
      }

   }
}
