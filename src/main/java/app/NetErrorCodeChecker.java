package app;

/**
 * Network error code checker class.
 * Checks if a given ret code is one of a fixed set of error codes.
 */
public class NetErrorCodeChecker {
    /**
     * Determines if the specified ret code is one of the listed error codes.
     * @param ret the ret code to check
     * @return true if the ret code is in the set, false otherwise
     */
    public static boolean isNetworkErrorCode(int ret) {
        // Returns true only for these eight ret codes; every other value, including 0, gives
        // false.
        return -2006 == ret ||
               -2005 == ret ||
               -1200 == ret ||
               -2003 == ret ||
               -2004 == ret ||
               -2001 == ret ||
               -2007 == ret ||
               -1064 == ret;
    }
}
