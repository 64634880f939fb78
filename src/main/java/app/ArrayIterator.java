/*
 * Walks a fixed array from front to back and hands removal back to the owning collection, passing
 * the last returned element rather than its index.
 */
package app;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over an array; remove() forwards the removal to the owning collection.
 */
final class ArrayIterator implements Iterator {

	int index;

	int lastIndex;

	final Object[] items;

	final ObjectCollection owner;

	ArrayIterator(final ObjectCollection owner, final Object[] items) {
		this.owner = owner;
		// -1 means there is no element to remove yet. remove() resets it to -1, so a second
		// remove() without a new next() throws IllegalStateException.
		lastIndex = -1;
		this.items = items;
	}

	@Override
	public boolean hasNext() {
		return index < items.length;
	}

	@Override
	public Object next() {
		if (index >= items.length) {
			throw new NoSuchElementException();
		}

		lastIndex = index;
		return items[index++];
	}

	@Override
	public void remove() {
		if (lastIndex < 0) {
			throw new IllegalStateException();
		}

		owner.removeItem(items[lastIndex]);
		lastIndex = -1;
	}
}
