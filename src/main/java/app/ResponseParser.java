package app;

import java.util.List;

public abstract class ResponseParser {
    /**
     * Implementations return null or an empty list when there is nothing usable. The decoder
     * reports both as error 714.
     */
    protected static final String TAG = "PinyinCloud";

    /**    
     * 描述：解析收到的数据
     * @param buffer
     * @param key
     * @return    
     */
    public abstract List<ImeEntry> parseResponse(byte[] buffer, byte[] key);
}
