/*
 * Callback contract for composing changes: old and new word, letter and text counts, candidate
 * selection, and activity.
 */
package app;

public interface ComposingListener {

    public void updateComposing(int oldWordCount, int oldLetterCount, int oldTextCount,
                                int newWordCount, int newLetterCount, int newTextCount, int flag);

    public void onCandidateSelected(int idx);

    public boolean isComposingActive();
}
