/*
 * Binds the host page's list of download tasks into rows that show an icon, a title, byte
 * progress, a status line and an action button. Row views are reused through a holder kept as the
 * view's tag. Each bind reads the task status together with a combined SD card and network check,
 * picks the animated or stopped progress bar, fills the texts, and tags the button layout with a
 * status string before it wires touches to the item listener. The row count and data are read live
 * from host.downloadInfos and host.selectedFlags, so changes to them appear once the list is
 * notified.
 */
package app;

import android.content.res.Resources;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.download.constants.ImeDownloadConstants;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;

class DownloadListAdapter extends BaseAdapter {

    /**
     * When true, each new row's checkbox is made visible and its checked state follows
     * host.selectedFlags; this private field is only set in the constructor.
     */
    private boolean checkable;
    final DownloadPage host;

    /**
     * Must be called before any row button is touched, because each row's touch listener reads
     * itemListener directly.
     */
    public void setItemListener(DownloadTouchListener l){
        itemListener = l;
    }

    DownloadTouchListener itemListener;

    DownloadListAdapter(DownloadPage downloadPage, boolean checkable) {
        this.host = downloadPage;
        this.checkable = checkable;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows rather than failing.
        return null != host.downloadInfos ? host.downloadInfos.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Rows are not looked up by item or id; getView reads host.downloadInfos by position
        // instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0L;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        DownloadItemHolder downloadiTemHolder = null;
        // A new row is inflated once and its child views are gathered into a holder stored as the
        // tag, so a recycled row skips every findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(host.context).inflate(LayoutRes4.browser_download_item_phone, null);

            downloadiTemHolder = new DownloadItemHolder(host);
            downloadiTemHolder.checkBox = (CheckBox) convertView.findViewById(IdRes.user_phrase_check);
            // The checkbox is only ever switched to visible, and that happens at inflation;
            // otherwise the layout's own visibility stands.
            if (checkable) {
                downloadiTemHolder.checkBox.setVisibility(View.VISIBLE);
            }
            downloadiTemHolder.iconView = (ImageView) convertView.findViewById(IdRes.setting_download_icon);
            downloadiTemHolder.iconBgView = (ImageView) convertView.findViewById(IdRes.setting_download_icon_bg);

            downloadiTemHolder.titleView = (TextView) convertView.findViewById(IdRes.setting_download_title);
            downloadiTemHolder.progressTextView = (TextView) convertView.findViewById(IdRes.setting_progress_text);
            // A fixed left-to-right direction keeps the progress text in one direction.
            downloadiTemHolder.progressTextView.setTextDirection(View.TEXT_DIRECTION_LTR);
            downloadiTemHolder.progressStatusView = (TextView) convertView.findViewById(IdRes.setting_progress_status);
            downloadiTemHolder.runProgressBar = (ProgressBar) convertView.findViewById(IdRes.setting_download_run_progress);
            downloadiTemHolder.stopProgressBar = (ProgressBar) convertView.findViewById(IdRes.setting_download_stop_progress);

            downloadiTemHolder.btnLayout = (LinearLayout) convertView.findViewById(IdRes.setting_downloading_btn_linearLayout);
            downloadiTemHolder.btnText = (TextView) convertView.findViewById(IdRes.setting_download_btn_text);
            downloadiTemHolder.btnImage = (ImageView) convertView.findViewById(IdRes.setting_download_btn_image);
            convertView.setTag(downloadiTemHolder);
        } else {
            downloadiTemHolder = (DownloadItemHolder) convertView.getTag();
        }

        // The checked state is only set for positions inside selectedFlags; for a position past
        // its end, a recycled row keeps whatever check state it had before.
        if (checkable && host.selectedFlags != null) {
            if (position < host.selectedFlags.length) {
                downloadiTemHolder.checkBox.setChecked(host.selectedFlags[position]);
            }
        }

