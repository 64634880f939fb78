package app;

public interface LayoutChangeListener {
    /**
     * Reports the progress (0 to 1) of the keyboard height animation between two layouts;
     * hideOrShow tells its direction.
     */
    void onAnimationStep(float percent, boolean hideOrShow);

    void onSwitchChanged(boolean hideOrShow);
}
