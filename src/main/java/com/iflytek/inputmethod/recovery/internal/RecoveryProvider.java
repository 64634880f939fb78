/*
 * Keeps a short list of recovery actions behind a ContentProvider, reached only through call()
 * with "addAction", "removeAction" or "getActions"; the query, insert, update, delete and getType
 * overrides do nothing. The list is loaded lazily from RecoveryStorage on first use and guarded by
 * one static lock. Each change schedules a save on a main-looper handler after a delay, and
 * repeated changes share one pending save. When that save fires, the handler hands the work to
 * LoadActionsTask on a serial executor. onCreate must run before any add or remove, because
 * scheduling a save needs the handler.
 */
package com.iflytek.inputmethod.recovery.internal;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.LoadActionsTask;
import app.RecoveryStorage;

import com.iflytek.sdk.thread.AsyncExecutor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RecoveryProvider extends ContentProvider
{

    /**
     * Built once per process from the first non-null context's package name and then reused,
     * guarded by the class lock.
     */
    private static Uri authorityUri;

    /**
     * Gives the save task a snapshot of the current actions.
     */
    public static ArrayList<RecoveryAction> getActions(RecoveryProvider provider)
    {
        return provider.copyActions();
    }

    public static Uri getAuthorityUri(Context context)
    {
        synchronized (RecoveryProvider.class)
        {
            if (authorityUri != null)
            {
                return authorityUri;
            }
            // With nothing cached and no context, returns null without caching, so a later call
            // that passes a context can still fill the cache.
            if (context == null)
            {
                return null;
            }
            String authority = context.getPackageName() + ".depend.recovery.new";
            authorityUri = Uri.parse("content://" + authority);
            return authorityUri;
        }
    }

    @Override
    public boolean onCreate()
    {
        handler = new SaveHandler(this);
        return true;
    }

    private SaveHandler handler;
    private boolean loaded;
    private List<RecoveryAction> actions;
    /**
     * Static, so every provider instance shares this lock while guarding loaded and actions. Java
     * locks are reentrant, so callers that already hold it can call ensureLoaded.
     */
    private static final byte[] lock = new byte[0];

    /**
     * Loads storage at most once, because loaded is set before the load. If storage returns null,
     * no retry follows, and an empty list takes its place, so later code never sees a null list.
     */
    private void ensureLoaded()
    {
        synchronized (lock)
        {
            if (!loaded)
            {
                loaded = true;
                actions = RecoveryStorage.loadActions(getContext());
            }
            if (actions == null)
            {
                actions = new ArrayList<>();
            }
        }
    }

    @Nullable
    @Override
    public Cursor query(
            @NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
            @Nullable String[] selectionArgs, @Nullable String sortOrder)
    {
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri)
    {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values)
    {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs)
    {
        return 0;
    }

    @Override
    public int update(
            @NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
            @Nullable String[] selectionArgs)
    {
        return 0;
    }

    @Nullable
    @Override
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras)
    {
        // Unknown method names, and add or remove calls without extras, return null. Only
        // getActions returns a Bundle.
        switch (method)
        {
            case "addAction":
                if (extras == null)
                {
                    break;
                }
                // The class loader lets getParcelable find RecoveryAction's CREATOR when it
                // unparcels the extra.
                extras.setClassLoader(RecoveryProvider.class.getClassLoader());
                addAction((RecoveryAction) extras.getParcelable("action"));
                break;
            case "removeAction":
                if (extras == null)
                {
                    break;
                }
                extras.setClassLoader(RecoveryProvider.class.getClassLoader());
                removeAction((RecoveryAction) extras.getParcelable("action"));
                break;
            case "getActions":
                Bundle result = new Bundle();
                ArrayList<RecoveryAction> actions = copyActions();
                if (actions != null)
                {
                    result.putParcelableArrayList("actions", actions);
                }
                return result;
            default:
                break;
        }
        return null;
    }

    private void addAction(RecoveryAction action)
    {
        if (action == null)
        {
            return;
        }
        synchronized (lock)
        {
            ensureLoaded();
            // Caps the list at ten entries. With ten stored, adding an eleventh drops index 0, the
            // oldest, so the ten newest stay in insertion order.
            if (actions.size() >= 10)
            {
                actions.remove(0);
            }
            actions.add(action);
            scheduleSave();
        }
    }

    private void removeAction(RecoveryAction action)
    {
        if (action == null)
        {
            return;
        }
        synchronized (lock)
        {
            ensureLoaded();
            // Removes only the first entry equal by type and time, and schedules a save only when
            // something was removed.
            if (actions.remove(action))
            {
                scheduleSave();
            }
        }
    }

    private void scheduleSave()
    {
        // Coalesces saves. The first change starts a 5000 ms timer, and any change made before it
        // fires rides on that same save.
        if (!handler.hasMessages(SaveHandler.SAVE_ACTIONS))
        {
            handler.sendEmptyMessageDelayed(SaveHandler.SAVE_ACTIONS,
                    5000L);
        }
    }

    private ArrayList<RecoveryAction> copyActions()
    {
        synchronized (lock)
        {
            ensureLoaded();
            // Returns a copy, so callers can iterate without the lock and cannot change the stored
            // list.
            return new ArrayList<>(actions);
        }
    }

    public static class SaveHandler extends Handler
    {

        private static final int SAVE_ACTIONS = 0;

        private WeakReference<RecoveryProvider> providerRef;

        SaveHandler(RecoveryProvider provider)
        {
            // Messages run on the main thread, and the save itself is pushed off it to the serial
            // executor.
            super(Looper.getMainLooper());
            // The weak reference keeps a pending message from holding the provider. If the
            // provider has been collected, the save is dropped.
            providerRef = new WeakReference<>(provider);
        }

        @Override
        public void handleMessage(Message msg)
        {
            RecoveryProvider provider = providerRef.get();
            if (provider == null)
            {
                return;
            }
            switch (msg.what)
            {
                case SAVE_ACTIONS:
                    AsyncExecutor.executeSerial(new LoadActionsTask(this, provider));
                    break;
                default:
                    break;
            }
        }
    }

}
