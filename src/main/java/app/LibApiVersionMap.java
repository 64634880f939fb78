package app;

import com.iflytek.figi.osgi.ProtocolVersion;

import java.util.HashMap;

/**
 * HashMap for library API version mapping in the OSGi plugin system.
 * Maps API service names to their protocol versions.
 */
final class LibApiVersionMap extends HashMap<String, ProtocolVersion> {

    /**
     * Constructor that initializes the map with predefined API-to-version mappings.
     * Contains version information for search, smart, and speech library APIs.
     */
    LibApiVersionMap() {
        // Each entry is keyed by the same name it passes to ProtocolVersion, so lookups by API
        // name return the version for that API.
        put("lib.search.api", new ProtocolVersion("lib.search.api", 1, 1024));
        put("lib.smart.api", new ProtocolVersion("lib.smart.api", 1, 1221));
        put("lib.speech.api", new ProtocolVersion("lib.speech.api", 1, 1128));
    }
}
