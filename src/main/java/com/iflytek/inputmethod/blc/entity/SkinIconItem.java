package com.iflytek.inputmethod.blc.entity;

import java.io.Serializable;

/**
 * A corner icon on a skin's preview: its image and where it shows (1 top left, 2 bottom left,
 * others bottom right).
 */
public class SkinIconItem implements Serializable {

    /**
     * Changing this value stops items serialized earlier from being deserialized.
     */
    private static final long serialVersionUID = 1L;

    public int mDisplayPosition;
    public String mImgUrl;
}
