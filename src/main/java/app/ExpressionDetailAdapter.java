/*
 * Fills a fixed nine-cell grid on ExpressionDetailPage with preview images taken from the page's
 * expression item URLs. Every cell first shows a placeholder face image. When a URL exists at that
 * position, the image loader replaces the placeholder. Cells past the end of the URL array keep
 * the placeholder, and no cell is clickable.
 */
package app;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.image.ImageLoader;

class ExpressionDetailAdapter extends BaseAdapter {

    final ExpressionDetailPage page;

    ExpressionDetailAdapter(ExpressionDetailPage page) {
        this.page = page;
    }

    @Override
    public int getCount() {
        // Always nine cells, however many URLs exist; getItem and getView check positions against
        // the array.
        return 9;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public Object getItem(int position) {
        if (page.expressionItem == null) {
            return null;
        }
        String[] imgUrls = page.expressionItem.mImgUrls;
        // Example: with five URLs, position 7 returns null.
        if (imgUrls == null || imgUrls.length <= position) {
            return null;
        }
        return imgUrls[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpressionDetailViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(page.context).inflate(
                    LayoutRes4.setting_expression_detail_grid_item, null);
            holder = new ExpressionDetailViewHolder(this);
            holder.image = convertView.findViewById(IdRes.detail_expression_img);
            // The holder lives in the tag so recycled cells skip the findViewById lookup.
            convertView.setTag(holder);
        } else {
            holder = (ExpressionDetailViewHolder) convertView.getTag();
        }
        // Reset before loading because a recycled cell may still show a previous image or
        // background.
        holder.image.setBackgroundColor(Color.TRANSPARENT);
        holder.image.setImageResource(ResourceIds3.face);
        if (page.expressionItem != null) {
            String[] imgUrls = page.expressionItem.mImgUrls;
            if (imgUrls != null && position < imgUrls.length) {
                String imgUrl = imgUrls[position];
                ImageLoader.getWrapper().load(page.context, imgUrl, ResourceIds3.face,
                        holder.image);
                if (Logging.isDebugLogging()) {
                    Logging.d("ExpressionDetailActivity", "info.mPreUrl = " + imgUrl);
                }
            }
        }
        return convertView;
    }
}
