/*
 * Receives loaded custom menu data and stores it on the pager first, then asks the pager to show
 * the menu for the captured key view with the captured reload flag.
 */
package app;

import com.iflytek.inputmethod.depend.input.customcand.CustomMenuData;

class MenuDataListener implements CustomMenuData.OnDataLoadListener
{
    final MenuPager owner;
    final KeyView keyView;
    final boolean reload;

    MenuDataListener(MenuPager pager, KeyView keyView, boolean reload)
    {
        super();
        this.owner = pager;
        this.keyView = keyView;
        this.reload = reload;
    }

    @Override
    public void onCustomMenuDataReady(CustomMenuData.Info info)
    {
        this.owner.menuInfo = info;
        this.owner.showMenu(this.keyView, this.reload);
    }
}
