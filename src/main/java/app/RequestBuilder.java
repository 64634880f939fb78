package app;

/**
 * Contract: a null or empty body makes the decoder skip the post. Each protocol decides whether
 * buildUrl uses server, uri or both.
 */
public abstract class RequestBuilder {


    /**    
     *    
     * @param input 拼音串
     * @param length 音节长度
     * @param context 上下文词汇，为空表示输入条件未变。 用分隔符'|'，为空用空格表示。
     * @param key 密钥
     * @param appId
     * @param uid uid标识
     * @param clientVersion 客户端版本
     * @param networkType 网络类型
     * @return    
     */
    public abstract byte[] buildRequestBody(String input, int length, String context, String extra, byte[] key,
            String appId, String uid, String clientVersion, String networkType);

    /**    
     * 描述：构造请求的URL
     * @param server 主机地址
     * @param uri url
     * @param timestamp 时间
     * @return    
     */
    public abstract String buildUrl(String server, String uri, String timestamp);
}
