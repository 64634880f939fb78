package com.iflytek.figi.osgi;

/**
 * A versioned protocol: optional name, protocol number and version number ("name:protocol.version").
 * Two versions are compatible when they share name and protocol and the provided version is not
 * older than the required one.
 */
public class ProtocolVersion {
    private final String name;
    private final int protocol;
    private final int version;

    public ProtocolVersion(String name, int protocol, int version) {
        this.name = name;
        this.protocol = protocol;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public int getProtocol() {
        return protocol;
    }

    public int getVersion() {
        return version;
    }

    /**
     * @param required the version a caller depends on
     * @return true when this version can serve the required one
     */
    public boolean isCompatible(ProtocolVersion required) {
        // A null requirement counts as met by any version.
        if (required == null) {
            return true;
        }
        // Names must match, with null matching only null. So "a:1.2" does not serve a requirement
        // of "1.2" that has no name.
        boolean sameName = name == null ? required.name == null : name.equals(required.name);
        // The protocol must be equal and the version at least the required one. For example, 1.5
        // serves 1.3, but 2.5 does not serve 1.3.
        return sameName && protocol == required.protocol && version >= required.version;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ProtocolVersion)) {
            return false;
        }
        ProtocolVersion other = (ProtocolVersion) o;
        return (name == null ? other.name == null : name.equals(other.name))
                && protocol == other.protocol && version == other.version;
    }

    @Override
    public int hashCode() {
        // Consistent with equals. For example, a null name, protocol 2 and version 3 give 0 + 62 +
        // 3 = 65.
        return (name == null ? 0 : name.hashCode()) * 31 * 31 + protocol * 31 + version;
    }

    @Override
    public String toString() {
        // An empty or null name is left out. For example, (null, 1, 2) gives "1.2" and ("api", 1,
        // 2) gives "api:1.2".
        return (name != null && name.length() > 0 ? name + ":" : "") + protocol + "." + version;
    }
}
