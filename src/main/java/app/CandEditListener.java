/*
 * Callback contract for edits to a candidate position and for actions on candidate entries.
 */
package app;

public interface CandEditListener {

    abstract public void onCandEdited(int pos, CustomCandEntry entry);

    abstract public void onCandAction(int action, int subAction, CustomCandEntry entry);
}
