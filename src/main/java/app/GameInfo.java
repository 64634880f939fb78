/*
 * Plain data holder for one game entry of the game list response.
 */
package app;

public class GameInfo {
    public String gameId;
    public String packageName;
    public String gameName;
    public String iconUrl;
    public String name;
    public String signature;
    public String version;
}
