/*
 * Holds the update settings from an application manifest: an update frequency, a file list, a
 * last-modified stamp and a client-version range with an update type.
 */
package com.iflytek.mmp.core.webappUpdate;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 *
 * description : ApplicationManifest中包含的升级相关信息
 */
public class WebAppUpdateManifestInfo {

    public int updateFrequency;

    public CopyOnWriteArrayList<String> fileList = new CopyOnWriteArrayList<String>();

    public String lastFileModifiedTime;

    public VersionControl versionControl = new VersionControl();

    /**
     * Inner non-static class, so each instance needs an enclosing manifest-info object; the field
     * initializer above supplies it.
     */
    public class VersionControl {
        public int nativeClientVersionFrom;
        public int nativeClientVersionTo;
        public int updateType;//升级类型
    }
}
