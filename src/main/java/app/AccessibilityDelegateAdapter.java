/*
 * Forwards each accessibility callback a View raises to an AccessibilityBridge, and passes its
 * return values straight back to the framework. The bridge decides how events and node info are
 * populated and which actions run. Two places convert types. Platform node info is wrapped before
 * the bridge sees it. The bridge's provider wrapper is unwrapped into a platform
 * AccessibilityNodeProvider on the way out.
 */
package app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

class AccessibilityDelegateAdapter extends View.AccessibilityDelegate {
    final AccessibilityBridge.AccessibilityCallback callback;
    final AccessibilityBridge bridge;

    AccessibilityDelegateAdapter(AccessibilityBridge.AccessibilityCallback callback, AccessibilityBridge bridge) {
        this.callback = callback;
        this.bridge = bridge;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        return this.bridge.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        this.bridge.onInitializeAccessibilityEvent(view, accessibilityEvent);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        // The bridge takes an AccessibilityNodeInfoWrapper rather than the platform type, so the
        // node info is wrapped before it is forwarded.
        this.bridge.onInitializeAccessibilityNodeInfo(view, AccessibilityNodeInfoWrapper.wrap(accessibilityNodeInfo));
    }

    @Override
    public void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        this.bridge.onPopulateAccessibilityEvent(view, accessibilityEvent);
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent) {
        return this.bridge.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
    }

    @Override
    public void sendAccessibilityEvent(View view, int i) {
        this.bridge.sendAccessibilityEvent(view, i);
    }

    @Override
    public void sendAccessibilityEventUnchecked(View view, AccessibilityEvent accessibilityEvent) {
        this.bridge.sendAccessibilityEventUnchecked(view, accessibilityEvent);
    }

    @Override
    public AccessibilityNodeProvider getAccessibilityNodeProvider(View view) {
        AccessibilityNodeProviderWrapper accessibilityNodeProvider = this.bridge.getAccessibilityNodeProvider(view);
        // A null wrapper from the bridge becomes a null provider, which leaves the framework using
        // the view's own node info. Otherwise the wrapped object is cast back to the platform
        // provider type.
        return accessibilityNodeProvider != null ? (AccessibilityNodeProvider) accessibilityNodeProvider.getProvider() : null;
    }

    @Override
    public boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        return this.bridge.performAccessibilityAction(view, i, bundle);
    }
}
