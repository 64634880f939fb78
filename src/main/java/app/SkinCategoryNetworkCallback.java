/*
 * Receives the skin category request result and passes a non-null payload to the page for display.
 * Errors are ignored, so the grid stays empty, or keeps its old data, when the request fails.
 */
package app;

import com.iflytek.inputmethod.blc.entity.NetworkResponse;
import com.iflytek.inputmethod.blc.pb.INetworkCallback;
import com.iflytek.inputmethod.depend.input.skin.entities.SkinSubscribeCategoryData;

import java.util.List;

class SkinCategoryNetworkCallback implements INetworkCallback {
    final SkinSubscribePage page;

    SkinCategoryNetworkCallback(SkinSubscribePage page) {
        this.page = page;
    }

        @Override
        public void onNetworkError(NetworkResponse response) {
        }

        @Override
        public void onNetworkResponse(NetworkResponse response) {
            if (response.getData() != null) {
                // Unchecked cast: the payload is assumed to be the category list requested by
                // loadCategories.
                final List<SkinSubscribeCategoryData> data =
                        (List<SkinSubscribeCategoryData>) response.getData();
                page.showCategories(data);
            }
        }

    }
