/*
 * Shows one expression's details and lets the user install it or download it. onCreate reads the
 * BaseExpressionSummary and item id from the intent, builds the views and a gallery panel, fills
 * them through updateViews, and registers a receiver for download and install broadcasts, which
 * onDestroy unregisters. The install button either runs the installer on a file already on disk
 * and broadcasts the result, or starts a download through a DownloadProcessor. The detail button
 * shows a progress dialog and starts an ExpressionDownloadThread, with loadCallback set first. The
 * static preview helpers give a local image path to a LoadCallback, or call onFailed.
 */
package com.iflytek.inputmethod.setting.expression;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.download.DownloadInfo;
import com.iflytek.download.DownloadManager;
import com.iflytek.http.factory.HttpRequestFactory;
import com.iflytek.http.interfaces.SimpleHttpGet;
import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.download.DownloadListener;
import com.iflytek.inputmethod.download.DownloadProcessor;
import com.iflytek.inputmethod.download.ProgressDialog2;
import com.iflytek.inputmethod.install.ExpressionInstaller;
import com.iflytek.inputmethod.install.InstallPaths;
import com.iflytek.inputmethod.process.DefaultDownloadCallback;
import com.iflytek.inputmethod.process.ProcessConstants;
import com.iflytek.inputmethod.process.interfaces.DialogHandler;
import com.iflytek.inputmethod.setting.skin.theme.ThemeClassifyDetailActivity;
import com.iflytek.inputmethod.setting.widget.gallery.adapter.GalleryAdapter;
import com.iflytek.inputmethod.setting.widget.panel.ExpressionPanel;
import com.iflytek.util.AsyncImageLoader;
import com.iflytek.util.BitmapUtils;
import com.iflytek.util.DialogBuilder;
import com.iflytek.util.DisplayUtils;
import com.iflytek.util.FileUtils;

import java.io.File;

