/*
 * On click, reports the click to the adapter with a true flag, then opens the client detail page
 * of type client_page_type_exp_detail for one fixed asset id.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;

class EmojiDetailClickListener implements View.OnClickListener {

    final ExpressionAdapter adapter;

    EmojiDetailClickListener(ExpressionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.reportClick(true, null);
        String assetId = "ae245586-4d08-0132-62f8-5f613fe108ab";
        CommonSettingUtils.openClientDetailPage(adapter.context, "client_page_type_exp_detail", null, assetId);
    }
}
