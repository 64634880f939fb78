/*
 * Contract through which the panel grids read composing data and mode, switch mode and request
 * layout.
 */
package app;

/**
 * 主持者一般是ComposingView，代理与其他controller的逻辑交互
 */
public interface ComposingHost extends ComposingListener2 {

    ComposingEnvironment getComposingData();

    PinyinDisplayMode getComposingStatus();

    void setComposingStatus(PinyinDisplayMode status);

    void setWidthRatioForCloud(boolean expand);

    void requestLayout();
}
