package app;

import com.iflytek.common.util.data.StringUtils$ToStringListener;
import com.iflytek.figi.BundleEnabledItem;
import com.iflytek.figi.FIGI;
import com.iflytek.inputmethod.FlyApp;

/**
 * Bundle information formatter that implements the StringUtils$ToStringListener interface.
 * Formats BundleEnabledItem objects into readable string representations.
 */
public class BundleCurrentVersionLabeler implements StringUtils$ToStringListener {
    
    /** Reference to the main FlyApp application instance */
    final FlyApp flyApp;

    /**
     * Constructor for BundleCurrentVersionLabeler.
     * Initializes the formatter with the FlyApp instance.
     * 
     * @param app the FlyApp instance
     */
    public BundleCurrentVersionLabeler(FlyApp app) {
        flyApp = app;
    }

    /**
     * Converts a BundleEnabledItem object to its string representation.
     * Casts the object to BundleEnabledItem and formats it using formatItem method.
     * 
     * @param object the object to format (should be BundleEnabledItem)
     * @return String representation of the bundle item
     */
    @Override
    public String toString(Object object) {
        // A ClassCastException is thrown if anything other than a BundleEnabledItem is passed.
        return formatItem((BundleEnabledItem) object);
    }

    /**
     * Formats a BundleEnabledItem into a readable string.
     * Creates a string containing the bundle nickname and current version.
     * 
     * @param bundleItem the BundleEnabledItem to format
     * @return formatted string containing bundle information
     */
    public String formatItem(BundleEnabledItem bundleItem) {
        // Produces "nickname:currentVersion", for example "Speech:4" for a bundle with nickname
        // Speech and current version 4. If getBundleInfo returns null for this package, this
        // throws a NullPointerException.
        return FIGI.getBundleInfo(0, bundleItem.mPackageName).getNickName() + ":" + bundleItem.mCurrentVersion;
    }
}
