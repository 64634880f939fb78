package app;

import android.os.Parcelable;

import android.support.v4.os.ParcelableCompatCreatorCallbacks;

/**
 * 兼容creator的工厂.
 */
public class CompatCreatorFactory
{

    /**
     * 创建一个兼容的Creator.
     * @param callbacks 兼容的callback.
     * @param <T>  具体类型.
     * @return Creator.
     */
    public static <T> Parcelable.Creator<T> createCreator(ParcelableCompatCreatorCallbacks<T> callbacks)
    {
        // Always returns the ClassLoaderCreator form, never CompatCreatorWrapper.
        return new ClassLoaderCompatCreator<T>(callbacks);
    }

}
