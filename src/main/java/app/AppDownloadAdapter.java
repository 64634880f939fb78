/*
 * Shows a list of download records as rows, each with a title, size, progress bar and state
 * button, plus a checkbox in edit mode. Each bind picks the icon, bar style, button text and error
 * message from the record's status and a fresh storage and network check. It also registers the
 * holder on the adapter's loader by URL so that progress updates reach the row. Checkbox changes
 * are written into the records themselves, so getCheckedInfos and applySelectState work on those
 * same objects. State-button actions come back through restart, resume and stop, which need a
 * helper set with setDownloadHelper; destroy releases the located presenter and the icon cache.
 */
package app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.download.constants.ImeDownloadConstants;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;

public class AppDownloadAdapter extends RecyclerView.Adapter<AppDownloadViewHolder> {
    /**
     * Rows in adapter-position order; null gives a count of zero and makes getCheckedInfos return
     * null. The caller's list object is stored as is, so the page and the adapter see the same
     * records and checked flags.
     */
    @Nullable
    ArrayList<DownloadObserverInfo> downloadInfos;
    /**
     * Called by AppDownloadCheckListener after every checkbox change, so it must be set before any
     * row is bound in edit mode.
     */
    @Nullable
    SelectionListener selectionListener;
    Context context;
    /**
     * Presenter looked up through ServiceLocator under id 39 in createAdLoader and unregistered
     * under the same id in releaseAdBuilder.
     */
    @Nullable
    protected AppCategoryPresenter adBuilder;
    /**
     * Built once in the constructor; onBindViewHolder registers each holder on it by the record's
     * URL so progress callbacks reach that row.
     */
    @Nullable
    private DownloadManager2 adLoader;
    /**
     * Package icons of finished downloads, keyed by file path and created on first use. Soft
     * references may be cleared by the garbage collector, so a cached key can still yield null and
     * force a reload.
     */
    @Nullable
    private HashMap<String, SoftReference<Drawable>> drawableCache;
    /**
     * Set by the page; restartDownload, resumeDownload and stopDownload call it directly, and the
     * holder only calls them when this is non-null.
     */
    @Nullable
    DownloadHelper downloadHelper;

    /**
     * While false, every bind clears the record's checked flag, so a row rebound after edit mode
     * ends starts unchecked.
     */
    private boolean editMode = false; // 编辑模式开关
    /**
     * Only applySelectState changes checked flags; setSelectState just stores the value so the
     * page's select-all button knows which way to toggle next.
     */
    private int selectState = 0; // 选择状态 0 默认状态 1 全选状态 2 全不选状态

    /**
     * The context is cast to Activity in createAdLoader, so it must be an Activity.
     */
    public AppDownloadAdapter(Context context) {
        this.context = context;
        adLoader = createAdLoader();
    }

    /**
     * Looks up the presenter only when none is held yet, gives its detail view the activity, and
     * returns what build produces. From the constructor adBuilder is always still null, so the
     * lookup happens there.
     */
    @Nullable
    public DownloadManager2 createAdLoader() {
        if (adBuilder == null) {
            adBuilder = (AppCategoryPresenter) ServiceLocator.acquireService(context, 39);
        }
        AppDownloadManager detailView = adBuilder.getDetailView();
        detailView.setActivity((Activity) context);
        return detailView.build();
    }

    /**
     * A second call does nothing because adBuilder is null by then; adLoader is kept.
     */
    public void releaseAdBuilder() {
        if (adBuilder != null) {
            ServiceLocator.unregisterService(context, 39);
            adBuilder = null;
        }
    }

