/*
 * Handles a tap on a grid cell: a locked category asks the listener to unlock it, otherwise the
 * category's current value is sent through the adapter's listener and its index advances. The
 * value is picked as index modulo value count, so values repeat in cycles. At each restart of the
 * cycle the list may be shuffled, and after the first round the listener hears that a round has
 * finished.
 */
package app;

import android.text.TextUtils;
import android.view.View;

import com.iflytek.inputmethod.depend.input.biubiu.BiuBiuSecordCategory;

import java.util.Collections;

class GridItemClickListener implements View.OnClickListener {

    final BiuBiuGridAdapter adapter;
    final BiuBiuSecordCategory category;

    GridItemClickListener(BiuBiuGridAdapter adapter, BiuBiuSecordCategory category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        if (category.isLock())
            adapter.gridItemClickListener.onGridItemNeedUnLock(category);
        else {
            if (category.getValues() != null) {
                final int index = category.getIndex();
                int innerIndex = index % category.getValues().size();
                // 判断是否需要乱序排列
                if (innerIndex == 0 && category.getOrder() == 1) {
                    Collections.shuffle(category.getValues());
                }

                // 发送完一轮，上屏结束之后回调
                if (innerIndex == 0 && index > 0 && adapter.gridItemClickListener != null)
                    adapter.gridItemClickListener.onGridItemContentFinish();

                String content = (String) category.getValues().get(innerIndex);
                if (!TextUtils.isEmpty(content)) {
                    if (adapter.gridItemClickListener != null) {
                        adapter.gridItemClickListener.onGridItemClick(content, category.getName());
                        // The index advances only when a non-empty value reached a listener, so an
                        // empty value is tried again on the next tap.
                        category.setIndex(index + 1);
                    }
                }
            }
        }
    }

}
