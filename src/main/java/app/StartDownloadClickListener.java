package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.ad.entity.AdProcessor;
import com.iflytek.inputmethod.blc.entity.NetAdInfoItem;
import com.iflytek.inputmethod.depend.ad.AdUtils;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.download.constants.ImeDownloadConstants;

/**
 * Start download click listener that implements the DialogInterface.OnClickListener interface.
 * Handles the initiation of download operations when the user clicks the confirm button.
 */
public class StartDownloadClickListener implements DialogInterface.OnClickListener {
    /**
     * Reference to the AdProcessor instance.
     * Used for reporting URLs and getting its context.
     */
    final AdProcessor processor;
    
    /**
     * Reference to the advertisement information.
     * Contains the download parameters and action information.
     */
    final NetAdInfoItem item;
    
    /**
     * Reference to the download helper.
     * Used to start the download task.
     */
    final DownloadHelper helper;

    /**
     * Constructor for StartDownloadClickListener.
     * Initializes the listener with the processor, advertisement information, and download helper.
     * 
     * @param processor the AdProcessor instance
     * @param item the advertisement information containing download parameters
     * @param helper the download helper for managing download operations
     */
    public StartDownloadClickListener(AdProcessor processor, NetAdInfoItem item, DownloadHelper helper) {
        this.processor = processor;
        this.item = item;
        this.helper = helper;
    }

    /**
     * Handles the confirm button click event.
     * Dismisses the dialog and initiates the download process with the specified parameters.
     * 
     * @param dialog the dialog interface that was clicked
     * @param which the button that was clicked
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first, so it closes whatever happens afterwards.
        dialog.dismiss();
        if (this.item != null) {
            // Download-start report URLs are sent only when an item is present.
            this.processor.reportUrls(this.item.mDownStartsUrls);
        }
        // Unlike the report above, this line reads item.mActionParam without a null check, so a
        // null item throws a NullPointerException here. The numeric arguments are passed through
        // as given.
        this.helper.download(ImeDownloadConstants.TYPE_MMP_APPLICATION, AdProcessor.getContext(this.processor).getString(StringRes2.downloadType_mmp_application), AdProcessor.getContext(this.processor).getString(StringRes2.downloadType_mmp_application_desc), this.item.mActionParam, DownloadUtils.getDownloadPath(), AdUtils.getExtra(this.item), 262155);
    }
}