public class ExpressionDetailActivity extends Activity implements DialogInterface.OnCancelListener,
        View.OnClickListener, DownloadListener, DialogHandler {
    private int itemId;
    /**
     * Null until onCreate fills it from the intent. The static helpers read it directly, so they
     * need onCreate to have run first.
     */
    BaseExpressionSummary expression;
    /**
     * Replaced on each detail click, before the new thread starts.
     */
    LoadCallback loadCallback;
    private LinearLayout container;
    /**
     * Created along with the activity, registered in onCreate and unregistered in onDestroy, so
     * those two calls must pair up.
     */
    private BroadcastReceiver receiver = new InstallReceiver(this);
    private DialogHandler downloadListener;
    private GalleryAdapter galleryListener;
    private AsyncImageLoader imageLoader;

    private TextView titleView, summaryView, sizeView, authorView, descriptionView;
    private Button installButton, detailButton;
    private ProgressDialog2 progressDialog;
    private ExpressionPanel panel;
    private DownloadProcessor downloadProcessor;
    /**
     * DisplayUtils.showToastTip receives this toast and returns one, so successive tips pass
     * through this single field.
     */
    Toast toast;

    // Reports the cached preview image of the expression, if it exists
    static void loadCachedPreview(ExpressionDetailActivity activity, LoadCallback callback) {
        String title = activity.expression.getTitle();
        float version = activity.expression.getVersion();
        String key = activity.expression.getKey();
        String[] imageUrls = activity.expression.getImageUrls();
        String cacheName;
        String imageUrl;
        // Both branches build the same cache name: the key (or the title when the key is null),
        // then the version, then "0". Key "abc" with version 1.5 gives "abc1.50". Only the image
        // URL differs: the first image URL, or the file name when there are no image URLs.
        if (imageUrls != null && imageUrls.length > 0) {
            cacheName = key == null ? title + version + "0" : key + version + "0";
            imageUrl = imageUrls[0];
        } else {
            cacheName = key == null ? title + version + "0" : key + version + "0";
            imageUrl = activity.expression.getFileName();
        }
        String cacheKey = AsyncImageLoader.getKeyFromUrlAndId(cacheName, imageUrl);
        // The key from getKeyFromUrlAndId is appended straight to imageCacheDir. Whether that file
        // exists decides between onLoaded with the full path and onFailed.
        if (new File(ProcessConstants.imageCacheDir + cacheKey).exists()) {
            callback.onLoaded(ProcessConstants.imageCacheDir + cacheKey);
        } else {
            callback.onFailed();
        }
    }

    // Downloads the preview image into the preview folder unless it is already there
    static void downloadPreview(ExpressionDetailActivity activity, String name, String url, LoadCallback callback) {
        // A null URL goes straight to onFailed. The bitmap is read from the handler right after
        // getSynchro returns, so the response must be complete by the time that call returns.
        if (url != null) {
            SimpleHttpGet get = HttpRequestFactory.newSimpleGetInstance(new PreviewHttpListener(activity));
            String path = ThemeClassifyDetailActivity.previewDir + name;
            // If a file with this name is already in the preview folder, it is reported at once
            // and no request is made.
            if (new File(path).exists()) {
                callback.onLoaded(path);
                return;
            }
            BitmapResponseHandler handler = new BitmapResponseHandler(activity, (byte) 0);
            get.getSynchro(url, handler);
            Bitmap bitmap = handler.getBitmap();
            if (bitmap != null) {
                // The preview folder itself is passed to deleteFile before the save. The saved
                // file is then reported at the same path that was checked above.
                FileUtils.deleteFile(ThemeClassifyDetailActivity.previewDir);
                BitmapUtils.saveBitmapToFile(bitmap, ThemeClassifyDetailActivity.previewDir, name, true);
                callback.onLoaded(path);
                return;
            }
        }
        // Reached when the URL is null or no bitmap came back.
        callback.onFailed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expression_detail);
        // expression starts out null, so a fresh instance reads the intent here. galleryListener
        // is created only in this block, before the panel below uses it.
        if (expression == null) {
            Intent i = getIntent();
            expression = (BaseExpressionSummary) i.getSerializableExtra("Expression_Summary");
            // If the extra is missing, the item id is 0.
            itemId = i.getIntExtra("Expression_ItemId", 0);
            galleryListener = new GalleryItemListener(this);
        }

        titleView = (TextView) findViewById(R.id.title);
        summaryView = (TextView) findViewById(R.id.summary);
        sizeView = (TextView) findViewById(R.id.size_value);
        authorView = (TextView) findViewById(R.id.author_value);
        descriptionView = (TextView) findViewById(R.id.description);

        installButton = (Button) findViewById(R.id.install);
        installButton.setOnClickListener(this);
        detailButton = (Button) findViewById(R.id.detail);
        detailButton.setOnClickListener(this);

        container = (LinearLayout) findViewById(R.id.gallery_container);
        // The panel gets the gallery listener created above, and its view is stretched to the
        // container's width.
        panel = new ExpressionPanel(this, galleryListener, null);
        View v = panel.getView();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(lp);
        container.addView(v);

        // The views are filled before the receiver is registered. The filter includes
        // install_complete, which sendInstallBroadcast also sends, so this activity also receives
        // its own install results.
        updateViews();
        IntentFilter f = new IntentFilter();
        f.addAction("com.iflytek.download.finished");
        f.addAction("com.iflytek.download.error");
        f.addAction("com.iflytek.download.stopped");
        f.addAction("com.iflytek.download.removed");
        f.addAction("com.iflytek.download.allremoved");
        f.addAction("com.iflytek.download.allstopped");
        f.addAction("com.iflytek.inputmethod.action.install_complete");
        registerReceiver(receiver, f);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AsyncImageLoader loader = imageLoader;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches registerReceiver in onCreate. The panel is destroyed only if it was built.
        unregisterReceiver(receiver);
        if (panel != null) {
            panel.destroy();
        }
    }

    protected final void updateViews() {
        // Does nothing when there is no expression.
        if (expression != null) {
            titleView.setText(expression.getTitle());
            String s = expression.getSizeTextValue();
            String url = expression.getLinkUrl();
            // The summary line shows getSizeTextValue. When that is null, the row is set
            // INVISIBLE, which keeps its space in the layout.
            if (s != null) {
                summaryView.setVisibility(View.VISIBLE);
                // With a link URL, the whole text becomes one URLSpan, and LinkMovementMethod
                // makes it respond to taps.
                if (url != null) {
                    Spannable sp = new SpannableString(s);
                    sp.setSpan(new URLSpan(url), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    summaryView.setText(sp);
                    summaryView.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    summaryView.setText(s);
                }
            } else {
                summaryView.setVisibility(View.INVISIBLE);
            }
            // Download count, traced: below 1000 it shows zero_downloads. From 1000 to 9999 it
            // prints the number, such as 4321. From 10000 to 999999 it divides by 1000 and then by
            // 10: 123456 gives i = 123 and shows 12.3 plus the ten-thousands text, while 120000
            // gives i = 120 and shows 12 with no decimal. From 1000000 to 99999999 it shows count
            // / 10000, so 2500000 shows 250. At 100000000 and above it shows large_downloads.
            long count = expression.getDownloadCount();
            String ret = "";
            if (count < 1000) {
                ret = getString(R.string.zero_downloads);
            } else {
                if (count < 10000) {
                    ret = String.valueOf(count);
                } else {
                    long i = count / 1000;
                    if (count < 1000000) {
                        ret = i % 10 == 0 ? String.valueOf((int) (i / 10.0)) + getString(R.string.downloads_ten_thousands) : String
                                .valueOf(i / 10.0) + getString(R.string.downloads_ten_thousands);
                    } else {
                        long ii = count / 10000;
                        if (count < 100000000) {
                            ret = String.valueOf(ii) + getString(R.string.downloads_ten_thousands);
                        } else {
                            ret = getString(R.string.large_downloads);
                        }
                    }
                }
            }
            sizeView.setText(ret);
            // The author view is filled from getSizeText, which returns the author field.
            authorView.setText(expression.getSizeText());

            descriptionView.setText(expression.getDescription());

            // Button by status: 0 shows install, enabled; 1 shows disable, not enabled; 2 shows
            // enable, enabled; 5 and 8 show enable, not enabled; 6 and 7 show install, not
            // enabled. Any other value leaves the button as it was.
            switch (expression.getStatus()) {
            case 0:
                installButton.setText(R.string.install_skin);
                installButton.setEnabled(true);
                break;
            case 1:
                installButton.setText(R.string.disable_skin);
                installButton.setEnabled(false);
                break;
            case 2:
                installButton.setText(R.string.enable_skin);
                installButton.setEnabled(true);
                break;
            case 5:
                installButton.setText(R.string.enable_skin);
                installButton.setEnabled(false);
                break;
            case 6:
                installButton.setText(R.string.install_skin);
                installButton.setEnabled(false);
                break;
            case 7:
                installButton.setText(R.string.install_skin);
                installButton.setEnabled(false);
                break;
            case 8:
                installButton.setText(R.string.enable_skin);
                installButton.setEnabled(false);
                break;
            default:
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == installButton) {
            String msg = null;
            int itemId = this.itemId;
            BaseExpressionSummary model = expression;
            String url = model.getDownloadUrl();
            // The SD card and network check runs before the branch. On the installed path, ret is
            // overwritten by the installer's result.
            int ret = DownloadManager.getInstance().checkSdAndNet(this);
            String title = model.getTitle();
            String description = model.getDescription();
            File file = new File(InstallPaths.installDir + File.separator + model.getKey());
            // A file under installDir named by the key, together with a nonzero status, leads to a
            // direct install with no download.
            if (file.exists() && model.getStatus() != 0) {
                // 已下载和安装
                // 安装
                String s = title + getString(R.string.installing);
                toast = DisplayUtils.showToastTip(this, toast, s);

                ExpressionInstaller installer = new ExpressionInstaller(this);
                ret = installer.install(InstallPaths.installDir + File.separator + model.getKey());

                // A result of 0 is broadcast as 0. Any other result deletes the file under
                // installDir and broadcasts 255.
                if (ret == 0) {
                    sendInstallBroadcast(0);
                } else {
                    String key = model.getKey();
                    file = new File(InstallPaths.installDir + File.separator + key);
                    if (file.exists()) {
                        FileUtils.deleteFile(new File(InstallPaths.installDir + File.separator
                                + key));
                    }
                    sendInstallBroadcast(255);
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                // The "installed" marker stops both the status change and the toast below from
                // running on this path.
                msg = "installed";

            } else {
                // 未下载
                File fileSkinZip = new File(InstallPaths.installDir + File.separator
                        + model.getKey());
                // When the status is 0, a leftover file with this key is deleted before any
                // download starts.
                if (fileSkinZip.exists() && model.getStatus() == 0) {
                    FileUtils.deleteFile(new File(InstallPaths.installDir + File.separator
                            + model.getKey()));
                }

                // Codes from checkSdAndNet: 900 shows the no-SD-card message and 801801 shows the
                // network error. Any other code tries a download when the URL is not null.
                switch (ret) {
                case 900:
                    msg = getString(R.string.nosdcard);
                    break;
                case 801801:
                    msg = getString(R.string.network_err);
                    break;
                default:
                    if (url != null) {
                        // 安装并启用
                        if (downloadProcessor == null) {
                            if (downloadListener == null) {
                                downloadListener = new DefaultDownloadCallback();
                            }
                            downloadProcessor = new DownloadProcessor(this, new DefaultDownloadCallback());
                        }
                        // The same 15 is sent as install_type in sendInstallBroadcast.
                        int intallType = 15;
                        DownloadInfo info = DownloadManager.getInstance()
                                .query(url);
                        // If DownloadManager already holds this URL with status 2, the downloading
                        // message is shown and no new download starts.
                        if (info != null) {
                            int status = info.getStatus();
                            if (status == 2) {
                                msg = getString(R.string.downloading_expression);
                                break;
                            }
                        }
                        downloadProcessor.setProgressListener(this, itemId);
                        downloadProcessor.setOrigin(null);
                        // A null title falls back to a default title for the download.
                        if (title == null) {
                            title = getString(R.string.expression_default_title);
                        }
                        downloadProcessor.startDownload(intallType, title, description, url, false);
                        break;
                    }

                }
            }
            // A null message means a download was started or the URL was null. In either case a
            // status of 0 becomes 6 and any other status becomes 5, and the button is disabled.
            if (msg == null) {

                if (expression.getStatus() == 0) {
                    expression.setStatus(6);
                } else {
                    expression.setStatus(5);
                }
                installButton.setEnabled(false);
            } else if (!msg.equals("installed")) {
                toast = DisplayUtils.showToastTip(this, toast, msg);
            }
        } else if (v == detailButton) {
            Dialog dialog = DialogBuilder.createIndeterminateProgressDlg(this, getString(R.string.retrieving_expression),
                    getString(R.string.please_wait), null);

            // loadCallback is set to a listener holding this dialog before the thread starts, and
            // the dialog is shown after the start call.
            loadCallback = new ProgressDialogListener(this, dialog);
            new ExpressionDownloadThread(this, (byte) 0).start();
            dialog.show();

        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public final void onProgress(int progress) {
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen cancels any download this activity started.
        if (downloadProcessor != null) {
            downloadProcessor.cancelDownload();
        }
    }

    /**
     * The broadcast carries the result (0 or 255 from onClick), the fixed type 15 and the download
     * URL.
     */
    private void sendInstallBroadcast(int ret) {
        Intent i = new Intent();
        i.setAction("com.iflytek.inputmethod.action.install_complete");
        i.putExtra("install_result", ret);
        i.putExtra("install_type", 15);
        i.putExtra("url", expression.getDownloadUrl());
        sendBroadcast(i);
    }

    @Override
    public final void displayDialog(Context context, Dialog dialog) {
        dialog.show();
    }

    @Override
    public final void launchActivity(Context context, Class c) {}

    @Override
    public final void launchIntent(Context context, Intent data) {}
}
