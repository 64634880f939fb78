package com.iflytek.inputmethod.plugin.entity.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How the old plug-in list starts a plug-in: its type and the class to open.
 */
public class PluginInterface implements Parcelable {

    private int type;
    private String classPath;

    public PluginInterface() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them, type first and then class path.
     * Changing one order without the other garbles both.
     */
    public PluginInterface(Parcel in) {
        type = in.readInt();
        classPath = in.readString();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getClassPath() {
        return classPath;
    }

    public void setClassPath(String classPath) {
        this.classPath = classPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(classPath);
    }

    /**
     * Android needs this public static CREATOR to rebuild the object from a Parcel.
     */
    public static final Creator<PluginInterface> CREATOR = new Creator<PluginInterface>() {
        @Override
        public PluginInterface createFromParcel(Parcel source) {
            return new PluginInterface(source);
        }

        @Override
        public PluginInterface[] newArray(int size) {
            return new PluginInterface[size];
        }
    };
}
