package com.iflytek.common.lib.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import app.PrefsLoadTask;
import app.PrefsSaveHandler;
import app.PrefsWriteTask;

import com.iflytek.common.util.data.XmlUtils;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * SharedPreferences kept in an xml file of the shared_prefs folder, read and written off the
 * calling thread: the file is loaded in the background (readers wait for it), and changes are
 * written in the background shortly after they are applied, through a temp file and a backup.
 */
public class AsynSharedPreferences implements SharedPreferences {

    /** Delay before applied changes are written, so close changes are written once. */
    private static final long SAVE_DELAY = 500;

    /**
     * Told when the file could not be read or written.
     */
    public interface OnSharedPreferenceListener {
        void onSharedPreferenceError(String msg);
    }

    public final File mFile;
    public final File mBackupFile;
    public final File mTmpFile;
    /**
     * Replaced whole at load. The getters and apply use it only while holding this object's
     * monitor.
     */
    public HashMap<String, Object> mMap = new HashMap<String, Object>();
    /**
     * Every reader waits on this object until it is true, so setting it must be followed by
     * notifyAll on this object, or readers block forever.
     */
    public boolean mLoaded;
    /**
     * Error listeners, separate from the change listeners in mListeners.
     */
    public final List<OnSharedPreferenceListener> mChangeListeners = new ArrayList<OnSharedPreferenceListener>();

    private final PrefsSaveHandler mSaveHandler;
    /**
     * Weak keys let a listener held nowhere else be dropped. The value is only a placeholder.
     */
    private final WeakHashMap<OnSharedPreferenceChangeListener, Object> mListeners =
            new WeakHashMap<OnSharedPreferenceChangeListener, Object>();

    public AsynSharedPreferences(Context context, String name) {
        mFile = getSharedPrefsFile(context, name);
        // Derived from the main file: "a.xml" gets "a.xml.bak" and "a.xml.tmp".
        mBackupFile = new File(mFile.getPath() + ".bak");
        mTmpFile = new File(mFile.getPath() + ".tmp");
        mSaveHandler = new PrefsSaveHandler(this);
        // The load starts here, so a read right after construction waits for the load task to
        // finish.
        AsyncExecutor.execute(new PrefsLoadTask(this));
    }

    /**
     * The file of a preferences name in the app's shared_prefs folder; ".xml" is added when missing.
     */
    public static File getSharedPrefsFile(Context context, String name) {
        File dir = new File(context.getApplicationInfo().dataDir, "shared_prefs");
        // Example: "settings" and "settings.xml" both map to shared_prefs/settings.xml.
        return new File(dir, name.endsWith(".xml") ? name : name + ".xml");
    }

