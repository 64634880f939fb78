/*
 * Builds and edits a keyboard preview model. loadPreview must run first: it picks the layout INI
 * by keyboard type and parses it against both the default and the androidL style files. It then
 * records each key's base text size, builds drawables for both themes and fills resultItems with
 * pixel positions, font paths, key styles and image paths for the default style. setStyleIndex
 * then rebuilds resultItems for the chosen style and keeps the font and scale chosen so far, while
 * setAllText, setTextColor and setScale change the text keys in place. Every public method is
 * synchronized on the manager, and the map they return is the live resultItems.
 */
package app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;

import java.util.HashMap;
import java.util.Map;

public class SkinPreviewManager {

	private Context context;
	private int styleIndex = 0;
	
	/**
	 * Preview size in pixels that the RECT percentages in buildItems are multiplied by.
	 */
	private int baseWidth;
	private int baseHeight;
	
	private HashMap<String, UserDefSkinData> defaultItems;
	private HashMap<String, UserDefSkinData> androidLItems;
	private HashMap<String, Drawable> defaultDrawables;
	private HashMap<String, Drawable> androidLDrawables;
	
	private HashMap<String, UserDefSkinData> currentItems;
	private HashMap<String, UserDefSkinData> resultItems;
	
	/**
	 * Base text sizes per key, taken at load time from the field that setTextColor later
	 * overwrites, so setScale and mergeItems still scale from the parsed size.
	 */
	private HashMap<String, Integer> defaultTextSizes;
	private HashMap<String, Integer> androidLTextSizes;
	
	private SkinIniParser iniParser;
	
	public SkinPreviewManager(Context context, int baesWidth, int baesHeight)
	{
		this.context = context;
		this.baseWidth = baesWidth;
		this.baseHeight = baesHeight;
	}
	
	public synchronized void loadPreview(int keyboardType) 
	{
		// Only types 0 and 1 choose a layout; any other value keeps the previous parser, which is
		// null before the first load.
		if(keyboardType == 0)
		{
			iniParser = new SkinIniParser(this.context, "custom/skin/preview/py_9.ini");
		}
		else if(keyboardType == 1)
		{
			iniParser = new SkinIniParser(this.context, "custom/skin/preview/py_26.ini");
		}
		// resultItems is replaced, so maps returned by earlier calls are no longer updated.
		resultItems = new HashMap<String, UserDefSkinData>();
		this.loadDefaultItems();
	}

	private void loadDefaultItems()
	{
		// Both style files are parsed against the same layout, so the two maps share key names;
		// either may be null if its file fails to load.
		defaultItems = iniParser.loadPreviewItems("custom/skin/preview/default.ini");
		androidLItems = iniParser.loadPreviewItems("custom/skin/preview/androidL.ini");
		defaultTextSizes = collectTextSizes(defaultItems);
		androidLTextSizes = collectTextSizes(androidLItems);
		buildDrawables();
		this.currentItems = defaultItems;
		this.buildItems();
	}
	
	private HashMap<String, Integer> collectTextSizes(HashMap<String, UserDefSkinData> items)
	{
		HashMap<String, Integer> sizes = new HashMap<String, Integer>();
		if(items != null)
		{
			for(Map.Entry<String, UserDefSkinData> entry : items.entrySet())
			{
				UserDefSkinData data = entry.getValue();
				if(data != null && data.getKeyStyle() != null)
				{
					// getTextColor holds the TEXT_SIZE value parsed by SkinIniParser, so this map
					// records each text key's base size; image keys have no key style and are
					// skipped.
					sizes.put(entry.getKey(), data.getKeyStyle().getTextColor());
				}
			}
		}
		return sizes;
	}
	
	public synchronized HashMap<String, UserDefSkinData> getResultItems()
	{
		return resultItems;
	}
	
	public synchronized HashMap<String, Drawable> getDrawables()
	{
		// Any index other than 0 returns the androidL drawables.
		return styleIndex == 0 ? defaultDrawables : androidLDrawables;
	}
	
	/**
	 * After release, loadPreview has to run again before the set methods, because they iterate
	 * resultItems.
	 */
	public synchronized void release()
	{
		if(defaultItems != null)
		{
			defaultItems.clear();
			defaultItems = null;
		}
		if(androidLItems != null)
		{
			androidLItems.clear();
			androidLItems = null;
		}
		if(currentItems != null)
		{
			currentItems.clear();
			currentItems = null;
		}
		if(resultItems != null)
		{
			resultItems.clear();
			resultItems = null;
		}
		recycleDrawables(defaultDrawables);
		recycleDrawables(androidLDrawables);
		if(defaultDrawables != null)
		{
			defaultDrawables.clear();
			defaultDrawables = null;
		}
		if(androidLDrawables != null)
		{
			androidLDrawables.clear();
			androidLDrawables = null;
		}
	}
	
