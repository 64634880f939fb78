/*
 * Combines two INI files into per-key preview data. The layout file named at construction gives
 * each key a STYLE, a RECT and optional TEXT, and the style file passed on each call holds the
 * named styles. Keys with TEXT get a KeyStyleData and the others a SkinImageData, plus the split
 * RECT parts and decoded labels. Any malformed key or unusable file makes the load return null,
 * never a partial map.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.fileparse.IniFile;

import java.util.HashMap;
import java.util.Map;

public class SkinIniParser {

	private String fileName;
	private IniFile iniFile;
	
	private Context context;
	
	public SkinIniParser(Context context, String fileName) {
		this.context = context;
		this.fileName = fileName;
	}
	
	public HashMap<String, UserDefSkinData> loadPreviewItems(String previewPath)
	{
		// The layout file is parsed lazily and cached, but it is freed and reset to null after a
		// successful load, so the next call parses it again.
		if(iniFile == null)
		{ 
			iniFile = new IniFile(context, fileName, true);
		}
		if(iniFile == null || iniFile.isExp() || iniFile.mPropertiesMap == null || iniFile.mPropertiesMap.isEmpty())
		{
			return null;
		}
		HashMap<String, HashMap<String, String>> originItems = iniFile.mPropertiesMap;
		if(originItems == null || originItems.isEmpty())
		{
			return null;
		}
		IniFile previewFile = new IniFile(context, previewPath, true);
		if(previewFile == null || previewFile.isExp() || previewFile.mPropertiesMap == null || previewFile.mPropertiesMap.isEmpty())
		{
			return null;
		}
		HashMap<String, HashMap<String, String>> previewItems = previewFile.mPropertiesMap;
		if(previewItems == null || previewItems.isEmpty())
		{
			return null;
		}
		HashMap<String, UserDefSkinData> resultItems = new HashMap<String, UserDefSkinData>();
		// One bad entry, such as an empty key, an empty item or a STYLE name missing from the
		// style file, makes the method return null for all keys.
		for(Map.Entry<String, HashMap<String, String>> entry : originItems.entrySet())
		{
            String keyName = entry.getKey();
            HashMap<String, String> item = entry.getValue();
            if(TextUtils.isEmpty(keyName) || item == null || item.isEmpty())
            {
            	return null;
            }
            String styleName = item.get("STYLE");
            HashMap<String, String> style = previewItems.get(styleName);
            if(style == null || style.isEmpty())
            {
            	return null;
            }
            KeyStyleData ksData = null;
            SkinImageData imgData = null;
            if (item.get("TEXT") != null)
            {
            	//text
            	ksData = parseTextStyle(style);
            }
            else
            {
            	//image
            	imgData = parseImageStyle(style);
            }
            UserDefSkinData skinData = new UserDefSkinData();
            if (imgData != null)
            {
            	skinData.setImageData(imgData);
            }
            if (ksData != null)
            {
            	skinData.setKeyStyle(ksData);
            }
            skinData.setKeyNames(splitRect(item.get("RECT")));
            skinData.setKeyLabels(parseUnicodeText(item.get("TEXT")));
            resultItems.put(keyName, skinData);
		}
		if(iniFile != null)
		{
			iniFile.freeProperties();
			iniFile = null;
		}
		if(previewFile != null)
		{
			previewFile.freeProperties();
			previewFile = null;
		}
		return resultItems;
	}

	/**
	 * X_DIVS goes to setImageNames and Y_DIVS to setImagePaths, each as a two-element array or
	 * null; createDrawable in SkinPreviewManager reads them back as horizontal and vertical
	 * ranges.
	 */
	private SkinImageData parseImageStyle(final HashMap<String, String> styleSrc)
	{
		SkinImageData data = new SkinImageData();
        data.setImagePath(styleSrc.get("SRC"));
        String xStr = styleSrc.get("X_DIVS");
        String yStr = styleSrc.get("Y_DIVS");
        String[] ranges = parseDivs(xStr);
        data.setImageNames(ranges);
        ranges = parseDivs(yStr);
        data.setImagePaths(ranges);
        return data;
	}
	
	/**
	 * TEXT_COLOR is stored through setFontName, FONT_NAME through setBackgroundPath and the
	 * numeric TEXT_SIZE through setTextColor; SkinPreviewManager reads that last field back as the
	 * base text size.
	 */
	private KeyStyleData parseTextStyle(final HashMap<String, String> styleSrc)
	{
		KeyStyleData data = new KeyStyleData();
		data.setFontName(styleSrc.get("TEXT_COLOR"));
		data.setBackgroundPath(styleSrc.get("FONT_NAME"));
		// A missing or non-numeric TEXT_SIZE makes parseInt throw NumberFormatException, and the
		// whole style is dropped by returning null.
		try{
			data.setTextColor(Integer.parseInt(styleSrc.get("TEXT_SIZE")));
		}catch(NumberFormatException nfe){
			return null;
		}
		
		// Only the exact string false clears the flag; a missing SIZE_NEED_CHANGE or any other
		// value leaves it true.
		if("false".equals(styleSrc
	            .get("SIZE_NEED_CHANGE")))
		{
			data.setTransparent(false);
		}
		else
		{
			data.setTransparent(true);
		}
		return data;
	}
	
	/**
     * Splits a comma separated rect into its first four parts.
     */
    private String[] splitRect(String param)
    {
        String[] params = StringUtils.splitString(param, ',');
        String[] ret = null;
        if (params.length >= 4)
        {
            ret = new String[4];
            for (int i = 0; i < ret.length; i++)
            {
                ret[i] = params[i];
            }
        }
        return ret;
    }

    /**
     * Splits two comma separated labels, decoding unicode escapes.
     */ 
    private String[] parseUnicodeText(String param)
    {
        String[] params = StringUtils.splitString(param, ',');
        String[] ret = null;
        if (params.length >= 2)
        {
            ret = new String[2];
            if (params[0].contains("\\u"))
            {
                ret[0] = ConvertUtils.getUnicodeString(params[0]);
            }
            else
            {
                ret[0] = params[0];
            }
            if (params[1].contains("\\u"))
            {
                ret[1] = ConvertUtils.getUnicodeString(params[1]);
            }
            else
            {
                ret[1] = params[1];
            }
        }
        return ret;
    }
    
    /**
     * Keeps the first two comma-separated values, so 10,20,30 gives {10, 20}; fewer than two gives
     * null.
     */
    private String[] parseDivs(String value){
        String[] params = StringUtils.splitString(value, ',');
        String[] ret = null;
        if (params.length >= 2) {
            ret = new String[2];
            ret[0] = (params[0]);
            ret[1] = (params[1]);
        }
        return ret;
    }
}
