/*
 * Keeps SpeechKeyHandler's headsetConnected flag in step with wired and Bluetooth headset
 * broadcasts. Each handled action first cancels any pending message 1 on the handler's Handler,
 * which is the delayed headset re-check that MessageHandler3 turns into detectHeadset. It then
 * sets the flag from the event. A Bluetooth connecting state schedules a fresh re-check after 3000
 * ms. The Bluetooth branch also stores the raw profile state in audioRouteMode.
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

class HeadsetReceiver extends BroadcastReceiver {

    final SpeechKeyHandler handler;

    HeadsetReceiver(SpeechKeyHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null input or an empty action is ignored, so no pending re-check is cancelled either.
        if (context == null || intent == null) {
            return;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (Logging.isDebugLogging()) {
            Logging.d("SpeechKeyHandler", "HeadSetReceiver action: " + action); //$NON-NLS-1$
        }
        switch (action) {
            // Audio becoming noisy means the output route changed, so the headset is treated as
            // gone.
            case AudioManager.ACTION_AUDIO_BECOMING_NOISY:
                if (handler.handler != null) {
                    handler.handler.removeMessages(1);
                }
                handler.headsetConnected = false;
                break;
            case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                BluetoothAdapter  btAdapter = BluetoothAdapter.getDefaultAdapter();
                if (btAdapter == null) {
                    break;
                }
                // The state comes from the default adapter's HEADSET profile, not from the intent
                // extras, so it reflects the adapter's current view.
                int connectState = btAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
                if (Logging.isDebugLogging()) {
                    Logging.d("SpeechKeyHandler", "connectState " + connectState); //$NON-NLS-1$
                }
                if (handler.handler != null) {
                    handler.handler.removeMessages(1);
                }
                // Other states, such as STATE_DISCONNECTING, leave headsetConnected unchanged but
                // still reach audioRouteMode.
                switch (connectState) {
                    case BluetoothProfile.STATE_DISCONNECTED:
                        handler.headsetConnected = false;
                        break;
                    case BluetoothProfile.STATE_CONNECTING:
                        handler.headsetConnected = false;
                        // re-check the headset if the connection does not complete in time
                        if (handler.handler != null) {
                            handler.handler.sendEmptyMessageDelayed(1, 3000);
                        }
                        break;
                    case BluetoothProfile.STATE_CONNECTED:
                        handler.headsetConnected = true;
                        break;
                }
                // audioRouteMode receives the BluetoothProfile constant itself, for example
                // STATE_CONNECTED, for every adapter state.
                handler.audioRouteMode = connectState;
                break;
            // This is the wired headset plug broadcast. Its "state" extra selects the flag, and
            // values other than 0 and 1 leave it as it is.
            case "android.intent.action.HEADSET_PLUG":
                if (handler.handler != null) {
                    handler.handler.removeMessages(1);
                }
                // Without a state extra, only the pending re-check is cancelled.
                if (intent.hasExtra("state")){
                    switch (intent.getIntExtra("state", 0)){
                        case 0:
                            // 拔出耳机
                            handler.headsetConnected = false;
                            break;
                        case 1:
                            // 插入耳机
                            handler.headsetConnected = true;
                            break;
                    }
                }
                break;
        }
    }
}
