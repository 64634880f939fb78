/*
 * Lists every download record from DownloadManager in a square window and lets the user act on
 * one. onResume switches the manager's visibility flag off, reloads the list and registers a
 * receiver for the download actions. onPause reverses both, so the receiver is live only while the
 * activity is resumed. updateDownloadInfo patches the matching list entry in place from a
 * broadcast intent. A tap stores a new DownloadInfo built from the item in selectedInfo and shows
 * a menu chosen by status, whose listeners receive this activity.
 */
package com.iflytek.inputmethod.download;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.iflytek.download.DownloadInfo;
import com.iflytek.download.DownloadManager;
import com.iflytek.inputmethod.install.FlyDeliverActivity;
import com.iflytek.util.DebugLog;

import java.util.ArrayList;
import java.util.Iterator;

public class PadDownloadActivity extends ListActivity {

    /**
     * Replaced on every item click, before the menu is shown.
     */
    DownloadInfo selectedInfo;
    /**
     * Shared by the item menu and the empty-list notice; refreshList uses it to avoid stacking
     * notices, and onDestroy dismisses it.
     */
    AlertDialog dialog;
    /**
     * Replaced wholesale by refreshList and searched by id in updateDownloadInfo.
     */
    ArrayList downloadInfos;
    final static String TAG = PadDownloadActivity.class.getSimpleName ();

    private IntentFilter intentFilter;

    private BaseAdapter adapter;

    private DialogInterface.OnClickListener removeListener = new RemoveItemClickListener(this);

    /**
     * 下载完成对话框中，点击打开按钮的响应.
     */
    private DialogInterface.OnClickListener openListener = new OpenItemClickListener(this);

    private DialogInterface.OnClickListener retryListener = new RetryItemClickListener(this);

    private BroadcastReceiver downloadReceiver = new DownloadStatusReceiver(this);

    /**
     * 用广播中的状态更新列表里对应 id 的下载信息.
     */
    void updateDownloadInfo(Intent intent) {
        // A missing id extra becomes -1. An intent whose id matches no entry is ignored.
        long id = intent.getLongExtra("id", -1L);
        DownloadInfo info = null;
        Iterator iterator = downloadInfos.iterator();
        while (iterator.hasNext()) {
            DownloadInfo candidate = (DownloadInfo) iterator.next();
            if (id == candidate.getId()) {
                info = candidate;
                break;
            }
        }
        if (info != null) {
            String action = intent.getAction();
            // Only the started action sets the file path and only the error action sets the error
            // code. Every matched intent overwrites status, url and both byte counts, using -1 for
            // any missing extra.
            if ("com.iflytek.download.started".equals(action)) {
                info.setFilePath(intent.getStringExtra("file_path"));
            } else if ("com.iflytek.download.error".equals(action)) {
                info.setErrorCode(intent.getIntExtra("error_code", -1));
            }
            info.setStatus(intent.getIntExtra("status", -1));
            info.setUrl(intent.getStringExtra("url"));
            info.setTotleBytes(intent.getLongExtra("total_length", -1L));
            info.setCurrentBytes(intent.getLongExtra("current_length", -1L));
        }
    }

