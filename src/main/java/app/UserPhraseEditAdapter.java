package app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.inputmethod.depend.input.userphrase.UserPhraseListAdapter;
import com.iflytek.inputmethod.setting.base.list.dslv.DragSortListView;

/**
 * Rows of the phrase manager's edit list: a check box bound to the manager's checked states, the
 * phrase or group name, and a drag handle. Names come from the same data source as the normal
 * list. In edit mode rows show the handle and may be dragged; otherwise they are only checked.
 */
public class UserPhraseEditAdapter extends BaseAdapter implements DragSortListView.PreDragListener {
    private final Context context;
    private final UserPhraseListAdapter.OnUserPhraseDataGet dataGet;
    private boolean editMode;
    /**
     * Owned by the manager and indexed by row position. Rows past its end, or all rows when it is
     * null, show unchecked.
     */
    private boolean[] checkedStates;

    /**
     * isShowGroup and type are taken as the normal list adapter takes them; the rows look the same
     * for groups and phrases, in the activity.
     */
    public UserPhraseEditAdapter(Context context, boolean isShowGroup,
            UserPhraseListAdapter.OnUserPhraseDataGet dataGet, UserPhraseListAdapter.UserPhraseListType type) {
        this.context = context;
        this.dataGet = dataGet;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setCheckedStates(boolean[] checkedStates) {
        this.checkedStates = checkedStates;
    }

    /**
     * Redraws the rows from the data source and the checked states; the flag is not used (callers
     * pass false).
     */
    public void refresh(boolean flag) {
        notifyDataSetChanged();
    }

    @Override
    public boolean onPreDrag(int position) {
        // A drag can start only in edit mode.
        return editMode;
    }

    @Override
    public int getCount() {
        // With no data source the list is empty, and getItem returns null.
        return dataGet != null ? dataGet.count() : 0;
    }

    @Override
    public Object getItem(int position) {
        return dataGet != null ? dataGet.getName(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so a row's id changes when rows are reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        // A recycled row reuses the holder kept in its tag, which avoids repeating the
        // findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(GameKeyboardRes.layout.game_drag_phrase_manage_item_view, null);
            holder = new ItemHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(GameKeyboardRes.id.user_phrase_check);
            holder.nameView = (TextView) convertView.findViewById(GameKeyboardRes.id.user_phrase_name);
            holder.dragHandle = (ImageView) convertView.findViewById(GameKeyboardRes.id.drag_handle);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        // Row clicks go to the list's item click listener, which toggles the checked state.
        holder.checkBox.setClickable(false);
        holder.checkBox.setChecked(checkedStates != null && position < checkedStates.length && checkedStates[position]);
        holder.nameView.setText((String) getItem(position));
        // Long phrases are cut to three lines unless "show all" is on, as in the normal list.
        holder.nameView.setMaxLines(dataGet != null && dataGet.isShowAll() ? 65535 : 3);
        // GONE, not INVISIBLE, so the handle takes no space outside edit mode.
        holder.dragHandle.setVisibility(editMode ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static class ItemHolder {
        CheckBox checkBox;
        TextView nameView;
        ImageView dragHandle;
    }
}
