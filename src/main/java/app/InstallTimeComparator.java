/*
 * Orders fonts by ascending install time, so deliverFonts lists the oldest install first.
 * Long.compare avoids the overflow that subtracting two long times and casting the result could
 * cause.
 */
package app;

import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;

import java.util.Comparator;

class InstallTimeComparator implements Comparator {

    private final FontDataImpl owner;

    InstallTimeComparator(FontDataImpl owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object object, Object object2) {
        return compareInstallTime((LocalFontItem) object, (LocalFontItem) object2);
    }

    public int compareInstallTime(LocalFontItem item, LocalFontItem item2) {
        return Long.compare(item.getInstallTime(), item2.getInstallTime());
    }
}