    public void setSelectionListener(@Nullable SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setDownloadHelper(@Nullable DownloadHelper downloadHelper) {
        this.downloadHelper = downloadHelper;
    }

    /**
     * Redraws every row; null shows an empty list.
     */
    public void setDownloadInfos(@Nullable ArrayList<DownloadObserverInfo> infos) {
        this.downloadInfos = infos;
        notifyDataSetChanged();
    }

    /**
     * Rebinding applies the mode: entering shows checkboxes with their listeners, while leaving
     * hides them and clears the checked flag of every rebound record.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    // 全选/全不选按钮操作后的下载数据选择状态应用
    public void applySelectState(int state) {
        this.selectState = state;
        if (downloadInfos != null) {
            for (int i = 0; i < downloadInfos.size(); i++) {
                DownloadObserverInfo downloadInfo = downloadInfos.get(i);
                // States other than 1 and 2 are stored but leave every checked flag unchanged; the
                // full redraw that follows syncs the visible checkboxes.
                if (state == 1) { // 全选状态
                    downloadInfo.setChecked(true);
                } else if (state == 2) { // 全不选状态(使所有下载数据处于非选择状态)
                    downloadInfo.setChecked(false);
                }
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Stores the state without touching flags or redrawing; the page calls this after single
     * checkbox changes so the next select-all press toggles the right way.
     */
    public void setSelectState(int state) {
        this.selectState = state;
    }

    public int getSelectState() {
        return this.selectState;
    }

    /**
     * Builds a new list of the records whose flag is set, in display order. It is empty when
     * nothing is checked and null only when no list is loaded. For example, three records with
     * only the second checked give a one-element list.
     */
    @Nullable
    public ArrayList<DownloadObserverInfo> getCheckedInfos() {
        ArrayList<DownloadObserverInfo> checkedInfos = null;
        if (downloadInfos != null) {
            checkedInfos = new ArrayList<>();
            for (int i = 0; i < downloadInfos.size(); i++) {
                DownloadObserverInfo downloadInfo = downloadInfos.get(i);
                if (downloadInfo.isChecked()) {
                    checkedInfos.add(downloadInfo);
                }
            }
        } else {
            checkedInfos = null;
        }
        return checkedInfos;
    }

    @Override
    public int getItemCount() {
        return downloadInfos != null ? downloadInfos.size() : 0;
    }

    /**
     * Every row uses the same layout, so viewType is not used; the holder gets the adapter so its
     * clicks can reach the helper and the context.
     */
    @Override
    public AppDownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater li = LayoutInflater.from(context);

        int itemRes = R.layout.setting_app_download_item;

        View view = li.inflate(itemRes, parent, false);

        return new AppDownloadViewHolder(this, view);
    }

