/*
 * Callback that receives the index of a selected tag, as TagClickListener passes it.
 */
package app;

public interface OnTagSelectedListener {
	void onSelected(int i);
}
