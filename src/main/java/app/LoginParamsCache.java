package app;

import java.util.HashMap;

/**
 * Login parameters kept between the login page and the "startActivity" event of
 * ActivityJumpComponents, which sends them in the "action_login" broadcast and clears them.
 */
public class LoginParamsCache {

    private static HashMap<String, String> params;

    public static synchronized void setParams(HashMap<String, String> loginParams) {
        // The caller's map itself is stored, and getParams hands that same map out.
        params = loginParams;
    }

    public static synchronized HashMap<String, String> getParams() {
        return params;
    }

    public static synchronized void clear() {
        // After this, getParams returns null until new params are set.
        params = null;
    }
}
