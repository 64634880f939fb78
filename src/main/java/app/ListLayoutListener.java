/*
 * Once, after a global layout pass, sets the list's first child to the app bar's measured height
 * plus the DIP_6 offset.
 */
package app;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

class ListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SettingPreferenceFragment owner;
    final RecyclerView listView;

    ListLayoutListener(SettingPreferenceFragment owner, RecyclerView listView) {
        this.owner = owner;
        this.listView = listView;
    }

    @Override
    public void onGlobalLayout() {
        View view = this.listView.getChildAt(0);
        if (view != null) {
            int top = this.owner.appBarLayout.getMeasuredHeight() + this.owner.getResources().getDimensionPixelOffset(DimenResIds.DIP_6);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = top;
            view.setLayoutParams(params);
        }
        // The listener is removed even when no child exists yet, so the adjustment is tried on one
        // layout pass only. Example: an app bar of 168 px plus an 18 px offset gives a height of
        // 186.
        this.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
