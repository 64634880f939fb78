/*
 * Collects the images of a cover from a comma-separated IMG_SET list into one CoverImageData. Each
 * name is resolved through parser id 24 and appended in list order. Names that resolve to null are
 * skipped. obtainResult returns the object made by the last newParserData call.
 */
package app;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;
import com.iflytek.inputmethod.service.data.module.style.CoverImageData;
import com.iflytek.inputmethod.service.data.module.style.ImageData;

public class CoverImageParser extends AbsComplexDataParser
{
    private CoverImageData coverImage;

    @Override
    public Object obtainResult()
    {
        return getCoverImage();
    }

    @Override
    public void newParserData()
    {
        coverImage = new CoverImageData();
    }

    @Override
    public void newPreParser()
    {
    }

    @Override
    public boolean parserProperty(String key, String value)
    {
        if (key.equalsIgnoreCase("IMG_SET"))
        {
            String[] split = StringUtils.splitString(value, ',');
            // An empty or unsplittable value leaves the cover with no images but still counts as
            // handled.
            if (split == null || split.length <= 0)
            {
                return true;
            }
            for (int i = 0; i < split.length; i++)
            {
                // Without a parser set no name can be resolved, so nothing is added. For "a,b"
                // where b resolves to null, only a is added.
                if (mParserSet != null)
                {
                    Object imageData = mParserSet.getParserData(24, split[i], null);
                    if (imageData != null)
                    {
                        coverImage.addImageData((ImageData) imageData);
                    }
                }
            }
        }
        return true;
    }

    public CoverImageData getCoverImage()
    {
        return coverImage;
    }
}
