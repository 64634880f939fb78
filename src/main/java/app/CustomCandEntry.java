package app;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.SwitchDrawable;
import com.iflytek.inputmethod.depend.input.customcand.entities.CustomCandData.CustomCandItem;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.interfaces.IResConfig;
import com.iflytek.inputmethod.service.data.interfaces.ITheme;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;
import com.iflytek.inputmethod.service.data.module.style.MultiTextForeStyle;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义候选项
 */
public class CustomCandEntry implements Parcelable, Serializable, Cloneable {

    /**
     * Changing this breaks reading of entries serialized under the old value.
     */
    private static final long serialVersionUID = 1;

    /** 是否可用 */
    private boolean enabled = true;

    /** 自定义候选项图标 */
    private AbsDrawable drawable;

    /** 待定状态 */
    private boolean pending;

    /** 插件已被卸载 */
    private boolean pluginUninstalled;

    /** 候选项详细描述 */
    private CustomCandItem item;

    /** 按键样式 */
    private BaseStyleData[] styles;

    public static final Creator<CustomCandEntry> CREATOR = new CustomCandEntryCreator();

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * 构造函数
     */
    public CustomCandEntry() {
        item = new CustomCandItem();
    }

    /**
     * 构造函数
     * @param in Parcel
     */
    public CustomCandEntry(Parcel in) {
        // Parcel form holds only the item; enabled, pending, drawable and styles are not carried
        // over.
        item = new CustomCandItem(in);
    }

    /**
     * 构造函数
     * @param json JSONObject
     * @throws JSONException
     */
    public CustomCandEntry(JSONObject json) throws JSONException {
        // Throws JSONException when the item body is malformed; fromJson skips such entries.
        item = new CustomCandItem(json);
    }

    /**
     * @return CustomCandItem
     */
    public CustomCandItem getItem() {
        return item;
    }

    /**
     * setItem
     * @param item
     */
    public void setItem(CustomCandItem item) {
        this.item = item;
    }

    /**
     * setKeyId
     * @param keyId int
     */
    public void setKeyId(int keyId) {
        item.mKeyId = keyId;
    }

    /**
     * getKeyId
     * @return int
     */
    public int getKeyId() {
        return item.mKeyId;
    }

    /**
     * setStyles
     * @param styles BaseStyleData[]
     */
    public void setStyles(BaseStyleData[] styles) {
        this.styles = styles;
    }

    /**
     * getStyles
     * @return BaseStyleData[]
     */
    public BaseStyleData[] getStyles() {
        return styles;
    }

    /**
     * hasLongPress
     * @return boolean
     */
    public boolean hasLongPress() {
        // A long-press code of 0 means no long-press action.
        return item.mLongPressCode != 0;
    }

    /**
     * setLongPressCode
     * @param code int
     */
    public void setLongPressCode(int code) {
        item.mLongPressCode = code;
    }

    /**
     * getLongPressCode
     * @return int
     */
    public int getLongPressCode() {
        return item.mLongPressCode;
    }

    /**
     * setSelected
     * @param select boolean
     */
    public void setSelected(boolean select) {
        item.mSelect = select;
    }

    /**
     * isSelected
     * @return boolean
     */
    public boolean isSelected() {
        return item.mSelect;
    }

    /**
     * setName
     * @param name String
     */
    public void setName(String name) {
        item.mName = name;
    }

    /**
     * 描述
     * @param desc String
     */
    public void setDesc(String desc) {
        item.mDesc = desc;
    }

    /**
     * 获取名称
     * @return String
     */
    public String getName() {
        return item.mName;
    }

    /**
     * 是否有效
     * @return boolean
     */
    public boolean isValid() {
        return item.mIsValid;
    }

    /**
     * 设置是否有效
     *
     * @param valid boolean
     */
    public void setValid(boolean valid) {
        item.mIsValid = valid;
    }

    /**
     * 设置类型
     *
     * @param type int
     */
    public void setType(int type) {
        item.mType = type;
    }

    /**
     * 设置插件id
     *
     * @param pluginId String
     */
    public void setPluginId(String pluginId) {
        item.mPluginId = pluginId;
    }

    /**
     * 获取插件id
     *
     * @return String
     */
    public String getPluginId() {
        return item.mPluginId;
    }

    /**
     * 获取KeyCode
     *
     * @return int
     */
    public int getKeyCode() {
        return item.mKeyCode;
    }

    /**
     * 设置KeyCode
     *
     * @param keyCode int
     */
    public void setKeyCode(int keyCode) {
        item.mKeyCode = keyCode;
    }

    /**
     * 是否启用
     *
     * @return boolean
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 设置是否可用
     *
     * @param enabled boolean
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 复制对象
     *
     * @return CustomCandEntry 候选项
     */
    public CustomCandEntry copy() {
        CustomCandEntry e = null;
        try {
            // Shallow copy: the item, styles and drawable are shared with the original; null if
            // cloning fails.
            e = (CustomCandEntry) super.clone();
        } catch (CloneNotSupportedException exception) {

        }
        return e;
    }

    /**
     * toJson
     * @return JSONObject
     */
    public JSONObject toJson() {
        return item.toJsonObject();
    }

