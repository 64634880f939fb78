/*
 * Removes a user-defined image by file name from the directory that
 * ThemeConstants.getSdcardUserDefImagePath returns, where CropBitmapSaveTask writes cropped
 * images.
 */
package app;

import android.app.Activity;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.input.skin.constants.ThemeConstants;

import java.io.File;

public class UserImageFileCleaner {
    private Activity activity;
    private AssistProcessService assistService;	
	private int  sequence = 1809;
	
	
	public UserImageFileCleaner(Activity activity,AssistProcessService assistService)
	{
	    this.activity = activity;
        this.assistService = assistService;        
	}
	
	
	/**
	 * A null name does nothing, a missing file is skipped, and the result of delete is not
	 * checked.
	 */
	public static void deleteUserImage(String name)
    {
	    if (name!=null)
        {
            File file = new File(ThemeConstants.getSdcardUserDefImagePath(), name);
            if (file.exists())
            {
                file.delete();
            }
        }
        
    }
}
