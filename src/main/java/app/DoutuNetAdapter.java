/*
 * Adapts a list of network pictures for a grid and tracks, per picture id, whether each shown
 * picture is also among the locally saved ones. Two maps share this work. picturesById holds saved
 * pictures fed in by putPictures, addPicture and removePicture. stateById holds a PictureState for
 * each adapted item: it is set from picturesById when the item is added and later changed by the
 * collect and remove callbacks. getView binds a preview through ImageLoader, with a NetImageLoader
 * fallback, and asks loadMoreListener for more data once per list length when the last cell is
 * bound.
 */
package app;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.garberex.appcompat.widget.COUILoadingView;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.image.NetImageLoader;
import com.iflytek.inputmethod.common.mvp.BaseListDataAdapter;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络图片数据适配器
 */
public class DoutuNetAdapter extends BaseListDataAdapter<DoutuPictureItem> implements TagLoadListener, PictureOperationListener {

    private Context context;

    private LayoutAreaInfo config;

    /**
     * Called when the last item is bound, at most once per list size; when null, no paging request
     * is made.
     */
    private DoutuNetLoadCallback loadMoreListener;

    private DoutuNetCallback callbackAdapter;

    /**
     * Saved pictures keyed by mId. This map survives clearAdaptingItem, so the states of items
     * added again are derived from it once more.
     */
    private Map<String, ExpPictureData> picturesById = new HashMap<String, ExpPictureData>();

    /**
     * State of each adapted item, keyed by item id. Every state update other than recordState
     * ignores ids that are not already here.
     */
    private Map<String, PictureState> stateById = new HashMap<String, PictureState>();

    /**
     * List size at which load-more last fired; -1 means it has not fired since the last clear.
     */
    private int lastLoadMarker = -1;

    /**
     * Created lazily on the first fallback load and reused afterwards.
     */
    private NetImageLoader netImageLoader;