        // For a position outside the list, the row's views stay as inflated or as left by their
        // previous use.
        if(null != host.downloadInfos && position >= 0 && position < host.downloadInfos.size()) {
            DownloadObserverInfo info = host.downloadInfos.get(position);
            Resources mResource = host.context.getResources();
            downloadiTemHolder.iconView.setImageDrawable(host.getIcon(info));
            downloadiTemHolder.iconBgView.setBackgroundResource(ResourceIds3.setting_download_pre_image_bg);
            String title = info.getTitle();
            // Title fallback order is title, then file path, then specified path, with a path cut
            // to the text after its last slash, and finally the unknown-filename string. Example:
            // "/sdcard/dl/a.zip" gives "a.zip"; a path with no slash gives lastIndexOf -1, plus 1
            // is 0, so the whole string is kept.
            if (title == null) {
                title = info.getFilePath();
                if (title == null) {
                    title = info.getSpecifiedPath();
                }
                if (title != null) {
                    title = title.substring(title.lastIndexOf("/") + 1);
                }
                if (title == null) {
                    title = mResource.getString(StringRes4.download_unknown_filename);
                }
            }
            downloadiTemHolder.titleView.setText(title);

            ProgressBar progressBar;
            // A nonzero code from the combined SD card and network check makes the row show as an
            // error, whatever status the task reports.
            int errorCode = DownloadUtils.checkSdAndNet(host.context);
            long totalBytes = info.getTotleBytes();
            // Waiting, pending and running use the animated bar; any other status, or any error code, uses
            // the stopped bar.
            if (((info.getStatus() == DownloadStatus.STATUS_PENDDING || info.getStatus() == DownloadStatus.STATUS_RUNNING || info.getStatus() == DownloadStatus.STATUS_WAITING) && errorCode == 0)) {
                downloadiTemHolder.runProgressBar.setVisibility(View.VISIBLE);
                downloadiTemHolder.stopProgressBar.setVisibility(View.GONE);
                progressBar = downloadiTemHolder.runProgressBar;
            } else {
                downloadiTemHolder.runProgressBar.setVisibility(View.GONE);
                downloadiTemHolder.stopProgressBar.setVisibility(View.VISIBLE);
                progressBar = downloadiTemHolder.stopProgressBar;
            }
            // An installed plugin is treated as finished, the same as isFinished, both here and
            // for the button below.
            if (host.isFinished(info.getStatus()) || (info.getType() == ImeDownloadConstants.TYPE_PLUGIN && info.getStatus() == DownloadStatus.STATUS_INSTALLED)) {
                downloadiTemHolder.progressTextView.setVisibility(View.VISIBLE);
                downloadiTemHolder.progressTextView.setTextColor(mResource.getColor(ColorRes3.setting_common_item_middle_text_color));
                downloadiTemHolder.progressStatusView.setVisibility(View.GONE);
                downloadiTemHolder.runProgressBar.setVisibility(View.GONE);
                downloadiTemHolder.stopProgressBar.setVisibility(View.GONE);
                downloadiTemHolder.progressTextView.setText(mResource.getString(StringRes4.download_success, Formatter.formatFileSize(host.context, totalBytes)));
            } else {
                StringBuilder progressName = new StringBuilder();
                int progress;
                // With a total of zero or less, progressName stays empty, so the stopped and
                // running branches below show blank byte text.
                if(totalBytes > 0){
                    long currentBytes = info.getCurrentBytes();
                    // The product is formed in long before dividing. Example: 512000 of 2048000
                    // bytes gives 51200000 / 2048000 = 25.
                    progress = (int)((currentBytes * 100) / totalBytes);
                    progressName.append(Formatter.formatFileSize(host.context, currentBytes));
                    progressName.append("/");
                    progressName.append(Formatter.formatFileSize(host.context, totalBytes));
                    progressBar.setIndeterminate(false);
                    progressBar.setProgress(progress);
                } else {
                    // With no known size, a waiting task shows a still bar and other statuses spin.
                    if(info.getStatus() == DownloadStatus.STATUS_WAITING) {
                        progressBar.setIndeterminate(false);
                    } else {
                        progressBar.setIndeterminate(true);
                    }
                }
                downloadiTemHolder.progressTextView.setTextColor(mResource.getColor(ColorRes3.setting_common_item_middle_text_color));
                // A stopped task shows the byte counts together with the stopped label.
                if(info.getStatus() == DownloadStatus.STATUS_STOPPED) {
                    progressBar.setIndeterminate(false);
                    downloadiTemHolder.progressTextView.setVisibility(View.VISIBLE);
                    downloadiTemHolder.progressStatusView.setVisibility(View.VISIBLE);
                    downloadiTemHolder.progressTextView.setText(progressName.toString());
                    downloadiTemHolder.progressStatusView.setText(mResource.getText(StringRes4.download_stop_status));
                } else {
                    // Byte text is hidden here; the status line shows the description for the
                    // environment code when there is one, else the task's own error code.
                    if (info.getStatus() == DownloadStatus.STATUS_ERROR || errorCode != 0) {
                        progressBar.setIndeterminate(false);
                        downloadiTemHolder.progressTextView.setVisibility(View.GONE);
                        downloadiTemHolder.progressStatusView.setVisibility(View.VISIBLE);
                        // Writes STATUS_ERROR back into the shared info object, so an environment
                        // error now also marks the item failed for later reads.
                        info.setStatus(DownloadStatus.STATUS_ERROR);
                        if (errorCode != 0) {
                            downloadiTemHolder.progressStatusView.setText(DownloadUtils.getDownloadErrorDescription(host.context, errorCode));
                        } else {
                            downloadiTemHolder.progressStatusView.setText(DownloadUtils.getDownloadErrorDescription(host.context, info.getErrorCode()));
                        }
                    } else {
                        // A pending task shows the pending label in place of byte counts; every
                        // other running-like status shows the byte counts.
                        if(info.getStatus() == DownloadStatus.STATUS_PENDDING){
                            downloadiTemHolder.progressTextView.setVisibility(View.VISIBLE);
                            downloadiTemHolder.progressStatusView.setVisibility(View.GONE);
                            downloadiTemHolder.progressTextView.setText(mResource.getText(StringRes4.download_pending));
                        }else {
                            downloadiTemHolder.progressTextView.setVisibility(View.VISIBLE);
                            downloadiTemHolder.progressStatusView.setVisibility(View.GONE);
                            downloadiTemHolder.progressTextView.setText(progressName.toString());
                        }
                    }
                }
            }

            if (host.isFinished(info.getStatus()) || (info.getType() == ImeDownloadConstants.TYPE_PLUGIN && info.getStatus() == DownloadStatus.STATUS_INSTALLED)) {
                // The four tag strings set on btnLayout (finished, stopped, running, error) reach
                // the item listener through the touched view and tell it which action the button
                // stands for.
                downloadiTemHolder.btnLayout.setTag("STATUS_FINISHED");
                // Application-like types offer install with the open icon, content types offer
                // check with the view icon, and any type not listed falls to delete.
                switch (info.getType()) {
                    case ImeDownloadConstants.TYPE_APPLICATION:
                    case ImeDownloadConstants.TYPE_HOTWORD_DICTIONARY:
                    case ImeDownloadConstants.TYPE_MMP_APPLICATION:
                    case ImeDownloadConstants.TYPE_RINGDIY:
                    case ImeDownloadConstants.TYPE_VERSIONUPDATE:
                        downloadiTemHolder.btnImage.setImageDrawable(host.context.getResources().getDrawable(ResourceIds3.setting_download_open));
                        downloadiTemHolder.btnText.setText(mResource.getString(StringRes4.download_item_action_install));
                        break;
                    case ImeDownloadConstants.TYPE_SKIN:
                    case ImeDownloadConstants.TYPE_CLASSDICT:
                    case ImeDownloadConstants.TYPE_THEME:
                    case ImeDownloadConstants.TYPE_LAYOUT:
                    case ImeDownloadConstants.TYPE_AITALK_SO:
                    case ImeDownloadConstants.TYPE_EXPRESSION:
                    case ImeDownloadConstants.TYPE_EXPRESSION_PICTURE:
                    case ImeDownloadConstants.TYPE_DISTRICT_DICT:
                        downloadiTemHolder.btnImage.setImageDrawable(host.context.getResources().getDrawable(ResourceIds3.setting_download_view));
                        downloadiTemHolder.btnText.setText(mResource.getString(StringRes4.button_text_check));
                        break;
                    // A plugin counts here both when finished and when installed, which is why the
                    // file path is checked.
                    case ImeDownloadConstants.TYPE_PLUGIN:
                        // A finished type-14 item may have no file path; an .apk file gets the
                        // install action and anything else gets view.
                        if(info.getFilePath() != null && info.getFilePath().endsWith(".apk")) {
                            downloadiTemHolder.btnImage.setImageDrawable(host.context.getResources().getDrawable(ResourceIds3.setting_download_open));
                            downloadiTemHolder.btnText.setText(mResource.getString(StringRes4.download_item_action_install));
                        } else {
                            downloadiTemHolder.btnImage.setImageDrawable(host.context.getResources().getDrawable(ResourceIds3.setting_download_view));
                            downloadiTemHolder.btnText.setText(mResource.getString(StringRes4.button_text_check));
                        }
                        break;
                    default:
                        downloadiTemHolder.btnImage.setImageDrawable(host.context.getResources().getDrawable(ResourceIds3.setting_download_del_gray));
                        downloadiTemHolder.btnText.setText(mResource.getString(StringRes4.download_item_action_delete));
                        break;
                }
                downloadiTemHolder.btnText.setTextColor(mResource.getColor(ColorRes3.setting_download_btn_normal_text_color));
            } else {
                if (info.getStatus() == DownloadStatus.STATUS_STOPPED) {
                    downloadiTemHolder.btnLayout.setTag("STATUS_STOPPED");
                    downloadiTemHolder.btnImage.setImageDrawable(host.context.getResources().getDrawable(ResourceIds3.setting_download_download));
                    downloadiTemHolder.btnText.setText(mResource.getString(StringRes4.download_item_action_continue));
                    downloadiTemHolder.btnText.setTextColor(mResource.getColor(ColorRes3.setting_download_btn_download_text_color));
                } else {
                    // Anything not finished, not stopped and not in error, with a clean
                    // environment, counts as running and offers pause; this includes waiting and
                    // pending tasks.
                    if ((info.getStatus() != DownloadStatus.STATUS_ERROR && errorCode == 0)) {
                        downloadiTemHolder.btnLayout.setTag("STATUS_RUNNING");
                        downloadiTemHolder.btnImage.setImageDrawable(host.context.getResources().getDrawable(ResourceIds3.setting_download_pause));
                        downloadiTemHolder.btnText.setText(mResource.getString(StringRes4.download_item_action_pause));
                        downloadiTemHolder.btnText.setTextColor(mResource.getColor(ColorRes3.setting_download_btn_pause_text_color));
                    } else {
                        // An error status or a failed environment check offers retry with the
                        // download icon.
                        downloadiTemHolder.btnLayout.setTag("STATUS_ERROR");
                        downloadiTemHolder.btnImage.setImageDrawable(host.context.getResources().getDrawable(ResourceIds3.setting_download_download));
                        downloadiTemHolder.btnText.setText(mResource.getString(StringRes4.download_item_action_retry));
                        downloadiTemHolder.btnText.setTextColor(mResource.getColor(ColorRes3.setting_download_btn_normal_text_color));
                        downloadiTemHolder.btnText.setTextColor(mResource.getColor(ColorRes3.setting_download_btn_download_text_color));
                    }
                }
            }

            // A new listener is attached on every bind, so the captured info and position always
            // match the row's current position and replace those from its previous use.
            downloadiTemHolder.btnLayout.setOnTouchListener(new DownloadItemTouchListener(this, info, position));
        }

        return convertView;
    }
}
