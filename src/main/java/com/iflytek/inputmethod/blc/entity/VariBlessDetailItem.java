package com.iflytek.inputmethod.blc.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A blessing card: texts, images, video, its media parts and whether it is locked.
 */
public class VariBlessDetailItem implements Serializable {
    /**
     * No serialVersionUID is declared, so renaming or retyping any field changes the serialized
     * form.
     */
    public int mId;
    public String mTitle;
    public String mContent;
    public String mImageUrl;
    public String mPreviewUrl;
    public String mVideoUrl;
    public ArrayList<VariBlessDetailMediaItem> mMediaItems;
    public boolean isLock;
}
