/*
 * Relays any visibility change of a MenuItemData to its listener, passing the item but not the
 * boolean.
 */
package app;

class VisibilityForwarder implements VisibilityCallback
{
    final MenuItemData owner;
    
    VisibilityForwarder(MenuItemData owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onVisibilityChanged(boolean isVisibility)
    {
        owner.listener.onItemVisibleChanged(owner);
    }
}
