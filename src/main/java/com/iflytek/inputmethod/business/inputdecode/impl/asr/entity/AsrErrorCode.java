/*
 * Adds recorder failure codes to the inherited MscErrorCode set, plus a check that sorts an int
 * code into the AiTalk group.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.asr.entity;

import com.iflytek.business.speech.msc.impl.MscErrorCode;

public class AsrErrorCode extends MscErrorCode
{

    public static final int RECORDER_CREATE_ERROR = 800001;//录音错误：创建录音失败或音频驱动程序失败
    
    public static final int RECORDER_START_ERROR = 801012;//录音错误：启动录音失败
    
    public static final int RECORDER_GETDATA_ERROR = 801011;//录音错误：读取录音数据失败
    
    public static boolean isAitalkError(int errorcode){//返回是否是AiTalk错误码      
        // Returns true only for these four exact values; the recorder codes above, such as 800001,
        // return false.
        return  errorcode == 800011
        		|| errorcode == 800014
        		|| errorcode == 800016
        		|| errorcode == 800017;
    }
    
}