    DoutuNetAdapter(Context context, LayoutAreaInfo config, DoutuNetCallback callbackAdapter, DoutuNetLoadCallback loadMoreListener) {
        this.context = context;
        this.config = config;
        this.callbackAdapter = callbackAdapter;
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * 适配数据
     */
    @Override
    public void addAdaptingItems(List<DoutuPictureItem> pictures) {
        super.addAdaptingItems(pictures);
        // States are recorded after the superclass stores the items; null or empty input records
        // nothing.
        if (pictures != null && !pictures.isEmpty()) {
            for (DoutuPictureItem picture : pictures) {
                recordState(picture);
            }
        }
    }

    /**
     * 适配数据
     */
    @Override
    public void addAdaptingItem(DoutuPictureItem picture) {
        super.addAdaptingItem(picture);
        if (picture != null) {
            recordState(picture);
        }
    }

    @Override
    public void clearAdaptingItem() {
        super.clearAdaptingItem();
        // Saved pictures are kept. Only per-item states and the load-more marker are reset, so the
        // next bind of the last item fires load-more again.
        stateById.clear();
        lastLoadMarker = -1;
    }

    /**
     * 根据表情id查找已保存的本地表情
     */
    ExpPictureData findPicture(String id) {
        // A null or empty id returns null without a map lookup.
        return TextUtils.isEmpty(id) ? null : ((ExpPictureData) picturesById.get(id));
    }

    /**
     * 添加数据项，刷新界面
     */
    void putPictures(List<ExpPictureData> pictures) {
        if (pictures != null && !pictures.isEmpty()) {
            boolean changed = false;
            for (ExpPictureData pic : pictures) {
                String id = pic.mId;
                // Null ids and ids already saved are skipped; if every picture is skipped, no
                // redraw happens.
                if (id != null && !picturesById.containsKey(id)) {
                    picturesById.put(id, pic);
                    // An adapted item with this id switches to LOCAL.
                    markLocal(pic);
                    changed = true;
                }
            }
            if (changed) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 添加数据项，刷新界面
     */
    void addPicture(ExpPictureData picture) {
        if (picture != null && picture.mId != null) {
            String id = picture.mId;
            if (!picturesById.containsKey(id)) {
                picturesById.put(id, picture);
                markLocal(picture);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 删除数据项，刷新界面
     */
    void removePicture(ExpPictureData picture) {
        String id = picture.mId;
        if (id != null && picturesById.containsKey(id)) {
            picturesById.remove(id);
            // Only a recorded item reverts to NET, but the redraw happens whenever the saved
            // picture was removed.
            if (stateById.containsKey(id)) {
                stateById.put(id, PictureState.NET);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 若已记录该图片，将其标记为本地状态
     */
    private void markLocal(ExpPictureData picture) {
        String id = picture.mId;
        if (stateById.containsKey(id)) {
            stateById.put(id, PictureState.LOCAL);
        }
    }

    /**
     * 记录网络图片数据项的状态
     */
    private void recordState(DoutuPictureItem picture) {
        String id = picture.getId();
        // For example, an item whose id is already in picturesById starts as LOCAL and any other
        // item starts as NET. A later call for the same id overwrites the earlier state.
        PictureState state = picturesById.containsKey(id) ? PictureState.LOCAL : PictureState.NET;
        stateById.put(id, state);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DoutuNetViewHolder holder;
        View view;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(LayoutRes3.doutu_net_picture_item_layout, null);
            holder = new DoutuNetViewHolder();
            holder.image = (ImageView) view.findViewById(ViewIds.doutu_net_picture_item_image);
            holder.loadingView = view.findViewById(ViewIds.loadingView);
            holder.position = -1;
            view.setTag(holder);
            // Styling is applied only when the cell is inflated.
            GridItemStyles.applyItemBackground(view, config);
        } else {
            view = convertView;
            holder = (DoutuNetViewHolder) convertView.getTag();
        }
        DoutuPictureItem item = mAdaptedItems.get(position);
        // Rebinds when the holder last showed another position or another preview URL. The tags
        // hold the preview URL so that late loader results can tell whether the view was reused.
        if (holder.position < 0 || holder.position != position
                || !String.valueOf(item.getPreUrl()).equals(String.valueOf(holder.image.getTag(ViewIds.doutu_net_picture_item_image)))) {
            // Both views get the URL tag that DoutuNetGlideListener and DoutuNetBitmapListener
            // compare against before touching them.
            holder.image.setTag(ViewIds.doutu_net_picture_item_image, item.getPreUrl());
            holder.loadingView.setTag(ViewIds.doutu_net_picture_item_image, item.getPreUrl());
            loadImage(holder.image, holder.loadingView, item);
            holder.position = position;
            // Load-more fires only from this rebind branch and at most once per list size. With 20
            // items, binding position 19 sets the marker to 20 and calls the listener. Rebinding
            // 19 later does nothing, since 20 < 20 is false. After the list grows to 40, binding
            // position 39 fires again.
            int count = mAdaptedItems.size();
            if (position == count - 1 && loadMoreListener != null) {
                if (lastLoadMarker < count) {
                    lastLoadMarker = count;
                    loadMoreListener.onItemLoaded(item);
                }
            }
        }
        return view;
    }

    /**
     * 加载预览图，成功后隐藏loading，失败时改用NetImageLoader加载
     */
    private void loadImage(ImageView imageView, COUILoadingView loadingView, DoutuPictureItem item) {
        // The Glide listener falls back to loadNetDrawable on error, so this is the first of up to
        // two loads for the cell.
        ImageLoader.getWrapper().load(context, item.getPreUrl(), new DoutuNetGlideListener(this, imageView, loadingView, item));
    }

    /**
     * 加载[网络图片]
     */
    void loadNetDrawable(ImageView imageView, DoutuPictureItem item) {
        if (netImageLoader == null) {
            netImageLoader = new NetImageLoader(context);
        }
        // Loads by item id and preview URL; DoutuNetBitmapListener applies the result only if the
        // view still carries that URL tag.
        netImageLoader.loadDrawable(item.getId(), item.getPreUrl(), new DoutuNetBitmapListener(this, imageView));
    }

    /**
     * 将id对应网络图片项标记为本地状态
     */
    @Override
    public void onCollectSuccess(String id) {
        // Only items already recorded are updated and redrawn; unknown ids are ignored.
        if (stateById.containsKey(id)) {
            stateById.put(id, PictureState.LOCAL);
            notifyDataSetChanged();
        }
    }

    /**
     * 将id对应网络图片项标记为收藏失败状态
     */
    @Override
    public void onCollectFailed(String id) {
        if (stateById.containsKey(id)) {
            stateById.put(id, PictureState.COLLECT_FAILED);
            notifyDataSetChanged();
        }
    }

    /**
     * 将对应网络图片项标记为网络状态
     */
    @Override
    public void onRemoveSuccess(ExpPictureData picture) {
        String id = picture.mId;
        // A picture with a null id is ignored.
        if (id != null && stateById.containsKey(id)) {
            stateById.put(id, PictureState.NET);
            notifyDataSetChanged();
        }
    }

    /**
     * 将id对应网络图片项标记为删除失败状态
     */
    @Override
    public void onRemoveFailed(ExpPictureData picture) {
        String id = picture.mId;
        if (id != null && stateById.containsKey(id)) {
            stateById.put(id, PictureState.REMOVING_FAILED);
            notifyDataSetChanged();
        }
    }

    /**
     * 遍历可见表情项，按其状态是否属于本地相关状态分别处理
     */
    public void refreshVisibleStates(GridView childView, ViewGroup parent) {
        // Child i of the grid shows adapter position getFirstVisiblePosition() + i, which is how
        // each visible view is paired with its item.
        for (int i = 0; i < childView.getChildCount(); ++i) {
            View child = childView.getChildAt(i);
            DoutuNetViewHolder holder = (DoutuNetViewHolder) child.getTag();
            DoutuPictureItem item = mAdaptedItems.get(childView.getFirstVisiblePosition() + i);
            PictureState state = stateById.get(item.getId());
            boolean collected;
            // LOCAL, COLLECTING and REMOVING_FAILED count as collected; NET, COLLECT_FAILED and
            // REMOVING do not.
            switch (state) {
                case LOCAL:
                case COLLECTING:
                case REMOVING_FAILED:
                    collected = true;
                    break;
                default:
                    collected = false;
                    break;
            }
            LocationLogs.logDoutuNetKey(item.getId(), child, collected, parent);
        }
    }
}
