/*
 * Callback that SoundSettingClickListener invokes through VolumeSettingsHost.detailListener when
 * its view is clicked.
 */
package app;

public interface DetailRequestListener {
    void onDetailRequested();
}
