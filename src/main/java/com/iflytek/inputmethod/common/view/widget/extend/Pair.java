package com.iflytek.inputmethod.common.view.widget.extend;

/**
 * 可修改的二元组
 */
public class Pair<F, S> {

    /**
     * The fields are public and mutable, and hashCode follows them, so a pair changed while it is
     * a map key or set element can no longer be found.
     */
    public F first;
    public S second;

    public Pair(F first) {
        this.first = first;
    }

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair<A, B> create(A a, B b) {
        return new Pair<A, B>(a, b);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair<?, ?> p = (Pair<?, ?>) o;
        return equal(p.first, first) && equal(p.second, second);
    }

    private static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    @Override
    public int hashCode() {
        // With XOR, Pair(a, b) and Pair(b, a) hash alike, and a pair whose halves are equal hashes
        // to 0.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
