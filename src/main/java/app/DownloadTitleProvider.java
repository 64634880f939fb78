/*
 * Supplies the tab title for AppDownloadPage from the download manager title string, read through
 * the page's context on every call, and no icon in either state.
 */
package app;

import android.graphics.drawable.Drawable;

class DownloadTitleProvider implements TitleData
{
    final AppDownloadPage page;

    DownloadTitleProvider(AppDownloadPage page)
    {
        this.page = page;
    }

    @Override
    public String getTitle()
    {
        return page.context.getString(R.string.download_manager_title);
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
