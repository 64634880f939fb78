/*
 * Builds an AnimStyleData from one style section: Anim_Image collects frames from the image parser
 * (id 6), Type sets the animation type, and every other property goes to BaseStyleParser, whose
 * answer is returned.
 */
package app;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.service.data.module.style.AnimStyleData;
import com.iflytek.inputmethod.service.data.module.style.ImageData;

public class AnimStyleParser extends BaseStyleParser
{
    @Override
    public void newParserData()
    {
        // Replaces the inherited styleData; the casts to AnimStyleData in parserProperty only hold
        // after this has run.
        styleData = new AnimStyleData();
    }

    @Override
    public void newPreParser()
    {
        
    }

    @Override
    public boolean parserProperty(String property, String value)
    {
        boolean retVal = true;
        if (property.equalsIgnoreCase("Anim_Image"))
        {
            // "1,3" looks up Image1 then Image3; an id with no parsed image is skipped, so frames
            // keep file order without gaps.
            int[] imageIds = StringUtils.splitInt(value, ',');
            for (int i = 0; i < imageIds.length; i++)
            {
                Object dataParsed = mParserSet.getParserData(6, "Image" + imageIds[i],
                        null);
                if (dataParsed != null)
                {
                    ImageData imageData = (ImageData) dataParsed;
                    ((AnimStyleData) styleData).addAnimImageData(imageData);
                }
            }
        }
        else if (property.equalsIgnoreCase("Type"))
        {
            // A null value gives type 0; non-numeric text makes Integer.valueOf throw
            // NumberFormatException.
            int type = value != null ? Integer.valueOf(value) : 0;
            ((AnimStyleData) styleData).setAnimType(type);
        }
        else
        {
            retVal = super.parserProperty(property, value);
        }
        return retVal;
    }

}
