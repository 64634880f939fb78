/*
 * Integer codes for input events; checkEventType passes 1 to 6 through and turns anything else
 * into INVALID.
 */
package com.iflytek.inputmethod.service.data.entity;

public final class EventType {
	//任意非法事件取值
	public final static int INVALID = -1;
	//键盘显示的消息
    public static final int INPUT_VIEW_SHOWN = 1;
    //按键输入文字反馈
    public static final int COMMIT_TEXT = 2;
    //按键消息
    public static final int KEY_CLICKED = 3;
    //布局变化消息
    public static final int LAYOUT_CHANGE = 4;
    //LOGO广告显示
    public static final int LOGO_AD_SHOW = 5;
    
    //按键抬起事件
    public static final int KEY_UP = 6;
    
    /**
     * The bounds test assumes the codes stay contiguous from INPUT_VIEW_SHOWN to KEY_UP, so 0 or 7
     * gives -1.
     */
    public static int checkEventType(int _eventType){
    	if (INPUT_VIEW_SHOWN > _eventType || KEY_UP < _eventType)
    		return INVALID;
    	return _eventType;
    }
}