    /**
     * Fills one row from the record at position. It drops the holder's loader registration for
     * this URL, sets up the checkbox for the current mode, and chooses the bar, size text, button
     * text and error text from the status. Finally it tags the button with the record and
     * registers the holder again.
     */
    @Override
    public void onBindViewHolder(AppDownloadViewHolder holder, int position) {
        DownloadObserverInfo info = downloadInfos.get(position);
        // RecyclerView will not hand this holder to another position, so its tags and loader
        // registration stay with the record bound here.
        holder.setIsRecyclable(false);
        boolean showError = false;
        Resources resources = context.getResources();
        if (info != null) {
            String url = info.getUrl();
            // Paired with addListener at the end of the bind, so rebinding the same holder removes
            // its earlier registration for the URL before adding a new one.
            if (!TextUtils.isEmpty(url)) {
                if (adLoader != null) {
                    adLoader.removeListener(url, holder);
                }
            }
            if (editMode) {
                holder.itemView.setClickable(true);
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setOnCheckedChangeListener(null);  // 更换checkbox前先取消掉之前的监听器
                // Attached before setChecked below, so setChecked fires it only when the box
                // actually changes state; it then writes the same flag back and reports the new
                // counts to the page.
                holder.checkBox.setOnCheckedChangeListener(new AppDownloadCheckListener(this, info));
                if (info.isChecked()) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
            } else {
                holder.itemView.setClickable(false);
                holder.checkBox.setVisibility(View.GONE);
                // Clearing the flag here keeps rows bound outside edit mode out of
                // getCheckedInfos.
                info.setChecked(false);
                holder.checkBox.setChecked(false);
            }
            holder.appIcon.setForegroundDrawable(context.getResources().getDrawable(R.drawable.setting_download_pre_image_bg));
            holder.appIcon.setImageDrawable(getIconDrawable(info));

            holder.titleView.setText(info.getTitle());
            long totalSize = info.getTotleBytes();

            ProgressBar progressBar;
            // A nonzero value is also the code passed to getDownloadErrorDescription for the
            // message below.
            int errorState = DownloadUtils.checkSdAndNet(context);
            // Waiting, pending, started and running use the running bar only while checkSdAndNet
            // reports 0. Any other status, or an SD/network error, uses the stopped bar.
            if (info.getStatus() == DownloadStatus.STATUS_PENDDING || info.getStatus() == DownloadStatus.STATUS_STARTED || info.getStatus() == DownloadStatus.STATUS_RUNNING || info.getStatus() == DownloadStatus.STATUS_WAITING) {
                if (errorState != 0) {
                    // 暂停状态样式
                    holder.runProgress.setVisibility(View.GONE);
                    holder.stopProgress.setVisibility(View.VISIBLE);
                    progressBar = holder.stopProgress;
                } else {
                    // 下载样式
                    holder.runProgress.setVisibility(View.VISIBLE);
                    holder.stopProgress.setVisibility(View.GONE);
                    progressBar = holder.runProgress;
                }
            } else {
                // 暂停状态样式
                holder.runProgress.setVisibility(View.GONE);
                holder.stopProgress.setVisibility(View.VISIBLE);
                progressBar = holder.stopProgress;
            }

            Resources res = context.getResources();
            int pColor = resources.getColor(R.color.setting_download_btn_pause_text_color);
            holder.sizeView.setVisibility(View.VISIBLE);
            // The chosen bar is the only visible one, since the other was set gone above, so
            // hiding it leaves a finished row with no bar.
            if (isStatusFinished(info.getStatus())) {
                holder.sizeView.setText(Formatter.formatFileSize(context, totalSize)
                        + res.getText(R.string.setting_app_download_complete_suffix));
                progressBar.setVisibility(View.GONE);
                holder.stateButton.setTextAndColors(res.getString(R.string.setting_app_recommend_download_text), pColor, pColor);
            } else {
                holder.sizeView.setText(Formatter.formatFileSize(context, totalSize));

                long currSize = info.getCurrentBytes();

                // The product is computed in long before dividing, so large sizes do not overflow.
                // For example, 3,500,000 of 10,000,000 bytes gives 35. A total of 0 or less keeps
                // 0 and avoids dividing by zero.
                int progress = 0;
                if (totalSize > 0) {
                    progress = (int) ((currSize * 100) / totalSize);
                }

                progressBar.setProgress(progress);

                // The branches are tested in order: a stopped record shows the continue text even
                // when errorState is nonzero, and started or running records keep the pause text.
                // Only the remaining statuses reach the error test.
                if (info.getStatus() == DownloadStatus.STATUS_STOPPED) {
                    int bColor = resources.getColor(R.color.setting_download_btn_download_text_color);
                    holder.stateButton.setTextAndColors(res.getString(R.string.setting_app_recommend_download_stop_text), bColor, bColor);
                    holder.sizeView.setVisibility(View.INVISIBLE);
                    showError = true;
                    holder.errorView.setText(res.getText(R.string.download_stop_status));
                } else if (info.getStatus() == DownloadStatus.STATUS_STARTED || info.getStatus() == DownloadStatus.STATUS_RUNNING) {
                    holder.stateButton.setTextAndColors(res.getString(R.string.setting_app_recommend_download_pause_text), pColor, pColor);
                } else if (info.getStatus() == DownloadStatus.STATUS_ERROR || errorState != 0) {
                    // Reached by an error status, or by waiting, pending or any other unfinished
                    // status while storage or network reports an error.
                    int bColor = resources.getColor(R.color.setting_download_error_text_color);
                    holder.sizeView.setVisibility(View.INVISIBLE);
                    holder.stateButton.setTextAndColors(res.getString(R.string.setting_app_recommend_download_retry_text), bColor, bColor);
                    // An SD/network error rewrites the item's status to STATUS_ERROR at bind time.
                    // The state button's click handler then treats it as "retry".
                    info.setStatus(DownloadStatus.STATUS_ERROR);
                    showError = true;
                    // The device error takes priority for the message; the record's own error code
                    // is used only when checkSdAndNet returns 0.
                    if (errorState != 0) {
                        holder.errorView.setText(DownloadUtils.getDownloadErrorDescription(context, errorState));
                    } else {
                        holder.errorView.setText(DownloadUtils.getDownloadErrorDescription(context, info.getErrorCode()));
                    }
                } else if (info.getStatus() == DownloadStatus.STATUS_PENDDING) {
                    // A pending task is shown like the other running statuses and still gets the
                    // error-view update, the tags and the listener registration below.
                    holder.stateButton.setTextAndColors(res.getString(R.string.setting_app_recommend_download_pause_text), pColor, pColor);
                } else {
                    // Remaining unfinished statuses, such as waiting with no device error, show
                    // the download text.
                    holder.stateButton.setTextAndColors(res.getString(R.string.setting_app_recommend_download_text), pColor, pColor);
                }
            }
            // Only the stopped and error branches set showError, so every other row hides the
            // message.
            if (showError) {
                holder.errorView.setVisibility(View.VISIBLE);
            } else {
                holder.errorView.setVisibility(View.GONE);
            }

            // The holder's click handler reads the record back from this tag and acts on its
            // status, including any STATUS_ERROR written above.
            holder.stateButton.setTag(info);
            holder.itemView.setTag(Integer.valueOf(position));
            // Registers the holder so progress for this URL reaches its onProgressChanged.
            adLoader.addListener(url, holder);
        }
    }

    /**
     * Null when the map does not exist yet, the key is absent, or the soft reference was cleared;
     * each case makes the caller load the icon again.
     */
    @Nullable
    private Drawable getCachedDrawable(String key) {
        return drawableCache == null ? null : (drawableCache.get(key)!=null? drawableCache.get(key).get() : null);
    }

