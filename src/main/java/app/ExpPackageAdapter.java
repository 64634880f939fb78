/*
 * Binds the manager page's package list to list rows, each showing a thumbnail, name and
 * description plus a checkbox that mirrors the page's checkedStates entry at the same index. A
 * check listener on each row writes back into that array and recomputes the select-all label and
 * delete button, so the array must stay as long as the list. The adapter keeps no data of its own
 * and reads expList and checkedStates from its page on every call.
 */
package app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;

class ExpPackageAdapter extends BaseAdapter {
    private boolean showCheckBox = true;
    final ExpPackageManagerView owner;

    ExpPackageAdapter(ExpPackageManagerView view) {
        owner = view;
    }

    @Override
    public int getCount() {
        // A null list, as before the first load, shows as zero rows.
        return owner.expList != null ? owner.expList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return owner.expList != null && position >= 0 && position < owner.expList.size() ? owner.expList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids can't tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpPackageViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(owner.context).inflate(R.layout.local_exp_package_list_item_layout, null);
            holder = new ExpPackageViewHolder(this);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.edit_expression_checked);
            holder.checkBox.setOnCheckedChangeListener(new ExpPackageCheckListener(this, holder));
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.edit_expression_thumbnail);
            holder.nameText = (TextView) convertView.findViewById(R.id.edit_expression_name);
            holder.descText = (TextView) convertView.findViewById(R.id.edit_expression_description);
            holder.dragHandle = (ImageView) convertView.findViewById(R.id.edit_expression_drag_handle);
            convertView.setTag(holder);
        } else {
            holder = (ExpPackageViewHolder) convertView.getTag();
        }

        EmojiConfigItem configItem = owner.expList.get(position);
        // Position is set before setChecked because a changed checkbox fires its listener at once,
        // and that listener writes into checkedStates at holder.position; a stale position on a
        // recycled row would overwrite another row's entry.
        holder.position = position;
        holder.checkBox.setChecked(owner.checkedStates[position]);
        if (!showCheckBox) {
            // With showCheckBox off, the checkbox drawable snaps to its new state instead of
            // animating.
            holder.checkBox.jumpDrawablesToCurrentState();
        }
        ImageLoader.getWrapper().load(owner.context, configItem.getPreviewPath(), R.drawable.face, holder.thumbnail);
        holder.nameText.setText(configItem.getName());
        holder.descText.setText(configItem.getDesc());
        return convertView;
    }

    final void onItemChecked(ExpPackageViewHolder holder, boolean checked) {
        owner.checkedStates[holder.position] = checked;
        boolean showAllSelected = true;
        boolean showAnySelected = false;
        boolean[] checkedStates = owner.checkedStates;
        // One pass finds whether all entries and whether any entry are set. For [true,false], all
        // is false and any is true, so delete is enabled and the label offers select all. An empty
        // array gives all true and any false, which takes the nothing-selected branch.
        for (boolean checkedState : checkedStates) {
            showAllSelected &= checkedState;
            showAnySelected |= checkedState;
        }
        if (!showAnySelected) {
            owner.selectAllButton.setText(R.string.allselect);
            owner.deleteButton.setEnabled(false);
        } else {
            owner.deleteButton.setEnabled(true);
            if (showAllSelected) {
                owner.selectAllButton.setText(R.string.cancel_allselect);
            } else {
                owner.selectAllButton.setText(R.string.allselect);
            }
        }
    }

    public void setShowCheckBox(boolean show) {
        showCheckBox = show;
        super.notifyDataSetChanged();
    }
}
