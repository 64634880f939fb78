/*
 * Title data for the rank tab: the title string is read through the tab's context on each call,
 * and both icons are null.
 */
package app;

import android.graphics.drawable.Drawable;

class SkinRankTabInfo implements TitleData
{
    final SkinRankTab tab;
    
    SkinRankTabInfo(SkinRankTab rankTab)
    {
        tab = rankTab;
    }

    @Override
    public String getTitle()
    {
        return tab.context.getString(ClassDictStrings.tab_skin_rank);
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
