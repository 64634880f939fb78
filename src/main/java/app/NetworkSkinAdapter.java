/*
 * Backs a grid of downloadable skins held as a flat NetworkSkinItem list, overriding
 * SkinTabAdapter's layoutItem, bindSkinItem and bindPreview hooks. layoutItem reads group sizes
 * from the SkinCategoryAdapter passed to setSectionProvider, so that provider must be set before
 * any cell is laid out. layoutItem uses those sizes to turn the flat position into a position
 * within its group, which selects the edge margins. bindPreview loads the preview from the item's
 * URL and shows a state badge resolved through the ValueResolver given to the constructor. getView
 * asks the listener for more data whenever the last item is requested.
 */
package app;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.NetworkSkinItem;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinDataType;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public class NetworkSkinAdapter extends SkinTabAdapter {

    /**
     * Created once in the constructor and refilled in place by setItems, never reassigned.
     */
    private List<NetworkSkinItem> items;

    private SkinCategoryAdapter sectionProvider;

    public NetworkSkinAdapter(Context context, ValueResolver previewView) {
        super(context);
        this.resolver = previewView;
        items = new ArrayList<NetworkSkinItem>();
    }

    /**
     * Replaces rather than appends the current items; a null argument just clears them.
     */
    public void setItems(List<NetworkSkinItem> items) {
        this.items.clear();
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Must be called before layoutItem runs, since layoutItem dereferences the provider without a
     * null check.
     */
    public void setSectionProvider(SkinCategoryAdapter provider) {
        this.sectionProvider = provider;
    }
    @Override
    protected void layoutItem(SkinItemHolder holder, int position) {
        MarginLayoutParams lp;
        int dip3 = ConvertUtils.convertDipOrPx(context, 3);
        int imageHeight, imageWidth;
        ConvertUtils.convertDipOrPx(context, 1);

        // With a 1080 px screen, columnCount 3 and dip3 9, columnWidth is (1080 - 72) / 3 = 336
        // and imageWidth 318. A scaleRatio of 0.8 gives imageHeight 254 and itemHeight 263.
        // textHeight is then (int)(263 / 3) = 87, for a final cell height of 350.
        columnWidth = (int) ((DisplayUtils.getAbsScreenWidth(context) - (columnCount + 1f) * 2f * dip3) / columnCount);

        imageWidth = columnWidth - 2 * dip3;

        imageHeight = (int) (imageWidth * scaleRatio);
        itemHeight = imageHeight + dip3;
        // Here the text band is a third of the image height plus margin, not a fixed multiple of
        // the margin.
        int textHeight = (int) (itemHeight / 3f);
        itemHeight += textHeight;

        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(imageWidth, imageHeight);
        p.topMargin = dip3;
        p.gravity = Gravity.CENTER_HORIZONTAL;

        holder.imageFrame.setLayoutParams(p);

        holder.label.setWidth(imageWidth);
        holder.label.setHeight(textHeight);
        holder.label.setGravity(Gravity.CENTER);
        holder.label.setTextColor(context.getResources().getColor(ColorRes3.skin_title_color));
        ((SkinTabHolder) holder).label2.setVisibility(View.GONE);
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        flp.gravity = Gravity.RIGHT;
        flp.topMargin = dip3 + ConvertUtils.convertDipOrPx(context, 2);
        flp.rightMargin = dip3 + ConvertUtils.convertDipOrPx(context, 2);
        ((SkinTabHolder) holder).indicator.setLayoutParams(flp);

        holder.frame.setBackgroundResource(ColorRes3.wizard_text_highlight_color2);
        // The frame's current params must already be MarginLayoutParams, or this cast throws
        // ClassCastException.
        lp = (MarginLayoutParams) holder.frame.getLayoutParams();
        lp.height = itemHeight;
        lp.topMargin = dip3;
        lp.bottomMargin = dip3;
        int section;
        // Subtracts group sizes until the offset goes negative. With groups of 5 and 7, position 8
        // leaves 3 after the first group and -4 after the second, so position becomes -4 + 7 = 3
        // within group 1. A position past every group keeps its flat value.
        int offset = position;
        int sectionCount = sectionProvider.getGroupCount();
        for (section = 0; section < sectionCount; section++) {
            int cnt = sectionProvider.getSkinCount(section);
            if ((offset -= cnt) < 0) {
                // 换算为在所属分组内的位置
                position = offset + cnt;
                break;
            }
        }
        // Edge margins follow the column within the group, so they restart at the first item of
        // each group.
        if (position % columnCount == 0) {
            lp.leftMargin = dip3 * 2;
        } else
            lp.leftMargin = dip3;
        //当position为一页中每行的最后一个的时候把横向间隔加倍，使空隙均衡
        if ((position + 1) % columnCount == 0) {
            lp.rightMargin = dip3 * 2;
        } else
            lp.rightMargin = dip3;
        ((SkinTabHolder) holder).frame.setLayoutParams(lp);
    }

    @Override
    protected void bindSkinItem(SkinTabHolder holder, int position) {
        // Out-of-range positions are ignored; otherwise the corner icons are bound by the shared
        // bindIcons.
        if (position < 0 || position >= items.size())
            return;
        NetworkSkinItem info = items.get(position);
        bindIcons(context, info, holder);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Fires on every call for the last position, so rebinding that cell calls onLoadMore
        // again.
        if (listener != null && position == getCount() - 1) {
            listener.onLoadMore();
        }
        return super.getView(position, convertView, parent);
    }

    @Override
    protected void bindPreview(SkinTabHolder holder, int position) {
        if (position < 0 || position >= items.size())
            return;
        NetworkSkinItem info = items.get(position);
        // The title key is mResId, or mSkinName when mResId is null, followed directly by
        // mVersion.
        holder.title = new StringBuilder().append(info.mResId == null ? info.mSkinName : info.mResId).append(
                info.mVersion).toString();
        // The state is looked up with the fixed type 256 and the raw mResId, without the name
        // fallback used for the title.
        int n = resolver.resolveId(256, info.mResId);
        ImageView image = holder.image;
        boolean isDiyView = false;
        // An InvalidParameterException from the type check is treated as not DIY, so the preview
        // URL is loaded instead.
        try {
            //判断是否是Diy皮肤
            isDiyView = SkinDataType.isSubLocalUsrDefView(info.mType);
        } catch (InvalidParameterException e) {
            isDiyView = false;
        }
        if (isDiyView) {
            image.setImageResource(ResourceIds3.ic_skin_diy);
        } else {
            ImageLoader.getWrapper().load(context, info.mPreUrl, ResourceIds3.setting_clothes, image);
        }
        if (Logging.isDebugLogging()) {
            Logging.d("SkinGridAdapter", "info.getPreUrl() = " + info.mPreUrl);
        }

        if (info.mSkinName == null || info.mSkinName.length() == 0) {
            holder.label.setVisibility(View.GONE);
        } else {
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setText(info.mSkinName);
        }
        // Codes map to badges as 1 installed, 2 enabled, 3 update and 5 forced update; any other
        // code leaves id at -1 and hides the indicator.
        int id = -1;
        if (n == 3) {
            id = ResourceIds3.setting_theme_update;
        } else if (n == 1) {
            id = ResourceIds3.setting_theme_installed;
        } else if (n == 2) {
            id = ResourceIds3.setting_theme_enabled;
        } else if (n == 5) {
            id = ResourceIds3.setting_theme_force_update;
        }
        // label2 is hidden for every network item, whatever its state.
        holder.label2.setVisibility(View.GONE);
        if (id != -1) {
            holder.indicator.setImageDrawable(context.getResources().getDrawable(id));
            holder.indicator.setVisibility(View.VISIBLE);
        } else {
            holder.indicator.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    /**
     * Returns null for an out-of-range position instead of throwing.
     */
    public NetworkSkinItem getItemAt(int position) {
        return items != null && position >= 0 && position < items.size() ? items.get(position) : null;
    }
}
