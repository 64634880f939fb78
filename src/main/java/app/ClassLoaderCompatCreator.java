package app;

import android.os.Parcel;

import android.support.v4.os.ParcelableCompatCreatorCallbacks;
import android.os.Parcelable.ClassLoaderCreator;

/**
 * 兼容的Creator.
 * 
 * @param <T> Stuff参数
 */
class ClassLoaderCompatCreator<T> implements ClassLoaderCreator<T>
{
    /**
     * CompatCallbacks.
     */
    private final ParcelableCompatCreatorCallbacks<T> mCallbacks;
    
    /**
     * @param inCallbacks ParcelableCompatCreatorCallbacks api.
     */
    ClassLoaderCompatCreator(ParcelableCompatCreatorCallbacks<T> inCallbacks)
    {
        // Unlike CompatCreatorWrapper, this creator also accepts a ClassLoader, so callers that
        // pass a loader reach the callbacks with it.
        mCallbacks = inCallbacks;
    }
    
    /* (non-Javadoc)
     * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
     */
    /**
     * Create a new instance of the Parcelable class, instantiating it
     * from the given Parcel whose data had previously been written by
     * Parcelable.writeToParcel().
     *
     * @param source The Parcel to read the object's data from.
     * @return Returns a new instance of the Parcelable class.
     */
    @Override
    public T createFromParcel(Parcel source)
    {
        // The single-argument form passes a null loader, so the callbacks must handle a null
        // ClassLoader.
        return mCallbacks.createFromParcel(source, null);
    }
    
    /* (non-Javadoc)
     * @see com.iflytek.inputmethod.common.support.v4.util.ClassLoaderCreator#createFromParcel(
     * android.os.Parcel, java.lang.ClassLoader)
     */
    /**
     * Create a new instance of the Parcelable class, instantiating it
     * from the given Parcel whose data had previously been written by
     * Parcelable.writeToParcel() and using the given ClassLoader.
     *
     * @param source The Parcel to read the object's data from.
     * @param loader The ClassLoader that should be used to instantiate
     *               the class.
     * @return Returns a new instance of the Parcelable class.
     */
    @Override
    public T createFromParcel(Parcel source, ClassLoader loader)
    {
        // The loader is forwarded exactly as given, including null.
        return mCallbacks.createFromParcel(source, loader);
    }
    
    /* (non-Javadoc)
     * @see android.os.Parcelable.Creator#newArray(int)
     */
    /**
     * Create a new array of the Parcelable class.
     *
     * @param size Size of the array.
     * @return Returns an array of the Parcelable class, with every entry
     *         initialized to null.
     */
    @Override
    public T[] newArray(int size)
    {
        // The element type and the null-initialised contents depend on the callbacks, not on this
        // class.
        return mCallbacks.newArray(size);
    }
    
}
