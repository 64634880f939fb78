/*
 * Callback contract with a single confirm method that takes no arguments.
 */
package app;

public interface SmsSelectCallback {
    /**
     * 确定选中
     */
    void onConfirm();
}
