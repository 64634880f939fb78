package app;

import android.graphics.drawable.Drawable;

import com.iflytek.inputmethod.blc.entity.NetAdInfoItem;

/**
 * 开屏监听<br>
 */
public interface SplashListener {

    /**
     * @return 是否全屏
     */
    boolean isFullScreen();

    /**
     * @return 目标宽度
     */
    int getTargetWidth();

    /**
     * @return 目标高度
     */
    int getTargetHeight();

    /**
     * 加载结果
     *
     * @param success true:加载成功
     */
    void onLoadResult(boolean success);

    /**
     * 图片结果
     * @param isGif 是否是gif
     * @param success 是否可展示
     * @param drawable drawable
     */
    void onDrawableResult(boolean isGif, boolean success, Drawable drawable);


    /**
     * 展示广告
     *
     * @param item     广告详情
     * @param exceptionCode 异常
     */
    void showAd(NetAdInfoItem item, int exceptionCode);
}
