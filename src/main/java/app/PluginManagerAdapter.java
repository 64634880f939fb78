/*
 * Backs a list of plugin rows. setItems stores the list and notifies the view, and getView
 * inflates or recycles a row, caches its child views in a ViewHolder, resets them, then fills in
 * the title, summary, icon and one action button. The button's look is decided by delete mode
 * first, then by a fixed set of plugin ids checked against the injected IClipBoard, ICustomPhrase
 * and IBiuBiu objects or Settings. Otherwise bindInstallStatus decides it, and it hands installed
 * rows to bindActionButton and bindUpdateButton. A button tap goes through PluginClickListener to
 * the PluginActionListener, and binding the last row requests more items.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.inputmethod.blc.entity.NetPluginSummary;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.image.ImageUrl;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.gp.GreenPluginUtils;
import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiu;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoard;
import com.iflytek.inputmethod.depend.input.customphrase.ICustomPhrase;
import com.iflytek.inputmethod.depend.plugin.entities.PluginSummary;
import com.iflytek.inputmethod.plugin.PluginUtils;
import com.iflytek.inputmethod.plugin.data.PluginData;

import java.util.List;

public class PluginManagerAdapter extends BaseAdapter
{
    private static final String TAG = "PluginManagerAdapter";

    private LayoutInflater inflater;
    private Context context;
    /**
     * Held by reference exactly as passed to setItems; null counts as an empty list in getCount.
     */
    private List<PluginListItem> items;
    /**
     * Package-private so PluginClickListener can read it on a tap; while null, both taps and
     * load-more requests are dropped.
     */
    PluginActionListener listener;
    private PluginSelectListener selectListener;
    /**
     * Only the caller changes this; while true, binding the last row does not request more items.
     */
    private boolean loading;
    /**
     * Package-private for PluginClickListener, which passes its value at tap time; when true,
     * every row's button shows delete regardless of plugin state.
     */
    boolean deleteMode;

    /**
     * Each of these three may stay null; a row with the matching special id then skips its own
     * branch in getView and is bound by bindInstallStatus instead.
     */
    private IClipBoard clipBoard;
    private ICustomPhrase customPhrase;
    private IBiuBiu biuBiu;

    private SettingMainConcrete callback;

    /**
     * The inflater is built once from the given context and reused for every new row.
     */
    public PluginManagerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only stores the flag; rows already on screen keep their old buttons until the list is
     * redrawn, for example through setItems.
     */
    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    public void setListener(PluginActionListener listener) {
        this.listener = listener;
    }

    public void setSelectListener(PluginSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setCallback(SettingMainConcrete callback) {
        this.callback = callback;
    }

    /**
     * Nothing in the adapter resets this, so the caller owns both transitions around each
     * onLoadMore request.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged so the view re-reads getCount and
     * rebinds the visible rows.
     */
    public void setItems(List<PluginListItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public void setClipBoard ( IClipBoard clipBoard){
        this.clipBoard=clipBoard;
    }

    public void setCustomPhrase(ICustomPhrase customPhrase) {
        this.customPhrase = customPhrase;
    }

    public void setBiuBiu(IBiuBiu biuBiu) {
        this.biuBiu = biuBiu;
    }

    /**
     * Returns the same list object stored by setItems, so edits made through it appear only after
     * the view is notified.
     */
    public List<PluginListItem> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the view requests no rows before setItems runs.
        return items == null ? 0 : items.size();
    }

    /**
     * Assumes setItems has run and position is in range; List.get throws otherwise.
     */
    public PluginListItem getPlugin(int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getPlugin(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so one id names a different plugin once the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PluginListItem plugin = items.get(position);
        ViewHolder holder;
        // A new row is inflated and its children looked up once; the holder rides on the view's
        // tag, so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = inflater.inflate(LayoutRes3.setting_plugin_manager_item_layout, null);
            holder.title = (TextView) convertView.findViewById(ViewIds.setting_hot_word_screen_title);
            holder.version = (TextView) convertView.findViewById(ViewIds.setting_hot_word_screen_version);
            holder.summary = (TextView) convertView.findViewById(ViewIds.setting_hot_word_screen_summary);
            holder.icon = (ImageView) convertView.findViewById(ViewIds.setting_hot_word_screen_icon);
            holder.actionButton = (Button) convertView.findViewById(ViewIds.igv_plugin_uninstall);
            holder.divider = (ImageView) convertView.findViewById(ViewIds.setting_plugin_manager_screen_divider);
            holder.badge = (ImageView) convertView.findViewById(ViewIds.setting_plugin_tab_layout_image_indicator);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A fresh listener on every bind, because a recycled row would otherwise report the plugin
        // it showed before.
        holder.actionButton.setOnClickListener(new PluginClickListener(this, plugin));

        PluginSummary summary = plugin.getSummary();
        // Rewritten on each bind, since a recycled holder still carries the previous row's id.
        holder.pluginId = summary.mPluginId;
        holder.title.setText(summary.mPluginName);
        holder.summary.setText(summary.mPluginDesc);
        // Every field that a later branch may change is reset first: rows are recycled, so without
        // this a previous plugin's error color, size text, badge or icon would carry over.
        holder.icon.setBackgroundColor(Color.TRANSPARENT);
        holder.icon.setImageResource(DrawableResources2.setting_hot_word_def_logo);
        holder.version.setVisibility(View.GONE);
        holder.badge.setVisibility(View.INVISIBLE);
        holder.summary.setTextColor(context.getResources().getColor(ColorRes2.setting_common_item_summary_text_color));
        convertView.setBackgroundResource(DrawableResources2.setting_listview_item);
        holder.divider.setVisibility(View.GONE);


        //特殊插件显示
        if("08734f88-c932-11e4-8830-0800200c9a66".equals(summary.mPluginId)){
            // Each id in this fixed list gets a bundled drawable and never loads a remote or file
            // icon; String.equals makes the match exact, including letter case.
            holder.icon.setImageResource(DrawableResources2.clipboard_ic_settings_clipboard);
        }else  if("7409B1E8-E141-D99B-F6E9-B155506E2D20".equals(summary.mPluginId)){
            holder.icon.setImageResource(DrawableResources2.customphrase_ic_settings_customphrase);
        }else  if("3d352a50-29f9-416c-ab38-a629df8cc2de".equals(summary.mPluginId)){
            holder.icon.setImageResource(DrawableResources2.biubiu_ic_setting);
        }else if("e0b1bba0-922f-11e4-b4a9-0800200c9a66".equals(summary.mPluginId)){
            holder.icon.setImageResource(DrawableResources2.game_keyboard_ic_gamekeyboard);
        }else if("1234567".equals(summary.mPluginId)){
            holder.icon.setImageResource(DrawableResources2.tools_center_translate_ic);
        } else if("49bbe4d3-87b1-4c56-940a-628f1c4a4c58".equals(summary.mPluginId)){
            holder.icon.setImageResource(DrawableResources2.ocr_ic_setting);
        }else  if("9c6e012d-4f35-4d66-a557-e6964b20c205".equals(summary.mPluginId)){
            holder.icon.setImageResource(DrawableResources2.translate_ic_setting);
        } else {
            // Other plugins pick an icon source in order: the network preview link when the row is
            // not local or has a network update, else the icon inside the plugin's local path. For
            // example, a local plugin with no network update goes straight to its local path.
            ImageUrl imageUrl = null;
            if (!plugin.isLocal() || plugin.isNetUpdated()) {
                String imagePath = plugin.getNetSummary().mPreviewLinkurl;
                if (imagePath != null) {
                    imageUrl = ImageLoader.forHttp(imagePath);
                }
            }
            PluginData data = plugin.getPluginData();
            // Only tried when no network URL was chosen, so a network preview wins over a local
            // icon.
            if (imageUrl == null && data != null && data.getPluginPath() != null) {
                imageUrl = PluginUtils.getPluginImagePath(data.getPluginSummary().mPluginPath,
                        data.getPluginSummary().mIconPath);
            }
            // The message is built only when debug logging is on, so normal binds skip the string
            // concatenation.
            if (Logging.isDebugLogging()) {
                Logging.i(TAG, "getView : PluginName = " + summary.mPluginName + ", ImagePath = " + imageUrl
                        + ", PreImageView = " + holder.icon.hashCode() + ", holder  = " + holder);
            }
            // With no URL found nothing is loaded, and the default logo set during the reset
            // stays.
            if (imageUrl != null) {
                ImageLoader.getWrapper().load(context, imageUrl, DrawableResources2.setting_hot_word_def_logo,
                        holder.icon);
            }
        }

        // The first matching case sets the button: delete mode, then the fixed ids, then
        // bindInstallStatus. Every case sets background, text and text color, which keeps recycled
        // buttons correct because the reset above leaves the button alone.
        if (deleteMode) {
            holder.actionButton.setTextColor(context.getResources().getColor(ColorRes2.plugin_download_error));
            holder.actionButton.setBackgroundResource(DrawableResources2.plugin_delete_selector);
            holder.actionButton.setText(context.getString(StringRes3.download_item_action_delete));
        } else if ("08734f88-c932-11e4-8830-0800200c9a66".equals(summary.mPluginId) && clipBoard != null) {
            // Status 1 or 2 shows open and any other value shows install; the ICustomPhrase,
            // IBiuBiu and Settings branches below repeat this rule.
            if (1 == clipBoard.getClipBoardStatus()
                    || 2 == clipBoard.getClipBoardStatus()) {
                holder.actionButton.setBackgroundResource(DrawableResources2.plugin_open_selector);
                holder.actionButton.setText(context.getString(StringRes3.plugin_open));
                holder.actionButton.setTextColor(context.getResources().getColor(ColorRes2.plugin_open));
            } else {
                holder.actionButton.setBackgroundResource(DrawableResources2.plugin_update_selector);
                holder.actionButton.setTextColor(Color.WHITE);
                holder.actionButton.setText(context.getString(StringRes3.download_item_action_install));
            }
        } else if ("7409B1E8-E141-D99B-F6E9-B155506E2D20".equals(summary.mPluginId) && customPhrase != null) {
            if (1 == customPhrase.getCustomPhraseStatus()
                    || 2 == customPhrase.getCustomPhraseStatus()) {
                holder.actionButton.setBackgroundResource(DrawableResources2.plugin_open_selector);
                holder.actionButton.setText(context.getString(StringRes3.plugin_open));
                holder.actionButton.setTextColor(context.getResources().getColor(ColorRes2.plugin_open));
            } else {
                holder.actionButton.setBackgroundResource(DrawableResources2.plugin_update_selector);
                holder.actionButton.setTextColor(Color.WHITE);
                holder.actionButton.setText(context.getString(StringRes3.download_item_action_install));
            }
        } else if ("3d352a50-29f9-416c-ab38-a629df8cc2de".equals(summary.mPluginId) && biuBiu != null) {
            if (1 == biuBiu.getBiuBiuStatus()
                    || 2 == biuBiu.getBiuBiuStatus()) {
                holder.actionButton.setBackgroundResource(DrawableResources2.plugin_open_selector);
                holder.actionButton.setText(context.getString(StringRes3.plugin_open));
                holder.actionButton.setTextColor(context.getResources().getColor(ColorRes2.plugin_open));
            } else {
                holder.actionButton.setBackgroundResource(DrawableResources2.plugin_update_selector);
                holder.actionButton.setTextColor(Color.WHITE);
                holder.actionButton.setText(context.getString(StringRes3.download_item_action_install));
            }
        }else if ("49bbe4d3-87b1-4c56-940a-628f1c4a4c58".equals(summary.mPluginId)) {
            // These two ids read their status from Settings instead of an injected object, so no
            // null check can skip them.
            int ocrStatus = Settings.getOcrStatus();
            if (1 == ocrStatus || 2 == ocrStatus) {
                holder.actionButton.setBackgroundResource(DrawableResources2.plugin_open_selector);
                holder.actionButton.setText(context.getString(StringRes3.plugin_open));
                holder.actionButton.setTextColor(context.getResources().getColor(ColorRes2.plugin_open));
            } else {
                holder.actionButton.setBackgroundResource(DrawableResources2.plugin_update_selector);
                holder.actionButton.setTextColor(Color.WHITE);
                holder.actionButton.setText(context.getString(StringRes3.download_item_action_install));
            }
        }else if ("9c6e012d-4f35-4d66-a557-e6964b20c205".equals(summary.mPluginId)) {
            int faceTranslateStatus = Settings.getFaceTranslateStatus();
            if (1 == faceTranslateStatus || 2 == faceTranslateStatus) {
                holder.actionButton.setBackgroundResource(DrawableResources2.plugin_open_selector);
                holder.actionButton.setText(context.getString(StringRes3.plugin_open));
                holder.actionButton.setTextColor(context.getResources().getColor(ColorRes2.plugin_open));
            } else {
                holder.actionButton.setBackgroundResource(DrawableResources2.plugin_update_selector);
                holder.actionButton.setTextColor(Color.WHITE);
                holder.actionButton.setText(context.getString(StringRes3.download_item_action_install));
            }
        }else if ("e0b1bba0-922f-11e4-b4a9-0800200c9a66".equals(summary.mPluginId)) {
            // This id always shows open, with no status check.
            holder.actionButton.setBackgroundResource(DrawableResources2.plugin_open_selector);
            holder.actionButton.setText(context.getString(StringRes3.plugin_open));
            holder.actionButton.setTextColor(context.getResources().getColor(ColorRes2.plugin_open));
        } else {
            // Every other id lands here, including 1234567 and any special id whose injected
            // object is null.
            bindInstallStatus(holder, plugin);

        }

        // Binds, and rebinds while scrolling, report no selection; a row tap reaches the list's
        // item click listener, so the row itself takes no click listener.

        // reaching the last row asks the listener for more items
        if (position == getCount() - 1 && listener != null && !loading) {
            // Binding the last row can repeat while scrolling, so unless the caller sets loading
            // true when handling this call, each rebind asks again.
            listener.onLoadMore();
        }

        return convertView;
    }

    /**
     * 绑定下载item的安装状态
     */
    private void bindInstallStatus(ViewHolder holder, PluginListItem plugin) {
        // The plugin id doubles as the package name that bindActionButton checks for installation.
        String packageName = plugin.getSummary().mPluginId;
        boolean isLocal = plugin.isLocal();
        boolean isUpdated = plugin.isNetUpdated();
        boolean isThirdApkPlugin = plugin.getSummary().isThirdApkPlugin();
        // The handled state codes are 1, 2, 3, 5, 6, 8 and 9 for rows that are not local, and 1, 4
        // and 12 plus bindActionButton's codes for local rows.
        int status = plugin.getState();
        // Rows that are not local show the network size in the version field, and each state maps
        // to one button; states 3, 6, 2 and 9 also replace the summary with a message in the error
        // color.
        if (!isLocal) {
            holder.version.setVisibility(View.VISIBLE);
            NetPluginSummary summary = plugin.getNetSummary();
            holder.version.setText(summary.mSize);

            // States 1 and 5 get the disabled look with a progress label.
            if (status == 1) {
                holder.actionButton.setBackgroundResource(DrawableResources2.plugin_disable);
                holder.actionButton.setTextColor(context.getResources().getColor(ColorRes2.plugin_disable));
                holder.actionButton.setText(context.getString(StringRes3.download_item_action_downloading));
            } else if (status == 5) {
                holder.actionButton.setBackgroundResource(DrawableResources2.plugin_disable);
                holder.actionButton.setTextColor(context.getResources().getColor(ColorRes2.plugin_disable));
                holder.actionButton.setText(context.getString(StringRes3.download_item_action_installing));
            } else if (status == 3) {
                // States 3, 6 and 2 share the retry look and differ only in the summary message; 2
                // is labelled continue instead of retry.
                String message = context.getString(StringRes3.message_download_failed);
                holder.summary.setText(message);
                holder.summary.setTextColor(context.getResources().getColor(ColorRes2.plugin_download_error));
                holder.actionButton.setTextColor(Color.WHITE);
                holder.actionButton.setBackgroundResource(DrawableResources2.plugin_retry_selector);
                holder.actionButton.setText(context.getString(StringRes3.download_item_action_retry));
            } else if (status == 6) {
                String message = context.getString(StringRes3.skin_toast_install_failed);
                holder.summary.setText(message);
                holder.summary.setTextColor(context.getResources().getColor(ColorRes2.plugin_download_error));
                holder.actionButton.setTextColor(Color.WHITE);
                holder.actionButton.setBackgroundResource(DrawableResources2.plugin_retry_selector);
                holder.actionButton.setText(context.getString(StringRes3.download_item_action_retry));
            }else if (status == 2) {
                String message = context.getString(StringRes3.download_stop_status);
                holder.summary.setText(message);
                holder.summary.setTextColor(context.getResources().getColor(ColorRes2.plugin_download_error));
                holder.actionButton.setTextColor(Color.WHITE);
                holder.actionButton.setBackgroundResource(DrawableResources2.plugin_retry_selector);
                holder.actionButton.setText(context.getString(StringRes3.donwload_context_menu_continue));
            }else if (status == 8) {
                // In state 8, third-party APK plugins show install while all others show a
                // disabled enabling label.
                if (isThirdApkPlugin) {
                    holder.actionButton.setText(context.getString(StringRes3.download_item_action_install));
                    holder.actionButton.setBackgroundResource(DrawableResources2.plugin_update_selector);
                    holder.actionButton.setTextColor(Color.WHITE);
                } else {
                    holder.actionButton.setBackgroundResource(DrawableResources2.plugin_disable);
                    holder.actionButton.setTextColor(context.getResources().getColor(ColorRes2.plugin_disable));
                    holder.actionButton.setText(context.getString(StringRes3.plugin_enableing));
                }
            } else if (status == 9) {
                // State 9 reports the enable failure in the summary and offers enable again.
                holder.actionButton.setBackgroundResource(DrawableResources2.plugin_update_selector);
                holder.actionButton.setTextColor(Color.WHITE);
                holder.actionButton.setText(context.getString(StringRes3.plugin_enable));
                String message = context.getString(StringRes3.plugin_enablefail);
                holder.summary.setText(message);
                holder.summary.setTextColor(context.getResources().getColor(ColorRes2.plugin_download_error));
            } else {
                // Any other code, 0 for example, offers install.
                holder.actionButton.setBackgroundResource(DrawableResources2.plugin_update_selector);
                holder.actionButton.setTextColor(Color.WHITE);
                holder.actionButton.setText(context.getString(StringRes3.download_item_action_install));
            }
            // The recommend badge is set separately from the button, whatever the state, when
            // TimeUtils.checkTime accepts the start and end times and mAttritype is 2; otherwise
            // the badge stays invisible from the reset in getView.
            if (TimeUtils.checkTime(summary.mAttriStartTime, summary.mAttriEndTime)
                    && 2 == summary.mAttritype) {
                holder.badge.setImageResource(DrawableResources2.ic_recommend);
                holder.badge.setVisibility(View.VISIBLE);
            }
        } else {
            // Local rows hide the size unless bindUpdateButton shows it again.
            holder.version.setVisibility(View.GONE);
            if (isUpdated) {
                // A network update adds the update badge whatever the state, and state 1 then
                // reads as updating rather than downloading.
                holder.badge.setImageResource(DrawableResources2.ic_update);
                holder.badge.setVisibility(View.VISIBLE);

                if (status == 1) {
                    holder.actionButton.setBackgroundResource(DrawableResources2.plugin_disable);
                    holder.actionButton.setTextColor(context.getResources().getColor(ColorRes2.plugin_disable));
                    holder.actionButton.setText(context.getString(StringRes3.download_item_action_updateing));
                } else {
                    bindActionButton(holder, packageName, plugin, status, isThirdApkPlugin, isUpdated);
                }
            } else if (status == 1) {
                // Without an update, state 1 reads as downloading.
                holder.actionButton.setBackgroundResource(DrawableResources2.plugin_disable);
                holder.actionButton.setTextColor(context.getResources().getColor(ColorRes2.plugin_disable));
                holder.actionButton.setText(context.getString(StringRes3.download_item_action_downloading));
            } else if (status == 4
                    || status == 12) {
                // States 4 and 12 offer install for a local row even without an update.
                holder.actionButton.setBackgroundResource(DrawableResources2.plugin_update_selector);
                holder.actionButton.setTextColor(Color.WHITE);
                holder.actionButton.setText(context.getString(StringRes3.download_item_action_install));
            } else {
                // Example: a local plugin with no update and state 0 reaches bindActionButton with
                // hasUpdate false. It shows open unless it is a third-party APK plugin that
                // neither PackageUtils nor GreenPluginUtils finds, in which case it shows install.
                bindActionButton(holder, packageName, plugin, status, isThirdApkPlugin, isUpdated);
            }
        }
    }

    /**
     * 绑定item安装状态下的按钮
     */
    private void bindActionButton(ViewHolder holder, String packageName, PluginListItem plugin,
            int status, boolean isThirdApkPlugin, boolean hasUpdate) {
        // Repeats states 5, 3, 2, 8 and 9 with the same looks as the remote path; state 1 never
        // arrives here because both callers handle it first.
        if (status == 5) {
            holder.actionButton.setBackgroundResource(DrawableResources2.plugin_disable);
            holder.actionButton.setTextColor(context.getResources().getColor(ColorRes2.plugin_disable));
            holder.actionButton.setText(context.getString(StringRes3.download_item_action_installing));
        } else if (status == 3) {
            String message = context.getString(StringRes3.message_download_failed);
            holder.summary.setText(message);
            holder.summary.setTextColor(context.getResources().getColor(ColorRes2.plugin_download_error));
            holder.actionButton.setTextColor(Color.WHITE);
            holder.actionButton.setBackgroundResource(DrawableResources2.plugin_retry_selector);
            holder.actionButton.setText(context.getString(StringRes3.download_item_action_retry));
        }else if (status == 2) {
            String message = context.getString(StringRes3.download_stop_status);
            holder.summary.setText(message);
            holder.summary.setTextColor(context.getResources().getColor(ColorRes2.plugin_download_error));
            holder.actionButton.setTextColor(Color.WHITE);
            holder.actionButton.setBackgroundResource(DrawableResources2.plugin_retry_selector);
            holder.actionButton.setText(context.getString(StringRes3.donwload_context_menu_continue));
        }else if (status == 8) {
            if (isThirdApkPlugin) {
                holder.actionButton.setText(context.getString(StringRes3.download_item_action_install));
                holder.actionButton.setBackgroundResource(DrawableResources2.plugin_update_selector);
                holder.actionButton.setTextColor(Color.WHITE);
            } else {
                holder.actionButton.setBackgroundResource(DrawableResources2.plugin_disable);
                holder.actionButton.setTextColor(context.getResources().getColor(ColorRes2.plugin_disable));
                holder.actionButton.setText(context.getString(StringRes3.plugin_enableing));
            }
        } else if (status == 9) {
            holder.actionButton.setBackgroundResource(DrawableResources2.plugin_update_selector);
            holder.actionButton.setTextColor(Color.WHITE);
            holder.actionButton.setText(context.getString(StringRes3.plugin_enable));
            String message = context.getString(StringRes3.plugin_enablefail);
            holder.summary.setText(message);
            holder.summary.setTextColor(context.getResources().getColor(ColorRes2.plugin_download_error));
        } else {
            // For any other state, a third-party APK plugin counts as missing only if both checks
            // report it absent, and short-circuiting skips them for other plugins. Missing plugins
            // offer install and present ones open, and in either case a pending update shows
            // update instead.
            if (isThirdApkPlugin && !PackageUtils.isPackageInstalled(context, packageName)
                    && !GreenPluginUtils.isGreenInstallByPackageName(packageName)) {
                if (hasUpdate) {
                    bindUpdateButton(holder, plugin);
                } else {
                    holder.actionButton.setBackgroundResource(DrawableResources2.plugin_update_selector);
                    holder.actionButton.setTextColor(Color.WHITE);
                    holder.actionButton.setText(context.getString(StringRes3.download_item_action_install));
                }
            } else {
                if (hasUpdate) {
                    bindUpdateButton(holder, plugin);
                } else {
                    holder.actionButton.setBackgroundResource(DrawableResources2.plugin_open_selector);
                    holder.actionButton.setText(context.getString(StringRes3.plugin_open));
                    holder.actionButton.setTextColor(context.getResources().getColor(ColorRes2.plugin_open));
                }
            }
        }
    }

    /**
     * Shows the network size only when a network summary exists, then sets the update button and
     * badge; the badge may already be set by the updated-local path in bindInstallStatus.
     */
    private void bindUpdateButton(ViewHolder holder, PluginListItem plugin) {
        NetPluginSummary netSummary = plugin.getNetSummary();
        if (netSummary != null) {
            holder.version.setVisibility(View.VISIBLE);
            holder.version.setText(netSummary.mSize);
        }

        holder.actionButton.setBackgroundResource(DrawableResources2.plugin_update_selector);
        holder.actionButton.setText(context.getString(StringRes3.update));
        holder.actionButton.setTextColor(Color.WHITE);

        holder.badge.setImageResource(DrawableResources2.ic_update);
        holder.badge.setVisibility(View.VISIBLE);
    }

}
