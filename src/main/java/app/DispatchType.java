/*
 * Dispatch categories accepted by TaskDispatcher.post, with one defined here.
 */
package app;

public enum DispatchType {
    /**
     * Bundle安装类型
     */
    frameBundleInstall
}
