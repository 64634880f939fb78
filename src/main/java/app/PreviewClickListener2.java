/*
 * Click listener on each preview page: any tap navigates back from the preview page through its
 * sender.
 */
package app;

import android.view.View;

class PreviewClickListener2 implements View.OnClickListener {
        final PreviewPagerAdapter adapter;
        PreviewClickListener2(PreviewPagerAdapter adapter) {
            this.adapter = adapter;
        }
        @Override
        public void onClick(View v) {
            adapter.page.sender.goBack(null);
        }
    }
