package app;

/**
 * The input state that the keyboard's command handler holds (InputStateHolder is one): whether
 * the keyboard's hide key closes the whole input window as well as the soft keyboard.
 */
public class InputViewManagerImpl {

    /**
     * Read by the hide key; while false the key only hides the soft keyboard.
     */
    public boolean closeOnSwitch;
}
