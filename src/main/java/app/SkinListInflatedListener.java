/*
 * Once the skin list layout is inflated, stores its RecyclerView, configures the grid, starts the
 * category load when needed, and adds the attach listener.
 */
package app;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class SkinListInflatedListener implements ViewCallback {
    final SkinSubscribePage page;

    SkinListInflatedListener(SkinSubscribePage page) {
        this.page = page;
    }

        @Override
        public void onViewAction(View view) {
            page.viewHolder.recyclerView = (RecyclerView) view.findViewById(IdRes.setting_skin_recycler_view);
            page.setupRecyclerView();
            // Must follow setupRecyclerView, because the load check reads the adapter that
            // setupRecyclerView creates.
            page.loadCategoriesIfEmpty();
            page.addAttachListener(view);
        }
    }
