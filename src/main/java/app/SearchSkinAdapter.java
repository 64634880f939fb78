/*
 * Backs the skin search result grid; its cells are always network items, and local items only
 * serve to work out each result's install state. setNetworkItems replaces the shown page and
 * records the previous page's size in sectionOffsets, which getSectionOf then searches. getView
 * inflates or reuses a SearchGridHolder, picks a state badge and sizes the cell for a fixed
 * three-column layout. It then binds corner icons through SkinTabAdapter.bindIcons and loads the
 * preview. Setting the keyword or either list calls notifyDataSetChanged.
 */
package app;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.blc.entity.NetworkSkinItem;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.depend.input.skin.entities.LocalSkinData;

import java.util.ArrayList;
import java.util.List;

public class SearchSkinAdapter extends BaseAdapter {

    private Context context;

    /**
     * Installed skins compared by id against each result; null until setLocalItems first runs.
     */
    private List<LocalSkinData> localItems;

    private List<NetworkSkinItem> networkItems;

    /**
     * Created with networkItems on the first setNetworkItems call; each later call appends one
     * entry, keyed by the running entry count, holding the size of the page being replaced.
     */
    private SparseIntArray sectionOffsets;

    /**
     * Compared with each result's resource id in getItemState, where a match yields state 3.
     */
    private String keyword;

    private String sessionKey;

    private int searchPage;

