/*
 * Runnable that hands one resource file path to GameNameResData.processInstall when run.
 */
package app;

class GameNameInstallTask
    implements Runnable
{

    GameNameInstallTask(GameNameResData gameresdata, String s)
    {
        owner = gameresdata;
        path = s;
    }

    public void run()
    {
        owner.processInstall(path);
    }

    GameNameResData owner;
    String path;
}
