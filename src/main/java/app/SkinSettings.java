package app;

/**
 * The keyboard settings (SettingMainConcrete) as the key balloons and the plug-in detail page use
 * them: the skin in use, and the game keyboard plug-in switched on or off.
 */
public interface SkinSettings {

    /**
     * Id of the skin currently in use.
     */
    String getSkinId();

    /**
     * Switches the game keyboard plug-in on or off.
     */
    void setEnabled(boolean enabled);
}