    /**
     * Opens the file for writing, creating its folder when needed; null when it can't be opened.
     */
    public static FileOutputStream createFileOutputStream(File file) {
        try {
            return new FileOutputStream(file);
        } catch (Exception e) {
            // Retries once, only after creating a missing parent folder. Any other failure returns
            // null, so callers must check for null.
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && parent.mkdirs()) {
                try {
                    return new FileOutputStream(file);
                } catch (Exception ignored) {
                    // fall through
                }
            }
        }
        return null;
    }

    public void addOnSharedPreferenceListener(OnSharedPreferenceListener listener) {
        synchronized (mChangeListeners) {
            // Null and duplicate listeners are ignored.
            if (listener != null && !mChangeListeners.contains(listener)) {
                mChangeListeners.add(listener);
            }
        }
    }

    public void removeOnSharedPreferenceListener(OnSharedPreferenceListener listener) {
        synchronized (mChangeListeners) {
            mChangeListeners.remove(listener);
        }
    }

    /**
     * Reads the file into mMap; a backup left by an unfinished write replaces the file first.
     * Called with this object's monitor held.
     */
    public void replaceAndLoadMap() {
        // The backup is preferred over the main file, which may be half written.
        if (mBackupFile.exists()) {
            mFile.delete();
            mBackupFile.renameTo(mFile);
        }
        HashMap<String, Object> map = null;
        if (mFile.exists() && mFile.canRead()) {
            FileInputStream in = null;
            try {
                in = new FileInputStream(mFile);
                // A parse error leaves map null, so the store starts empty. The file itself is
                // kept.
                map = XmlUtils.readMapXml(in);
            } catch (Exception e) {
                // Iterates a copy, so a listener may remove itself while being told.
                for (OnSharedPreferenceListener listener : new ArrayList<OnSharedPreferenceListener>(mChangeListeners)) {
                    listener.onSharedPreferenceError("readFile Exception:" + mFile.getName());
                }
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception ignored) {
                        // ignore
                    }
                }
            }
        }
        // mMap is never null after this: a missing, unreadable or broken file gives an empty map.
        mMap = map != null ? map : new HashMap<String, Object>();
    }

    /**
     * Writes the current map in the background.
     */
    public void writeToDisk() {
        AsyncExecutor.execute(new PrefsWriteTask(this));
    }

    /**
     * Must be called while holding this object's monitor, because wait() needs it. Interrupts are
     * swallowed and waiting goes on.
     */
    private void awaitLoaded() {
        while (!mLoaded) {
            try {
                wait();
            } catch (InterruptedException ignored) {
                // keep waiting
            }
        }
    }

    @Override
    public synchronized Map<String, ?> getAll() {
        awaitLoaded();
        // A shallow copy: the map is new, but string sets inside it are shared.
        return new HashMap<String, Object>(mMap);
    }

    @Override
    public synchronized String getString(String key, String defValue) {
        awaitLoaded();
        Object v = mMap.get(key);
        return v instanceof String ? (String) v : defValue;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized Set<String> getStringSet(String key, Set<String> defValues) {
        awaitLoaded();
        Object v = mMap.get(key);
        // Returns the stored set itself, so changing it changes the stored value.
        return v instanceof Set ? (Set<String>) v : defValues;
    }

    @Override
    public synchronized int getInt(String key, int defValue) {
        awaitLoaded();
        Object v = mMap.get(key);
        // No conversion between types: a Long stored under this key yields defValue.
        return v instanceof Integer ? (Integer) v : defValue;
    }

    @Override
    public synchronized long getLong(String key, long defValue) {
        awaitLoaded();
        Object v = mMap.get(key);
        return v instanceof Long ? (Long) v : defValue;
    }

    @Override
    public synchronized float getFloat(String key, float defValue) {
        awaitLoaded();
        Object v = mMap.get(key);
        return v instanceof Float ? (Float) v : defValue;
    }

    @Override
    public synchronized boolean getBoolean(String key, boolean defValue) {
        awaitLoaded();
        Object v = mMap.get(key);
        return v instanceof Boolean ? (Boolean) v : defValue;
    }

    @Override
    public synchronized boolean contains(String key) {
        awaitLoaded();
        return mMap.containsKey(key);
    }

    @Override
    public Editor edit() {
        // Each editor keeps its own pending changes until apply.
        return new EditorImpl();
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        synchronized (mListeners) {
            mListeners.put(listener, this);
        }
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        synchronized (mListeners) {
            mListeners.remove(listener);
        }
    }

    private final class EditorImpl implements Editor {
        private final Map<String, Object> mModified = new HashMap<String, Object>();
        private boolean mClear;

        @Override
        public Editor putString(String key, String value) {
            synchronized (this) {
                mModified.put(key, value);
            }
            return this;
        }

        @Override
        public Editor putStringSet(String key, Set<String> values) {
            synchronized (this) {
                // Copied, so later changes to the caller's set don't reach the store.
                mModified.put(key, values == null ? null : new HashSet<String>(values));
            }
            return this;
        }

        @Override
        public Editor putInt(String key, int value) {
            synchronized (this) {
                mModified.put(key, value);
            }
            return this;
        }

        @Override
        public Editor putLong(String key, long value) {
            synchronized (this) {
                mModified.put(key, value);
            }
            return this;
        }

        @Override
        public Editor putFloat(String key, float value) {
            synchronized (this) {
                mModified.put(key, value);
            }
            return this;
        }

        @Override
        public Editor putBoolean(String key, boolean value) {
            synchronized (this) {
                mModified.put(key, value);
            }
            return this;
        }

        @Override
        public Editor remove(String key) {
            synchronized (this) {
                // The editor itself marks a removal; apply treats it like a null value and removes
                // the key.
                mModified.put(key, this);
            }
            return this;
        }

        @Override
        public Editor clear() {
            synchronized (this) {
                // In apply, clearing always runs before this editor's puts, whatever order the
                // calls were made in.
                mClear = true;
            }
            return this;
        }

        @Override
        public boolean commit() {
            // Returns true at once. The disk write happens later, so true does not mean the change
            // is saved.
            apply();
            return true;
        }

        @Override
        public void apply() {
            // Keys are collected while the locks are held and announced after the locks are
            // released.
            List<String> changed = new ArrayList<String>();
            synchronized (AsynSharedPreferences.this) {
                // Waits for the load, so the loaded file does not overwrite these changes.
                awaitLoaded();
                synchronized (this) {
                    if (mClear) {
                        // A cleared key that is also put appears twice, so listeners hear about it
                        // twice.
                        changed.addAll(mMap.keySet());
                        mMap.clear();
                        mClear = false;
                    }
                    for (Map.Entry<String, Object> e : mModified.entrySet()) {
                        Object v = e.getValue();
                        if (v == this || v == null) {
                            mMap.remove(e.getKey());
                        } else {
                            mMap.put(e.getKey(), v);
                        }
                        changed.add(e.getKey());
                    }
                    mModified.clear();
                }
            }
            // Each apply restarts the delay, so a burst of applies is written once, SAVE_DELAY ms
            // after the last.
            mSaveHandler.removeMessages(0);
            mSaveHandler.sendEmptyMessageDelayed(0, SAVE_DELAY);
            List<OnSharedPreferenceChangeListener> listeners;
            synchronized (mListeners) {
                listeners = new ArrayList<OnSharedPreferenceChangeListener>(mListeners.keySet());
            }
            // Called on the applying thread, outside all locks, once per changed key.
            for (OnSharedPreferenceChangeListener listener : listeners) {
                for (String key : changed) {
                    listener.onSharedPreferenceChanged(AsynSharedPreferences.this, key);
                }
            }
        }
    }
}
