package app;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * A small set kept in an array list: insertion order, equals-based membership, no hashing.
 * Not thread-safe.
 */
public class CompactSet<E> extends AbstractSet<E> {

    private final ArrayList<E> items = new ArrayList<>();

    public CompactSet() {
    }

    /**
     * Goes through add, so a duplicate in the collection keeps only its first occurrence.
     */
    public CompactSet(Collection<? extends E> collection) {
        addAll(collection);
    }

    @Override
    public boolean add(E e) {
        // Linear scan: add, contains and remove are O(n), so this fits only small sets. A null
        // element is kept once, as ArrayList allows.
        if (items.contains(e)) {
            return false;
        }
        return items.add(e);
    }

    @Override
    public boolean remove(Object o) {
        return items.remove(o);
    }

    @Override
    public boolean contains(Object o) {
        return items.contains(o);
    }

    @Override
    public void clear() {
        items.clear();
    }

    @Override
    public Iterator<E> iterator() {
        return items.iterator();
    }

    @Override
    public int size() {
        return items.size();
    }
}
