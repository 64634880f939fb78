/*
 * Drives an input view's display container through a show or hide animation. Each step resizes the
 * container to a height between the previous and last display heights, keeping its left, top and
 * right. The switch-animation flag stays on until percent is exactly 1, and the view controller is
 * told about each step and each switch.
 */
package app;

import com.iflytek.inputmethod.input.view.display.impl.InputView;

public class InputViewAnimCallback implements LayoutChangeListener {
    final InputView inputView;

    public InputViewAnimCallback(InputView view){
        inputView = view;
    }
    
    /* @OVERRIDE */
    @Override
    public void onAnimationStep(float percent, boolean hideOrShow) {
        // For example, a previous height of 200, a last height of 300 and percent 0.25 give 225;
        // the cast truncates any fraction.
        int dh = (int) (InputView.previousDisplayHeightOf(inputView) + (InputView.lastDisplayHeightOf(inputView) - InputView.previousDisplayHeightOf(inputView)) * percent);
        InputView.displayContainerOf(inputView).setBounds(InputView.displayContainerOf(inputView).getLeft(),
                InputView.displayContainerOf(inputView).getTop(), InputView.displayContainerOf(inputView).getRight(), InputView.displayContainerOf(inputView).getTop() + dh);

        // 特殊处理输入区动画
        InputView.displayContainerOf(inputView).setSwitchAniation(percent != 1.0f);

        if (hideOrShow) {
            InputView.hcrViewControllerOf(inputView).onAnimationStepShown();
        }
        else {
            InputView.hcrViewControllerOf(inputView).onAnimationStepHidden();
        }
    }
    
    /* @OVERRIDE */
    @Override
    public void onSwitchChanged(boolean hideOrShow) {
        // 通知视图管理器
        InputView.hcrViewControllerOf(inputView).notifySwitchChanged(hideOrShow);
    }
}
