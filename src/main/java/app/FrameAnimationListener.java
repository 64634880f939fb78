/*
 * Notified when a frame animation ends or is cancelled.
 */
package app;

public interface FrameAnimationListener {
	void onFrameAnimationEnd();
}
