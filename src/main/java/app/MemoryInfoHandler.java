/*
 * Handles the delayed memory-refresh message for GuanjiaPluginView. It reads system memory info,
 * writes a summary into the memory text, sets the progress bar and enables the download button, or
 * reschedules itself when no info is available. It works directly on the view's package-visible
 * widgets and does nothing once the view is destroyed.
 */
package app;

import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

import com.iflytek.common.util.system.MeMoryUtils;

import java.util.ArrayList;

class MemoryInfoHandler extends Handler {

    final GuanjiaPluginView view;

    MemoryInfoHandler(GuanjiaPluginView plugin) {
        view = plugin;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!view.isDestroyed()) {
            switch (msg.what) {
                case 1:
                    int percent_50 = 20;
                    ArrayList<String> allRam = MeMoryUtils.getSystemInfo();
                    if (allRam != null) {
                        // The text is built as element 1, the label, then element 0; if either
                        // element is null, the error text is shown instead.
                        if ((allRam.get(1) == null) || (allRam.get(0) == null)) {
                            view.memoryView.setText(view.context.getResources().getString(
                                    StringRes4.guanjia_plugin_error_textview));
                        } else {
                            view.memoryView.setText(allRam.get(1) + " " +
                                    view.context.getResources().getString(StringRes4.guanjia_plugin_memorytextview) +
                                    " " + allRam.get(0));
                        }

                        if (allRam.get(4) != null) {
                            // Element 4 is parsed as an integer and lowered by 20 before display,
                            // so 65 shows as 45. A value above the bar's maximum leaves the
                            // progress untouched.
                            int sysmemory = Integer.parseInt(allRam.get(4));
                            if (sysmemory <= view.progressBar.getMax()) {
                                view.progressBar.setProgress(sysmemory - percent_50);
                            }
                        } else {
                            view.progressBar.setProgress(0);
                        }
                        view.progressBar.setIndeterminate(true);
                        view.progressBar.clearAnimation();

                        view.progressBar.setIndeterminateDrawable(view.context.getResources().getDrawable(
                                ResourceIds3.data_bg_2));
                        view.progressBar.setBackgroundResource(ResourceIds3.data_bg_2);
                        view.downloadButton.setEnabled(true);
                    } else {
                        // A null list posts the message again in 2000 ms and leaves the button
                        // disabled until a read succeeds.
                        view.scheduleMemoryRefresh();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
