/*
 * Backs a grid of locally stored skins: setItems replaces the whole list and notifies the view,
 * and getView either inflates a standalone button cell for user-defined button entries or defers
 * to SkinTabAdapter. For ordinary cells, the overrides of layoutItem, bindSkinItem and bindPreview
 * size the cell from the screen width. They load corner icons either from assets or from the
 * skin's zip file, and draw the preview plus a state badge obtained from the ValueResolver given
 * to the constructor. bindPreview also records each cell's title key in keyToData. bindSkinItem
 * and bindPreview both ignore positions outside the list.
 */
package app;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinDataType;
import com.iflytek.inputmethod.depend.input.skin.entities.BaseSkinData;
import com.iflytek.inputmethod.depend.input.skin.entities.LocalSkinData;
import com.iflytek.inputmethod.depend.input.skin.entities.SkinPreviewUrl;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 本地皮肤列表的adapter
 */
public class LocalSkinAdapter extends SkinTabAdapter {

    /**
     * Maps each bound cell's title key (id or name, followed by version) to its data; being a
     * TreeMap keyed by string, a later item with the same key replaces the earlier one.
     */
    private TreeMap<String, BaseSkinData> keyToData;

    /**
     * Created once in the constructor and refilled in place by setItems; the field is never
     * reassigned, so the null checks in getCount and getItem never fire.
     */
    private List<? extends BaseSkinData> items;

    /**
     * The previewView argument is kept as the resolver that bindPreview asks for each skin's state
     * code.
     */
    public LocalSkinAdapter(Context context, ValueResolver previewView) {
        super(context);
        this.resolver = previewView;
        keyToData = new TreeMap<String, BaseSkinData>();
        items = new ArrayList<BaseSkinData>();
    }

