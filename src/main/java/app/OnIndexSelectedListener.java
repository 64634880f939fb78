/*
 * One-method callback that receives the index of a selected item.
 */
package app;

public interface OnIndexSelectedListener {

	void onIndexSelected(int index);
	
}
