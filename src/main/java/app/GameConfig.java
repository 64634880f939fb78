package app;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * GAME_PACKAGES and sGamePackages hold the same entries, so a change to one must be made to the
 * other too. sGamePackages is a mutable public set.
 */
public class GameConfig {
    // game app white list
    public static final List<String> GAME_PACKAGES = Arrays.asList(
            "com.tencent.tmgp.sgame");
    // game prohibit key set
    public static final List<Integer> BLOCKED_KEY_CODES = Arrays.asList(
            -7, -59, -1333,
            -1334, -1337, -1327,
            -1339, -1341, -36);

    // game app white list
    public static Set<String> sGamePackages = new HashSet<String>();

    static {
        sGamePackages.add("com.tencent.tmgp.sgame");
    }
}
