/*
 * Title data for the recommend tab: its title comes from a string resource read through the tab's
 * context on each call, and it has no icons.
 */
package app;

import android.graphics.drawable.Drawable;

class SkinRecommendTabInfo implements TitleData
{
    final SkinRecommendTab tab;
    
    SkinRecommendTabInfo(SkinRecommendTab recommendTab)
    {
        tab = recommendTab;
    }

    @Override
    public String getTitle()
    {
        return tab.context.getString(ClassDictStrings.tab_skin_recommend);
    }

    @Override
    public Drawable getSelectedIcon()
    {
        return null;
    }

    @Override
    public Drawable getNormalIcon()
    {
        return null;
    }

}
