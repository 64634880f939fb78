// Stand-in for the vendor SDK class com.oppo.common.EnvConstants (not served by any registry): the server environment, 0 = release.
package com.oppo.common;

public class EnvConstants {

    /** Server environment: 0 release, 1 test, 2 dev, 3 gamma. */
    public static int ENV = 0;
}
