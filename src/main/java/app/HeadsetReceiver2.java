/*
 * Tracks headset connectivity for the sound player from system broadcasts. On a Bluetooth headset
 * connection change, it re-reads the adapter's headset profile state and cancels any pending
 * headset recheck. It then sets the player's Bluetooth-headset flag, which later decides which
 * pool plays. A connecting state schedules a recheck on the player's handler after DELAY_TIME ms.
 * An audio-becoming-noisy broadcast clears the flag.
 */
package app;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;

class HeadsetReceiver2 extends BroadcastReceiver {
    final SoundPoolAudioPlayer player;

    HeadsetReceiver2(SoundPoolAudioPlayer player) {
        super();
        this.player = player;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (Logging.isDebugLogging()) {
            Logging.d(SoundPoolAudioPlayer.TAG, "HeadSetReceiver action: " + action);
        }
        switch (action) {
            case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                // The adapter is fetched again on every change and stored on the player, replacing
                // the one read in its constructor.
                player.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (player.bluetoothAdapter != null) {
                    int connectState = player.bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
                    if (Logging.isDebugLogging()) {
                        Logging.d(SoundPoolAudioPlayer.TAG, "connectState " + connectState);
                    }
                    if (player.handler != null) {
                        // Dropping a queued recheck first keeps an earlier connecting-state check
                        // from running after the state has moved on.
                        player.handler.removeMessages(PlayerHandler.MSG_UPDATE_HEADSET);
                    }
                    switch (connectState) {
                        case BluetoothProfile.STATE_CONNECTED:
                            this.player.bluetoothHeadsetOn = true;
                            break;
                        case BluetoothProfile.STATE_CONNECTING:
                            this.player.bluetoothHeadsetOn = false;
                            if (player.handler != null) {
                                // While connecting, the flag stays false. The delayed
                                // updateHeadsetState call then inspects output devices and may set
                                // it true.
                                player.handler.sendEmptyMessageDelayed(PlayerHandler.MSG_UPDATE_HEADSET, SoundPoolAudioPlayer.DELAY_TIME);
                            }
                            break;
                        case BluetoothProfile.STATE_DISCONNECTED:
                            this.player.bluetoothHeadsetOn = false;
                            break;
                        default:
                            break;
                    }
                    // Saved so that updateHeadsetState acts only when the last state seen here was
                    // connecting.
                    this.player.connectState = connectState;
                }
                break;
            case AudioManager.ACTION_AUDIO_BECOMING_NOISY:
                if (player.handler != null) {
                    player.handler.removeMessages(PlayerHandler.MSG_UPDATE_HEADSET);
                }
                // Any pending recheck was removed above, so it cannot turn the flag back on.
                this.player.bluetoothHeadsetOn = false;
                break;
            default:
                break;
        }
    }
}