    /**
     * Creates the map on first use; a later put for the same path replaces the earlier entry.
     */
    private void cacheDrawable(String key, @Nullable Drawable drawable) {
        if (drawableCache == null) {
            drawableCache = new HashMap<>();
        }
        drawableCache.put(key, new SoftReference<Drawable>(drawable));
    }
    /**
     * The listed types get a fixed resource icon whatever their status; every other type goes to
     * resolveIconDrawable, which can use the downloaded file's own icon. A null record gives a
     * null icon.
     */
    @Nullable
    private Drawable getIconDrawable(@Nullable DownloadObserverInfo info) {
        Drawable drawable;
        if (info == null) {
            drawable = null;
        } else {
            switch (info.getType()) {
                case ImeDownloadConstants.TYPE_SKIN:
                case ImeDownloadConstants.TYPE_LAYOUT:
                case ImeDownloadConstants.TYPE_THEME:
                    drawable = context.getResources().getDrawable(R.drawable.download_skin_ic);
                    break;
                case ImeDownloadConstants.TYPE_CLASSDICT:
                case ImeDownloadConstants.TYPE_DISTRICT_DICT:
                    drawable = context.getResources().getDrawable(R.drawable.download_lexicon_ic);
                    break;
                case ImeDownloadConstants.TYPE_EXPRESSION:
                    drawable = context.getResources().getDrawable(R.drawable.download_exp_ic);
                    break;
                case ImeDownloadConstants.TYPE_EXPRESSION_PICTURE:
                    drawable = context.getResources().getDrawable(R.drawable.download_exp_ic);
                    break;
                case ImeDownloadConstants.TYPE_AITALK_SO:
                    drawable = context.getResources().getDrawable(R.drawable.ic_offline_speech);
                    break;
                default:
                    drawable = resolveIconDrawable(info);
                    break;
            }
        }
        return drawable;
    }

    /**
     * Only finished records try the file's package icon, which is cached by path. Unfinished
     * records, and finished ones with no readable icon, get one of three fallbacks chosen by type.
     * Fallbacks are not cached, so a file without an icon is read again on every bind.
     */
    @Nullable
    private Drawable resolveIconDrawable(@NonNull DownloadObserverInfo info) {
        Drawable drawable;
        if (isStatusFinished(info.getStatus())) {
            String path = info.getFilePath();
            drawable = getCachedDrawable(path);
            if (drawable == null) {
                drawable = PackageUtils.getPackageIcon(context, info.getFilePath(), info.getMimeType());
                if (drawable != null) {
                    cacheDrawable(path, drawable);
                }
                if (drawable == null) {
                    if (info.getType() == ImeDownloadConstants.TYPE_MMP_APPLICATION) {
                        drawable = context.getResources().getDrawable(R.drawable.download_recommend_ic);
                    } else if (info.getType() == ImeDownloadConstants.TYPE_PLUGIN) {
                        drawable = context.getResources().getDrawable(R.drawable.plugin_unit_ic);
                    } else {
                        drawable = context.getResources().getDrawable(R.drawable.def_logo);
                    }
                }
            }
        } else {
            if (info.getType() == ImeDownloadConstants.TYPE_MMP_APPLICATION) {
                drawable = context.getResources().getDrawable(R.drawable.download_recommend_ic);
            } else if (info.getType() == ImeDownloadConstants.TYPE_PLUGIN) {
                drawable = context.getResources().getDrawable(R.drawable.plugin_unit_ic);
            } else {
                drawable = context.getResources().getDrawable(R.drawable.def_logo);
            }
        }
        return drawable;
    }

    /**
     * Every finished check in the adapter goes through DownloadStatus.isAlreadyFinished.
     */
    private boolean isStatusFinished(int status) {
        return DownloadStatus.isAlreadyFinished(status);
    }

    /**
     * Used by the holder for stopped or failed records that do not report isRange; downloadHelper
     * must be set.
     */
    void restartDownload(DownloadObserverInfo info) {
        // A running task skips the restart.
        if (info.getStatus() != DownloadStatus.STATUS_RUNNING) {
            downloadHelper.restart(info.getUrl());
        }
    }

    /**
     * Chosen by the holder instead of restart when the record reports isRange.
     */
    final void resumeDownload(DownloadObserverInfo info) {
        downloadHelper.resume(info.getUrl());
    }

    /**
     * Called from the holder when the button of a running record is pressed.
     */
    final void stopDownload(DownloadObserverInfo info) {
        downloadHelper.stop(info.getUrl());
    }

    /**
     * The map itself is dropped too, so the next cached icon starts a fresh one.
     */
    public void clearDrawableCache() {
        if (drawableCache != null) {
            drawableCache.clear();
            drawableCache = null;
        }
    }

    /**
     * Releases the located presenter and empties the icon cache.
     */
    public void destroy() {
        releaseAdBuilder();
        clearDrawableCache();
    }
}