    /**
     * 加载SwitchDrawable到drawable中
     *
     * @param contxt Context
     * @param loader IDrawableLoader
     * @param isPort boolean
     * @param skin ITheme
     * @return boolean
     */
    public boolean loadStyleDrawable(Context contxt, IDrawableLoader loader, boolean isPort, ITheme skin) {
        int keyId = item.mKeyId;

        // Key id 3999 loads nothing and reports true, which disables the entry in loadDrawables.
        if (keyId == 3999) {
            return true;
        }

        // 增加custombar自定义图片
        BaseStyleData data = skin.getCustomCandStyle(keyId);
        if (data != null) {
            // 先从缓存中取
            drawable = loader.get(keyId, -1, isPort, 1);
            if (drawable != null) {
                return true;
            }
            // 缓存中没有则重新加载
            drawable = data.loadDrawable(contxt, loader, isPort, false, 1.0f);
            if (drawable != null) {
                loader.put(drawable, keyId, -1, isPort, 1);
                return true;
            }
        }

        // With no theme image and no styles there is nothing to draw, and drawable keeps its
        // previous value.
        if (styles == null || styles.length == 0) {
            return false;
        }

        // 试图从缓存中获取
        if (loader.get(keyId, -1, isPort, 2) != null) {
            drawable = loader.get(keyId, -1, isPort, 2);
        } else {
            // 只有一个
            if (styles.length == 1) {
                // A single style is cached only when it loaded; a failed load is retried next
                // time.
                drawable = styles[0] == null? null : styles[0]
                                .loadDrawable(contxt, loader, isPort, false, 1.0f);
                if (drawable != null) {
                    loader.put(drawable, keyId, -1, isPort, 2);
                }
            } else {
                // 超过2个不做处理--两个绘制,drawable不为null
                AbsDrawable d0 = styles[0] == null? null : styles[0]
                        .loadDrawable(contxt, loader, isPort, false, 1.0f);
                // With two or more styles only the first two are used; a SwitchDrawable is built
                // and cached even if both loads returned null.
                AbsDrawable d1 = styles[1] == null? null : styles[1]
                        .loadDrawable(contxt, loader, isPort, false, 1.0f);
                drawable = new SwitchDrawable(d0, d1);
                loader.put(drawable, keyId, -1, isPort, 2);
            }
        }
        // Style-based drawables always report false, so such entries stay enabled.
        return false;
    }

    /**
     * 应用样式
     *
     * @param context Context
     * @param loader IDrawableLoader
     * @param landscape boolean
     * @param skin ITheme
     */
    public void applyStyle(Context context, IDrawableLoader loader, boolean landscape, ITheme skin) {
        BaseStyleData data = skin.getCustomCandStyle(item.mKeyId);
        // A theme text style takes priority over the entry's own styles.
        if (data != null && data instanceof MultiTextForeStyle) {
            applyTextStyle(data, loader, landscape);
        } else if (styles != null && styles.length != 0) {
            BaseStyleData style;
            // keyId为4007且有两个样式时取第二个
            if (item.mKeyId == 4007 && styles.length == 2) {
                style = styles[1];
            } else {
                style = styles[0];
            }
            applyTextStyle(style, loader, landscape);
        }
    }

    /**
     * 应用文本样式
     * @param style BaseStyleData
     * @param loader IDrawableLoader
     * @param threeSplit boolean
     */
    private void applyTextStyle(BaseStyleData style, IDrawableLoader loader, boolean threeSplit) {
        if (style != null && style instanceof MultiTextForeStyle) {
            MultiTextForeStyle textStyle = (MultiTextForeStyle) style;
            item.mText = textStyle.getText();
            item.mTextSize = textStyle.getFontSize();
            item.mTextColor = textStyle.getNormalColor();
            // The font path is the ttf directory plus the font name joined with no separator, so
            // the directory must end with one.
            item.mTTFPath = loader.getDir(IResConfig.ResDataType.ttf, threeSplit, textStyle.getStyleFrom())
                    + textStyle.getFontName();
        }
    }

    /**
     * getDrawable
     * @return AbsDrawable
     */
    public AbsDrawable getDrawable() {
        return drawable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        item.writeToParcel(dest, flags);
    }

    /**
     * @param drawable AbsDrawable
     */
    public void setDrawable(AbsDrawable drawable) {
        this.drawable = drawable;
    }

    /**
     * setPending
     * @param pending boolean
     */
    public void setPending(boolean pending) {
        this.pending = pending;
    }

    /**
     * isPending
     * @return boolean
     */
    public boolean isPending() {
        return pending;
    }

    /**
     * @param path the image path to set
     */
    public void setImgPath(String path) {
        item.mImgPath = path;
    }

    /**
     * setShowType
     *
     * @param type int
     */
    public void setShowType(int type) {
        this.item.mShowType = type;
    }

    /**
     * The text the entry shows (for the greeting entry, its greeting); null when it has none.
     */
    public String getContent() {
        return item.mText;
    }

    /**
     * Marks that the entry's plugin was uninstalled while the entry was selected.
     */
    public void setPluginUninstalled(boolean uninstalled) {
        this.pluginUninstalled = uninstalled;
    }

    public boolean isPluginUninstalled() {
        return pluginUninstalled;
    }

}
