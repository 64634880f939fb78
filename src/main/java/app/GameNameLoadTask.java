/*
 * Fills the game name list. A bundled resource newer than the recorded version replaces
 * everything; otherwise names come from the cache, and an empty cache falls back to the bundled
 * resource.
 */
package app;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;

import java.util.ArrayList;
import java.util.List;

class GameNameLoadTask
    implements Runnable
{

    GameNameLoadTask(GameNameResData gameresdata)
    {
        owner = gameresdata;
    }

    public void run()
    {
        if (owner.dataCache != null)
        {
            GameNameResData2 resInfo = ((GameNameResProvider)owner.dataEntity.get()).getGameNameRes("speech/GameResList.ini", true);
            if (resInfo != null && resInfo.getVersion() > RunConfig.getGameNameResVersion())
            {
                owner.loadAsset(resInfo);
            } else
            {
                List<GameNameRecord> list = owner.dataCache.queryAll();
                if (list != null && list.size() > 0)
                {
                    synchronized (GameNameResData.lock)
                    {
                        // The new list is built inside the lock, so checkIsInGame never sees it
                        // half filled.
                        owner.gameNames = new ArrayList<>();
                        for (GameNameRecord record : list)
                        {
                            owner.gameNames.add(record.getName());
                        }
                    }
                } else
                {
                    // loadAsset ignores a null or empty resource, so with nothing cached and
                    // nothing bundled the list stays unset.
                    owner.loadAsset(resInfo);
                }
            }
        }
    }

    GameNameResData owner;
}
