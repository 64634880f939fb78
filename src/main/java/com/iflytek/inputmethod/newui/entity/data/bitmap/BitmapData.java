/*
 * Describes one skin image read from skin settings and loads it as a Bitmap. Setters fill the
 * fields, and setPortrait should be called before setPadding because padding is scaled with the
 * portrait flag. loadBitmap first asks SkinBitmapCache for src. On a miss it builds an ordered
 * list of candidate file paths from the current portrait or landscape SkinInfo (optional sub dir,
 * resource dir, day and night key names) and takes the first file that decodes, wrapping it in a
 * BitmapFrame whose scale comes from the skin. The frame is then optionally cropped by rectArgs
 * and scaled, and toIniString writes the set fields back as key/value text.
 */
package com.iflytek.inputmethod.newui.entity.data.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.iflytek.inputmethod.newui.entity.data.LayoutInfo;
import com.iflytek.inputmethod.newui.entity.data.SkinInfo;
import com.iflytek.inputmethod.newui.view.skin.SkinBitmapCache;
import com.iflytek.inputmethod.newui.view.skin.SkinManager;
import com.iflytek.inputmethod.newui.view.skin.SkinUtils;
import com.iflytek.util.BitmapUtils;
import com.iflytek.util.Iniable;
import com.iflytek.util.RectUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图像数据
 */
public abstract class BitmapData implements Iniable {
    /**
     * 类型
     */
    protected BitmapDataType type;
    /**
     * 是否是竖屏的数据
     */
    protected boolean portrait;

    /**
     * 名称
     */
    protected String name;
    /**
     * 资源文件名称
     */
    protected String src;
    /**
     * 最大尺寸
     */
    protected int maxSize = 240;
    /**
     * 透明度
     */
    protected int alpha = 255;
    /**
     * 扩展区域
     */
    protected Rect padding;
    /**
     * 资源文件裁剪的范围
     */
    protected Rect rect;
    /**
     * 裁剪范围的原始文字信息
     */
    protected String[] rectArgs;

    /**
     * Values other than 1 to 5 become NORMAL, so type is never null once this has been called.
     */
    public final void setType(int type) {
        this.type = BitmapDataType.fromValue(type);
    }

    public final BitmapDataType getType() {
        return type;
    }

    public final void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    public final void setSrc(String src) {
        this.src = src;
    }

    public final String getSrc() {
        return src;
    }

    public final void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public final void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public final void setRectArgs(String[] rectArgs) {
        this.rectArgs = rectArgs;
    }

    /**
     * A null or empty array leaves padding unchanged. Missing values copy earlier ones: one value
     * sets all four sides, two give right = left and bottom = top, and three give bottom = top.
     * For example {4, 8} yields left = right = 4 and top = bottom = 8 before density scaling.
     * Scaling reads the portrait field, so setPortrait must be called first.
     */
    public final void setPadding(int[] padding) {
        if (padding != null && padding.length > 0) {
            this.padding = new Rect();
            this.padding.left = SkinUtils.scaleByDensity(padding[0], portrait);
            if (padding.length >= 2) {
                this.padding.top = SkinUtils.scaleByDensity(padding[1], portrait);
            } else {
                this.padding.top = this.padding.left;
            }
            if (padding.length >= 3) {
                this.padding.right = SkinUtils.scaleByDensity(padding[2], portrait);
            } else {
                this.padding.right = this.padding.left;
            }
            if (padding.length >= 4) {
                this.padding.bottom = SkinUtils.scaleByDensity(padding[3], portrait);
            } else {
                this.padding.bottom = this.padding.top;
            }
        }
    }

    public final Rect getPadding() {
        // Creates an empty Rect on first call so callers never get null; after that, toIniString
        // writes a PADDING entry of zeros even if setPadding was never called.
        if (padding == null) {
            padding = new Rect();
        }
        return padding;
    }

    /**
     * 加载图片
     *
     * @param context     上下文
     * @param path        路径
     * @param portrait    是否是竖屏
     * @param defaultSize 默认尺寸
     */
    public abstract Drawable loadDrawable(Context context, String path, boolean portrait, int defaultSize);

