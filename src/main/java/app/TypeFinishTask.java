/*
 * Looks up the text style for the current resource directory, loads its resources at scale 1.0
 * when one exists, and sends the result to the listener through the skin data.
 */
package app;

import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;

class TypeFinishTask implements  Runnable{
	 final SkinDataImpl skinData;
	 final boolean flag;
    final OnTypeFinishListener listener;

    TypeFinishTask(SkinDataImpl skinData, boolean flag, OnTypeFinishListener listener) {
        this.skinData = skinData;
        this.flag = flag;
        this.listener = listener;
    }

    @Override
    public void run() {
    	TextStyle style = skinData.businessEntity.get().getTextStyle(flag, skinData.getResDataInternal(false, null, false).matched_dir);
        // A missing style is still sent, as null, so the listener gets an answer either way.
        if(style == null){
        	 skinData.sendSearchCandidateData(flag, style, listener);
        }else{
	       style.loadStyles(skinData.context,skinData, false, skinData.themeManager, false, 1.0f);
	       skinData.sendSearchCandidateData(flag, style, listener);
        }
       
    }
}
