/*
 * Records each speaker-pool load result in the shared player's speakerLoadStatus, keyed by sound
 * id. Once every sound in idToName has reported, it marks the speaker pool ready and sets
 * speakerFailed if any load failed.
 */
package app;

import android.media.SoundPool;

class SpeakerLoadListener implements SoundPool.OnLoadCompleteListener {
    final SoundPoolAudioPlayer player;

    SpeakerLoadListener(SoundPoolAudioPlayer player) {
        this.player = player;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int soundId, int status) {
        boolean loaded = status == 0;
        player.speakerLoadStatus.put(soundId, loaded);
        int i, size = player.speakerLoadStatus.size();
        // A sound that never reports keeps the count short, so the pool stays unready. A status of
        // 0 counts as success.
        if (size == player.idToName.size()) {
            player.speakerReady = true;
            // A failed latest load decides failure at once; otherwise every stored status is
            // scanned.
            if (loaded) {
                boolean success = true;
                for (i = 0; i < size; i++) {
                    if (!player.speakerLoadStatus.valueAt(i)) {
                        success = false;
                        break;
                    }
                }
                player.speakerFailed = !success;
            } else {
                player.speakerFailed = true;
            }
        } else {
            player.speakerReady = false;
        }
    }
}
