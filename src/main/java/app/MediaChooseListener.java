package app;

/**
 * 选择照片或视频的回调
 */
public interface MediaChooseListener {

    //选择照片
    void onPhotoClick();

    //录制
    void onVideoClick();

}