    /**
     * 设置显示的数据
     */
    @SuppressWarnings("unchecked")
    public void setItems(List items) {
        // Clears before copying, so the call replaces rather than appends; the argument must not
        // be null because addAll is called on it directly, and its elements are not type-checked
        // here.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null rather than throwing for a negative or too-large position.
        return items != null && position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    protected void layoutItem(SkinItemHolder holder, int position) {
        // With a 1080 px screen, columnCount 3 and horizonMargin 9, columnWidth is (1080 - 4 * 2 *
        // 9) / 3 = 336 and imageWidth 336 - 18 = 318. A scaleRatio of 0.8 then gives imageHeight
        // 254. With verticalMargin 15, the cell height is 254 + 15 + 5 * 15 = 344.
        int verticalMargin = ConvertUtils.convertDipOrPx(context, 5);
        int horizonMargin = ConvertUtils.convertDipOrPx(context, 3);
        ConvertUtils.convertDipOrPx(context, 1);
        int textBottomMargin = ConvertUtils.convertDipOrPx(context, 7);
        //width
        columnWidth = (int) ((DisplayUtils.getAbsScreenWidth(context) - (columnCount + 1f) * 2f * horizonMargin) / columnCount);
        //picture
        int imageWidth = columnWidth - 2 * horizonMargin;

        // scaleRatio, columnCount, columnWidth and itemHeight are inherited fields, so each call
        // overwrites the shared columnWidth and itemHeight.
        int imageHeight = (int) (imageWidth * scaleRatio);
        //frame
        itemHeight = imageHeight + verticalMargin;
        //text height
        int textHeight = 5 * verticalMargin;
        itemHeight += textHeight;

        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(imageWidth, imageHeight);
        p.gravity = Gravity.CENTER_HORIZONTAL;
        p.topMargin = textBottomMargin;

        holder.imageFrame.setLayoutParams(p);

        holder.label.setWidth(imageWidth);
        holder.label.setHeight(textHeight);
        holder.label.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        holder.label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        holder.label.setTextColor(context.getResources().getColor(ColorRes3.skin_title_color));
        holder.frame.setBackgroundResource(ColorRes3.wizard_text_highlight_color2);
        // The frame's existing layout params are edited in place; they must be MarginLayoutParams
        // or the casts below throw ClassCastException, and the holder must be a SkinTabHolder for
        // the label2 and indicator casts.
        LayoutParams p2 = holder.frame.getLayoutParams();
        p2.height = itemHeight;
        ((MarginLayoutParams) p2).topMargin = verticalMargin;
        ((MarginLayoutParams) p2).bottomMargin = horizonMargin;

        ((SkinTabHolder) holder).label2.setVisibility(View.GONE);
        // The state indicator is pinned to the top-right corner, two more converted units inside
        // the image frame's top margin and the horizontal margin.
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        flp.gravity = Gravity.RIGHT;
        flp.topMargin = textBottomMargin + ConvertUtils.convertDipOrPx(context, 2);
        flp.rightMargin = horizonMargin + ConvertUtils.convertDipOrPx(context, 2);
        ((SkinTabHolder) holder).indicator.setLayoutParams(flp);
        //当position为一页中每行的第一个的时候把横向间隔加倍，使空隙均衡
        if (position % columnCount == 0) {
            ((MarginLayoutParams) p2).leftMargin = horizonMargin * 2;
        } else
            ((MarginLayoutParams) p2).leftMargin = horizonMargin;
        //当position为一页中每行的最后一个的时候把横向间隔加倍，使空隙均衡
        if ((position + 1) % columnCount == 0) {
            ((MarginLayoutParams) p2).rightMargin = horizonMargin * 2;
        } else
            ((MarginLayoutParams) p2).rightMargin = horizonMargin;
        // Reapplied after every margin edit so the parent picks up the new height and margins;
        // with columnCount 3, raw list positions 0, 3, 6 get the doubled left margin and 2, 5, 8
        // the doubled right margin.
        holder.frame.setLayoutParams(p2);
    }

    @Override
    protected void bindSkinItem(SkinTabHolder holder, int position) {
        // Out-of-range positions leave the icon overlays exactly as the recycled view had them.
        if (position < 0 || position >= items.size())
            return;
        BaseSkinData data = items.get(position);
        // A null entry hides all three overlays so a recycled cell shows none of the previous
        // item's icons.
        if (data == null) {
            holder.iconTopLeft.setVisibility(View.GONE);
            holder.bottomLeftGroup.setVisibility(ViewGroup.GONE);
            holder.bottomRightGroup.setVisibility(ViewGroup.GONE);
            return;
        }
        // Picks the icon source for every overlay of this item: asset URIs for sub-local asset
        // skins, otherwise entries inside the zip found at getImagePreviewSrcPath.
        boolean isAssets = SkinDataType.isSubLocalAssets(data.getType());
        if (data.getTopLeftIcon() != null) {
            holder.iconTopLeft.setVisibility(View.VISIBLE);
            // Emptied before loading so the view never keeps the icon of the item it last showed.
            holder.iconTopLeft.setImageDrawable(null);
            loadIcon(data.getImagePreviewSrcPath(), data.getTopLeftIcon(), holder.iconTopLeft, isAssets);
        } else {
            holder.iconTopLeft.setVisibility(View.GONE);
        }
        if (data.getBottomLeftIconOne() != null) {
            holder.bottomLeftGroup.setVisibility(ViewGroup.VISIBLE);
            // Both slots are emptied first and the second is loaded only when present, so an
            // absent second icon leaves a blank slot instead of a stale one.
            holder.bottomLeftOne.setImageDrawable(null);
            holder.bottomLeftTwo.setImageDrawable(null);
            loadIcon(data.getImagePreviewSrcPath(), data.getBottomLeftIconOne(), holder.bottomLeftOne, isAssets);
            if (data.getBottomLeftIconTwo() != null) {
                loadIcon(data.getImagePreviewSrcPath(), data.getBottomLeftIconTwo(), holder.bottomLeftTwo, isAssets);
            }
        } else {
            holder.bottomLeftGroup.setVisibility(ViewGroup.GONE);
        }

        // Same pattern as the bottom-left pair, with the group hidden when its first icon is
        // absent.
        if (data.getBottomRightIconOne() != null) {
            holder.bottomRightGroup.setVisibility(ViewGroup.VISIBLE);
            holder.bottomRightOne.setImageDrawable(null);
            holder.bottomRightTwo.setImageDrawable(null);
            loadIcon(data.getImagePreviewSrcPath(), data.getBottomRightIconOne(), holder.bottomRightOne, isAssets);
            if (data.getBottomRightIconTwo() != null) {
                loadIcon(data.getImagePreviewSrcPath(), data.getBottomRightIconTwo(), holder.bottomRightTwo, isAssets);
            }
        } else {
            holder.bottomRightGroup.setVisibility(ViewGroup.GONE);
        }
    }

    /**
     * For asset skins zipPath is ignored and iconPath is read as an asset path; otherwise iconPath
     * names an entry within the zip file at zipPath.
     */
    private void loadIcon(String zipPath, String iconPath, ImageView target, boolean isAssets) {
        if (isAssets) {
            ImageLoader.getWrapper().load(context, ImageLoader.forAssetsUri(iconPath), target);
        } else {
            ImageLoader.getWrapper().load(context, ImageLoader.forZipFile(zipPath, null, null, iconPath), target);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // User-defined button entries get a freshly inflated view on every call, ignoring
        // convertView; all other positions, including out-of-range ones, go to
        // SkinTabAdapter.getView.
        BaseSkinData data = null;
        if (position >= 0 && position < items.size()) {
            data = items.get(position);
        }
        if (data != null && SkinDataType.isSubLocalUsrDefBtn(data.getType())) {
            return createLocalButtonView(context, data);
        }
        return super.getView(position, convertView, parent);
    }

    private View createLocalButtonView(Context context, BaseSkinData data) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated without a parent, so the layout root's own layout params are not applied until
        // the grid attaches it.
        View view = layoutInflater.inflate(LayoutRes4.setting_skin_local_user_defin_bn, null);
        ImageView ivIcon = (ImageView) view.findViewById(IdRes.setting_skin_local_user_def_icon);
        TextView tvTxt = (TextView) view.findViewById(IdRes.setting_skin_local_user_def_text);
        if (data != null) {
            tvTxt.setText(data.getName());

            // Type 273 gets the import-from-picture icon, and 274 gets the other-IME or album
            // import icon depending on supportsOtherImeImport; any other type keeps whatever the
            // inflated layout shows.
            if (data.getType() == 273) {
                ivIcon.setImageDrawable(this.context.getResources().getDrawable(
                        ResourceIds3.setting_skin_import_from_pic_icon));
            } else if (data.getType() == 274) {
                if (LocalAssetsSkinHelper.supportsOtherImeImport()) {
                    ivIcon.setImageDrawable(this.context.getResources().getDrawable(
                            ResourceIds3.setting_skin_import_from_other_ime_icon));
                } else {
                    ivIcon.setImageDrawable(this.context.getResources().getDrawable(
                            ResourceIds3.setting_skin_import_from_album_icon));
                }
            }
        }
        return view;
    }

    @Override
    protected void bindPreview(SkinTabHolder holder, int position) {
        // Out-of-range positions return early, leaving the holder's previous title and images
        // untouched.
        if (position < 0 || position >= items.size())
            return;
        BaseSkinData data = items.get(position);
        // The title key is the id, or the name when id is null, followed directly by the version;
        // it is stored on the holder, registered in keyToData and used as the preview source key.
        holder.title = new StringBuilder().append(data.getId() == null ? data.getName() : data.getId()).append(
                data.getVersion()).toString();
        keyToData.put(holder.title, data);
        // Requires every item to be a LocalSkinData; any other BaseSkinData subtype throws
        // ClassCastException here.
        int type = ((LocalSkinData) data).getType();
        ImageView imageView = holder.image;
        // Button entries get no preview image. DIY views get the fixed diy drawable after the
        // loader's state for the view is cleared. Everything else loads through a SkinPreviewUrl,
        // which is skipped when it is not valid.
        if (!SkinDataType.isSubLocalUsrDefBtn(type)) {
            if (SkinDataType.isSubLocalUsrDefView(type)) {
                ImageLoader.getWrapper().clear(imageView);
                imageView.setImageResource(ResourceIds3.ic_skin_diy);
            } else {
                SkinPreviewUrl sUrl = new SkinPreviewUrl(holder.title, LocalAssetsSkinHelper.getPreviewSource(holder.title, data));
                if (sUrl.isValid()) {
                    ImageLoader.getWrapper().load(context, sUrl, ResourceIds3.setting_clothes, imageView);
                }
            }
        }
        if (data.getName() == null || data.getName().length() == 0) {
            holder.label.setVisibility(View.GONE);
        } else {
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setText(data.getName());
        }

        // Same id-then-name fallback as the title key, but without the version, for the state
        // lookup.
        String resId = data.getId();
        if (resId == null) {
            resId = data.getName();
        }

        // 2: 已启用, 3: 可更新, 5: 强制更新
        int resourceId = resolver.resolveId(type, resId);
        holder.label2.setVisibility(ViewGroup.GONE);
        holder.indicator.setVisibility(ViewGroup.GONE);
        if (resourceId == 2) {
            // Main themes show the enabled badge image; other enabled skins show label2 instead,
            // with localised text on a theme colour derived from the green tag colour.
            if (SkinDataType.isMainTheme(type)) {
                holder.indicator.setImageDrawable(context.getResources().getDrawable(ResourceIds3.setting_theme_enabled));
                holder.indicator.setVisibility(ViewGroup.VISIBLE);
            } else {
                // The result is a resolved colour value and is applied as the background colour.
                int color = OplusGlobalColorUtil.getThemeColor(context, context.getResources().getColor(ColorRes3.setting_tab_skin_gridview_item_tag_green_bg));
                String text = context.getString(StringRes4.settings_skin_local_enable);
                holder.label2.setText(text);
                holder.label2.setBackgroundColor(color);
                holder.label2.setVisibility(ViewGroup.VISIBLE);
            }
        } else if (resourceId == 3) {
            holder.indicator.setImageDrawable(context.getResources().getDrawable(ResourceIds3.setting_theme_update));
            holder.indicator.setVisibility(ViewGroup.VISIBLE);
        } else if (resourceId == 5) {
            holder.indicator.setImageDrawable(context.getResources().getDrawable(ResourceIds3.setting_theme_force_update));
            holder.indicator.setVisibility(ViewGroup.VISIBLE);
        } else {
            // Both elements are hidden before the state branches, so each state branch shows only
            // its own element.
            holder.label2.setVisibility(ViewGroup.GONE);
            holder.indicator.setVisibility(ViewGroup.GONE);
        }
    }

}
