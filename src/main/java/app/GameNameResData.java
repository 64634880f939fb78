/*
 * Tracks a set of game names, held in memory for lookups and mirrored in a cache. loadEntity
 * stores the provider entity and queues GameNameLoadTask, and install queues GameNameInstallTask;
 * both use the key game_name_res. Either path can replace the cache and the in-memory list
 * together and then record the resource version in RunConfig, so later loads only accept a higher
 * version. checkIsInGame reads the list under the shared lock.
 */
package app;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.service.data.interfaces.IBusinessEntity;
import com.iflytek.inputmethod.service.data.interfaces.IGameNameRes;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.ArrayList;
import java.util.List;

public class GameNameResData extends BaseDataGetter
    implements IGameNameRes
{

    /**
     * Zero-length array used only as the monitor that guards every read and write of gameNames.
     */
    static final byte lock[] = new byte[0];
    GameNameCache dataCache;
    IBusinessEntity<GameNameResProvider> dataEntity;
    List<String> gameNames;

    public GameNameResData(Context context, DataProvider dataProvider, GameNameCache gameNameCache)
    {
        super(context, dataProvider, gameNameCache);
        dataCache = gameNameCache;
    }

    void loadAsset(GameNameResData2 resInfo)
    {
        if (Logging.isDebugLogging())
        {
            Logging.i("GameNameResDataImpl", "loadAssertResource");
        }
        if (resInfo != null && resInfo.getItems() != null && resInfo.getItems().size() > 0 && dataCache != null)
        {
            // Clearing first leaves the cache holding exactly the new names. The version is
            // recorded only after the cache and memory are both updated, so a null or empty
            // resource changes nothing.
            dataCache.clear();
            List<GameNameRecord> records = new ArrayList<>();
            for (String name : resInfo.getItems())
            {
                GameNameRecord record = new GameNameRecord();
                record.setName(name);
                records.add(record);
            }

            dataCache.insertAll(records);
            synchronized (lock)
            {
                gameNames = resInfo.getItems();
            }
            RunConfig.setGameNameResVersion(resInfo.getVersion());
        }
    }

    void processInstall(String s)
    {
        // Needs loadEntity to have run first, because the resource is read through dataEntity.
        if (!TextUtils.isEmpty(s))
        {
            GameNameResData2 resInfo = dataEntity.get().getGameNameRes(s, false);
            // Only a version above the recorded one is applied. With 3 recorded, a version 4 file
            // with names replaces everything and records 4, while a version 3 file is ignored.
            if (resInfo != null && resInfo.getVersion() > RunConfig.getGameNameResVersion())
            {
                if (resInfo.getItems() != null && resInfo.getItems().size() > 0)
                {
                    if (dataCache != null)
                    {
                        dataCache.clear();
                        List<GameNameRecord> records = new ArrayList<>();
                        for (String name : resInfo.getItems())
                        {
                            GameNameRecord record = new GameNameRecord();
                            record.setName(name);
                            records.add(record);
                        }

                        dataCache.insertAll(records);
                        synchronized (lock)
                        {
                            gameNames = resInfo.getItems();
                        }
                        RunConfig.setGameNameResVersion(resInfo.getVersion());
                    }
                } else
                {
                    if (Logging.isDebugLogging())
                    {
                        Logging.i("GameNameResDataImpl", "processInstallGameNameRes -> GameRes file is error and need retry again next time");
                    }
                    // A newer file with no names instead clears the online game list timestamp and
                    // leaves the recorded version unchanged.
                    RunConfig.setOnlineGameListTimeStamp("");
                }
            }
            // The file is deleted once processed, whether it was applied, rejected or empty.
            FileUtils.deleteFile(s);
        }
    }

    private void scheduleLoad()
    {
        AsyncExecutor.executeSerial(new GameNameLoadTask(this), "game_name_res");
    }

    @Override
    public boolean checkIsInGame(String s)
    {
        if (!TextUtils.isEmpty(s))
        {
            synchronized (lock)
            {
                // Matches exactly through List.contains; empty input or no loaded list gives
                // false.
                if (gameNames != null && gameNames.size() > 0 && gameNames.contains(s))
                {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public Object get()
    {
        return getSelf();
    }

    public IGameNameRes getSelf()
    {
        return this;
    }

    @Override
    public void install(String s)
    {
        // Shares the queue key with the load task.
        AsyncExecutor.executeSerial(new GameNameInstallTask(this, s), "game_name_res");
    }

    @Override
    public void loadEntity(IBusinessEntity businessEntity)
    {
        dataEntity = businessEntity;
        scheduleLoad();
    }

    @Override
    protected void onMessage(int i, Message message)
    {
    }

}
