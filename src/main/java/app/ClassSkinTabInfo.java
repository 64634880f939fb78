/*
 * Supplies the tab title for NetworkClassSkinView from its context's string resources; the tab has
 * no icons, so both icon getters return null.
 */
package app;

import android.graphics.drawable.Drawable;

class ClassSkinTabInfo implements TitleData {
	
	final NetworkClassSkinView owner;
	
    /**
     * 构造
     */
    ClassSkinTabInfo(NetworkClassSkinView netSkinView) {
        this.owner = netSkinView;
    }
    
    @Override
    public Drawable getNormalIcon() {
        return null;
    }

    @Override
    public Drawable getSelectedIcon() {
        return null;
    }

    @Override
    public String getTitle() {
        return owner.context.getString(StringRes4.tab_skin_class);
    }
}
