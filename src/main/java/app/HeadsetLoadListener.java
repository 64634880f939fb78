/*
 * Records each headset-pool load result in the shared player's headsetLoadStatus, keyed by sound
 * id. Once every sound in idToName has reported, it marks the headset pool ready and sets
 * headsetFailed if any load failed.
 */
package app;

import android.media.SoundPool;

class HeadsetLoadListener implements SoundPool.OnLoadCompleteListener {
    final SoundPoolAudioPlayer player;

    HeadsetLoadListener(SoundPoolAudioPlayer player) {
        this.player = player;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int soundId, int status) {
        boolean loaded = status == 0;
        player.headsetLoadStatus.put(soundId, loaded);
        int i, size = player.headsetLoadStatus.size();
        // A sound that never reports keeps the count short, so the pool stays unready. A status of
        // 0 counts as success.
        if (size == player.idToName.size()) {
            player.headsetReady = true;
            // A failed latest load decides failure at once; otherwise every stored status is
            // scanned.
            if (loaded) {
                boolean success = true;
                for (i = 0; i < size; i++) {
                    if (!player.headsetLoadStatus.valueAt(i)) {
                        success = false;
                        break;
                    }
                }
                player.headsetFailed = !success;
            } else {
                player.headsetFailed = true;
            }
        } else {
            player.headsetReady = false;
        }
    }
}
