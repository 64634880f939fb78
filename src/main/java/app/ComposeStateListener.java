/*
 * Callback contract for compose state changes and progress positions.
 */
package app;

public interface ComposeStateListener {
    /**
     * 状态改变
     */
    void onStatusChanged(int state);

    /**
     * 进度回调
     */
    void onProgressChanged(int position);
}
