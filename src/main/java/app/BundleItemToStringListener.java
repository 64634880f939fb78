package app;

import com.iflytek.common.util.data.StringUtils$ToStringListener;
import com.iflytek.figi.BundleItem;

/**
 * Writes a bundle item as "nickname:version", e.g. "assist:3".
 */
public class BundleItemToStringListener implements StringUtils$ToStringListener {

    @Override
    public String toString(Object object) {
        BundleItem item = (BundleItem) object;
        return item.mNickName + ":" + item.mVersion;
    }
}
