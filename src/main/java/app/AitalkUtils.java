/*
 * Static helpers for speech recognition results. One tells whether a scene number is 19, 20, 23 or
 * 24, one pulls the first item text out of an engine result list, and one maps an engine type and
 * sub type to an engine name string. None of them keeps state or calls another.
 */
package app;

import com.iflytek.inputmethod.depend.input.aitalk.entities.AitalkResult;
import com.iflytek.inputmethod.depend.input.aitalk.entities.Slot;

import java.util.ArrayList;
import java.util.List;

public class AitalkUtils {
	/**
	 * 根据场景号判断是否短信场景
	 * @param scene
	 * @return true 短信相关场景 false 其他场景
	 */
	public static boolean isSmsScene(int scene){
		boolean isSmsType = false;
		// Cases 19, 20, 23 and 24 fall through to the same true branch; every other value,
		// including negatives, leaves false.
		switch (scene) {
		case 19:
		case 20:
		case 23:
		case 24:
			isSmsType = true;
			break;
		default:
			break;
		}
		return isSmsType;
	}
	
	/**
	 * 提取结果队列中Slot[0]的itemText[0]
	 * @param resultList -音频流引擎结果队列
	 * @return  String 取到的文字 (Slot[0].itemText[0])
	 */
    public static String extractResultText(ArrayList<AitalkResult> resultList){
    	if(resultList == null || resultList.isEmpty()){
    		return null;
    	}
    	// Results are tried in list order. A null result, a null slot list, or a slot list that is
    	// empty after filtering moves on to the next result.
    	for(AitalkResult iatResult: resultList){
			if( null != iatResult){
			    List<Slot> slots= iatResult.mSlotList;
			    if(null != slots){
			        // Walking backwards means remove(i) shifts only entries already visited, so no
			        // slot is skipped. The removal edits the result's own mSlotList, so the
			        // caller's list changes too.
			        for (int i = slots.size()-1; i >=0; i--) {
			            Slot slot = slots.get(i);
			            // A null or empty mItemTexts yields no text and the slot is kept.
			            String itemText = (slot.mItemTexts != null && slot.mItemTexts.length > 0) ? slot.mItemTexts[0] : null;
			
			            // 把<s>和</s>过滤掉
			            if(itemText!=null && (itemText.equals("<s>") || itemText.endsWith("</s>"))){
			                slots.remove(i);
			            }
			        }
			        if(slots.size() > 0){
			            // 这里只取第一个音频分段的第一个结果
			            String[] items = slots.get(0).mItemTexts;
			            if(items != null && items.length > 0){
			                return items[0];
			            }
			        }
			    }
			}
		}
		
    	return null;
    }
    
    public static String getEngineName(int type, int sub_type) {
		// Types 0, 19, 23 and 24 keep this default unless sub_type is 2 or 3, which gives
		// "sms-vip16k". For example (19, 1) returns "sms16k" and (19, 3) returns "sms-vip16k".
		// Type 34 gives the vip name for any sub type.
		String name = "sms16k";
		switch (type) {
		case 0:
			if(sub_type==2 || sub_type==3){
				name = "sms-vip16k";
			}
			break;
		case 1:
			name = "cantonese16k";
			break;
		case 2:
			name = "sms-en16k";
			break;
		case 3:
			name = "lmz16k";
			break;
		case 4:
			name = "henanese16k";
			break;
		case 5:
			name = "dongbeiese16k";
			break;
		case 6:
			name = "tianjinese16k";
			break;
		case 7:
			name = "changshanese16k";
			break;
		case 8:
			name = "shandongnese16k";
			break;
		case 9:
			name = "wuhanese16k";
			break;
		case 10:
			name = "hefeinese16k";
			break;
		case 11:
			name = "nanchangnese16k";
			break;
		case 12:
			name = "minnanese16k";
			break;
		case 13:
			name = "shanxinese16k";
			break;
		case 14:
			name = "nankinese16k";
			break;
		case 15:
			name = "taiyuanese16k";
			break;
		case 16:
			name = "shanghainese16k";
			break;
		case 17:
			name = "guizhounese16k";
			break;
		case 18:
			name = "hakkanese16k";
			break;
		case 19:
			if(sub_type==2 || sub_type==3){
				name = "sms-vip16k";
			}
			break;
		case 20:
			name = "sms-en16k";
			break;
		case 21:
			name = "yunnanese16k";
			break;
		case 22:
			name = "hebeinese16k";
			break;
		case 23:
		case 24:
			if(sub_type==2 || sub_type==3){
				name = "sms-vip16k";
			}
			break;
		case 25:
			name = "gansunese16k";
			break;
		case 26:
			name = "ningxianese16k";
			break;
		case 27:
			name = "wanbeinese16k";
			break;
		case 29:
			name = "taiwanese16k";
			break;
		case 31:
			name = "gray16k";
			break;
		case 32:
			name = "sms16k";
			break;
		case 34:
			name = "sms-vip16k";
			break;
		// Unlisted types, such as 28, 30, 33 or any negative, land here.
		default:
			name = "sms16k";
			break;
		}
		return name;
	}
}
