/*
 * Fills a NoticeAnimation from the key/value pairs of a section. newParserData creates the
 * instance, parserProperty sets one field per known key, and obtainResult returns it. Anim_Events
 * and Extras are references rather than values. Their values are turned into section names and
 * resolved through mParserSet with the parsers registered under ids 41 and 42.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;
import com.iflytek.inputmethod.service.data.module.animation.AnimationEvent;
import com.iflytek.inputmethod.service.data.module.animation.object.BaseAnimationObjectData;

import java.util.ArrayList;
import java.util.List;

final class NoticeAnimationPropParser extends AbsComplexDataParser {
    @Override
    public Object obtainResult() {
        return getResult();
    }

    @Override
    public void newParserData() {
        // Must run before parserProperty; until then mData is null and any known key would throw
        // NullPointerException.
        mData = new NoticeAnimation();
    }

    @Override
    public void newPreParser() {
    }

    /**
     * Returns the instance being filled, the same object obtainResult hands out.
     */
    protected NoticeAnimation getResult() {
        return mData;
    }

    /**
     * Returns true for an empty key and for every known key, and false only for an unknown
     * non-empty key.
     */
    @Override
    public boolean parserProperty(String key, String value) {
        // 空的key视为已处理，未知的key返回false
        boolean result = true;
        if (!TextUtils.isEmpty(key)) {
            result = false;
            switch(key) {
                case "Resolution":
            		mData.setResolution(value);
            		result = true;
            		break;
                case "Key_Id":
                    mData.setKeyId(ConvertUtils.getInt(value));
                    result = true;
                    break;
            	case "Show_Count":
            		mData.setShowCount(ConvertUtils.getInt(value));
            		result = true;
            		break;
            	case "Show_Interval":
            		mData.setShowInterval(ConvertUtils.getInt(value));
            		result = true;
            		break;
            	case "Anim_Events":
            		// Value "2" looks up section Anim_Event2. If nothing is found the event is
            		// left unchanged, but the key still counts as handled.
            		int eventIndex = ConvertUtils.getInt(value);
                    Object eventData = mParserSet.getParserData(41, "Anim_Event" + eventIndex, null);
                    if (eventData != null) {
                        AnimationEvent data = (AnimationEvent) eventData;
                        mData.setAnimationEvent(data);
                    }
            		result = true;
            		break;
            	case "Extras":
            	    // Value "1,3" resolves sections Extra1 and Extra3. Sections that resolve to
            	    // null are skipped, so the list can be shorter than the ids or even empty.
            	    // With no ids, the field is left unchanged.
            	    int[] extraIds = StringUtils.splitInt(value, ',');
            	    List<BaseAnimationObjectData> animObjects;
                    if (extraIds != null && extraIds.length > 0) {
                        animObjects = new ArrayList<BaseAnimationObjectData>();
                        for (int index : extraIds) {
                            Object objData = mParserSet.getParserData(42, "Extra" + index, null);
                            if (objData != null) {
                                animObjects.add((BaseAnimationObjectData) objData);
                            }
                        }
                        mData.setAnimationObjects(animObjects);
                    }
            		result = true;
            		break;
            	default:
            		break;
            }
        }
        return result;
    }

    private NoticeAnimation mData;
}
