/*
 * Update listener for CustomCandManager. A replaced list is passed to the manager's notice helper,
 * which also reloads its notice, and a changed entry is removed from the in-memory list before an
 * update message is posted.
 */
package app;


class CustomCandCallback implements CandUpdateListener {
    final CustomCandManager manager;

    CustomCandCallback(CustomCandManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCandListChanged(CustomCandList localCustomCandData) {
        if (this.manager.customCandHelper != null) {
            this.manager.customCandHelper.refreshCustomCand(localCustomCandData);
            this.manager.customCandHelper.loadCustomCandNotice();
        }
    }

    @Override
    public void onCandChanged(CustomCandEntry localCustomCandItem) {
        CustomCandList memCustomCandData = this.manager.getMemCustomCandData();
        // With no in-memory list, nothing is removed and no update message is posted.
        if (memCustomCandData != null) {
            memCustomCandData.removeItem(localCustomCandItem);
            this.manager.sendUpdateMessage();
        }
    }
}
