/*
 * Collects pen points as two parallel lists, X and Y, which every add and clear method keeps the
 * same length. getXArray and getYArray copy those lists into int arrays, and isEmpty and getSize
 * read only X, so both depend on the lists staying in step.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.hcr.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Hcr坐标点类
 */

public class Coordinate {

    public ArrayList<Integer> X;
    public ArrayList<Integer> Y;

    public Coordinate() {
        X = new ArrayList<>();
        Y = new ArrayList<>();
    }

    public void addPoint(int x, int y) {
        X.add(x);
        Y.add(y);
    }

    /**
     * Adds nothing when the two lists differ in size, so a bad pair cannot shift X against Y.
     */
    public void addPoint(List<Integer> x, List<Integer> y) {
        if (x.size() == y.size()) {
            X.addAll(x);
            Y.addAll(y);
        }
    }

    public boolean isEmpty() {
        return X.isEmpty();
    }

    public int getSize() {
        return X.size();
    }

    public void clearPoints() {
        X.clear();
        Y.clear();
    }

    public int[] getXArray() {
        int size = X.size();
        int[] data = new int[size];
        for (int i = 0; i < size; i++) {
            data[i] = X.get(i);
        }
        return data;
    }

    /**
     * Returns the live list, not a copy, so edits through it change this object.
     */
    public List<Integer> getXList() {
        return X;
    }

    public List<Integer> getYList() {
        return Y;
    }

    public int[] getYArray() {
        int size = Y.size();
        int[] data = new int[size];
        for (int i = 0; i < size; i++) {
            data[i] = Y.get(i);
        }
        return data;
    }

    /**
     * An empty stroke gives -1 here.
     */
    public int getStartX() {
        return X.isEmpty()? -1 : X.get(0);
    }

    public int getStartY() {
        return Y.isEmpty()? -1 : Y.get(0);
    }
}
