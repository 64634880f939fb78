/*
 * Clicking the load-error view asks the category view's current presenter to refresh, so a failed
 * load can be tried again.
 */
package app;

import android.view.View;

class LoadErrorClickListener3 implements View.OnClickListener {
    final RecommendCategoryView categoryView;

    LoadErrorClickListener3(RecommendCategoryView categoryView) {
        this.categoryView = categoryView;
    }

    @Override
    public void onClick(View view) {
        categoryView.presenter.refresh();
    }
}
