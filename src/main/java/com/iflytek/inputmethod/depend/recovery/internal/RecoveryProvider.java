/*
 * ContentProvider that holds a bounded in-memory list of RecoveryAction records, shared across
 * processes through call() rather than the query or insert API, whose methods here are stubs. The
 * list is loaded once in onCreate by RecoveryUtils.readActions and changed by add and remove under
 * the SYNC lock. Each change asks RecoveryHandler for a delayed MSG_WRITE_FILE message. Readers
 * get a copy of the list, so it never changes under them.
 */
package com.iflytek.inputmethod.depend.recovery.internal;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import app.RecoveryHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 手动操作缓存数据提供者
 *
 */
public class RecoveryProvider extends ContentProvider
{
    /** 最大操作个数 */
    private static final int MAX_COUNT = 10;
    public static final String METHOD_ADD_ACTION = "addAction";
    public static final String METHOD_GET_ACTIONS = "getActions";
    public static final String METHOD_REMOVE_ACTION = "removeAction";
    public static final String KEY_ACTION = "action";
    public static final String KEY_ACTIONS = "actions";

    private static Uri sAuthUri;
    private static final byte[] SYNC = new byte[0];
    private static final String AUTHORITY_POSTFIX = ".depend.recovery.new";
    private static final int MSG_WRITE_FILE = 0;
    private static final int WRITE_FILE_TIMEOUT = 5 * 1000;
    private static final int MAX_TYPE_COUNT = 2;
    private List<RecoveryAction> mActions;
    private RecoveryHandler mHandler;

    /**
     * 输入法专用的ContentProvider的路径。
     *
     * @param context 上下文
     */
    static synchronized Uri getRecoveryUri(Context context)
    {
        Uri uri = null;
        if(sAuthUri != null)
        {
            uri = sAuthUri;
        }
        else if(context != null)
        {
            String packageName = context.getPackageName();
            String authority = packageName + AUTHORITY_POSTFIX;
            sAuthUri = Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + authority);
            uri = sAuthUri;
        }
        return uri;
    }

    @Override
    public boolean onCreate()
    {
        // mActions may still be null after this, in which case addAction creates the list lazily
        // and getActions returns null.
        mActions = RecoveryUtils.readActions(getContext());
        mHandler = new RecoveryHandler(this);
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras)
    {
        Bundle result = null;
        // An unknown method name returns null, as do add and remove.
        switch (method)
        {
            case METHOD_ADD_ACTION:
                if (extras != null)
                {
                    // The bundle is given this class's loader so that getParcelable can resolve
                    // the RecoveryAction type sent from another process.
                    ClassLoader loader = RecoveryProvider.class.getClassLoader();
                    extras.setClassLoader(loader);
                    RecoveryAction action = extras.getParcelable(KEY_ACTION);
                    addAction(action);
                }
                break;
            case METHOD_REMOVE_ACTION:
                if (extras != null)
                {
                    ClassLoader loader = RecoveryProvider.class.getClassLoader();
                    extras.setClassLoader(loader);
                    RecoveryAction action = extras.getParcelable(KEY_ACTION);
                    removeAction(action);
                }
                break;
            case METHOD_GET_ACTIONS:
                result = new Bundle();
                // When no list exists the bundle is empty, so callers must handle a missing
                // KEY_ACTIONS entry.
                ArrayList<RecoveryAction> actions = getActions();
                if(actions != null)
                {
                    result.putParcelableArrayList(KEY_ACTIONS, actions);
                }
                break;
        }
        return result;
    }
    
    /** 保存自动修复辅助类。
     *
     * @param recoveryAction 自动修复辅助类。
     */
    private void addAction(RecoveryAction recoveryAction)
    {
        // 有增加则添加并通知写入文件有新的操作
        if(recoveryAction != null)
        {
                synchronized (SYNC)
                {
                    if (mActions == null)
                    {
                        mActions = new ArrayList<>();
                    }

                    // 超出最大个数，丢弃最久前的
                    if (mActions.size() >= MAX_COUNT)
                    {
                        // With 10 entries stored, the 11th add removes index 0, the oldest, so the
                        // size stays at 10.
                        mActions.remove(0);
                    }

                    // 增加到尾部并写入文件
                    mActions.add(recoveryAction);
                    writeActionsDelayed();
                }
        }
    }

    /**
     * 删除自动修复辅助类
     *
     * @param recoveryAction
     *            自动修复辅助类。
     */
    private void removeAction(RecoveryAction recoveryAction)
    {
        // 有删除且有删除项则删除，并写入文件
        if(recoveryAction != null)
        {
            synchronized (SYNC)
            {
                // 删除项并写入文件
                if(mActions != null && mActions.remove(recoveryAction))
                {
                    // remove uses RecoveryAction.equals, so it drops the first entry with the same
                    // type and time, and a message is scheduled only when something was removed.
                    writeActionsDelayed();
                }
            }
        }
    }

    /**
     * 通知写入文件有新的操作
     */
    private void writeActionsDelayed()
    {
    	// Changes within the 5000 ms window share one pending MSG_WRITE_FILE, and later changes do
    	// not push the delay back.
    	if (!mHandler.hasMessages(MSG_WRITE_FILE))
    	{
    		// 5秒延迟，有删除及增加通知，并且发现已经有这么一个记录，则丢弃该消息
    		mHandler.sendEmptyMessageDelayed(MSG_WRITE_FILE, WRITE_FILE_TIMEOUT);
    	}
    }
    
    /**
     * 获取所有自动修复辅助类。
     *
     * @return 自动修复辅助类
     */
    public final ArrayList<RecoveryAction> getActions()
    {
        ArrayList<RecoveryAction> ll;
        synchronized (SYNC)
        {
            // The copy is made under the lock, so the returned list can be read or parcelled
            // without holding SYNC.
            ll = mActions != null ? new ArrayList<>(mActions) : null;
        }

        return ll;
    }

    @Override
    public String getType(Uri uri)
    {
        // The standard ContentProvider operations are stubs, and only call() carries data.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        return 0;
    }
}
