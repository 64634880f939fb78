/*
 * Runs the player's work serially on its sound thread. Each message code maps to one task on the
 * referenced SoundPoolAudioPlayer: a play, an initial load, a reload into one pool, or a
 * headset-state recheck. The player is held weakly, so messages handled after it has been
 * collected do nothing.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.List;

class PlayerHandler extends Handler {
    static final int MSG_PLAY               = 1;
    static final int MSG_LOAD               = 2;
    static final int MSG_RELOAD_SPEAKER     = 3;
    static final int MSG_RELOAD_HEADSET     = 4;
    static final int MSG_UPDATE_HEADSET     = 5;

    /**
     * A weak reference, so queued messages do not keep the player reachable.
     */
    private WeakReference<SoundPoolAudioPlayer> playerRef;

    PlayerHandler(Looper looper, SoundPoolAudioPlayer player) {
        super(looper);
        this.playerRef = new WeakReference<>(player);
    }

    @Override
    public void handleMessage(Message msg) {
        SoundPoolAudioPlayer player = playerRef.get();
        if (player != null) {
            switch (msg.what) {
                case MSG_PLAY:
                    // MSG_PLAY carries the sound id in arg1 and a boxed Float volume in obj. The
                    // load and reload messages carry a List of file paths in obj.
                    player.playSoundById(msg.arg1, (Float) msg.obj);
                    break;
                case MSG_LOAD:
                    player.loadSoundList((List<String>) msg.obj);
                    break;
                case MSG_RELOAD_SPEAKER:
                    player.loadToPool((List<String>) msg.obj, player.speakerPool);
                    break;
                case MSG_RELOAD_HEADSET:
                    player.loadToPool((List<String>) msg.obj, player.headsetPool);
                    break;
                case MSG_UPDATE_HEADSET:
                    player.updateHeadsetState();
                    break;
                default:
                    break;
            }
        }
    }
}
