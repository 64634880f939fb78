/*
 * Moves the popup's preview to the category's next value without sending it, logging with prefix
 * BRN_. With 3 values, index 2 moves to 3 and shows value 0, shuffling first when the order equals
 * 1. The new index is stored even when the value is empty.
 */
package app;

import android.text.TextUtils;
import android.view.View;

import com.iflytek.inputmethod.depend.input.biubiu.BiuBiuSecordCategory;

import java.util.Collections;

class NextValueListener implements View.OnClickListener {
    final BiuBiuGridAdapter adapter;
    final BiuBiuSecordCategory category;

    NextValueListener(BiuBiuGridAdapter adapter, BiuBiuSecordCategory category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        adapter.logClick("BRN_", category.getName());
        int index = category.getIndex() + 1;
        int innerIndex = index % category.getValues().size();
        // 判断是否需要乱序排列
        if (innerIndex == 0 && category.getOrder() == 1) {
            Collections.shuffle(category.getValues());
        }

        String content = category.getValues().get(innerIndex);
        if (!TextUtils.isEmpty(content)) {
            adapter.contentView.setText(content);
        }
        category.setIndex(index);
    }

}
