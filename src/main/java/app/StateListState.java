/*
 * Keeps one state set per child drawable of a container, indexed in step with the children, and
 * builds SelectorDrawable instances that share this state. A state created from another one shares
 * that one's stateSets array until mutate gives it cloned copies.
 */
package app;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.StateSet;

class StateListState extends DrawableContainerState {
	@Override
	void mutate() {
		int i = stateSets.length;
		int[][] as = new int[i][];
		// Copies from the last index down to 0, cloning each non-null set, then swaps in the new
		// array.
		int j = i - 1;
		do {
			if (j < 0) {
				stateSets = as;
				return;
			}
			as[j] = stateSets[j] != null ? (int[]) stateSets[j].clone() : null;
			j--;
		} while (true);
	}

	int addStateSet(int ai[], Drawable drawable) {
		// The child index returned by addChild is also the state-set slot, so both arrays stay
		// aligned.
		int i = addChild(drawable);
		stateSets[i] = ai;
		return i;
	}

	int indexOfStateSet(int ai[]) {
		int ai1[][] = stateSets;
		// Only the first getChildCount slots are searched; the first match wins, and -1 means none
		// matched.
		int i = getChildCount();
		for (int j = 0; j < i; j++)
			if (StateSet.stateSetMatches(ai1[j], ai))
				return j;

		return -1;
	}

	@Override
	public Drawable newDrawable() {
		return new SelectorDrawable(this, null);
	}

	@Override
	public Drawable newDrawable(Resources resources) {
		return new SelectorDrawable(this, resources);
	}

	@Override
	public void growArray(int i, int j) {
		super.growArray(i, j);
		// After the parent grows from i to j slots, the state sets are copied into a j-length
		// array so child indices stay valid.
		int ai[][] = new int[j][];
		System.arraycopy(stateSets, 0, ai, 0, i);
		stateSets = ai;
	}

	int stateSets[][];

	StateListState(StateListState state, SelectorDrawable owner,
				   Resources resources) {
		super(state, owner, resources);
		if (state != null) {
			stateSets = state.stateSets;
		} else {
			stateSets = new int[getCapacity()][];
		}
	}
}
