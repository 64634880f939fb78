package app;

import android.view.View;

/**
 * The action at the right end of a list row (check box, download button, progress, status icon):
 * it shows the state of the row at its index and reports clicks with that index and state.
 */
public interface ListAction {

    void setOnItemClickListener(OnItemChangedListener listener);

    /**
     * This is the index that clicks report back, so it must be set to the row's current index.
     */
    void setIndex(int index);

    /**
     * Text size (sp) of the action's inner text, where it has one.
     */
    void setInnerSize(int size);

    void setState(ActionInfo itemState);

    View getView();
}
