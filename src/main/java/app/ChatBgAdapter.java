/*
 * Supplies the chat-background grid. It holds a list of ChatBgInfo entries, inflates one item view
 * per holder, and binds each holder with a flag saying whether its chatBgId matches the selected
 * entry. The selected entry starts as the background whose JSON RunConfig stores as current.
 * Callers change it through setSelectedItem and then pass the old and new positions to
 * refreshItems, so only those two cells are rebound. setItems replaces the list without notifying
 * observers, so callers follow it with notifyDataSetChanged.
 */
package app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatBgAdapter extends RecyclerView.Adapter<ChatBgViewHolder> {
    private LayoutInflater inflater;

    /**
     * The adapter owns this list: setItems clears it and copies the given entries in, so later
     * changes to the caller's list are not seen here.
     */
    private List<ChatBgInfo> items = new ArrayList<>();
    @Nullable
    private ChatBgIndexListener clickListener;
    @NonNull
    private Context context;
    /**
     * The selection is matched to list entries by chatBgId only, so it need not be the same object
     * as any entry.
     */
    @Nullable
    private ChatBgInfo selectedItem;

    @Override
    public void onBindViewHolder(@NonNull ChatBgViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @NonNull
    @Override
    public ChatBgViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                               int viewType) {
        return createHolder(parent, viewType);
    }

    public ChatBgAdapter(@NonNull Context context,
                         @Nullable ChatBgIndexListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        this.inflater = LayoutInflater.from(this.context);
        // The stored selection is read once, at construction.
        this.selectedItem = loadCurrentItem();
    }

    public ChatBgViewHolder createHolder(ViewGroup parent, int viewType) {
        final View view = this.inflater.inflate(
                LayoutRes3.item_chat_bg, parent, false);

        return new ChatBgViewHolder(view, this.clickListener);
    }

    /**
     * Out-of-range positions give null from getItem and are skipped; the selected check compares
     * ids, not object identity.
     */
    public void bindHolder(ChatBgViewHolder holder, int position) {
        final ChatBgInfo item = getItem(position);
        if (item == null || holder == null) {
            return;
        }

        boolean isSelected = this.selectedItem != null
                && this.selectedItem.chatBgId == item.chatBgId;

        holder.bind(item, isSelected);
    }

    /**
     * A null list leaves the adapter empty.
     */
    public void setItems(@Nullable List<ChatBgInfo> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Nullable
    public ChatBgInfo getItem(int index) {
        if (index < 0 || index >= this.items.size()) {
            return null;
        }
        return items.get(index);
    }

    /**
     * Parses the stored current-background JSON. A missing or malformed string gives null, which
     * means no cell shows as selected; the parse exception is printed and not rethrown.
     */
    @Nullable
    private ChatBgInfo loadCurrentItem() {
        ChatBgInfo info = null;
        String json = RunConfig.getCurrentChatBgJsonStr();

        if (json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);

                ChatBgInfo parsed = new ChatBgInfo();
                parsed.fromJson(jsonObject);
                info = parsed;
            } catch (JSONException ignore) {
                ignore.printStackTrace();
            }
        }

        return info;
    }

    /**
     * The selection is replaced whenever either side is null or the ids differ, so passing null
     * clears it. An entry with the same id as the current selection keeps the existing object.
     */
    public void setSelectedItem(@Nullable ChatBgInfo info) {
        if (selectedItem == null || info == null
                || this.selectedItem.chatBgId != info.chatBgId) {
            this.selectedItem = info;
        }
    }

    public int getSelectedPosition() {
        return indexOf(this.selectedItem);
    }

    /**
     * Linear scan by chatBgId that returns -1 for an empty list, a null argument or no match; e.g.
     * ids [3, 7, 9] with selection id 7 give 1.
     */
    private int indexOf(@Nullable ChatBgInfo info) {
        if (getItemCount() == 0 || info == null) {
            return -1;
        }

        for (int i = 0, c = getItemCount(); i < c; i++) {
            ChatBgInfo item = getItem(i);
            if (item.chatBgId == info.chatBgId) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Each index is notified only when it is in range, so a -1 from getSelectedPosition is
     * ignored.
     */
    public void refreshItems(int oldIndex, int newIndex) {
        if (oldIndex >= 0 && oldIndex < getItemCount()) {
            notifyItemChanged(oldIndex);
        }

        if (newIndex >= 0 && newIndex < getItemCount()) {
            notifyItemChanged(newIndex);
        }
    }

}
