package app;

/**
 * The floating keyboard's static state (FloatKeyboardState) under the name many keyboard classes
 * use: float availability, activation, game mode, lock, and the drag and window locations of the
 * floating view.
 */
public class DeviceCheck extends FloatKeyboardState {
}
