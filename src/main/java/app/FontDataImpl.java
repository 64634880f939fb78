/*
 * Manages the input method's custom fonts. It keeps the installed list in step between package
 * files in the sdcard font directory and the stored FontEntry records. It also installs,
 * uninstalls, enables and disables fonts, and reports changes to callbacks and observers. Public
 * calls queue small Runnable tasks on the serial executor, and those tasks call back into the
 * package-level workers here. The workers touch files and storage, then post numbered messages;
 * onMessage handles them by updating installedFonts and notifying listeners. loadEntity must run
 * before any load or install, since both read businessEntity.
 */
package app;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.common.util.data.ZipUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.security.Md5Utils;
import com.iflytek.inputmethod.common.mvp.load.ListLoadCallback;
import com.iflytek.inputmethod.common.parse.fileparse.IniPropFileReader;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;
import com.iflytek.inputmethod.depend.input.font.constants.FontConstants;
import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;
import com.iflytek.inputmethod.depend.input.font.interfaces.FontDataObserver;
import com.iflytek.inputmethod.service.data.interfaces.IBusinessEntity;
import com.iflytek.inputmethod.service.data.interfaces.font.IFont;
import com.iflytek.inputmethod.service.data.interfaces.font.IFontDrawableManager;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FontDataImpl extends BaseDataGetter implements IFont {

    /**
     * Font id to font. Only message 2 rebuilds it, and messages 4 and 9 patch it, so it can lag
     * behind storage until those messages are handled.
     */
    private Map<String, LocalFontItem> installedFonts;
    private FontObserverRegistry observers;
    private IBusinessEntity<FontItemEntity> businessEntity;
    /**
     * This field is package-visible so that the loader, enabler, disabler and system-font tasks
     * can apply or reset the current font through it.
     */
    LocalFontStore fontStore;
    private FontEntryStore storage;
    /**
     * Set only after a non-empty sync. While it is false, loadFonts and installFontFile run the
     * full disk-versus-storage sync first.
     */
    private boolean loaded;

    public FontDataImpl(Context context, DataProvider configProvider, FontEntryStore storage) {
        super(context, configProvider, storage);
        this.storage = storage;
        observers = new FontObserverRegistry();
        loaded = false;
        fontStore = new LocalFontStore(context);
        installedFonts = new HashMap<String, LocalFontItem>();
    }

    /**
     * Stores the entity that reads font packages. If settings name an enabled font, that font is
     * restored in the background.
     */
    @Override
    public void loadEntity(IBusinessEntity businessEntity) {
        this.businessEntity = businessEntity;
        String id = Settings.getCurrentEnabledFontId();
        if (!TextUtils.isEmpty(id)) {
            AsyncExecutor.executeSerial(new EnabledFontLoader(this, id), "skin");
        }
    }

    /**
     * Returns each ini section mapped to its key/value pairs, or null when the file cannot be
     * opened. The stream is closed whether reading succeeds or not.
     */
    HashMap<String, HashMap<String, String>> readIniFile(String fileName) {
        HashMap<String, HashMap<String, String>> contentMap = null;
        InputStream iniFileStream = null;
        try {
            iniFileStream = new FileInputStream(new File(fileName));
            IniPropFileReader fileReader = new IniPropFileReader();
            contentMap = fileReader.readPropFile(iniFileStream);
        } catch (FileNotFoundException e) {
            if (Logging.isDebugLogging()) {
                Logging.e("FontDataImpl", e.toString());
            }
        } finally {
            if (iniFileStream != null) {
                try {
                    iniFileStream.close();
                } catch (IOException e) {
                    if (Logging.isDebugLogging()) {
                        Logging.e("FontDataImpl", e.toString());
                    }
                }
            }
        }
        return contentMap;
    }

    public IFont getFont() {
        return this;
    }

    /**
     * Once a sync has completed, message 1 answers from the cached map. Otherwise a FontLoader
     * runs the sync on the serial queue.
     */
    @Override
    public void loadFonts(ListLoadCallback<LocalFontItem> callback) {
        if (loaded) {
            sendMessage(1, callback);
        } else {
            AsyncExecutor.executeSerial(new FontLoader(this, callback), "skin");
        }
    }

    /**
     * Reconciles package files on disk with stored records, then posts the stored list as message
     * 2 so onMessage can rebuild installedFonts and answer the callback.
     */
    void syncFonts(ListLoadCallback<LocalFontItem> callback) {
        if (loaded) {
            sendMessage(1, callback);
        } else {
            // Scans the sdcard font directory for packages. This throws if loadEntity has not set
            // businessEntity yet.
            List<LocalFontItem> fontItems = businessEntity.get().getFontItems(FontConstants.getSdcardFontDirPath());
            List<FontEntry> entryItems = storage.getAll();
            // With no files and no records, the empty list is still delivered, but loaded stays
            // false, so the next call scans again.
            if (fontItems.isEmpty() && entryItems.isEmpty()) {
                ListResultHolder result = new ListResultHolder();
                result.extra = fontItems;
                result.data = callback;
                sendMessage(2, result);
            } else {
                Map<String, LocalFontItem> fileFontMap = new HashMap<String, LocalFontItem>();
                for (LocalFontItem itemInfoBean : fontItems) {
                    // A package whose id cannot be read is deleted from disk and never listed.
                    if (TextUtils.isEmpty(itemInfoBean.getId())) {
                        FileUtils.deleteFile(itemInfoBean.getPackagePath());
                    } else {
                        fileFontMap.put(itemInfoBean.getId(), itemInfoBean);
                    }
                }

                Map<String, FontEntry> storeFontMap = new HashMap<String, FontEntry>();
                for (FontEntry entry : entryItems) {
                    // Records that share a font id collapse to the last one seen.
                    storeFontMap.put(entry.getFontId(), entry);
                }

                List<FontEntry> deleteFontEntryList = new ArrayList<FontEntry>();
                List<LocalFontItem> deleteLocalFontList = new ArrayList<LocalFontItem>();
                // Example: files A and B are on disk, and records A and C are stored. C has no
                // file, so its record is dropped. A's MD5 matches, so A stays and leaves the file
                // map. B remains in the map and gets a new record, giving A and B. Had A's MD5
                // differed, both its record and its file would be deleted, leaving B only.
                for (Map.Entry<String, FontEntry> entrys : storeFontMap.entrySet()) {
                    FontEntry entry = entrys.getValue();
                    LocalFontItem item = fileFontMap.get(entrys.getKey());
                    if (item == null) {
                        deleteFontEntryList.add(entry);
                        continue;
                    }

                    // An MD5 that differs from the stored one means the package changed since it
                    // was recorded.
                    String md5 = Md5Utils.md5EncodeFile(new File(item.getPackagePath()));
                    if (!TextUtils.equals(md5, entry.getMd5())) {
                        deleteFontEntryList.add(entry);
                        deleteLocalFontList.add(item);
                    }
                    // The id is removed even on a mismatch, so a changed package is deleted rather
                    // than re-added as new. What remains afterwards are files that have no record.
                    fileFontMap.remove(entrys.getKey());
                }
                deleteFontFiles(deleteLocalFontList);
                removeFontEntries(deleteFontEntryList);
                addFontEntries(new ArrayList<LocalFontItem>(fileFontMap.values()));
                // The result is read back from storage, so it reflects the removals and additions
                // just made.
                List<FontEntry> allEntries = storage.getAll();
                List<LocalFontItem> result = new ArrayList<LocalFontItem>();
                for (FontEntry entry : allEntries) {
                    result.add(entry.toLocalFontItem());
                }

                ListResultHolder syncedItems = new ListResultHolder();
                syncedItems.extra = result;
                syncedItems.data = callback;
                sendMessage(2, syncedItems);
                // installedFonts itself is filled only when onMessage handles the message 2 posted
                // just above.
                loaded = true;
            }
        }
    }

    private void deleteFontFiles(List<LocalFontItem> fontList) {
        if (fontList != null && !fontList.isEmpty()) {
            for (LocalFontItem deleteLocalFont : fontList) {
                FileUtils.deleteFile(deleteLocalFont.getPackagePath());
            }
        }
    }

    private void removeFontEntries(List<FontEntry> entries) {
        if (entries != null && !entries.isEmpty()) {
            storage.remove(entries);
        }
    }

    private void addFontEntries(List<LocalFontItem> fonts) {
        if (fonts != null && !fonts.isEmpty()) {
            List<FontEntry> entries = new ArrayList<FontEntry>();
            for (LocalFontItem font : fonts) {
                FontEntry entry = toFontEntry(font);
                entries.add(entry);
            }
            storage.save(entries);
        }
    }

    private FontEntry toFontEntry(LocalFontItem font) {
        return new FontEntry(font);
    }

    /**
     * Null is ignored, and an observer that is already registered is not added twice.
     */
    @Override
    public void registerObserver(FontDataObserver observer) {
        if (observer == null) {
            return;
        }
        boolean isExist = observers.hasObserver(observer);
        if (!isExist) {
            observers.registerObserver(observer);
        }
    }

    /**
     * Null observers and ones that were never registered are ignored.
     */
    @Override
    public void unregisterObserver(FontDataObserver observer) {
        if (observer == null) {
            return;
        }
        boolean isExist = observers.hasObserver(observer);
        if (isExist) {
            observers.unregisterObserver(observer);
        }
    }

    @Override
    public boolean isFontInstalled(String fontId) {
        return installedFonts.containsKey(fontId);
    }

    @Override
    public void installFont(String tag, String fontPath, ImeInstallResultListener listener) {
        AsyncExecutor.executeSerial(new FontInstaller(this, tag, fontPath, listener), "skin");
    }

    /**
     * Installs a package by reading its metadata, rejecting unreadable ids and duplicates, moving
     * the file to the font directory as <id>.ft, saving a record, then updating the map and
     * notifying. Each outcome reaches the listener through message 3 with its own code.
     */
    void installFontFile(String tag, String fontPath, ImeInstallResultListener installListener) {
        if (fontPath == null) {
            notifyInstallResult(installListener, tag, 255);
        } else {
            if (!loaded) {
                // Syncs first so the duplicate check against stored entries uses the disk state; a
                // null callback means no list is delivered.
                syncFonts(null);
            }

            LocalFontItem font = businessEntity.get().getFontItem(fontPath);
            if (font == null) {
                notifyInstallResult(installListener, tag, 2);
            } else {
                String fontId = font.getId();
                if (TextUtils.isEmpty(fontId)) {
                    notifyInstallResult(installListener, tag, 2);
                } else if (installedFonts.containsKey(fontId) || hasFontEntry(fontId)) {
                    notifyInstallResult(installListener, tag, 7);
                } else {
                    // For example, a font with id f1 gets the font directory path followed by
                    // f1.ft.
                    String installPath = FontConstants.getSdcardFontDirPath() + fontId + ".ft";
                    if (FileUtils.isExist(installPath) && !FileUtils.deleteFile(installPath)) {
                        notifyInstallResult(installListener, tag, 254);
                        return;
                    }
                    // Renaming is tried first. If it fails, the file is copied and the source is
                    // deleted only after the copy succeeds.
                    boolean result = FileUtils.renameFile(fontPath, installPath, true);
                    if (!result) {
                        result = FileUtils.copyRealFile(fontPath, installPath, true);
                        if (result) {
                            FileUtils.deleteFile(fontPath);
                        } else {
                            notifyInstallResult(installListener, tag, 254);
                            return;
                        }
                    }

                    // The package path must point at the new location before the record is built,
                    // since the record is made from the font.
                    font.setPackagePath(installPath);
                    boolean saved = storage.save(Collections.singletonList(toFontEntry(font)));
                    if (!saved) {
                        notifyInstallResult(installListener, tag, 255);
                    } else {
                        // Message 4 adds the font to installedFonts before the listener and
                        // observers hear of it through messages 3 and 5.
                        sendMessage(4, font);
                        notifyInstallResult(installListener, tag, 0);
                        sendMessage(5, font);
                    }
                }
            }
        }
    }

    /**
     * A linear scan of all stored records by font id.
     */
    private boolean hasFontEntry(String fontId) {
        for (FontEntry entry : storage.getAll()) {
            if (TextUtils.equals(entry.getFontId(), fontId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Packs the listener, the code and the tag (carried as the path) into a request, so the
     * listener is called from onMessage.
     */
    private void notifyInstallResult(ImeInstallResultListener listener, String tag, int code) {
        ImeInstallRequest result = new ImeInstallRequest();
        result.installListener = listener;
        result.state = code;
        result.path = tag;
        sendMessage(3, result);
    }

    @Override
    public void uninstallFont(List<String> tags) {
        AsyncExecutor.executeSerial(new FontUninstaller(this, tags), "skin");
    }

    /**
     * Only tags found in installedFonts are handled, so unknown ids, or fonts whose sync result
     * has not been handled yet, are skipped. Records are removed first and the files deleted
     * after.
     */
    final void uninstallFonts(List<String> tags) {
        if (tags != null && !tags.isEmpty()) {
            List<LocalFontItem> fonts = new ArrayList<LocalFontItem>();
            for (String tag : tags) {
                LocalFontItem font = installedFonts.get(tag);
                if (font != null) {
                    fonts.add(font);
                }
            }
            if (!fonts.isEmpty()) {
                List<FontEntry> entries = new ArrayList<FontEntry>();
                for (LocalFontItem font : fonts) {
                    entries.add(toFontEntry(font));
                }
                storage.remove(entries);

                for (LocalFontItem font : fonts) {
                    FileUtils.deleteFile(font.getPackagePath());
                }
                // Message 9 drops the fonts from installedFonts before message 10 tells observers.
                sendMessage(9, fonts);
                sendMessage(10, fonts);
            }
        }
    }

    /**
     * Only fonts already in installedFonts can be enabled; other ids are ignored without any
     * notice.
     */
    @Override
    public void enableFont(String id) {
        LocalFontItem font = installedFonts.get(id);
        if (font != null) {
            AsyncExecutor.executeSerial(new FontEnabler(this, font), "skin");
        }
    }

    /**
     * Unzips the package into the enabled-font directory and makes sure its top folder is named
     * after the font id, where EnabledFontLoader later looks for info.ini. Any failure returns
     * early with the directory cleared and the store and settings unchanged.
     */
    void enableFontItem(LocalFontItem font) {
        if (font != null) {
            String unZipFolder = FontConstants.getEnabledFontDirPath(context);
            // The previous enabled font's files are removed first, so only one font is unpacked
            // there.
            FileUtils.deleteFile(unZipFolder);
            String resFolderName = ZipUtils.unZip(font.getPackagePath(), unZipFolder);
            if (!TextUtils.isEmpty(resFolderName)) {
                // For example, an archive folder xyz for font f1 is renamed to the enabled
                // directory plus f1.
                if (!TextUtils.equals(resFolderName, font.getId())) {
                    String oldName = unZipFolder + File.separator + resFolderName;
                    String newName = unZipFolder + File.separator + font.getId() + File.separator;
                    File oldFile = new File(oldName);
                    if (oldFile.exists()) {
                        boolean result = oldFile.renameTo(new File(newName));
                        if (!result) {
                            return;
                        }
                    } else {
                        return;
                    }
                }
                // The store, settings and observers (message 6) are updated only after the files
                // are in place.
                fontStore.setFont(font);
                Settings.setCurrentEnabledFontId(font.getId());
                sendMessage(6, font);
            }
        }
    }

    /**
     * Does nothing when no font is currently applied in the store.
     */
    @Override
    public void disableCurrentFont() {
        LocalFontItem currentFont = fontStore.getFont();
        if (currentFont != null) {
            AsyncExecutor.executeSerial(new FontDisabler(this, currentFont));
        }
    }

    @Override
    public void enableSystemFont() {
        AsyncExecutor.executeSerial(new SystemFontEnabler(this));
    }

    /**
     * Returns null when settings hold no id or the id is not in installedFonts, for example before
     * the first sync result has been handled.
     */
    @Override
    public LocalFontItem getCurrentEnableFont() {
        String currentFontId = Settings.getCurrentEnabledFontId();
        LocalFontItem currentFont = null;
        if (!TextUtils.isEmpty(currentFontId) && installedFonts.containsKey(currentFontId)) {
            currentFont = installedFonts.get(currentFontId);
        }
        return currentFont;
    }

    @Override
    public IFontDrawableManager getFontDrawableManager() {
        IFontDrawableManager manager = fontStore.getDrawableManager();
        return manager;
    }

    @Override
    public void onStartInputView() {
        fontStore.revalidateIcons();
    }

    /**
     * Messages 1 and 2 deliver lists, with 2 also replacing installedFonts. Messages 4 and 9 add
     * and remove fonts. Message 3 reports an install result to its listener. Messages 5, 10, 6, 7
     * and 8 notify observers of install, uninstall, enable, disable and the switch to the system
     * font.
     */
    @Override
    protected void onMessage(int what, Message msg) {
        switch (what) {
            case 1:
                ListLoadCallback<LocalFontItem> callback = (ListLoadCallback<LocalFontItem>) msg.obj;
                deliverFonts(callback);
                break;
            case 2: {
                ListResultHolder result = (ListResultHolder) msg.obj;
                List<LocalFontItem> fontItems = (List<LocalFontItem>) result.extra;
                // A new map replaces the old one, so the sync result alone defines the installed
                // set; if two items share an id, the last one is kept.
                installedFonts = new HashMap<String, LocalFontItem>();
                for (LocalFontItem fontItem : fontItems) {
                    installedFonts.put(fontItem.getId(), fontItem);
                }
                ListLoadCallback<LocalFontItem> syncedCallback = (ListLoadCallback<LocalFontItem>) result.data;
                deliverFonts(syncedCallback);
                break;
            }

            case 4:
                LocalFontItem font = (LocalFontItem) msg.obj;
                installedFonts.put(font.getId(), font);
                break;
            case 9:
                List<LocalFontItem> fonts = (List<LocalFontItem>) msg.obj;
                if (fonts != null) {
                    for (LocalFontItem item : fonts) {
                        installedFonts.remove(item.getId());
                    }
                }
                break;
            case 3:
                ImeInstallRequest result = (ImeInstallRequest) msg.obj;
                if (result.installListener != null) {
                    result.installListener.onImeInstallFinish(34, result.path,
                            result.url, result.state);
                }
                break;
            case 5: {
                LocalFontItem item = (LocalFontItem) msg.obj;
                observers.notifyInstalled(item);
                break;
            }
            case 10: {
                List<LocalFontItem> items = (List<LocalFontItem>) msg.obj;
                observers.notifyUninstalled(items);
                break;
            }
            case 6: {
                LocalFontItem item = (LocalFontItem) msg.obj;
                observers.notifyEnabled(item);
                break;
            }
            case 7: {
                LocalFontItem item = (LocalFontItem) msg.obj;
                observers.notifyDisabled(item);
                break;
            }
            case 8: {
                observers.notifyAllDisabled();
                break;
            }
        }
    }

    /**
     * Null callbacks are skipped, as happens when installFontFile syncs with null.
     */
    private void deliverFonts(ListLoadCallback<LocalFontItem> callback) {
        if (callback != null) {
            ArrayList<LocalFontItem> result = new ArrayList<LocalFontItem>(installedFonts.values());
            // The list is a copy sorted oldest install first, so callers never hold the live map's
            // values.
            Collections.sort(result, new InstallTimeComparator(this));
            callback.onLoadSuccess(result, false);
        }
    }


    @Override
    public Object get() {
        return getFont();
    }

}
