/*
 * Fills a SimpleLayoutData from three keys: SIZE as floats that may carry percentages, POS as
 * integers, and MARGIN as a rectangle; other keys are ignored and every key returns true.
 * newParserData must be called before parserProperty, which writes into the instance it creates.
 */
package app;

import android.graphics.RectF;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsSimpleDataParser;

public class SimpleLayoutParser extends AbsSimpleDataParser {
	SimpleLayoutData data;
	
	/**
     *  获取解析结果
     */
    @Override
    public Object obtainResult(){
        return getData();
    }

    /**
     *  生成解解析结果
     */
    @Override
    public void newParserData() {
    	data = new SimpleLayoutData();
    }
    
    protected SimpleLayoutData getData(){
        return data;
    }

    /**
     * 解析出line中的属性(key-value)
     */
    @Override
    public boolean parserProperty(String key , String value) {
                
    	if( key.equalsIgnoreCase("SIZE")){
    		
    		data.setSize(StringUtils.splitFloatWithPercentage(value,","));
    	}else if(key.equalsIgnoreCase("POS")){
    		data.setPos(StringUtils.splitInt(value, ','));
       
        }else if(key.equalsIgnoreCase("MARGIN")){
        	float[] margins = StringUtils.splitFloatWithPercentage(value, ",");
            // A margin is stored only when exactly four numbers are given, read as left, top,
            // right, bottom; three or five values leave it unset.
            if(margins!= null && margins.length == 4){
                RectF margin = new RectF(margins[0], margins[1], margins[2] , margins[3]);
                data.setMargin(margin);
            }            
        }
    	return true;
    	
    }

}
