/*
 * Adapts a Menu2 to the platform SubMenu interface: header and icon calls are forwarded to the
 * wrapped object. Each call returns this wrapper, so chained calls keep going through it instead
 * of reaching the inner menu.
 */
package app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

class SubMenuWrapper extends MenuWrapper implements SubMenu{
    /**
     * Kept typed as Menu2 for the SubMenu-specific calls below.
     */
    private final Menu2 menu;

    SubMenuWrapper(Context context, Menu2 supportSubMenu){
        super(context, supportSubMenu);
        this.menu=supportSubMenu;
    }

    @Override
    public SubMenu setHeaderTitle(int i){
        this.menu.setHeaderTitle(i);
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(CharSequence charSequence){
        this.menu.setHeaderTitle(charSequence);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(int i){
        this.menu.setHeaderIcon(i);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(Drawable drawable){
        this.menu.setHeaderIcon(drawable);
        return this;
    }

    @Override
    public SubMenu setHeaderView(View view){
        this.menu.setHeaderView(view);
        return this;
    }

    @Override
    public void clearHeader(){
        this.menu.clearHeader();
    }

    @Override
    public SubMenu setIcon(int i){
        this.menu.setIcon(i);
        return this;
    }

    @Override
    public SubMenu setIcon(Drawable drawable){
        this.menu.setIcon(drawable);
        return this;
    }

    /**
     * The inner item goes through the inherited getMenuItemWrapper, so callers receive a wrapped
     * item rather than the raw one.
     */
    @Override
    public MenuItem getItem(){
        return getMenuItemWrapper(this.menu.getItem());
    }

}
