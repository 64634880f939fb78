/*
 * Callback that reports one boolean change flag.
 */
package app;

public interface BooleanCallback {
    public void onChanged(boolean bChanged);
}
