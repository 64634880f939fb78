/*
 * Orders LanguageInfo objects with the default language first and the others by ascending
 * position.
 */
package app;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

import java.util.Comparator;

public class LanguageInfoComparator implements Comparator {
	@Override
	public int compare(Object object1, Object object2) {
		// Arguments of any other type throw ClassCastException at these casts.
		LanguageInfo p1 = (LanguageInfo) object1;
		LanguageInfo p2 = (LanguageInfo) object2;
		return compareLanguageInfo(p1, p2);
	}
	
	public int compareLanguageInfo(LanguageInfo p1, LanguageInfo p2){
		int result = 0;
		if(p1.isDefaultLanguage() && !p2.isDefaultLanguage()){//默认语言排在第一位
			result = -1;
		}else if(!p1.isDefaultLanguage() && p2.isDefaultLanguage()){
			result = 1;
		}else{	
				// With both or neither default, the position difference decides; positions 2 and 5
				// give -3, so 2 sorts first.
				result = p1.getPosition() - p2.getPosition();
				if (result == 0) {
					result = p1.getPosition() - p2.getPosition();
				}
		}			
		return result;
	}
	
}