	private void recycleDrawables(Map<String, Drawable> drawables)
	{
		if(drawables == null || drawables.size() <= 0)
		{
			return;
		}
		for(Map.Entry<String, Drawable> entry : drawables.entrySet())
		{
			Drawable drawable = entry.getValue();
		}
	}
	
	// 0: default style, 1: androidL style
	public synchronized HashMap<String, UserDefSkinData> setStyleIndex(int index)
	{
		// Values other than 0 and 1 are stored but keep the current item set, and mergeItems then
		// gives image keys a null path.
		this.styleIndex = index;
		if(styleIndex == 0)
		{
			currentItems = defaultItems;
		}
		else if(styleIndex == 1)
		{
			currentItems = androidLItems;
		}
		
		mergeItems();
		return resultItems;
	}
	
	public synchronized HashMap<String, UserDefSkinData> setAllText(String fontPath)
	{
		// Only entries with a font path, which buildItems gives to text keys alone, get the new
		// font name; image keys are skipped.
		for(Map.Entry<String, UserDefSkinData> entry : resultItems.entrySet())
		{
			String keyName = entry.getKey();
			UserDefSkinData skinData = resultItems.get(keyName);
			if(TextUtils.isEmpty(keyName) 
					|| skinData == null
					|| TextUtils.isEmpty(skinData.getFontPath())
					|| TextUtils.isEmpty(skinData.getFontPath()))
			{
				continue;
			}
			skinData.getKeyStyle().setFontName(fontPath);
			resultItems.put(keyName, skinData);
		}
		return resultItems;
	}
	
	/**
	 * Gives the text color (an AARRGGBB hex string) to every key that has a font path, as
	 * setAllText does for the font.
	 */
	public synchronized HashMap<String, UserDefSkinData> setTextColor(String color)
	{
		// Parsing as a long first accepts colors above 7FFFFFFF: FF336699 becomes 4281558681, and
		// the cast to int keeps the same 32 bits as the negative value 0xFF336699. A non-hex
		// string throws NumberFormatException to the caller.
		int textColor = (int) Long.parseLong(color, 16);
		for(Map.Entry<String, UserDefSkinData> entry : resultItems.entrySet())
		{
			UserDefSkinData skinData = entry.getValue();
			if(TextUtils.isEmpty(entry.getKey()) || skinData == null || TextUtils.isEmpty(skinData.getFontPath()))
			{
				continue;
			}
			// The color overwrites the field that held the parsed base size, so setScale takes
			// base sizes from the maps recorded at load.
			skinData.getKeyStyle().setTextColor(textColor);
		}
		return resultItems;
	}
	
	public synchronized HashMap<String, UserDefSkinData> setScale(float scale)
	{
		for(Map.Entry<String, UserDefSkinData> entry : resultItems.entrySet())
		{
			String keyName = entry.getKey();
			UserDefSkinData skinData = resultItems.get(keyName);
			if(TextUtils.isEmpty(keyName) 
					|| skinData == null
					|| TextUtils.isEmpty(skinData.getFontPath())
					|| TextUtils.isEmpty(skinData.getFontPath()))
			{
				continue;
			}
			skinData.getKeyStyle().setScale(scale);
			// The base size comes from the current style's map, then from the default map, and
			// last from the key style itself. Without a background the size is base times scale;
			// with a background it is scaled only when the transparent flag, set from
			// SIZE_NEED_CHANGE, is true. For base 40 and scale 1.2 a scaled key gets 48.
			Integer baseSize = (currentItems == androidLItems ? androidLTextSizes : defaultTextSizes).get(keyName);
			if (baseSize == null)
			{
				baseSize = defaultTextSizes.get(keyName);
			}
			int base = baseSize != null ? baseSize : skinData.getKeyStyle().getTextColor();
			int fontSize;
			if (TextUtils.isEmpty(skinData.getKeyStyle().getBackgroundPath()))
			{
				fontSize = (int) (base * scale);
			}
			else
			{
				if (!skinData.getKeyStyle().getTransparent())
				{
					fontSize = base;
				}
				else
				{
					fontSize = (int) (base * scale);
				}
			}
			skinData.getKeyStyle().setTextSize(fontSize);
			resultItems.put(keyName, skinData);
		}
		return resultItems;
	}
	