    public SearchSkinAdapter(Context context) {
        this.context = context;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    /**
     * Replaces rather than appends; a null or empty argument leaves an empty but non-null list.
     */
    public void setLocalItems(List<LocalSkinData> items) {
        if (localItems == null) {
            localItems = new ArrayList<LocalSkinData>();
        } else {
            localItems.clear();
        }
        if (items != null && !items.isEmpty()) {
            localItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public String getSessionKey() {
        return sessionKey;
    }

    /**
     * sessionKey and page are stored before the list changes, so getSessionKey reports the latest
     * request.
     */
    public void setNetworkItems(String sessionKey, int searchPage, List<NetworkSkinItem> items) {
        this.sessionKey = sessionKey;
        this.searchPage = searchPage;
        if (this.networkItems == null) {
            sectionOffsets = new SparseIntArray();
            networkItems = new ArrayList<NetworkSkinItem>();
        } else {
            // The outgoing page's size is recorded before the clear below would lose it.
            sectionOffsets.put(sectionOffsets.size(), networkItems.size());
            networkItems.clear();
        }
        if (items != null && !items.isEmpty()) {
            networkItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the first recorded entry whose value exceeds position, or the entry count when none
     * does. With entries {0: 20, 1: 15}, position 17 gives 0 and position 25 gives 2. With no
     * entries it returns 0.
     */
    public int getSectionOf(int position) {
        int section = 0;
        if (sectionOffsets == null || sectionOffsets.size() == 0)
            return section;
        for (section = 0; section < sectionOffsets.size(); section++) {
            if (position < sectionOffsets.get(section)) {
                return section;
            }
        }
        return sectionOffsets.size();
    }

    @Override
    public int getCount() {
        return networkItems == null ? 0 : networkItems.size();
    }

    @Override
    public Object getItem(int position) {
        return networkItems == null ? null : networkItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchGridHolder holder;
        // Views are built once per convertView and the holder is kept in its tag, so later calls
        // only rebind.
        if (convertView == null) {
            LayoutInflater lif = LayoutInflater.from(context);
            convertView = lif.inflate(LayoutRes4.theme_search_grid_item_layout, null);
            holder = new SearchGridHolder();
            holder.frame2 = (FrameLayout) convertView.findViewById(IdRes.skin_search_grid_image_frame);
            holder.preview = (ImageView) convertView.findViewById(IdRes.skin_search_grid_item_preview);
            holder.stateImage = (ImageView) convertView.findViewById(IdRes.skin_state_image);
            holder.skinName = (TextView) convertView.findViewById(IdRes.search_skin_name);
            holder.iconTopLeft = (ImageView) convertView.findViewById(IdRes.setting_skin_tab_icon_top_left);
            holder.bottomLeftGroup = (ViewGroup) convertView.findViewById(IdRes.setting_skin_tab_icon_bottom_left);
            holder.bottomLeftOne = (ImageView) convertView.findViewById(IdRes.setting_skin_tab_icon_bottom_left_one);
            holder.bottomLeftTwo = (ImageView) convertView.findViewById(IdRes.setting_skin_tab_icon_bottom_left_two);
            holder.bottomRightGroup = (ViewGroup) convertView.findViewById(IdRes.setting_skin_tab_icon_bottom_right);
            holder.bottomRightOne = (ImageView) convertView.findViewById(IdRes.setting_skin_tab_icon_bottom_right_one);
            holder.bottomRightTwo = (ImageView) convertView.findViewById(IdRes.setting_skin_tab_icon_bottom_right_two);

            SkinTabAdapter.layoutTabFrame(context, holder.iconTopLeft, holder.bottomLeftGroup, holder.bottomRightGroup);
            convertView.setTag(holder);
        } else {
            holder = (SearchGridHolder) convertView.getTag();
        }
        // State 2 and any unknown code fall to default and hide the badge; 1, 3 and 4 pick a
        // drawable that is made visible below.
        int stateImageId = -1;
        NetworkSkinItem item = networkItems.get(position);
        int state = getItemState(item);
        switch (state) {
            default:
                holder.stateImage.setVisibility(View.GONE);
                break;
            case 1:
                stateImageId = ResourceIds3.setting_theme_installed;
                break;
            case 3:
                stateImageId = ResourceIds3.setting_theme_enabled;
                break;
            case 4:
                stateImageId = ResourceIds3.setting_theme_update;
                break;
        }
        if (stateImageId != -1) {
            holder.stateImage.setVisibility(View.VISIBLE);
            holder.stateImage.setImageResource(stateImageId);
        }
        // Layout runs on every bind, not only on inflation, because the edge margins depend on
        // position.
        layoutItem(holder, position);
        bindItemPreview(holder, position);

        ImageLoader.getWrapper().load(context, item.mPreUrl, ResourceIds3.setting_clothes, holder.preview);
        holder.skinName.setText(networkItems.get(position).mSkinName);
        return convertView;
    }

    // 1: 已安装, 2: 未安装, 3: 已启用, 4: 可更新
    private int getItemState(NetworkSkinItem item) {
        // The keyword check comes first, so a result whose resId equals the keyword is reported as
        // 3 even when no local copy exists.
        if (TextUtils.equals(keyword, item.mResId)) {
            return 3;
        }
        LocalSkinData localData = null;
        // Linear scan by id; the first local match wins.
        if (localItems != null && !localItems.isEmpty()) {
            for (LocalSkinData data : localItems) {
                if (TextUtils.equals(data.getId(), item.mResId)) {
                    localData = data;
                    break;
                }
            }
        }
        if (localData == null) {
            return 2;
        } else {
            // A local copy with protocol version below 1, version below 7 and layout support
            // counts as updatable regardless of the network version; otherwise it is updatable
            // only when older, for example local 3 against network 4.
            if (localData.getProtocalVersion() < 1f && localData.getVersion() < 7f
                    && localData.isSupportLayout()) {
                return 4;
            }

            if (localData.getVersion() < item.mVersion) {
                return 4;
            }
        }

        // A local copy at the same or a newer version counts as installed.
        return 1;
    }

    private void layoutItem(SearchGridHolder holder, int position) {
        // Cells are fixed at three columns: with a 1080 px screen and a margin of 9, columnWidth
        // is (1080 - 8 * 9) / 3 = 336 and imageWidth 318. imageHeight is then (int)(318 * 0.83) =
        // 263, textHeight 87, and the frame height 263 + 9 + 87 = 359.
        int horizonMargin = context.getResources().getDimensionPixelSize(DimenResIds.DIP_3);
        int borderWidth = ConvertUtils.convertDipOrPx(context, 1);

        int columnWidth = (int) ((DisplayUtils.getAbsScreenWidth(context) - 8f * horizonMargin) / 3f);
        int imageWidth = columnWidth - 2 * horizonMargin;
        int imageHeight = (int) (imageWidth * 0.83f);

        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        flp.width = imageWidth;
        flp.height = imageHeight;
        flp.gravity = Gravity.CENTER_HORIZONTAL;
        flp.topMargin = 0;
        holder.preview.setLayoutParams(flp);
        int textHeight = (int) (imageHeight / 3f);
        // frame2's params must be LinearLayout.LayoutParams and skinName's must be
        // FrameLayout.LayoutParams, or these casts throw; both are edited in place.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.frame2.getLayoutParams();
        layoutParams.width = columnWidth;
        layoutParams.height = imageHeight + horizonMargin + textHeight;
        layoutParams.topMargin = horizonMargin;
        layoutParams.bottomMargin = horizonMargin;
        // Outer edges get twice the margin plus borderWidth, so one row of columns 0, 1 and 2 uses
        // 8 * margin + 2 * borderWidth of horizontal margin in total.
        if (position % 3 == 0) {
            layoutParams.leftMargin = horizonMargin * 2 + borderWidth;
        } else
            layoutParams.leftMargin = horizonMargin;
        //当position为一页中每行的最后一个的时候把横向间隔加倍，使空隙均衡
        if ((position + 1) % 3 == 0) {
            layoutParams.rightMargin = horizonMargin * 2 + borderWidth;
        } else
            layoutParams.rightMargin = horizonMargin;

        FrameLayout.LayoutParams labelParam = (FrameLayout.LayoutParams) holder.skinName.getLayoutParams();
        labelParam.height = textHeight;
        labelParam.width = FrameLayout.LayoutParams.WRAP_CONTENT;
    }

    private void bindItemPreview(SearchGridHolder holder, int position) {
        // Out-of-range positions skip the corner icons.
        if (position < 0 || position >= networkItems.size())
            return;
        SkinTabAdapter.bindIcons(context, networkItems.get(position), holder);
    }
}
