/*
 * Callback receiving the list position of a phrase to delete.
 */
package app;

public interface UserPhraseDeleteListener {
	void onItemDelete(int position);
}
