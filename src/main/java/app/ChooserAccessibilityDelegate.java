/*
 * An accessibility delegate that keeps the default node info and also marks the node as able to
 * open a popup, using the AndroidX compat wrapper.
 */
package app;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.appcompat.widget.ActivityChooserView;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class ChooserAccessibilityDelegate extends View.AccessibilityDelegate {
    final ActivityChooserView chooserView;

    public ChooserAccessibilityDelegate(ActivityChooserView view) {
        this.chooserView = view;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        AccessibilityNodeInfoCompat.wrap(info).setCanOpenPopup(true);
    }
}
