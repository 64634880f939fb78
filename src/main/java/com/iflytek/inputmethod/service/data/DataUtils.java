/*
 * Loads bitmaps at a target scale and works out which resource resolution best suits the screen.
 * The stream loader decodes with a power-of-two sample size from createInSimpleSize, finishes the
 * exact scale with a resample, and can crop a rectangle given in unscaled coordinates; the path
 * loader only opens the stream for it. The config loader crops with a rectangle whose right and
 * bottom act as width and height. getResData fills a ResData with the chosen directory and ratios.
 */
package com.iflytek.inputmethod.service.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.inputmethod.depend.input.skin.DataUtilsBase;
import com.iflytek.inputmethod.service.data.entity.ResData;
import com.iflytek.inputmethod.service.data.interfaces.IResConfig;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DataUtils extends DataUtilsBase {
    //用于缩放Rect
    public static Rect scaleRect(Rect src, float scale){
        // Null src gives null; each edge is multiplied and truncated toward zero, so left 15 at
        // scale 0.5 becomes 7.
        Rect ret = null;
        if(src == null){
            return ret;
        }
        ret = new Rect();
        ret.left = (int)(src.left * scale);
        ret.top = (int)(src.top * scale);
        ret.right = (int)(src.right * scale);
        ret.bottom = (int)(src.bottom * scale);
        return ret;
    }
    //用于计算BitmapFactory.Options的SimpleSize
    private static int createInSimpleSize(float mScale) {
        int inSimpleSize = 1;
        // Truncating 1 / mScale and taking log2 gives the largest power of two not above the
        // shrink factor: mScale 0.3 gives 3.33, then 3, log2 1.58, then 1, so 2; any mScale above
        // 0.5 keeps 1.
        int scale = (int)(1 / mScale);
        if (scale > 1) {
            inSimpleSize = (int) Math.pow(2, (int) (Math.log(scale) / Math.log(2)));
        }
        return inSimpleSize;
    }

    /**
     * 从inputstream中加载图片并根据需要进行拉伸和裁剪
     */
    public static Bitmap loadBitmap(InputStream is, Rect rect, float scale){
        Bitmap retBmp = null;
        //选项参数
        final BitmapFactory.Options opts = new BitmapFactory.Options();
        //采样倍数
        final int inSampleSize = createInSimpleSize(scale);
        // The decoder shrinks each side by inSampleSize, so only the leftover factor inSampleSize
        // * scale is applied below.
        opts.inSampleSize = inSampleSize;
        Bitmap scaleBmp = BitmapFactory.decodeStream(is, null, opts);
        if(scaleBmp != null){
            Bitmap tmpBmp;
            // When sampling alone hit the target, as with scale 0.5 and inSampleSize 2, the
            // decoded bitmap is kept and no resample is made.
            if(Math.abs(inSampleSize*scale - 1.0f) < 0.005f){
                tmpBmp = scaleBmp;
            }else{
                // Multiplying by inSampleSize restores the original size before scale is applied,
                // rounded half up: a 1000 px edge at scale 0.3 decodes to 500, and 500 * 2 * 0.3
                // gives 300.
                int width = (int)(scaleBmp.getWidth()*inSampleSize*scale+0.5f);
                int height = (int)(scaleBmp.getHeight()*inSampleSize*scale+0.5f);
                // Sizes are held at 1 or more because createScaledBitmap rejects a zero width or
                // height.
                tmpBmp = Bitmap.createScaledBitmap(scaleBmp, Math.max(1,width), Math.max(1,height), true);
                // createScaledBitmap can return its source unchanged, so the source is recycled
                // only when a new bitmap came out.
                if(tmpBmp != scaleBmp){
                    scaleBmp.recycle();
                }
            }
            if(rect != null){
                // rect is in original image coordinates, so it is scaled by scale alone to match
                // tmpBmp.
                int left = (int)(rect.left * scale);
                int top = (int)(rect.top * scale);
                int width = (int)(rect.width()*scale+0.5f);
                int height = (int)(rect.height()*scale+0.5f);
                width = Math.max(1, width);
                height = Math.max(1, height);
                // Width and height are cut to the space right of left and below top, so the crop
                // stays inside the bitmap's right and bottom edges.
                width = Math.min(width, tmpBmp.getWidth() - left);
                height = Math.min(height, tmpBmp.getHeight() - top);
                retBmp = Bitmap.createBitmap(tmpBmp,
                        left,
                        top,
                        width,
                        height);
                if(retBmp != tmpBmp){
                    tmpBmp.recycle();
                }
            }else{
                retBmp = tmpBmp;
            }
        }
        return retBmp;
    }
    /**
     * Opens path from the assets when assets is true, else from the file system; an IOException on
     * open leaves null, and the stream is always closed with close errors ignored.
     */
    public static Bitmap loadBitmap(Context mContext,String path, boolean assets,Rect rect, float scale) {
        InputStream is = null;
        Bitmap bitmap = null;
        try {
            if (assets) {
                is = mContext.getAssets().open(path);
            } else {
                is = new FileInputStream(path);
            }
            bitmap = loadBitmap(is, rect, scale);
        } catch (IOException e) {
            // Do nothing - the bitmap will remain null
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {

                }
            }

        }
        return bitmap;
    }
    public static Bitmap loadBitmap(Context mContext,IResConfig config,
            boolean drawable, Rect rect, String item, int defaultValue) {
        String dir = config.getDir(
                IResConfig.ResDataType.png, drawable, defaultValue);
        Bitmap bitmap = BitmapUtils.createBitmapForPath(mContext,dir + item, config.isAsserts(defaultValue), true);
        Bitmap result = bitmap;
        if (bitmap == null) {
            return result;
        }
        boolean b = rect != null;
        if (b) {
            // rect.right and rect.bottom are passed to createBitmap as width and height, so they
            // are cut to the space after rect.left and rect.top; the caller's rect is changed in
            // place.
            int max_width = bitmap.getWidth() - rect.left;
            int max_height = bitmap.getHeight() - rect.top;
            if (rect.right > max_width) {
                rect.right = max_width;
            }
            if (rect.bottom > max_height) {
                rect.bottom = max_height;
            }
            // If createBitmap rejects the values, the uncropped bitmap is returned.
            try {
                result = Bitmap.createBitmap(bitmap, rect.left, rect.top,
                        rect.right, rect.bottom);
            } catch (IllegalArgumentException e) {
                // ignored
            }
            if (result != bitmap) {
                bitmap.recycle();
            }
        }
        return result;
    }

    public static ResData getResData(int width, int height,
            String resolution, String[] s, boolean support_ratio_x_y) {
        ResData data = new ResData();
        if (resolution != null) {
            int[] res = getResolution(resolution);
            if (res != null)
                data.default_dir = String.valueOf(res[1]);
        }
        // With no candidates the default directory is used and matched_ratio_x takes
        // default_ratio, DEFAULT_SCALE on a new ResData.
        if (s == null || s.length == 0) {
            data.matched_dir = data.default_dir;
            data.matched_ratio_x = data.default_ratio;

        } else {
            int i, len = s.length;
            float o_dis = Float.MAX_VALUE;
            int min, max;
            float realv;
            int[] res;
            int rw, rh;
            float mw, mh;
            int mr_h = -1, mr_w = -1;
            float dis = 1.0f;
            if (width > height) {
                max = width;
                min = height;
            } else {
                max = height;
                min = width;
            }
            for (i = 0; i < len; ++i) {
                rw = 0;
                rh = 0;
                res = getResolution(s[i]);
                if (res != null) {
                    rh = res[1];
                    rw = res[0];
                }
                // A candidate's second value is measured against the screen's short side and its
                // first against the long side, as relative deviation where 0 fits exactly; the
                // larger deviation decides, and an unparsable entry counts as -1.
                mh = rh / (float) (min) - dis;
                mw = rw / (float) (max) - dis;
                realv = Math.abs(mw) > Math.abs(mh) ? mw : mh;
                // A candidate with the same sign as the best wins only if closer; across signs, a
                // larger one wins within 0.2 of the best's distance, a smaller one only if more
                // than 0.2 closer. Best -0.1 against candidate 0.25: 0.25 < 0.3, so the larger
                // candidate is taken.
                if ((realv > 0 && o_dis > 0) || (realv < 0 && o_dis < 0)) {
                    if (Math.abs(realv) < Math.abs(o_dis)) {
                        o_dis = realv;
                        mr_w = rw;
                        mr_h = rh;
                    }
                } else if ((realv > 0 && Math.abs(realv) < Math.abs(o_dis) + .2f)
                        || (realv <= 0 && Math.abs(realv) + .2f < Math
                                .abs(o_dis))) {
                    o_dis = realv;
                    mr_w = rw;
                    mr_h = rh;
                }

            }
            // Without a candidate of positive sizes, matched_dir stays null and the ratios keep
            // their defaults.
            if (mr_h > 0 && mr_w > 0) {
                data.matched_dir = String.valueOf(mr_h);
                data.matchedResolution = new int[] { mr_w, mr_h };
                // Screen width is divided by the matched second value and height by the first: a
                // 1080 x 1920 screen matched to [1280, 720] gives 1.5 on both.
                data.matched_ratio_x = (float) width / mr_h;
                data.matched_ratio_y = (float) height / mr_w;
                if (!support_ratio_x_y && data.matched_ratio_x != data.matched_ratio_y) {
                        data.matched_ratio_y = data.matched_ratio_x;
                }
                data.screen_width = width;
                data.macthed_ratio_drawable = (float) (height < width ? height
                        : width) / mr_h;
                // Ratios within 0.005 of 1 are snapped to exactly DEFAULT_SCALE so they compare
                // equal to it.
                if (Math.abs(data.matched_ratio_x - ResData.DEFAULT_SCALE) < 0.005f) {
                    data.matched_ratio_x = ResData.DEFAULT_SCALE;
                }
                if (Math.abs(data.matched_ratio_y - ResData.DEFAULT_SCALE) < 0.005f) {
                    data.matched_ratio_y = ResData.DEFAULT_SCALE;
                }
                if (Math.abs(data.macthed_ratio_drawable - ResData.DEFAULT_SCALE) < 0.005f) {
                    data.macthed_ratio_drawable = ResData.DEFAULT_SCALE;
                }
            }
        }
        return data;
    }
    
    public static boolean isResolutionChanged(int oldwidth, int oldheight, int newwidth, int newheight) {
        if (oldwidth == 0 || oldheight == 0 || newwidth == 0 || newheight == 0) {
            return false;
        }
        
        int min_width = Math.min(oldwidth, newwidth);
        int max_width =  Math.max(oldwidth, newwidth);
        int min_height = Math.min(oldheight, newheight);
        int max_height =  Math.max(oldheight, newheight);
        
        // Each ratio is larger over smaller, so direction does not matter and both must reach 1.2;
        // 720 x 1280 to 1080 x 1920 gives 1.5 on both, true, and 720 x 1280 to 1280 x 720 gives
        // 1.78 on both, also true.
        double ratio_w = 1.0 * max_width / min_width;
        double ratio_h = 1.0 * max_height / min_height;
        //当宽度和高度的差异都达到0.2时 认为分辨率已经切换
        boolean changed = ratio_w >= 1.2f && ratio_h >= 1.2f;       
        return changed;
    }
}
