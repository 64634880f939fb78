/*
 * Long-press behaviour for expression items. Starting a press shows the adapter's number window at
 * the view's window position. Each repeat step raises adapter.pendingNumber and updates the
 * visible number text. Ending the press either commits the item with that count or logs a cancel,
 * and the number window is closed in both cases. The view id doubles as the index into
 * adapter.expressionItems.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.common.view.event.ViewLongPressDelegate;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

import java.util.HashMap;
import java.util.Map;

class EmojiLongPressListener implements ViewLongPressDelegate.OnPressListener {

    final ExpressionAdapter adapter;

    EmojiLongPressListener(ExpressionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLongPressStart(View view) {
        int[] coords = new int[2];
        view.getLocationInWindow(coords);
        adapter.showNumberWindow(view.getId(), coords[0], coords[1]);
    }

    @Override
    public void onLongPressEnd(View view, boolean cancelled) {
        Map<String, String> stats = new HashMap<>();
        stats.put("opcode", "FT36016");
        if (cancelled) {
            stats.put("d_range", String.valueOf(0));
            LogAgent.collectOpLog(stats);
        } else {
            if (null != adapter.itemClickCallback) {
                if (null != adapter.expressionGroup && view.getId() < adapter.expressionItems.size()) {
                    ExpressionFrame item = adapter.expressionItems.get(view.getId());
                    adapter.itemClickCallback.onItemCommitWithRange(adapter.expressionGroup.getBaseDir(), item, adapter.supportItems, adapter.commitTypeFor(item), adapter.pendingNumber);
                    // The logged range is 1 when the count is exactly 3, otherwise count/10 + 2.
                    // So 7 gives 2, 25 gives 4 and 99 gives 11, while a cancel logs 0.
                    int range = (adapter.pendingNumber == 3) ? 1 : (adapter.pendingNumber / 10 + 2);
                    stats.put("d_range", String.valueOf(range));
                    LogAgent.collectOpLog(stats);
                }
            }
        }
        adapter.dismissNumberWindow();
    }

    @Override
    public int onRepeatClickForLongPress(View view, int state) {
        adapter.pendingNumber++;
        if (null != adapter.numberTextView && adapter.numberTextView.isShown()) {
            adapter.numberTextView.setText(String.valueOf(adapter.pendingNumber));
        }
        // The returned value follows the new count: 800 when it reaches 3, 150 for other counts
        // below 10, 0 at 99, and 50 otherwise (for example, 12 gives 50).
        return adapter.pendingNumber == 3 ? 800 : (adapter.pendingNumber < 10 ? 150 : (adapter.pendingNumber == 99 ? 0 : 50));
    }

    @Override
    public void onClick(View viewView) {
        adapter.onItemReleased(viewView, null);
    }
}
