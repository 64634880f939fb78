/*
 * Called by ComposingView each time setComposingStatus switches mode.
 */
package app;

/**
 * 编辑拼音开始和结束回调
 */
public interface StatusListener {

    void onComposingChanged();
}
