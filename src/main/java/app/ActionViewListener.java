/*
 * Callback contract notified when an action view expands or collapses.
 */
package app;

public interface ActionViewListener {
	void onActionViewExpanded();

	void onActionViewCollapsed();

    
}
