/*
 * Keeps the user's imported picture collection. Imports and removals run on the serial "doutu"
 * executor, write records to the database (ConfigSource) and files to the sdcard picture
 * directory, and post their results through DoutuHandler to the main thread. There an ordered
 * cache keyed by picture path is updated, and registered listeners are told about loads, additions
 * and deletions. itemsByMd5 indexes the database records by file md5 so the same image is not
 * imported twice. The first listener registration triggers the load; later registrations receive
 * the cached list at once.
 */
package app;

import android.text.TextUtils;
import android.util.Pair;

import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.security.Md5Utils;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;
import com.iflytek.inputmethod.depend.input.emoji.constants.ExpDataConstant;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.OnExpPictureOperationListener;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class DoutuDataManager
{
    /**
     * Bound to the main looper; background steps send codes 1 to 4 through it instead of touching
     * the cache or listeners directly.
     */
    DoutuHandler handler;
    /**
     * Maps md5 to database record. LoadPicturesTask rebuilds it, imports and removals on the
     * "doutu" thread update it, and imports read it for duplicate checks.
     */
    Map<String, EmojiPictureInfo> itemsByMd5;
    ConfigSource database;
    /**
     * Set only by onLoaded on the main thread.
     */
    boolean loaded;
    private ExpListenerRegistry listenerRegistry;
    private List<ExpPictureData> pictureList;
    private List<ExpPictureData> pendingList;
    /**
     * Insertion-ordered, so listeners get pictures in load and add order. Keys are directory plus
     * file name joined without a separator, matching the import target path.
     */
    private Map<String, ExpPictureData> picturesByUrl;

    DoutuDataManager(ConfigSource env)
    {
        super();
        loaded = false;
        picturesByUrl = new LinkedHashMap<String, ExpPictureData>();
        itemsByMd5 = new HashMap<String, EmojiPictureInfo>();
        listenerRegistry = new ExpListenerRegistry();
        database = env;
        handler = new DoutuHandler(this);
    }

    /**
     * A listener already registered is not added again. Until a load has been delivered, each call
     * queues another LoadPicturesTask.
     */
    void registerListener(OnExpPictureOperationListener listener)
    {
        if (listener == null)
            throw new NullPointerException("register doutu mListener is null");
        if (!listenerRegistry.isRegistered(listener))
            listenerRegistry.registerObserver(listener);
        if (!loaded)
            loadPictures();
        else
            listenerRegistry.notifyPicturesLoaded(new ArrayList(picturesByUrl.values()));
    }

    void unregisterListener(OnExpPictureOperationListener listener)
    {
        if (listenerRegistry.isRegistered(listener))
            listenerRegistry.unregisterObserver(listener);
    }

    /**
     * The serial executor keeps imports in order with loads and removals, which share itemsByMd5
     * and the database.
     */
    void addPicture(String key, String filePath, boolean deleteSource, DownloadExtraBundle extraBundle, ImeInstallResultListener listener)
    {
        AsyncExecutor.executeSerial(new AddPictureTask(this, key,filePath,deleteSource,extraBundle,listener), "doutu");
    }

    /**
     * The do/while(true) runs once, and break leaves it to return result. States sent to the
     * listener are 1 for an empty path or empty md5, 2 for a non-bitmap file, 0 for success or an
     * image already stored, 254 for a failed copy and 255 for a failed database insert. Returns
     * true only for the 0 cases.
     */
    final boolean importPictureSync(String key, String filePath, boolean deleteSource, DownloadExtraBundle extraBundle, ImeInstallResultListener listener)
    {
        boolean result = false;
        do
        {
            if(filePath == null || filePath.length() <= 0)
            {
                notifyInstallResult(key, filePath, listener, 1);
                break;
            }
            if(!BitmapUtils.isBitmapAvailable(filePath))
            {
                notifyInstallResult(key, filePath, listener, 2);
                break;
            }
            String picId = null;
            String picName = null;
            if(extraBundle != null)
            {
                // A failing bundle read is logged, and the import continues with whatever values
                // were read before it.
                try
                {
                    picName = extraBundle.getString("NET_EXPRESSION_PICTURE_ITEM_EXTRA");
                    picId = extraBundle.getString("net_expression_picture_item_client_id");
                }
                catch(Exception ex)
                {
                    Logging.e("DoutuDataImpl", ex.toString());
                }
            }
            String md5 = Md5Utils.md5EncodeFile(new File(filePath));
            if(TextUtils.isEmpty(md5))
            {
                notifyInstallResult(key, filePath, listener, 1);
            } else
            {
                // Without a client id, the md5 becomes the picture id.
                if(picId == null)
                    picId = md5;
                if(itemsByMd5.containsKey(md5))
                {
                    EmojiPictureInfo info = itemsByMd5.get(md5);
                    String id = info.getId();
                    String name = info.getResId();
                    // A stored record with both ids present counts as already imported. With an id
                    // missing, a name extra forces replacement; otherwise a record that has an id
                    // is kept, and one without is replaced.
                    if(id == null || name == null)
                    {
                        if(picName != null)
                            removePicture(id, name);
                        else
                        if(id != null)
                        {
                            notifyInstallResult(key, filePath, listener, 0);
                            result = true;
                            break;
                        } else
                        {
                            removePicture(id, name);
                        }
                    } else
                    {
                        notifyInstallResult(key, filePath, listener, 0);
                        result = true;
                        break;
                    }
                }
                EmojiPictureInfo pictureInfo = new EmojiPictureInfo();
                String picNameString;
                // Picture type 3 becomes a ".moving" file of type 7, and anything else a ".static"
                // file of type 1. For example, id abc gives "abc.moving" for type 3.
                if(BitmapUtils.getPictureType(new File(filePath)) == 3)
                {
                    picNameString = (new StringBuilder()).append(picId).append(".").append("moving").toString();
                    pictureInfo.setType(7);
                } else
                {
                    picNameString = (new StringBuilder()).append(picId).append(".").append("static").toString();
                    pictureInfo.setType(1);
                }
                // Fixed JSON list of supported target packages, stored with every imported
                // picture.
                String addPkg = "[\"{\\\"package\\\":\\\"com.tencent.mobileqq\\\",\\\"dir\\\":\\\"templet\\\",\\\"ver\\\":60,\\\"name\\\":\\\"P表情\\\"}\", \"{\\\"package\\\":\\\"com.tencent.mm\\\",\\\"dir\\\":\\\"templet_mm\\\",\\\"ver\\\":0,\\\"name\\\":\\\"P表情\\\"}\"]";
                pictureInfo.setMd5(md5);
                pictureInfo.setName(picNameString);
                pictureInfo.setFileName(picNameString);
                pictureInfo.setDirectory(ExpDataConstant.getSdcardExpressionPictureNewDir());
                pictureInfo.setId(picId);
                pictureInfo.setExtra(picName);
                pictureInfo.setSupportPackages(addPkg);
                // The directory constant is joined directly to the name, so it must end with a
                // separator. The same join later forms the cache key.
                if(!FileUtils.copyFile(filePath, (new StringBuilder()).append(ExpDataConstant.getSdcardExpressionPictureNewDir()).append(picNameString).toString(), true))
                {
                    // When deleteSource is set, the source is deleted whether or not the copy
                    // worked.
                    if(deleteSource)
                        FileUtils.deleteFile(new File(filePath));
                    notifyInstallResult(key, filePath, listener, 254);
                } else
                {
                    if(deleteSource)
                        FileUtils.deleteFile(new File(filePath));
                    if(!database.addItem(pictureInfo))
                        notifyInstallResult(key, filePath, listener, 255);
                    else
                    {
                        itemsByMd5.put(md5, pictureInfo);
                        notifyInstallResult(key, filePath, listener, 0);
                        // Message 3 runs cachePicture on the main thread, which tells listeners
                        // about the addition.
                        handler.sendMessage(handler.obtainMessage(3, pictureInfo));
                        result = true;
                    }
                }
            }
            break;
        } while(true);
        return result;
    }

    /**
     * Nothing is posted without a listener; otherwise the result travels as message 2 so the
     * listener runs on the main thread.
     */
    private void notifyInstallResult(String key, String filePath, ImeInstallResultListener listener, int stateCode)
    {
        if(listener != null)
        {
            ImeInstallRequest holder = new ImeInstallRequest();
            holder.path = key;
            holder.url = filePath;
            holder.state = stateCode;
            holder.installListener = listener;
            handler.sendMessage(handler.obtainMessage(2, holder));
        }
    }

    void notifyInstallFinish(ImeInstallRequest holder)
    {
        if(holder != null && holder.installListener != null)
            holder.installListener.onImeInstallFinish(22, holder.path, holder.url, holder.state);
    }

    /**
     * Runs on the main thread; null records and null conversions are ignored.
     */
    void cachePicture(EmojiPictureInfo pictureInfo)
    {
        if(pictureInfo != null)
        {
            ExpPictureData picture = toPictureData(pictureInfo);
            if(picture != null)
            {
                picturesByUrl.put(picture.mPreUrl, picture);
                listenerRegistry.notifyPictureAdded(picture);
            }
        }
    }

    /**
     * Queries by key with no resource id.
     */
    boolean hasPicture(String key)
    {
        boolean result;
        if(database.queryItem(key, null) != null)
            result = true;
        else
            result = false;
        return result;
    }

    List<EmojiPictureInfo> getInstalledItems()
    {
        return database.getAllItems();
    }

    /**
     * Returns the live map, not a copy.
     */
    Map<String, EmojiPictureInfo> getItemsByMd5()
    {
        return itemsByMd5;
    }

    void removePictures(List<ExpPictureData> pictures)
    {
        // Null or empty lists queue nothing.
        if(pictures != null && !pictures.isEmpty())
            AsyncExecutor.executeSerial(new RemovePicturesTask(this, pictures), "doutu");
    }

    /**
     * Pictures with no database record are skipped. Found ones are deleted in one batch, dropped
     * from itemsByMd5 and announced as message 4, then their files are deleted. Always returns
     * true; pictures must not be null.
     */
    final boolean removePicturesSync(List<ExpPictureData> pictures)
    {
        List<Pair<String, String>> idPairList = new ArrayList<Pair<String, String>>();
        List<EmojiPictureInfo> removedList = new ArrayList<EmojiPictureInfo>();

        Pair<String, String> pair;
        EmojiPictureInfo removedPicture;
        for(Iterator<ExpPictureData> iter = pictures.iterator(); iter.hasNext(); )
        {
            ExpPictureData expPictureData = iter.next();
            String id = expPictureData.mId;
            String resId = expPictureData.mResId;
            removedPicture = database.queryItem(id, resId);
            if(removedPicture != null)
            {
                pair = new Pair<String, String>(id, resId);
                idPairList.add(pair);
                removedList.add(removedPicture);
                itemsByMd5.remove(removedPicture.getMd5());
            }
        }

        if(!removedList.isEmpty())
        {
            database.deleteItems(idPairList);
            handler.obtainMessage(4, removedList).sendToTarget();
            deleteFiles(removedList);
        }
        return true;
    }

    /**
     * Single-record form of removePicturesSync, used when an import replaces a record. It leaves
     * itemsByMd5 alone; importPictureSync overwrites that md5 entry once the new record is stored.
     */
    private boolean removePicture(String picId, String id)
    {
        boolean result = false;
        EmojiPictureInfo removedPicture = database.queryItem(picId, id);
        if(removedPicture != null)
        {
            database.deleteItems(Collections.singletonList(new Pair(picId, id)));
            handler.obtainMessage(4, Collections.singletonList(removedPicture)).sendToTarget();
            deleteFiles(Collections.singletonList(removedPicture));
            result = true;
        }
        return result;
    }

    /**
     * File(directory, name) adds a separator between the two parts; null entries are skipped.
     */
    private void deleteFiles(List<EmojiPictureInfo> removedPictrues)
    {
        if (removedPictrues != null && !removedPictrues.isEmpty())
        {
            for (Iterator<EmojiPictureInfo> iter = removedPictrues.iterator(); iter.hasNext(); )
            {
                EmojiPictureInfo tmp = iter.next();
                if (tmp != null)
                    FileUtils.deleteFile(new File(tmp.getDirectory(), tmp.getFileName()));
            }
        }
    }

    /**
     * Runs on the main thread. Rebuilds each cache key as directory plus file name, drops the
     * matching entries and passes them to listeners, even when none matched.
     */
    final void notifyPicturesRemoved(List<EmojiPictureInfo> pictures)
    {
        List<ExpPictureData> result = new ArrayList<ExpPictureData>();
        String fullPath;
        EmojiPictureInfo picture;
        if (pictures != null)
        {
            for (Iterator<EmojiPictureInfo> iterator = pictures.iterator(); iterator.hasNext(); )
            {
                picture = iterator.next();
                fullPath = picture.getDirectory() + picture.getFileName();
                if(picturesByUrl.containsKey(fullPath))
                {
                    ExpPictureData path = picturesByUrl.get(fullPath);
                    result.add(path);
                    picturesByUrl.remove(fullPath);
                }
            }
        }

        listenerRegistry.notifyPicturesDeleted(result);
    }

    private void loadPictures()
    {
        AsyncExecutor.executeSerial(new LoadPicturesTask(this), "doutu");
    }

    /**
     * Only the first record is checked; a list whose first record has an md5 counts as complete.
     */
    final boolean isMissingMd5(List<EmojiPictureInfo> data)
    {
        boolean result = false;
        if(data != null && !data.isEmpty())
        {
            EmojiPictureInfo tmp = data.get(0);
            result = TextUtils.isEmpty(tmp.getMd5());
        }
        return result;
    }

    /**
     * The old directory's contents are copied to the new directory, and the old one is deleted
     * only after a successful copy. Scanned pictures are saved only when the scan returns some.
     */
    final void scanSdcardPictures()
    {
        String oldPicPath = ExpDataConstant.getSdcardExpressionPictureDir();
        String filePath = ExpDataConstant.getSdcardExpressionPictureNewDir();
        if (FileUtils.copyFile(oldPicPath, filePath, true))
            FileUtils.deleteFile(oldPicPath);
        List<EmojiPictureInfo> data = scanDirectory(filePath);
        if (data != null && !data.isEmpty())
            database.saveItems(data);
    }

    /**
     * Returns null when the directory is missing or no file passes PictureFileFilter, which
     * deletes the files it rejects. A file whose md5 is empty or already seen is deleted too. The
     * id is the name before its last dot, e.g. "abc.static" gives "abc".
     */
    private List<EmojiPictureInfo> scanDirectory(String dirPath)
    {
        List<EmojiPictureInfo> result = null;
        File dir = new File(dirPath);
        if(dir.exists() && dir.isDirectory())
        {
            File filterDir[] = dir.listFiles(new PictureFileFilter(this));
            if(filterDir != null && filterDir.length > 0)
            {
                Set md5Set = new HashSet();
                result = new ArrayList();
                File file;
                for(int i = 0; i < filterDir.length; i++)
                {
                    file = filterDir[i];
                    String md5 = Md5Utils.md5EncodeFile(file);
                    if (TextUtils.isEmpty(md5) || md5Set.contains(md5)) {
                        FileUtils.deleteFile(file);
                        continue;
                    }

                    EmojiPictureInfo info = new EmojiPictureInfo();
                    md5Set.add(md5);
                    info.setMd5(md5);
                    String fileName = file.getName();
                    if (fileName.endsWith(".moving"))
                        info.setType(7);
                    else
                        info.setType(1);
                    info.setName(fileName);
                    info.setFileName(fileName);
                    info.setDirectory(ExpDataConstant.getSdcardExpressionPictureNewDir());
                    info.setId(fileName.substring(0, fileName.lastIndexOf(".")));
                    result.add(info);
                }
            }
        }
        return result;
    }

    /**
     * Marks the manager loaded, caches every record by path and hands listeners a snapshot list.
     */
    final void onLoaded(List<EmojiPictureInfo> pictures)
    {
        loaded = true;
        if(pictures != null && !pictures.isEmpty())
        {
            EmojiPictureInfo picture;
            ExpPictureData path;
            for(Iterator<EmojiPictureInfo> iterator = pictures.iterator(); iterator.hasNext(); picturesByUrl.put(path.mPreUrl, path))
            {
                picture = (EmojiPictureInfo)iterator.next();
                path = toPictureData(picture);
            }

        }
        listenerRegistry.notifyPicturesLoaded(new ArrayList(picturesByUrl.values()));
    }

    /**
     * mPreUrl is directory plus file name, which is the key of picturesByUrl.
     */
    private ExpPictureData toPictureData(EmojiPictureInfo info)
    {
        ExpPictureData result;
        if(info == null)
            result = null;
        else
        {
            result = new ExpPictureData();
            result.mId = info.getId();
            result.mResId = info.getResId();
            result.mPreUrl = info.getDirectory() + info.getFileName();
        }
        return result;
    }

    /**
     * pictureList and pendingList are separate from the cache and are not touched by the import,
     * load or removal methods.
     */
    List<ExpPictureData> getPictureList()
    {
        return pictureList;
    }

    /**
     * Creates the list on first use; pictures must not be null.
     */
    void addPictures(List<ExpPictureData> pictures)
    {
        if(pictureList == null)
            pictureList = new ArrayList();
        pictureList.addAll(pictures);
    }

    List<ExpPictureData> getPendingPictures()
    {
        return pendingList;
    }

    /**
     * Stores the given list itself rather than a copy, so a later flush clears the caller's list.
     */
    void setPendingPictures(List<ExpPictureData> pictures)
    {
        pendingList = pictures;
    }

    /**
     * With pending items, pictureList is replaced by them and pendingList is emptied. With none,
     * pictureList stays as it was.
     */
    void flushPendingPictures()
    {
        if(pendingList != null && !pendingList.isEmpty())
        {
            if(pictureList == null)
                pictureList = new ArrayList();
            else
                pictureList.clear();
            pictureList.addAll(pendingList);
            pendingList.clear();
        }
    }
}