    /**
     * 加载Bitmap
     *
     * @param context     上下文
     * @param path        路径
     * @param portrait    是否是竖屏
     * @param defaultSize 默认尺寸
     */
    protected final Bitmap loadBitmap(Context context, String path, boolean portrait, int defaultSize) {
        //缩放后是否保留原图,不做回收
        boolean keepSource = true;
        // The cache lookup keys on src, the portrait argument and the portrait field. A hit is
        // marked cached so its bitmap is not recycled after scaling below.
        BitmapFrame frame
                = SkinBitmapCache.getInstance().get(src, portrait, this.portrait);
        if (frame != null) {
            frame.cached = true;
        } else {
            // Candidate paths are tried in list order and the first that decodes wins. Even
            // indices use the day key name and odd ones the night key name, which createFrame uses
            // to pick the even or odd scale.
            List<String> pathList = new ArrayList<>();

            String subDir = null;
            boolean hasSubDir = false;
            String nightKeyName = null;
            String dayKeyName = null;
            // Only portrait data can use a sub dir, and only when the portrait skin is a
            // LayoutInfo; hasSubDir stays false for landscape data.
            if (this.portrait) {
                SkinInfo info = SkinManager.getInstance().getPortraitSkin();
                if (info instanceof LayoutInfo) {
                    hasSubDir = ((LayoutInfo) info).hasSubDir();
                    subDir = info.getSubDir();
                }
                if (info != null) {
                    dayKeyName = info.getKeyName();
                    nightKeyName = info.getAltKeyName();
                }
            } else {
                SkinInfo info = SkinManager.getInstance().getLandscapeSkin();
                if (info != null) {
                    dayKeyName = info.getKeyName();
                    nightKeyName = info.getAltKeyName();
                }
            }

            // A portrait load gets four entries, or eight with a sub dir, covering both resource
            // dirs. Sub dir entries come first, so they win over the plain path.
            if (portrait) {
                if (hasSubDir) {
                    String dir = path + File.separator + subDir;
                    //在包含方案目录下寻找指定的图片
                    pathList.add(SkinUtils.buildFilePath(dir, SkinUtils.resDirName(true),
                            dayKeyName, src));
                    pathList.add(SkinUtils.buildFilePath(dir, SkinUtils.resDirName(true),
                            nightKeyName, src));
                    pathList.add(SkinUtils.buildFilePath(dir, SkinUtils.resDirName(false),
                            dayKeyName, src));
                    pathList.add(SkinUtils.buildFilePath(dir, SkinUtils.resDirName(false),
                            nightKeyName, src));
                }

                //后在不包含目录下寻找
                pathList.add(SkinUtils.buildFilePath(path, SkinUtils.resDirName(true),
                        dayKeyName, src));
                pathList.add(SkinUtils.buildFilePath(path, SkinUtils.resDirName(true),
                        nightKeyName, src));
                pathList.add(SkinUtils.buildFilePath(path, SkinUtils.resDirName(false),
                        dayKeyName, src));
                pathList.add(SkinUtils.buildFilePath(path, SkinUtils.resDirName(false),
                        nightKeyName, src));
            } else {
                // A landscape load uses only resDirName(false), giving two entries, or four with a
                // sub dir.
                if (hasSubDir) {
                    String dir = path + File.separator + subDir;
                    //在包含方案目录下寻找指定的图片
                    pathList.add(SkinUtils.buildFilePath(dir, SkinUtils.resDirName(portrait),
                            dayKeyName, src));
                    pathList.add(SkinUtils.buildFilePath(dir, SkinUtils.resDirName(portrait),
                            nightKeyName, src));
                }

                //后在不包含目录下寻找
                pathList.add(SkinUtils.buildFilePath(path, SkinUtils.resDirName(portrait),
                        dayKeyName, src));
                pathList.add(SkinUtils.buildFilePath(path, SkinUtils.resDirName(portrait),
                        nightKeyName, src));
            }
            // A portrait miss may still find a frame cached for a landscape load of the same src.
            if (portrait) {
                frame = SkinBitmapCache.getInstance().get(src, false, this.portrait);
                if (frame != null) {
                    //已有缓存时只在前一半的路径中查找,找不到则沿用缓存
                    Bitmap bitmap;
                    int index = 0;
                    boolean result = false;
                    // Only the first half of the list is tried. With no sub dir that is indices 0
                    // and 1, the resDirName(true) files; with a sub dir it is the four sub dir
                    // files. A hit makes a new frame of type 2.
                    for (; index < pathList.size() / 2; index++) {
                        bitmap = BitmapUtils.createBitmapForPath(context, pathList.get(index), defaultSize);
                        if (bitmap != null) {
                            frame = createFrame(bitmap, index, 2);
                            result = true;
                            break;
                        }
                    }
                    // When nothing is found, the landscape frame is reused with type 3 and marked
                    // cached so its bitmap is kept.
                    if (!result) {
                        frame.type = 3;
                        frame.cached = true;
                    }

                } else {
                    Bitmap bitmap;
                    boolean result = false;
                    int index = 0;
                    for (; index < pathList.size(); index++) {
                        bitmap = BitmapUtils.createBitmapForPath(context, pathList.get(index), defaultSize);
                        if (bitmap != null) {
                            // Type is 2 for a hit in the first half and 3 otherwise; for example,
                            // with four entries, index 1 gives 2 and index 2 gives 3.
                            frame = createFrame(bitmap, index,
                                    index < pathList.size() / 2 ? 2 : 3);
                            result = true;
                            break;
                        }
                    }
                    if (!result) {
                        frame = null;
                    }
                }
            } else {
                int index = 0;
                boolean result = false;
                for (; index < pathList.size(); index++) {
                    Bitmap bitmap = BitmapUtils.createBitmapForPath(context, pathList.get(index), defaultSize);
                    if (bitmap != null) {
                        // Landscape frames get type 1.
                        frame = createFrame(bitmap, index, 1);
                        result = true;
                        break;
                    }

                }
                if (!result) {
                    frame = null;
                }
            }
        }
        Bitmap bitmap = null;
        if (frame != null) {
            // The frame is put in the cache under src with its type before cropping. rectArgs must
            // hold four values, each parsed against the bitmap width or height.
            if (rectArgs != null) {
                SkinBitmapCache.getInstance().put(src, frame, frame.type, this.portrait);
                rect = new Rect();
                rect.left = SkinUtils.parseDimensionPx(rectArgs[0], frame.bitmap.getWidth(), this.portrait);
                rect.top = SkinUtils.parseDimensionPx(rectArgs[1], frame.bitmap.getHeight(), this.portrait);
                rect.right = SkinUtils.parseDimensionPx(rectArgs[2], frame.bitmap.getWidth(), this.portrait);
                rect.bottom = SkinUtils.parseDimensionPx(rectArgs[3], frame.bitmap.getHeight(), this.portrait);
                // rect.right and rect.bottom hold a width and a height, not edges, as createBitmap
                // takes them. They are clamped so the crop stays inside the bitmap; for example,
                // width 100, left 30 and right 90 becomes 70.
                int maxWidth = frame.bitmap.getWidth() - rect.left;
                int maxHeight = frame.bitmap.getHeight() - rect.top;
                if (rect.right > maxWidth) {
                    rect.right = maxWidth;
                }
                if (rect.bottom > maxHeight) {
                    rect.bottom = maxHeight;
                }
                // keepSource stays true on this path, so the frame's bitmap is never recycled
                // after scaling.
                bitmap = Bitmap.createBitmap(frame.bitmap, rect.left, rect.top, rect.right, rect.bottom);
            } else {
                bitmap = frame.bitmap;
                // Without cropping, the frame's bitmap is used directly, and it may be recycled
                // after scaling only if the frame is not marked cached.
                keepSource = frame.cached;
            }
        } else {
            keepSource = false;
        }

        // Scaling is skipped when the frame scale is within 0.01 of 1.0, for example 1.005. When
        // scaleBitmap returns a different bitmap, the unscaled one is recycled unless keepSource
        // is set.
        if (bitmap != null && Math.abs(frame.scale - 1.0f) > 0.01f) {
            Bitmap tmp = BitmapUtils.scaleBitmap(bitmap, frame.scale);
            if (bitmap != tmp) {
                if (!keepSource) {
                    bitmap.recycle();
                }
                bitmap = tmp;
            }
        }
        // Returns null when no candidate file decoded and no cached frame was found.
        return bitmap;
    }

