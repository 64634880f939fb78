/*
 * Base for mode views shown above the keyboard: toggle opens a view by writing its id into the
 * controller's field 32768 and saving field 2, and dismiss clears the id and puts field 2 back.
 * Subclasses override handleKey, dismiss or resolveCode.
 */
package app;

import android.view.View;

public class InputModeHandler {

    protected InputHandler inputController;
    /**
     * One slot: a second toggle before dismiss overwrites it with the then-current field 2, and
     * TranslateModeManager also uses it while source text is present.
     */
    protected int savedState;

    protected InputViewHandler3 viewHolder;

    public InputModeHandler(InputHandler inputController, InputViewHandler3 viewHolder) {
        this.inputController = inputController;
        this.viewHolder = viewHolder;
    }

    public void toggle(int modeType) {
        if (isViewShown(modeType)) {
            return;
        }

        // resolveCode lets subclasses map the requested id; the default keeps it unchanged.
        modeType = resolveCode(modeType);

        if (inputController.getFieldValue(8) != 0) {
            inputController.finishInput();
        }

        if (modeType == inputController.getFieldValue(32768)) {
            return;
        }

        // field 32768 holds the shown mode view, field 2 the state restored on dismiss
        inputController.setFieldValue(32768, modeType);
        savedState = inputController.getFieldValue(2);

        inputController.isComposing();
    }

    public void toggleWithValue(int modeType, int state) {
        if (isViewShown(modeType)) {
            return;
        }

        modeType = resolveCode(modeType);

        if (inputController.getFieldValue(8) != 0) {
            inputController.finishInput();
        }

        if (modeType == inputController.getFieldValue(32768)) {
            return;
        }

        inputController.setFieldValue(32768, modeType);
        savedState = inputController.getFieldValue(2);

        // E.g. field 2 at 3 and toggleWithValue(2, 5) save 3 and set 5; dismiss(2) later restores
        // 3.
        inputController.setFieldValue(2, state);

        inputController.isComposing();
    }


    public void dismiss(int modeType) {
        if (!isViewShown(modeType)) {
            return;
        }

        inputController.setFieldValue(32768, 0);
        inputController.setFieldValue(2, savedState);

        inputController.isComposing();
    }

    public boolean handleKey(int key) {
        return false;
    }

    protected int resolveCode(int modeType) {
        return modeType;
    }

    public boolean isViewShown(int modeType) {
        View view = this.viewHolder.getViewById(modeType);
        return (view != null && view.isShown()) ;
    }

}
