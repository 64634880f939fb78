/*
 * Describes the image of every row the same way: state 0, a null icon and a null pre URL, whatever
 * the position or data source.
 */
package app;

import android.graphics.drawable.Drawable;

class AccountItemInfo implements ItemHolder {

    final AccountItemDataSource provider;

    AccountItemInfo(AccountItemDataSource provider) {
        this.provider = provider;
    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public Drawable getIcon() {
        return null;
    }

    @Override
    public String getPreUrl() {
        return null;
    }
}