    /**
     * 创建图片
     *
     * @param bitmap 原始资源
     * @param index  索引
     * @param type   图片类型
     */
    private BitmapFrame createFrame(Bitmap bitmap, int index, int type) {
        // The skin matching the portrait field supplies the scale. Odd indexes, which hold the
        // night key name paths, use getOddScale and even ones use getEvenScale, so index 3 takes
        // the odd scale. With no skin the scale stays 0.
        float scale = 0;
        SkinInfo info;
        if (portrait) {
            info = SkinManager.getInstance().getPortraitSkin();
        } else {
            info = SkinManager.getInstance().getLandscapeSkin();
        }
        if (info != null) {
            if (index % 2 == 1) {
                scale = info.getOddScale();
            } else {
                scale = info.getEvenScale();
            }
        }
        return new BitmapFrame(type, bitmap, scale);
    }

    @Override
    public String toIniString() {
        // Only set fields are written, and alpha only when it differs from the default 255. rect
        // is set only by a loadBitmap call with rectArgs, so RECT appears only after such a load,
        // and its right and bottom are the crop width and height.
        StringBuffer data = new StringBuffer();
        if (type != null) {
            SkinUtils.appendKeyValue(data, "IMG_TYPE", String.valueOf(BitmapDataType.toValue(type)));
        }
        if (src != null) {
            SkinUtils.appendKeyValue(data, "SRC", src);
        }
        if (rect != null) {
            SkinUtils.appendKeyValue(data, "RECT", RectUtil.rectToString(rect));
        }
        if (255 != alpha) {
            SkinUtils.appendKeyValue(data, "ALPHA", "" + alpha);
        }
        if (padding != null) {
            SkinUtils.appendKeyValue(data, "PADDING", RectUtil.rectToString(padding));
        }
        return data.toString();
    }
}
