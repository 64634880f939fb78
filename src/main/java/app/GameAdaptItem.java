/*
 * Plain data holder for one game entry's name, package, icon and id.
 */
package app;

public class GameAdaptItem {
    public String gameName;
    public String packageName;
    public String iconUrl;
    public String gameId;
}