    /**
     * 打开已下载完成的文件：安装包交给系统安装，类型 1 交给 FlyDeliverActivity.
     */
    void openDownloadedFile(DownloadInfo selected) {
        // Reads the record again from the manager by id, so the status, type and path used below
        // are not taken from the list entry.
        DownloadInfo info = findStoredInfo(selected.getId());
        if (info == null) {
            return;
        }
        // Only status 3 is handled. Types 3 and 8 open as an Android package install, type 1 goes
        // to FlyDeliverActivity, and other types do nothing.
        if (info.getStatus() == 3) {
            if (info.getType() != 3 && info.getType() != 8) {
                if (info.getType() == 1) {
                    Intent intent = new Intent(this, FlyDeliverActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setData(Uri.parse("file://" + info.getFilePath()));
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.parse("file://" + info.getFilePath()),
                        "application/vnd.android.package-archive");
                startActivity(intent);
            }
        }
    }

    /**
     * 从下载管理器中取出指定 id 的下载记录.
     */
    private DownloadInfo findStoredInfo(long id) {
        ArrayList stored = DownloadManager.getInstance().queryAll();
        // A null list or no matching id gives null; null entries are skipped.
        if (stored == null) {
            return null;
        }
        Iterator iterator = stored.iterator();
        while (iterator.hasNext()) {
            DownloadInfo candidate = (DownloadInfo) iterator.next();
            if (candidate != null && candidate.getId() == id) {
                return candidate;
            }
        }
        return null;
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState );
        // Built once here and reused on every onResume to receive the ten download actions.
        intentFilter = new IntentFilter ();
        intentFilter.addAction ("com.iflytek.download.started");
        intentFilter.addAction ("com.iflytek.download.error");
        intentFilter.addAction ("com.iflytek.download.waiting");
        intentFilter.addAction ("com.iflytek.download.pendding");
        intentFilter.addAction ("com.iflytek.download.stopped");
        intentFilter.addAction ("com.iflytek.download.finished");
        intentFilter.addAction ("com.iflytek.download.removed");
        intentFilter.addAction ("com.iflytek.download.running");
        intentFilter.addAction ("com.iflytek.download.allremoved");
        intentFilter.addAction ("com.iflytek.download.allstopped");

        adapter = new DownloadListAdapter(this);
        setListAdapter ( adapter );
        setTitle(getString(2131427816));
        Display display = getWindowManager ( ).getDefaultDisplay ( );
        int screenWidth = display.getWidth ( );
        int screenHeight = display.getHeight ( );
        WindowManager.LayoutParams params = getWindow ( ).getAttributes ( );
        params.alpha = 1.0f;
        params.dimAmount = 0.0f;

        // The window becomes a square three quarters of the shorter side, centred, opaque and
        // without dimming; for example, 1280x800 gives 600x600.
        int displayW = screenWidth > screenHeight ? screenHeight : screenWidth;
        params.width = params.height = (3 * displayW) / 4;
        params.gravity = Gravity.CENTER;
        getWindow ( ).setAttributes (params);
    }

    @Override
    protected void onListItemClick ( ListView l, View v, int position, long id ) {
        DownloadInfo item = (DownloadInfo) l.getItemAtPosition ( position );

        if ( item != null ) {
            selectedInfo = new DownloadInfo (item);
            AlertDialog.Builder builder = new AlertDialog.Builder(PadDownloadActivity.this);
            builder.setTitle ( 2131427666 );

            // Statuses 4 and 5 share one item array, 3 gets another, and every other status a
            // third, each paired with its own listener.
            if ( ( item.getStatus ( ) == 4 ) || ( item.getStatus ( ) == 5 ) ) {
                builder.setItems (2131165213, removeListener);
            } else if ( item.getStatus ( ) == 3 ) {
                builder.setItems (2131165214, openListener);
            } else {
                builder.setItems (2131165215, retryListener);
            }

            dialog = builder.create ( );
            dialog.show ( );
            // The dismiss listener is attached only after show.
            dialog.setOnDismissListener(new DialogDismissListener(this));
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses whichever dialog was last shown here, item menu or empty-list notice.
        if ( (dialog!=null) && dialog.isShowing() ) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    final void refreshList ( ) {
        // A null or empty result shows the empty-list notice unless a dialog is already showing;
        // the adapter is notified in every case.
        downloadInfos = DownloadManager.getInstance ( ).queryAll ( );
            
        if ( ( downloadInfos == null ) || downloadInfos.isEmpty ( ) ) {
            DebugLog.d(TAG, "download info list is empty");

            if (dialog == null || !dialog.isShowing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(PadDownloadActivity.this);
                builder.setTitle(2131427666);
                builder.setMessage( getString(2131427687) );
                builder.setPositiveButton(2131427996, new EmptyListConfirmListener(this));
                builder.setOnCancelListener(new EmptyListCancelListener(this));
                dialog = builder.create();
                dialog.show();
            }
        }
        
        ((BaseAdapter) getListAdapter ( )).notifyDataSetChanged ( );
    }

    @Override
    protected void onPause ( ) {
        super.onPause ( );
        // The visibility flag and receiver are undone here and set again in onResume, so the two
        // methods must stay paired.
        DownloadManager.getInstance ( ).changeAllVisibility ( true );
        unregisterReceiver (downloadReceiver);
    }

    @Override
    protected void onResume ( ) {
        super.onResume ( );
        // The list is reloaded before the receiver is registered, giving one registration per
        // resume to match the unregister in onPause.
        DownloadManager.getInstance ( ).changeAllVisibility ( false );
        refreshList ( );
        registerReceiver (downloadReceiver, intentFilter);
    }
}
