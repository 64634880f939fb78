package com.iflytek.libaccessibility.external;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;

/**
 * The keyboard's accessibility service. The user switches it on in the system accessibility
 * settings (the picture auto-send guide asks for it); the keyboard reads whether it is on.
 */
public class FlyIMEAccessibilityService extends AccessibilityService {

    /**
     * Whether the system lists this app's service named serviceSimpleName among the enabled
     * accessibility services.
     */
    public static boolean isAccessibilitySettingsOn(String serviceSimpleName, Context context) {
        if (context == null || TextUtils.isEmpty(serviceSimpleName)) {
            return false;
        }
        try {
            // The global accessibility switch comes first: with it off, or unreadable, the service
            // list is not consulted.
            int enabled = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0);
            if (enabled != 1) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        String services = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(services)) {
            return false;
        }
        // Entries are "package/class" joined by ':'. The class may be written in full
        // ("pkg/pkg.Name") or relative to the package ("pkg/.Name"), so both suffixes are
        // accepted.
        String prefix = context.getPackageName() + "/";
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        splitter.setString(services);
        while (splitter.hasNext()) {
            String service = splitter.next();
            // Matching is by suffix, so any class of this app with the same simple name also
            // counts.
            if (service.startsWith(prefix) && (service.endsWith("." + serviceSimpleName) || service.endsWith("/" + serviceSimpleName))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The keyboard takes no action on window events.
     */
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    /**
     * Nothing is spoken by this service, so there is nothing to stop.
     */
    @Override
    public void onInterrupt() {
    }
}
