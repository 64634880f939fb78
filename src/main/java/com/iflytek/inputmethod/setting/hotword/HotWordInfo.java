/*
 * Hot word entry that adds a HotWordType to the fields inherited from HotWordDetailsInfoItem; the
 * second constructor copies an existing item's fields and attaches a type.
 */
package com.iflytek.inputmethod.setting.hotword;

import com.iflytek.business.operation.entity.HotWordDetailsInfoItem;

/**
 * 热词信息
 */
public final class HotWordInfo extends HotWordDetailsInfoItem {
    /**
     * Defaults to Normal, so an instance from the no-argument constructor is typed Normal until
     * setType is called.
     */
    private HotWordType type = HotWordType.Normal;

    /**
     * 创建一个新的实例 HotWordInfo.
     */
    public HotWordInfo() {

    }

    /**
     * 创建一个新的实例 HotWordInfo.
     */
    public HotWordInfo(HotWordDetailsInfoItem item, HotWordType type) {
        // Each field is copied through the setters; item must not be null because its getters are
        // called directly.
        setDesc(item.getDesc());
        setImageUrl(item.getImageUrl());
        setIsAppUrl(item.isAppUrl());
        setLinkUrl(item.getLinkUrl());
        setName(item.getName());
        // The given type is stored as is, so a null argument replaces the Normal default.
        this.type = type;
        this.setTypeId(item.getTypeId());
        this.setTypeName(item.getTypeName());
        this.setUpdateTime(item.getUpdateTime());
    }

    /**
     * 获取热词类型
     * @return Returns the type.
     */
    public final HotWordType getType() {
        return type;
    }

    /**
     * 设置热词类型
     * @param type The type to set.
     */
    public final void setType(HotWordType type) {
        this.type = type;
    }

    /**
     * 热词类型
     */
    public enum HotWordType {

        /**
         * 正常类型
         */
        Normal,

        Class

    }
}
