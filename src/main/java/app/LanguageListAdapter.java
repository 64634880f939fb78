/*
 * Feeds a RecyclerView that lists languages in sections: an optional header, installed languages
 * sorted default-first, an uninstalled section and a trailing row. updateLanguages and
 * showNetworkState rebuild the flat items list, getItemViewType maps each entry's class to a view
 * type, and the bind methods fill the holders. Row taps and install-button state changes come back
 * through LanguageCheckListener and ProgressStateListener into changeLanguageState and
 * startDownload. Downloads pass a permission step, then share the downloadTasks and progressViews
 * maps. Only a request made while no task is stored starts at once; later ones wait for
 * onLanguageInstalled. The operator receives every state change and download request.
 */
package app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garberex.appcompat.widget.COUIInstallLoadProgress;
import com.garberex.appcompat.widget.COUILoadProgress;
import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.inputmethod.common.view.dialog.OplusDialogUtils;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.input.language.BaseLanguageItemData;
import com.iflytek.inputmethod.depend.input.language.ILanguageMode;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.liboem.ImeOemChecker;
import com.iflytek.libdynamicpermission.external.RequestPermissionHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LanguageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Flat display list mixing marker objects and language entries; an index here is an adapter
     * position.
     */
    private List<Object> items = new ArrayList<>();
    private Activity activity;
    private Context context;
    private Resources resources;
    private LayoutInflater inflater;
    private View headerView;

    /**
     * View-type codes returned by getItemViewType. ListItemMarker values 0, 1 and 2 reuse these
     * numbers, and marker value 1 maps to TYPE_SPLITLINE2 rather than TYPE_LANGUAGE.
     */
    private int TYPE_SPLITLINE = 0;
    private int TYPE_LANGUAGE = 1;
    private int TYPE_NETSTATE = 2;
    private int TYPE_HEADER = 3;
    private int TYPE_SPLITLINE2 = 4;

    /**
     * Entries with status below 1, rebuilt by each updateLanguages call; showNetworkState leaves
     * them out.
     */
    private List<Object> uninstalledItems = new ArrayList<>();
    /**
     * Sorted installed LanguageInfo entries. showNetworkState reuses them, and changeLanguageState
     * appends newly checked ones.
     */
    private List<LanguageInfo> installedLanguages = new ArrayList<>();
    LanguageOperator operator;
    /**
     * Download queue keyed by download URL, null until the first download. A non-empty map makes
     * new requests wait instead of starting.
     */
    HashMap<String, LanguageDownloadTask> downloadTasks;
    /**
     * Progress widgets keyed by download URL, so DownloadProgressListener can find the row for
     * each update.
     */
    HashMap<String, COUIInstallLoadProgress> progressViews = new HashMap<>();

    /**
     * One callback instance, passed to every operator.download call.
     */
    LanguageProgressCallback progressCallback = new DownloadProgressListener(this);

    /**
     * One listener shared by every install button; it reads the entry from the button's tag.
     */
    private COUILoadProgress.OnStateChangeListener stateListener = new ProgressStateListener(this);

    public LanguageListAdapter(Context context, LanguageOperator operator, Activity activity) {
        this.context = context;
        this.operator = operator;
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
    }

    public void setHeaderView(View view) {
        headerView = view;
    }

    /**
     * Rebuilds items from the values of icons; a null map leaves the list untouched. Order: header
     * when set, marker 0, installed languages sorted by LanguageInfoComparator2, then marker 1 and
     * the uninstalled entries if there are any, and a final marker 2. Example: values A (status
     * 0), B (LanguageInfo) and C (status 0), iterated in that order, give header, marker, B,
     * marker, C, A, marker.
     */
    public void updateLanguages(HashMap<Object, Object> icons) {
        if(icons != null) {
            items.clear();
            uninstalledItems.clear();
            installedLanguages.clear();
            if(headerView != null) {
                items.add(new HeaderItem(this));
            }
            items.add(new ListItemMarker(this, TYPE_SPLITLINE));
            Collection list = icons.values();
            for(Object o : list) {
                if(o != null) {
                    if(o instanceof BaseLanguageItemData) {
                        int status = ((BaseLanguageItemData) o).getStatus();
                        // Entries that pass the first type check with status 1 or more go into
                        // neither list. Inserting at index 0 reverses the map's iteration order.
                        if(status < 1) {
                            uninstalledItems.add(0, o);
                        }
                    } else if(o instanceof LanguageInfo) {
                        installedLanguages.add((LanguageInfo) o);
                    }
                }
            }
            Collections.sort(installedLanguages, new LanguageInfoComparator2());
            items.addAll(installedLanguages);
            if(uninstalledItems != null && uninstalledItems.size() > 0) {
                items.add(new ListItemMarker(this, 1));
                items.addAll(uninstalledItems);
            }
            // This trailing marker 2 is drawn as a plain divider with its label hidden.
            items.add(new ListItemMarker(this, TYPE_NETSTATE));
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the list with the installed languages, the uninstalled divider and a network row
     * showing either loading or no network. The header and the uninstalled entries are left out.
     */
    public void showNetworkState(boolean loading) {
        items.clear();
        items.add(new ListItemMarker(this, TYPE_SPLITLINE));
        items.addAll(installedLanguages);
        items.add(new ListItemMarker(this, 1));
        items.add(new NetworkStateItem(this, loading));
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if(items != null) {
            if(items.get(position) instanceof ListItemMarker) {
                // Marker 1 is the uninstalled-section divider; markers 0 and 2 both use the plain
                // divider layout.
                if(((ListItemMarker)items.get(position)).viewType == 1) {
                    type = TYPE_SPLITLINE2;
                } else {
                    type = TYPE_SPLITLINE;
                }
            } else if(items.get(position) instanceof NetworkStateItem) {
                type = TYPE_NETSTATE;
            } else if(items.get(position) instanceof HeaderItem) {
                type = TYPE_HEADER;
            } else {
                type = TYPE_LANGUAGE;
            }
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if(viewType == TYPE_HEADER) {
            holder = new HeaderViewHolder(this, headerView);
        } else if(viewType == TYPE_NETSTATE) {
            holder = new NetworkStateViewHolder(this, inflater.inflate(LayoutRes4.item_manage_language_state, parent, false));
        } else if(viewType == TYPE_SPLITLINE) {
            holder = new DividerViewHolder(this, inflater.inflate(LayoutRes4.item_manage_language_devider, parent, false));
        } else if(viewType == TYPE_SPLITLINE2) {
            holder = new DividerViewHolder(this, inflater.inflate(LayoutRes4.item_manage_language_devider_uninstall, parent, false));
        } else {
            holder = new LanguageViewHolder2(this, inflater.inflate(LayoutRes4.item_manage_language, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof DividerViewHolder) {
            bindDividerItem((DividerViewHolder)holder, position);
        } else if (holder instanceof LanguageViewHolder2){
            bindLanguageItem((LanguageViewHolder2)holder, position);
        } else if(holder instanceof NetworkStateViewHolder) {
            bindNetworkItem((NetworkStateViewHolder)holder, position);
        } else if(holder instanceof HeaderViewHolder) {
            bindHeaderItem((HeaderViewHolder) holder);
        }
    }

    /**
     * Shows either an install button (status 0 or -2) or a checkbox (status 1, 2 or 3). Other
     * status values change neither view nor the colors, so a recycled row keeps what its previous
     * binding set.
     */
    private void bindLanguageItem(LanguageViewHolder2 holder, int position) {
        if(items.get(position) instanceof ILanguageMode) {
            ILanguageMode mode = (ILanguageMode) items.get(position);
            if(mode != null) {
                holder.titleView.setText(mode.getName());
                holder.descView.setText(mode.getDes());
                // Status 0 shows the install label. The button's tag carries the entry so
                // ProgressStateListener can start its download.
                if(mode.getStatus() == 0) {
                    holder.progressView.setVisibility(View.VISIBLE);
                    holder.checkBox.setVisibility(View.GONE);
                    holder.progressView.setText(resources.getString(StringRes4.download_item_action_install));
                    holder.progressView.setOnStateChangeListener(stateListener);
                    // Only a download entry gets the tag, and only when an operator is present;
                    // without the tag, a button state change starts nothing.
                    if(operator != null && items.get(position) instanceof BaseLanguageItemData) {
                        holder.progressView.setTag(items.get(position));
                    }
                    holder.descView.setTextColor(context.getResources().getColor(ColorRes3.language_des));
                    holder.titleView.setTextColor(context.getResources().getColor(ColorRes3.language_name));
                    holder.descView.setEnabled(true);
                    holder.titleView.setEnabled(true);
                 } else if(mode.getStatus() == -2) {
                    holder.progressView.setVisibility(View.VISIBLE);
                    holder.checkBox.setVisibility(View.GONE);
                    holder.progressView.setText(resources.getString(StringRes4.download_item_action_install_waiting));
                    holder.progressView.setOnStateChangeListener(stateListener);
                    if (operator != null && items.get(position) instanceof BaseLanguageItemData) {
                        holder.progressView.setTag(items.get(position));
                    }
                    holder.descView.setTextColor(context.getResources().getColor(ColorRes3.language_des));
                    holder.titleView.setTextColor(context.getResources().getColor(ColorRes3.language_name));
                    holder.descView.setEnabled(true);
                    holder.titleView.setEnabled(true);
                } else if(mode.getStatus() == 2 || mode.getStatus() == 3 || mode.getStatus() == 1) {
                    holder.progressView.setVisibility(View.GONE);
                    holder.checkBox.setVisibility(View.VISIBLE);
                    // The default language is locked on: it is checked, disabled and drawn in the
                    // disabled color.
                    if (mode.isDefaultLanguage()) {
                        holder.titleView.setEnabled(false);
                        holder.descView.setEnabled(false);
                        holder.checkBox.setChecked(true);
                        holder.checkBox.setEnabled(false);
                        holder.descView.setTextColor(context.getResources().getColor(ColorRes3.language_disable));
                        holder.titleView.setTextColor(context.getResources().getColor(ColorRes3.language_disable));
                    } else {
                        holder.descView.setEnabled(true);
                        holder.titleView.setEnabled(true);
                        holder.descView.setTextColor(context.getResources().getColor(ColorRes3.language_des));
                        holder.titleView.setTextColor(context.getResources().getColor(ColorRes3.language_name));
                        // Status 1 is shown unchecked; statuses 2 and 3 are shown checked.
                        holder.checkBox.setChecked(mode.getStatus() == 1 ? false : true);
                        holder.checkBox.setEnabled(true);
                    }
                }
                // The checkbox ignores direct taps. The row's listener toggles it through
                // changeLanguageState instead.
                holder.checkBox.setClickable(false);
                // The row tag lets LanguageCheckListener read the entry when the row is tapped.
                holder.itemLayout.setTag(mode);
                // Default rows get no new listener, but a recycled row may keep an earlier one, so
                // LanguageCheckListener checks isDefaultLanguage again.
                if(!mode.isDefaultLanguage()) {
                    holder.itemLayout.setOnClickListener(new LanguageCheckListener(this, holder));
                }
            }
        }
    }

    /**
     * Applies three gates in order. With no network it shows a toast. If
     * AssistSettings.isBlcBackground() is false, it shows the returned settings dialog when there
     * is one. Otherwise it requests storage permission, and on grant DownloadPermissionCallback
     * starts or queues the download.
     */
    void startDownload(BaseLanguageItemData data, COUIInstallLoadProgress progressView) {
        if(!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.show(context, StringRes4.tip_suggestion_send_no_net, true);
        } else if(!AssistSettings.isBlcBackground()) {
            Dialog dialog = ImeOemChecker.getInstance().showOplusOemDialogForSettings(context);
            if(dialog != null) {
                dialog.show();
            }
        } else {
            RequestPermissionHelper.requestExternalStoragePermission(activity,
                    context.getString(StringRes4.request_external_storage_permission_title),
                    context.getString(StringRes4.request_external_storage_permission_download_dict),
                    context.getString(StringRes4.request_permission_button_positive_text),
                    context.getString(StringRes4.request_external_storage_permission_download_dict_again),
                    15,
                    RunConfig.getExternalStoragePermissionDeniedTimes(),
                    new DownloadPermissionCallback(this, data, progressView));
        }
    }

    /**
     * Marker 2 hides the label. Marker 0 shows the settings_skin_local_normal string, and marker 1
     * shows the not_installed string.
     */
    private void bindDividerItem(DividerViewHolder holder, int position) {
        if (items.get(position) instanceof ListItemMarker) {
            ListItemMarker marker = (ListItemMarker)items.get(position);
            if(marker.viewType == TYPE_NETSTATE) {
                holder.dividerText.setVisibility(View.GONE);
            } else {
                holder.dividerText.setVisibility(View.VISIBLE);
                holder.dividerText.setText(marker.viewType == TYPE_SPLITLINE ?
                        resources.getString(StringRes4.settings_skin_local_normal) :
                        resources.getString(StringRes4.not_installed));
            }
        }
    }

    /**
     * When loading, it shows the spinner and the loading text; otherwise it shows the no-network
     * icon and text. Exactly one of the two views is visible.
     */
    private void bindNetworkItem(NetworkStateViewHolder holder, int position) {
        if(items.get(position) instanceof NetworkStateItem) {
            NetworkStateItem item = (NetworkStateItem) items.get(position);
            if(item.loading) {
                holder.noNetIcon.setVisibility(View.GONE);
                holder.loadingView.setVisibility(View.VISIBLE);
                holder.textView.setText(resources.getString(StringRes4.language_loading));
            } else {
                holder.noNetIcon.setVisibility(View.VISIBLE);
                holder.loadingView.setVisibility(View.GONE);
                holder.textView.setText(resources.getString(StringRes4.language_no_net));
            }
        }
    }

    /**
     * The header view comes from the caller, so each bind forces it to full width and wrap-content
     * height.
     */
    private void bindHeaderItem(HeaderViewHolder holder) {
        holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the row's new checked state. Unchecking calls operator.cancelInstall when the status
     * is 3, sets status 1, tells the operator and returns false. Checking is refused with a dialog
     * once countSelected reaches 5, also returning false. Otherwise the entry, or its same-id copy
     * from items when findInList is set, gets status 2. It is then added to installedLanguages if
     * absent, the operator is told, the list is redrawn and true is returned. Example: five
     * entries at status 2 or 3 make a sixth check fail.
     */
    public boolean changeLanguageState(LanguageInfo item, boolean checked, boolean findInList) {
        boolean changed = false;
        if(!checked) {
            if(item.getStatus() == 3) {
                operator.cancelInstall();
            }
            item.setStatus(1);
            // No redraw here; the caller sets the checkbox from the returned value.
            notifyLanguageChanged(item);
        } else {
            // Counts any LanguageInfo in items at status 2 or 3, the default language included.
            if(countSelected() >= 5) {
                OplusDialogUtils.createOplusNormalAlertDialog(context,
                        resources.getString(StringRes4.language_install_fail_max_count),
                        0, null, resources.getString(StringRes4.dialog_i_see), null, null, null, null).show();
            } else {
                if(findInList) {
                    item = findLanguageItem(item);
                }
                item.setStatus(2);
                // Keeps installedLanguages free of duplicates, so hasSelectedLanguage and
                // showNetworkState see each entry once.
                if(!installedLanguages.contains(item)) {
                    installedLanguages.add(item);
                }
                notifyLanguageChanged(item);
                notifyDataSetChanged();
                changed = true;
            }
        }
        return changed;
    }

    public void onLanguageInstalled(String tag, LanguageInfo language, int state) {
        // Drop the finished task, then start the next queued download if any.
        if(downloadTasks != null && !downloadTasks.isEmpty()) {
            Set<Map.Entry<String, LanguageDownloadTask>> set = downloadTasks.entrySet();
            if (set != null && !set.isEmpty()) {
                for (Iterator<Map.Entry<String, LanguageDownloadTask>> it = set.iterator(); it.hasNext(); ) {
                    Map.Entry<String, LanguageDownloadTask> entry = it.next();
                    String id = entry.getKey();
                    // An empty or null tag removes nothing. Removal goes through the iterator,
                    // because removing from the map while iterating would throw
                    // ConcurrentModificationException.
                    if (!TextUtils.isEmpty(tag) && TextUtils.equals(tag, id)) {
                        it.remove();
                    }
                }
            }
        }

        // The next task is the first entry in HashMap iteration order, which need not be the order
        // of queuing. The started task stays in the map until its own completion removes it, so
        // new requests keep queuing meanwhile.
        if(downloadTasks != null && !downloadTasks.isEmpty()) {
            Set<Map.Entry<String, LanguageDownloadTask>> set = downloadTasks.entrySet();
            LanguageDownloadTask task = null;
            if (set != null && !set.isEmpty()) {
                for (Iterator<Map.Entry<String, LanguageDownloadTask>> it = set.iterator(); it.hasNext(); ) {
                    Map.Entry<String, LanguageDownloadTask> entry = it.next();
                    task = entry.getValue();
                    break;
                }
            }
            if(task != null) {
                operator.download(task.data, progressCallback);
            }
        }
    }

    /**
     * Returns the first LanguageInfo in items whose getId matches, or null when none does or items
     * is empty.
     */
    private LanguageInfo findLanguageItem(LanguageInfo language) {
        LanguageInfo item = null;
        if(items != null && items.size() != 0) {
            for(Object obj : items) {
                if(obj instanceof LanguageInfo) {
                    LanguageInfo info = (LanguageInfo) obj;
                    if(info.getId() == language.getId()) {
                        item = info;
                        break;
                    }
                }
            }
        }
        return item;
    }

    /**
     * Counts LanguageInfo entries in items with status 2 or 3; markers and other entries are
     * skipped.
     */
    private int countSelected() {
        int count = 0;
        if(items != null) {
            for(Object obj : items) {
                if(obj instanceof LanguageInfo) {
                    LanguageInfo info = (LanguageInfo) obj;
                    if (info.getStatus() == 3 || info.getStatus() == 2) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /**
     * Gives the operator the changed entry and whether any non-default installed language is still
     * at status 2 or above.
     */
    private void notifyLanguageChanged(LanguageInfo language) {
        operator.applyLanguageState(language, hasSelectedLanguage());
    }

    /**
     * True as soon as one non-default entry in installedLanguages has status 2 or more. The
     * default language never counts, so when only it is selected the result is false.
     */
    private boolean hasSelectedLanguage() {
        boolean has = false;
        if(installedLanguages != null && installedLanguages.size() != 0) {
            for (LanguageInfo item : installedLanguages) {
                if(!item.isDefaultLanguage() && item.getStatus() >= 2) {
                    has = true;
                    break;
                }
            }
        }
        return has;
    }
}
