/*
 * Single-method callback that AppUpdFloatController invokes from reset whenever its current update
 * state is cleared.
 */
package app;

public interface AppUpdCallback {

    /**
     * 重置回调函数
     */
    void onReset();
}
