/*
 * Click listener that passes a tap on to the adapter's item-release handling, but only while
 * AccessibilityHelper reports touch exploration on for the adapter's context.
 */
package app;

import android.view.View;

class EmojiClickListener implements View.OnClickListener {

    final ExpressionAdapter adapter;

    EmojiClickListener(ExpressionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (AccessibilityHelper.checkTouchExploration(adapter.context)) {
            adapter.onItemReleased(view, null);
        }
    }
}
