package app;

/**
 * [数据回调接口]
 * @param <T> 结果类型
 */
public interface ResultCallback<T> {

    /**
     * 加载结果回调
     */
    public void onResult(T result);
}
