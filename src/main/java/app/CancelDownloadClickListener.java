package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.ad.entity.AdProcessor;
import com.iflytek.inputmethod.blc.entity.NetAdInfoItem;
import com.iflytek.inputmethod.depend.download.DownloadHelper;

/**
 * Cancel download click listener that implements the DialogInterface.OnClickListener interface.
 * Dismisses the dialog and removes the download of the advertisement.
 */
public class CancelDownloadClickListener implements DialogInterface.OnClickListener {
    /**
     * Reference to the AdProcessor instance.
     */
    final AdProcessor processor;
    
    /**
     * Reference to the download helper.
     * Used to remove the download.
     */
    final DownloadHelper downloadHelper;
    
    /**
     * Reference to the advertisement information.
     * Contains the download action parameter.
     */
    final NetAdInfoItem item;
    
    /**
     * Constructor for CancelDownloadClickListener.
     * Initializes the listener with the processor, download helper, and advertisement information.
     *
     * @param processor the AdProcessor instance
     * @param downloadHelper the download helper for managing download operations
     * @param item the advertisement information containing download parameters
     */
    public CancelDownloadClickListener(AdProcessor processor, 
                                      DownloadHelper downloadHelper, 
                                      NetAdInfoItem item) {
        this.processor = processor;
        this.downloadHelper = downloadHelper;
        this.item = item;
    }
    
    /**
     * Handles the cancel button click event.
     * Dismisses the dialog and removes the download.
     *
     * @param dialog the dialog interface that was clicked
     * @param which the button that was clicked
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the download is removed, so it closes even if removal
        // throws.
        dialog.dismiss();
        // The download is identified by the ad's mActionParam, which must match the key used when
        // the download was started.
        this.downloadHelper.remove(this.item.mActionParam);
    }
}
