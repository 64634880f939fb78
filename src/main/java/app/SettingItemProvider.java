/*
 * Presents the owning page's items list as a OneLineModel, read by index on every call. The list
 * therefore shows the current contents once buildItems refills it. Every entry is enabled and has
 * no action.
 */
package app;

class SettingItemProvider implements OneLineModel {
    final MoreSettingSubPage owner;

    SettingItemProvider(MoreSettingSubPage owner) {
        this.owner = owner;
    }

    @Override
    public String getTitle(int index) {
        // An index outside getCount makes ArrayList.get throw.
        SettingItem item = owner.items.get(index);
        return item.title;
    }

    @Override
    public Object getItem(int index) {
        return owner.items.get(index);
    }

    @Override
    public int getCount() {
        return owner.items.size();
    }

    @Override
    public ItemHolder getImageInfo(int index) {
        SettingItem item = owner.items.get(index);
        return new SettingItemInfo(this, item);
    }

    @Override
    public ActionInfo getAction(int index) {
        return null;
    }

    @Override
    public boolean isEnabled(int index) {
        return true;
    }
}