	/**
	 * Builds a fresh result entry for every key of currentItems, which loadDefaultItems sets to
	 * the default items.
	 */
	private void buildItems()
	{
		for(Map.Entry<String, UserDefSkinData> entry : this.currentItems.entrySet())
        {
            String keyName = entry.getKey();
            if(TextUtils.isEmpty(keyName)){
            	continue;
            }
            UserDefSkinData skinData = entry.getValue();
            UserDefSkinData result = new UserDefSkinData();
            int[] location = new int[4];
            String[] posStr = skinData.getKeyNames();
            // Percent strings become pixels of the preview size: with baseWidth 1080, 25% gives
            // (int)(1080 * 0.25) = 270. The four values are x, y, x, y in RECT order and are
            // stored through setColors.
            location[0] = (int)(baseWidth * parsePercent(posStr[0]));
            location[1] = (int)(baseHeight * parsePercent(posStr[1]));
            location[2] = (int)(baseWidth * parsePercent(posStr[2]));
            location[3] = (int)(baseHeight * parsePercent(posStr[3]));
            result.setColors(location);
            String[] fontPaths = skinData.getKeyLabels();
            if(fontPaths != null && fontPaths.length >= 2)
            {
            	// The font path is the first label when the style's alpha equals 1 and the second
            	// otherwise; keys without two labels get none and so are skipped by the set
            	// methods.
            	result.setFontPath(skinData.getKeyStyle().getAlpha() == 1 ? fontPaths[0] : fontPaths[1]);
            }
            // No labels marks an image key: its image name is prefixed with the resource folder of
            // the current style.
            if (skinData.getKeyLabels() == null)
            {
            	  SkinImageData data = new SkinImageData();
                  data.setImageNames(skinData.getImageData().getImageNames());
                  data.setImagePaths(skinData.getImageData().getImagePaths());
                  
                  String imageName = skinData.getImageData().getImagePath();
                  String imagePath = null;
                  if(styleIndex == 0)
                  {
                	  imagePath = "custom/skin/theme/default/res/" + imageName;
                  }
                  else if(styleIndex == 1)
                  {
                	  imagePath = "custom/skin/theme/androidL/res/" + imageName;
                  }
                  data.setImagePath(imagePath);
                  result.setImageData(data);
            }
            else
            {
	            result.setKeyStyle(skinData.getKeyStyle());
	            // Text size starts at the base size held in the text color field.
	            result.getKeyStyle().setTextSize(skinData.getKeyStyle().getTextColor());
            }
            resultItems.put(keyName, result);
        }
	}
	
	/**
	 * Rebuilds each existing result entry from the newly selected style; keys missing from
	 * resultItems are skipped rather than added.
	 */
	private void mergeItems()
	{
		for(Map.Entry<String, UserDefSkinData> entry : currentItems.entrySet())
        {
            String keyName = entry.getKey();
            if(TextUtils.isEmpty(keyName)){
            	continue;
            }
            UserDefSkinData skinData = entry.getValue();
            UserDefSkinData result = resultItems.get(keyName);
            if(skinData == null || result == null)
            {
            	continue;
            }
            
            String fontPath = result.getFontPath();
            if(!TextUtils.isEmpty(fontPath))
            {
            	// A fresh KeyStyleData takes transparency, background, alpha and the base-size
            	// field from the new style but keeps the font name and scale from the previous
            	// result, so the user's choices survive a style switch.
            	KeyStyleData ksData = new KeyStyleData();
            	ksData.setTransparent(skinData.getKeyStyle().getTransparent());
            	ksData.setBackgroundPath(skinData.getKeyStyle().getBackgroundPath());
            	ksData.setAlpha(skinData.getKeyStyle().getAlpha());
            	// LINE_HIDE becomes LINE under style 0 and LINE becomes LINE_HIDE under style 1,
            	// so switching back and forth restores the value.
            	if(styleIndex == 0)
            	{
            		if("LINE_HIDE".equals(fontPath))
            		{
            			result.setFontPath("LINE");
            		}
            	}
            	else if(styleIndex == 1)
            	{
            		if("LINE".equals(fontPath))
            		{
            			result.setFontPath("LINE_HIDE");
            		}
            	}
            	ksData.setFontName(result.getKeyStyle().getFontName());
            	ksData.setTextColor(skinData.getKeyStyle().getTextColor());
            	ksData.setScale(result.getKeyStyle().getScale());
            	// Same size rule as setScale, but with no fallback to the default map.
            	Integer baseSize = (currentItems == androidLItems ? androidLTextSizes : defaultTextSizes).get(keyName);
            	int base = baseSize != null ? baseSize : ksData.getTextColor();
            	if (TextUtils.isEmpty(skinData.getKeyStyle().getBackgroundPath()))
    			{
            		ksData.setTextSize((int) (base * ksData.getScale()));
    			}
    			else
    			{
    				if (!ksData.getTransparent())
    				{
    					ksData.setTextSize(base);
    				}
    				else
    				{
    					ksData.setTextSize((int) (base * ksData.getScale()));
    				}
    			}
            	
            	result.setKeyStyle(ksData);
            }
            
            if (skinData.getKeyLabels() == null)
            {
            	SkinImageData data = new SkinImageData();
            	String imageName = skinData.getImageData().getImagePath();
            	String imagePath = null;
                if(styleIndex == 0)
                {
              	  imagePath = "custom/skin/theme/default/res/" + imageName;
                }
                else if(styleIndex == 1)
                {
              	  imagePath = "custom/skin/theme/androidL/res/" + imageName;
                }
            	data.setImagePath(imagePath);
              	data.setImageNames(skinData.getImageData().getImageNames());
              	data.setImagePaths(skinData.getImageData().getImagePaths());
              	result.setImageData(data);
            }

            resultItems.put(keyName, result);
        }
	}
	
