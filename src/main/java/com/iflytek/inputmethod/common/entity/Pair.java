package com.iflytek.inputmethod.common.entity;

/**
 * A mutable pair of two values.
 *
 * @param <F> type of the first value
 * @param <S> type of the second value
 */
public class Pair<F, S> {

    private F mFirst;
    private S mSecond;

    public Pair() {
    }

    public Pair(F first, S second) {
        mFirst = first;
        mSecond = second;
    }

    public static <A, B> Pair<A, B> create(A first, B second) {
        return new Pair<A, B>(first, second);
    }

    public F getFirst() {
        return mFirst;
    }

    public void setFirst(F first) {
        mFirst = first;
    }

    public S getSecond() {
        return mSecond;
    }

    public void setSecond(S second) {
        mSecond = second;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair<?, ?> p = (Pair<?, ?>) o;
        return (mFirst == null ? p.mFirst == null : mFirst.equals(p.mFirst))
                && (mSecond == null ? p.mSecond == null : mSecond.equals(p.mSecond));
    }

    @Override
    public int hashCode() {
        return (mFirst == null ? 0 : mFirst.hashCode()) ^ (mSecond == null ? 0 : mSecond.hashCode());
    }

    @Override
    public String toString() {
        return "Pair{" + mFirst + " " + mSecond + "}";
    }
}
