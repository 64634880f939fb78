// Stand-in for the third-party ad slot parameter (ads are not part of this build): never a third-party ad, never supported.
package app;

/**
 * What a card's action parameter says about a third-party ad slot. No third-party ad SDK is part
 * of this build, so no parameter names one.
 */
public class ThirdPartyAdParam {

    private final String actionParam;

    ThirdPartyAdParam(String actionParam) {
        this.actionParam = actionParam;
    }

    /**
     * Always false, so callers take the non-ad path for every card.
     */
    public boolean isThirdPartyAd() {
        return false;
    }

    /**
     * Always false, whatever actionParam holds.
     */
    public boolean isSupported() {
        return false;
    }
}
