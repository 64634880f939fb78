/*
 * Adapter callback that reads and writes the page's checkedStates, and keeps the delete button,
 * the select-all flag and the select-all label in step with them.
 */
package app;

class PictureSelectionListener implements ItemSelectionCallback {
    final ExpPictureManagerView owner;

    PictureSelectionListener(ExpPictureManagerView owner) {
        this.owner = owner;
    }

    @Override
    public boolean isItemChecked(int position) {
        // Positions out of range read as unchecked and are ignored on write.
        if (position >= 0 && position < owner.checkedStates.length) {
            return owner.checkedStates[position];
        }
        return false;
    }

    @Override
    public void setItemChecked(int position, boolean checked) {
        if (position >= 0 && position < owner.checkedStates.length) {
            owner.checkedStates[position] = checked;
            // Every flag is counted again: e.g. 3 of 3 checked enables delete and shows the cancel
            // label, while 2 of 3 enables delete and shows the select-all label.
            int allChecks = 0;
            for (boolean b : owner.checkedStates) {
                if (b) {
                    ++allChecks;
                }
            }
            owner.deleteButton.setEnabled(allChecks > 0);
            final boolean all = allChecks == owner.checkedStates.length;
            if (all) {
                owner.allSelected = true;
                owner.selectAllButton.setText(R.string.cancel_allselect);
            } else {
                owner.allSelected = false;
                owner.selectAllButton.setText(R.string.allselect);
            }
            owner.adapter.setSelectAll(owner.allSelected);
            owner.adapter.notifyDataSetChanged();
        }
    }
}
