/*
 * Result of ExpressionPackReader.build: the sorted directory names, filled only from within this
 * package.
 */
package app;

import java.util.List;

public final class ExpressionPackData {

    List<String> urls;

    ExpressionPackData() {

    }

    /**
     * 获取所有存在 bq.gif 的表情目录名
     * 
     */
    public List<String> getUrls() {
        return urls;
    }

}
