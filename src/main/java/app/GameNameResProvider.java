package app;

/**
 * Returns null when the path is empty or the data can't be read.
 */
public interface GameNameResProvider {
    /**
     * 获取游戏名称数据
     * @param filePath 路径
     * @param isAssetsFile 是否是assets目录下文件
     * @return GameNameResData
     */
    public GameNameResData2 getGameNameRes(String filePath, boolean isAssetsFile);
}
