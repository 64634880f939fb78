/*
 * Formats degrade items as text for a list-to-string listener.
 */
package app;

import com.iflytek.common.util.data.StringUtils$ToStringListener;
import com.iflytek.figi.BundleDegradeItem;
import com.iflytek.figi.FIGI;
import com.iflytek.figi.osgi.BundleInfo;
import com.iflytek.inputmethod.depend.recovery.BundleRepairer;

public class BundleDegradeItemToString implements StringUtils$ToStringListener {

    final BundleRepairer repairer;

    public BundleDegradeItemToString(BundleRepairer repairer) {
        this.repairer = repairer;
    }

    @Override
    public String toString(Object object) {
        return formatDegradeItem(((BundleDegradeItem) object));
    }

    public String formatDegradeItem(BundleDegradeItem item) {
        // Looks up the bundle registered under the item's package name to get its nick name, so
        // that package must be a known bundle; start 3 and end 7 give "nick:3-7".
        return ((BundleInfo) FIGI.getBundleInfo().get(item.mPackageName)).getNickName() + ":" + item.mStartVersion + "-" + item.mEndVersion;
    }
}
