// Stand-in for the third-party ad SDK layouts (ads are not part of this build): no parameter names a third-party ad and nothing binds or shows.
package app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Third-party ad layouts for the operation cards. No third-party ad SDK is part of this build:
 * parameters never name a third-party ad and binding one always fails, so the cards fall back to
 * their default content.
 */
public final class AdLayoutFactory {

    private AdLayoutFactory() {
    }

    /**
     * parseParam and create build the same parameter from the raw action string.
     */
    public static ThirdPartyAdParam parseParam(String actionParam) {
        return new ThirdPartyAdParam(actionParam);
    }

    public static ThirdPartyAdParam create(String actionParam) {
        return new ThirdPartyAdParam(actionParam);
    }

    public static boolean bindThirdPartyAd(View container, ThirdPartyAdParam param, Context context) {
        // Nothing is added to container.
        return false;
    }

    /**
     * Shows a third-party splash ad in container; with no SDK there is none to show.
     */
    public static boolean showThirdPartyAd(ViewGroup container, int type, Context context, SplashAdListener listener) {
        // The listener is never called; the false return is the only answer.
        return false;
    }

    /**
     * The third-party SDK type to request, 0 for none.
     */
    public static int getThirdPartyType() {
        return 0;
    }
}
