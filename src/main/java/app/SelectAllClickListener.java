/*
 * Switches between selecting every picture and none. It rebuilds checkedStates at the current list
 * size and sets the delete button and the label to match.
 */
package app;

import android.view.View;

import java.util.Arrays;

class SelectAllClickListener implements View.OnClickListener {
    final ExpPictureManagerView owner;

    SelectAllClickListener(ExpPictureManagerView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // With no pictures there is nothing to toggle, so the state and the label stay unchanged.
        if (owner.pictures == null || owner.pictures.isEmpty()) {
            return;
        }
        if (owner.allSelected) {
            owner.deleteButton.setEnabled(false);
            owner.allSelected = false;
            owner.selectAllButton.setText(R.string.allselect);
            owner.checkedStates = new boolean[owner.pictures.size()];
            Arrays.fill(owner.checkedStates, false);
        } else {
            owner.deleteButton.setEnabled(true);
            owner.allSelected = true;
            owner.selectAllButton.setText(R.string.cancel_allselect);
            owner.checkedStates = new boolean[owner.pictures.size()];
            Arrays.fill(owner.checkedStates, true);
        }
        // Notifying the adapter redraws each cell from the new array.
        owner.adapter.setSelectAll(owner.allSelected);
        owner.adapter.notifyDataSetChanged();
    }
}
