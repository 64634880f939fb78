/*
 * Receives separate notifications of a new state or a new mode value.
 */
package app;

public interface OnModeChangeListener {
	public void onStateChanged(int state);
	public void onModeChanged(int mode);
}
