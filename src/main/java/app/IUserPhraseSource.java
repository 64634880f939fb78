package app;

/**
 * The tab titles of the phrase panel's bottom tab bar: how many, the title of each, and whether a
 * trailing manager tab follows them.
 */
public interface IUserPhraseSource {

    int getCount();

    String getTitle(int index);

    /**
     * When true, a manager tab follows the getCount titled tabs.
     */
    boolean hasMore();
}
