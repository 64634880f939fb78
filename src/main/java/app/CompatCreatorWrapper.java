/*
 * Adapts a ParcelableCompatCreatorCallbacks to a plain Parcelable.Creator, and each method
 * forwards directly to those callbacks.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import android.support.v4.os.ParcelableCompatCreatorCallbacks;

/**
 * creator的简单包装.
 * 
 * @param <T> 指定泛型.
 */
public class CompatCreatorWrapper<T> implements Parcelable.Creator<T>
{
    /**
     * 兼容的callbacks.
     */
    final ParcelableCompatCreatorCallbacks<T> compatCallbacks;
    
    /**
     * 简单的构造.
     * 
     * @param inCompatCallbacks 兼容的callbacks.
     */
    public CompatCreatorWrapper(ParcelableCompatCreatorCallbacks<T> inCompatCallbacks)
    {
        compatCallbacks = inCompatCallbacks;
    }
    
    @Override
    public T createFromParcel(Parcel parcel)
    {
        // A null ClassLoader is passed because the plain Creator interface supplies none, so how
        // null is handled is left to the callbacks.
        return compatCallbacks.createFromParcel(parcel, null);
    }
    
    @Override
    public T[] newArray(int size)
    {
        return compatCallbacks.newArray(size);
    }
}
