// Stand-in for the vendor SDK class com.etrump.mixlayout.ETFont (the native "etrump" font engine, not served by any registry): a font file at a size and color.
package com.etrump.mixlayout;

public class ETFont {

    private final int mId;
    private final String mPath;
    private float mSize;
    private int mColor;

    public ETFont(int id, String path, float size) {
        mId = id;
        mPath = path;
        mSize = size;
    }

    public int getId() {
        return mId;
    }

    public String getPath() {
        return mPath;
    }

    public float getSize() {
        return mSize;
    }

    public void setSize(float size) {
        mSize = size;
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
    }
}
