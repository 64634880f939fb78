/*
 * Once the "subscribe off" hint layout is inflated, keeps its brief text view and adds the page's
 * attach listener.
 */
package app;

import android.view.View;
import android.widget.TextView;

class SkinHintInflatedListener implements ViewCallback {
    final SkinSubscribePage page;

    SkinHintInflatedListener(SkinSubscribePage page) {
        this.page = page;
    }

        @Override
        public void onViewAction(View view) {
            // Requires viewHolder, which onNewIntent creates.
            page.viewHolder.briefView = (TextView) view.findViewById(IdRes.setting_skin_subscribe_brief_tv);
            page.addAttachListener(view);
        }
    }
