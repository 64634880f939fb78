/*
 * Lets an implementing view accept a listener for fit-system-windows callbacks.
 */
package app;

import androidx.appcompat.widget.FitWindowsViewGroup;

public interface FitWindowsAware {
	void setOnFitSystemWindowsListener(FitWindowsViewGroup.OnFitSystemWindowsListener fitWindowsListener);
}
