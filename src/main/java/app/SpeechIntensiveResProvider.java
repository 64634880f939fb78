package app;

/**
 * Returns null when the data is missing or unreadable.
 */
public interface SpeechIntensiveResProvider {
    /**
     * 获取语音资源数据
     * @param filePath 路径
     * @param isAssetsFile 是否是assets目录下文件
     * @return SpeechIntensiveResData
     */
    public SpeechIntensiveResData getSpeechIntensiveRes(String filePath, boolean isAssetsFile);
}
