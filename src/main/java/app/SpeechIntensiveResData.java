/*
 * Holder for a parsed speech resource: a version number and the word list, built by
 * SpeechIntensiveResLoader and read by applyResource.
 */
package app;

import java.util.List;

/**
 * 语音资源数据
 * 
 */
public class SpeechIntensiveResData {
    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    /**
     * Null until setResources is called; applyResource keeps this list as the live word list.
     */
    public List<String> getResources() {
        return resources;
    }

    public void setResources(List<String> resources) {
        this.resources = resources;
    }

    /**
     * 资源版本
     */
    private long version;
    /**
     * 资源列表
     */
    private List<String> resources;
}
