package app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.inputmethod.depend.input.skin.entities.SkinSubscribeCategoryData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Grid of skin categories the user can subscribe to; a tap flips a category's subscribe flag and
 * tells the change listener.
 */
class SkinCategoryAdapter2 extends RecyclerView.Adapter<SubscribeCategoryHolder> implements SubscribeCategoryListener {
    private final LayoutInflater inflater;
    private final List<SkinSubscribeCategoryData> items = new ArrayList<SkinSubscribeCategoryData>();
    /**
     * Subscribe flag of each category (by tag id) as it was when the data arrived.
     */
    private final Map<String, Boolean> initialStates = new HashMap<String, Boolean>();
    private SubscribeChangeListener changeListener;

    SkinCategoryAdapter2(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    void setSubscribeChangeListener(SubscribeChangeListener listener) {
        // May be null. Taps are then not reported.
        this.changeListener = listener;
    }

    /**
     * The RecyclerView is not notified here. Callers refresh it after changing the data.
     */
    void clearData() {
        items.clear();
        initialStates.clear();
    }

    void addData(List<SkinSubscribeCategoryData> data) {
        for (SkinSubscribeCategoryData item : data) {
            items.add(item);
            // A duplicate tag id keeps the initial flag of the later item.
            initialStates.put(item.getTagid(), item.hasSubscribe());
        }
    }

    void setData(List<SkinSubscribeCategoryData> data) {
        clearData();
        addData(data);
    }

    /**
     * Counts current flags, including taps not yet saved.
     */
    int getSubscribedCount() {
        int count = 0;
        for (SkinSubscribeCategoryData item : items) {
            if (item.hasSubscribe()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Tag ids of the categories subscribed since the data arrived.
     */
    List<String> getSubscribeList() {
        return getChangedTagIds(true);
    }

    /**
     * Tag ids of the categories unsubscribed since the data arrived.
     */
    List<String> getUnsubscribeList() {
        return getChangedTagIds(false);
    }

    private List<String> getChangedTagIds(boolean subscribed) {
        List<String> result = new ArrayList<String>();
        for (SkinSubscribeCategoryData item : items) {
            Boolean initial = initialStates.get(item.getTagid());
            // Only a net change is listed: a category subscribed and then unsubscribed again
            // appears in neither list. A tag with no recorded initial flag counts as changed.
            if (item.hasSubscribe() == subscribed && (initial == null || initial != subscribed)) {
                result.add(item.getTagid());
            }
        }
        return result;
    }

    @Override
    public SubscribeCategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SubscribeCategoryHolder holder = SubscribeCategoryHolder.create(inflater, parent);
        // Every holder reports taps back to this adapter.
        holder.setListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(SubscribeCategoryHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onSubscribeCategory(SkinSubscribeCategoryData data, boolean subscribed) {
        // The adapter does not change the flag itself.
        if (changeListener != null) {
            // indexOf matches by equals and gives -1 when the item is no longer in the list.
            changeListener.onSubscribeChanged(data, items.indexOf(data));
        }
    }
}
