/*
 * Builds style data for a style ID, and switches to a cropped-image style only when the crop type
 * is 2 and both an image tag and an image map are present; every other case goes to
 * StyleDataFactory. On the crop path, the tagged NormalImageData supplies the source path and rect
 * for a new CropImageData. A float zoom rectangle, if one was set beforehand, is copied onto it as
 * whole pixels.
 */
package app;

import android.graphics.Rect;
import android.graphics.RectF;

import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;
import com.iflytek.inputmethod.service.data.module.style.CropImageData;
import com.iflytek.inputmethod.service.data.module.style.ImageData;
import com.iflytek.inputmethod.service.data.module.style.NormalImageData;
import com.iflytek.inputmethod.service.data.module.style.SingleImageStyle;

import java.util.HashMap;

public class CropStyleDataFactory extends StyleDataFactory {
    /**
     * Stays -1 from the constructor, so getStyleData delegates to the superclass until
     * setCropType(2) is called.
     */
    private int cropType;
    private RectF zoomRect;
    public CropStyleDataFactory() {
        super();
        this.cropType = -1;
        this.zoomRect = null;
    }

    public void setCropType(int t) {
        this.cropType = t;
    }

    public void setZoomRect(RectF rectF) {
        this.zoomRect = rectF;
    }

    @Override
    public BaseStyleData getStyleData(int id, HashMap<String, ImageData> map) {
        BaseStyleData tempData = null;
        if (cropType == 2 && imageInfo != null && map != null && imageInfo.getImageTag() != null) {
            SingleImageStyle sis = new SingleImageStyle();
            sis.setStyleID(id);
            // If the tag has no entry, or the entry is not a NormalImageData, the SingleImageStyle
            // is still returned, just without image data.
            ImageData nid = map.get(imageInfo.getImageTag());
            if (nid != null && nid instanceof NormalImageData) {
                String srcPath = ((NormalImageData) nid).getSrcPath();
                Rect rect = ((NormalImageData) nid).getRect();
                CropImageData cid = new CropImageData();
                cid.setImageType(5);
                cid.setRect(rect);
                cid.setSrcPath(srcPath);
                //如果设置了缩放区域，则一并设置到裁剪图片数据中
                if (zoomRect != null) {
                    Rect zoom = new Rect();
                    // The int casts truncate toward zero, so a zoom left of 10.7 becomes 10 and
                    // -2.5 becomes -2.
                    zoom.left = (int) zoomRect.left;
                    zoom.top = (int) zoomRect.top;
                    zoom.right = (int) zoomRect.right;
                    zoom.bottom = (int) zoomRect.bottom;
                    cid.setZoomRect(zoom);
                }
                sis.setNormalImageData(cid);
            }
            tempData = sis;
        } else {
            tempData = super.getStyleData(id, map);
        }
        return tempData;
    }
}
