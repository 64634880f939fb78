/*
 * Holds a shared API-version map and an unnamed library version with protocol 2 and version 2383.
 */
package app;

import com.iflytek.figi.osgi.ProtocolVersion;

import java.util.Map;

public final class ProtocolConstants {

    public static final Map<String, ProtocolVersion> apiVersions = new LibApiVersionMap();

    public static final ProtocolVersion libVersion = new ProtocolVersion(null, 2, 2383);

}