	/**
	 * Reads the number before the first %, so 25% gives 0.25; unparsable text gives 0 instead of
	 * throwing.
	 */
	private float parsePercent(String percentStr)
    {
        String[] parts = StringUtils.splitString(percentStr, '%');
        float ret = 0;
        if(parts.length >= 1)
        {
        	try{
        		ret = Float.parseFloat(parts[0]) / 100;
        	}catch(NumberFormatException nfe){
        		ret = 0;
        	}
        }
        return ret;
    }
	
	/**
	 * One drawable is created per distinct image path, so keys sharing an image share a drawable;
	 * both maps are filled from defaultItems, the second with the androidL resource prefix.
	 */
	private void buildDrawables()
	{
		defaultDrawables = new HashMap<String, Drawable>();
		androidLDrawables = new HashMap<String, Drawable>();
        for(Map.Entry<String, UserDefSkinData> entry : defaultItems.entrySet())
        {
            String keyName = entry.getKey();
            if(TextUtils.isEmpty(keyName)){
            	continue;
            }
            UserDefSkinData skinData = entry.getValue();
            if(skinData == null || skinData.getImageData() == null)
            {
            	continue;
            }
            String imagePath = skinData.getImageData().getImagePath();
            if(TextUtils.isEmpty(imagePath)){
            	continue;
            }
            SkinImageData imgData = new SkinImageData();
            imagePath = "custom/skin/theme/default/res/"+ skinData.getImageData().getImagePath();
            imgData.setImagePaths(skinData.getImageData().getImagePaths());
            imgData.setImageNames(skinData.getImageData().getImageNames());
            imgData.setImagePath(imagePath);
            if(defaultDrawables.get(imagePath) == null)
            {
                Drawable drawable = createDrawable(this.context, imgData);
                defaultDrawables.put(imagePath, drawable);
            }
        }
		for(Map.Entry<String, UserDefSkinData> entry : defaultItems.entrySet())
        {
            String keyName = entry.getKey();
            if(TextUtils.isEmpty(keyName)){
            	continue;
            }
            UserDefSkinData skinData = entry.getValue();
            if(skinData == null || skinData.getImageData() == null)
            {
            	continue;
            }
            String imagePath = skinData.getImageData().getImagePath();
            if(TextUtils.isEmpty(imagePath)){
            	continue;
            }
            SkinImageData imgData = new SkinImageData();
            imagePath = "custom/skin/theme/androidL/res/"+ skinData.getImageData().getImagePath();
            imgData.setImagePaths(skinData.getImageData().getImagePaths());
            imgData.setImageNames(skinData.getImageData().getImageNames());
            imgData.setImagePath(imagePath);
            if(androidLDrawables.get(imagePath) == null)
            {
                Drawable drawable = createDrawable(this.context, imgData);
                androidLDrawables.put(imagePath, drawable);
            }
        }
	}
    
    private AbsDrawable createDrawable(Context context, SkinImageData imgData)
    {
        SkinDrawableBuilder drawableBuilder = new SkinDrawableBuilder();
        if(imgData != null)
        {
            String[] names = imgData.getImageNames();
            String[] paths = imgData.getImagePaths();
            // A range is applied only when exactly two values were parsed; otherwise that range is
            // not set.
            if (names != null && names.length == 2)
            {
            	drawableBuilder.setHorizontalRange(ConvertUtils.getInt(names[0]), ConvertUtils.getInt(names[1]));
            }
            if (paths != null && paths.length == 2)
            {
            	drawableBuilder.setVerticalRange(ConvertUtils.getInt(paths[0]), ConvertUtils.getInt(paths[1]));
            }
        }
        // resources are designed for a 720px wide screen
        drawableBuilder.scale(720.0f/ PhoneInfoUtils.getAbsScreenWidth(this.context));
        // The bitmap is loaded from the image path and drawn scaled by 720 divided by the screen
        // width; on a 1080 px screen that is about 0.67.
        return   drawableBuilder.createDrawable(context, BitmapUtils.createBitmapForPath(context, imgData.getImagePath(), true, true));

    }
}
