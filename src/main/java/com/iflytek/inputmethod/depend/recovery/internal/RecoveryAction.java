/*
 * Value object for one user recovery action, a type code plus a timestamp, that crosses processes
 * as a Parcelable through RecoveryProvider. Equality on both fields lets the provider find and
 * remove a stored action.
 */
package com.iflytek.inputmethod.depend.recovery.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.RecoveryActionCreator;

/**
 * 手动恢复操作。
 *
 */
public class RecoveryAction implements Parcelable
{
    /** 操作类型 */
    public int mType;

    /** 操作时间 */
    public long mTime;

    /** 用于序列化及反序列化 */
    public static final Parcelable.Creator<RecoveryAction> CREATOR = new RecoveryActionCreator();

    @Override
    public boolean equals(Object o)
    {
        if(this == o)
        {
            return true;

        }
        else if(o instanceof RecoveryAction)
        {
            // Two actions match only when both type and time are equal, so the same type at two
            // different times gives distinct entries.
            return mType == ((RecoveryAction)o).mType && mTime == ((RecoveryAction)o).mTime;

        }
        else
        {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + mType;
        // Folds the 64-bit time into an int by XOR of its halves. For example, type 1 with time 0
        // gives 31*(31*1+1)+0 = 992.
        result = prime * result + (int)(mTime ^ (mTime >>> 32));
        return result;
    }

    /**
     * 对象唯一标识
     *
     * @return 总是返回0
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * 序列化RecoveryAction。
     *
     * @param dest
     *            数据存储对象
     *
     * @param flag
     *            未使用
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The order here, int then long, must match the reads in the Parcel constructor, or the
        // values come back shifted.
        dest.writeInt(mType);
        dest.writeLong(mTime);
    }

    /**
     * 空参数的构造。
     */
    public RecoveryAction()
    {
    }

    /**
     * 构造。
     *
     * @param type
     *            操作类型
     *
     * @param time
     *            操作时间
     */
    public RecoveryAction(int type, long time)
    {
        mType = type;
        mTime = time;
    }

    /**
     * 反序列化对象。
     *
     * @param in
     *            数据载体
     */
    public RecoveryAction(Parcel in)
    {
        mType = in.readInt();
        mTime = in.readLong();
    }
}
