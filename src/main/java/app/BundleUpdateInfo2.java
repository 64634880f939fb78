/*
 * Extends the base bundle record with a library version, a required API version and a list of
 * dependent API versions. These are filled either from server key/value entries by parseExtraInfo
 * or through the setters when describing a running bundle. BundleUpdateManagerImpl.isCompatible
 * reads all three fields to decide whether a server update can be applied.
 */
package app;

import com.iflytek.figi.osgi.ProtocolVersion;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 组件信息
 */
public class BundleUpdateInfo2 extends BundleUpdateInfo {

    private ProtocolVersion libVersion;

    private ProtocolVersion apiVersion;

    private List<ProtocolVersion> dependApis;

    public void parseExtraInfo(CommonProtos.Entry[] entries) {
        // A missing or empty entry array is reported through CrashHelper without being thrown and
        // leaves all three fields unchanged.
        if (entries == null || entries.length == 0) {
            CrashHelper.throwCatchException(new RuntimeException("extra info null"));
            return;
        }
        // Keys are matched ignoring case, and unknown keys are skipped. A repeated key overwrites
        // the earlier result.
        for (CommonProtos.Entry entry : entries) {
            // 获取组件需要的API版本
            if ("av".equalsIgnoreCase(entry.key)) {
                // The value bytes are decoded with the platform default charset before parsing. A
                // null result here is skipped by the API check, but a null libVersion makes
                // isCompatible reject the bundle.
                apiVersion = BundleInfoUtils.parseVersion(new String(entry.value));
                // 获取组件的库版本
            } else if ("lv".equalsIgnoreCase(entry.key)) {
                libVersion = BundleInfoUtils.parseVersion(new String(entry.value));
            } else if ("da".equalsIgnoreCase(entry.key)) {
                // Each "da" entry starts a fresh list. For example, "a,b" yields up to two
                // versions, because pieces that parse to null are dropped.
                dependApis = new ArrayList<ProtocolVersion>();
                String value = new String(entry.value);
                String[] values = value.split(",");
                for (String v : values) {
                    ProtocolVersion version = BundleInfoUtils.parseVersion(v);
                    if (version != null) {
                        dependApis.add(version);
                    }
                }
            }
        }
    }

    public void setLibVersion(ProtocolVersion headerVersion) {
        this.libVersion = headerVersion;
    }

    public void setApiVersion(ProtocolVersion apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setDependApis(List<ProtocolVersion> dependApis) {
        this.dependApis = dependApis;
    }

    public ProtocolVersion getLibVersion() {
        return libVersion;
    }

    public ProtocolVersion getApiVersion() {
        return apiVersion;
    }

    public List<ProtocolVersion> getDependApis() {
        return dependApis;
    }

}
