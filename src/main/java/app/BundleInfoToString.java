/*
 * Formats bundle infos as text for a list-to-string listener, each as its nick name and pending
 * version.
 */
package app;

import com.iflytek.common.util.data.StringUtils$ToStringListener;
import com.iflytek.figi.osgi.BundleInfo;
import com.iflytek.inputmethod.depend.recovery.BundleRepairer;

public class BundleInfoToString implements StringUtils$ToStringListener {
    final BundleRepairer repairer;

    public BundleInfoToString(BundleRepairer repairer) {
        this.repairer = repairer;
    }

    @Override
    public String toString(Object object) {
        return formatBundleInfo(((BundleInfo) object));
    }

    public String formatBundleInfo(BundleInfo info) {
        // A nick name "a" with pending version 5 gives "a:5".
        return info.getNickName() + ":" + info.getPendingVersion();
    }
}
