/*
 * Loads a music skin's sound files and plays them on key presses. loadSkin builds absolute paths
 * under skinPath/music/res, sending key sounds to a SoundPlayer and registering extra sounds for a
 * MediaAudioPlayer. setSkinPath must be called first, or no files are loaded. playSound picks a
 * file from the key, the press type and the skin type, falling back to a timed rotating sequence
 * or to key 0. Most methods are synchronized on the instance; release drops the players and tables
 * so that a later loadSkin starts fresh.
 */
package app;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.ThreadUtils;
import com.iflytek.inputmethod.common.audio.MediaAudioPlayer;
import com.iflytek.inputmethod.common.util.VolumeAdjustUtil;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.skin.entities.SoundEggItem;
import com.iflytek.inputmethod.depend.input.soundegg.SoundEggData;
import com.iflytek.inputmethod.service.data.module.theme.music.SoundKeyData;
import com.iflytek.inputmethod.service.data.module.theme.music.SoundKeyItem;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MusicSkinManager implements MusicSkin {
    private static final String fileSeparator = File.separator;
    private boolean firstLoad = true;
    private Context context;
    private String skinPath;
    /**
     * 表示有触发音的按键
     */
    private SparseArray<SoundKeyItem> soundKeyItems;
    /**
     * 表示有彩蛋音的按键
     */
    private HashMap<String, SoundEggItem> soundEggItems;
    /**
     * Maps each extra sound's full file path to its key; getSoundCount reports its size.
     */
    private HashMap<String, String> soundFileMap;
    private SoundPlayer soundPlayer;
    private MediaAudioPlayer audioPlayer;
    /**
     * Key codes played in rotation when the pressed key has no item of its own. sequenceIndex is
     * the next position, and lastSequenceTime is the time of the last rotation sound.
     */
    private int[] sequenceSet;
    private int sequenceIndex = 0;
    private long lastSequenceTime = 0;
    /**
     * Set from the key data on each valid load; it gates up sounds in the sequence and key-0
     * fallbacks.
     */
    boolean hasUpvoice = false;
    /**
     * Set once the system-no-sound toast has been shown, so the toast appears at most once between
     * releases.
     */
    private boolean noVoiceWarned;
    private boolean muted;
    private List<SoundEggItem> soundEggList;

    public MusicSkinManager(Context context) {
        this.context = context;
    }

    /**
     * Replaces the extra-sound and key-sound tables from skinRes. Each block runs only when its
     * data is present and valid; otherwise the previous table is left in place. Building paths and
     * loading files also need skinPath and a non-empty table.
     */
    public synchronized void loadSkin(SkinResource skinRes) {
        if (firstLoad) {
            firstLoad = false;
        }
        if (skinRes == null) {
            return;
        }
        {
            SoundEggData soundEggData = skinRes.getSoundEggData();
            if (soundEggData != null && soundEggData.isValid()) {
                this.soundEggItems = soundEggData.getAllSoundEggItems();
                // Without skinPath the table is still replaced, but no paths are registered and no
                // media player is created here.
                if (this.skinPath != null && this.soundEggItems != null && this.soundEggItems.size() > 0) {
                    if (null == audioPlayer) {
                        audioPlayer = new MediaAudioPlayer(context);
                    }
                    Iterator<String> keyIterator = this.soundEggItems.keySet().iterator();
                    String soundKey, soundName;
                    if (null == soundFileMap) {
                        soundFileMap = new HashMap<String, String>();
                    }
                    StringBuilder sb = null;
                    if (null == sb) {
                        sb = new StringBuilder();
                    }
                    while (keyIterator.hasNext()) {
                        soundKey = keyIterator.next();
                        soundName = this.soundEggItems.get(soundKey).getSrc();
                        sb.append(skinPath).append(fileSeparator).append("music").append(fileSeparator).append("res").append(fileSeparator).append(soundName);
                        soundName = sb.toString();
                        // Keyed by path rather than by key. Entries from earlier skins remain,
                        // because this map is cleared only in release.
                        soundFileMap.put(soundName, soundKey);
                        // Emptying the builder lets one buffer serve every path in the loop.
                        sb.delete(0, sb.length());
                    }
                }
            }
        }
        {
            SoundKeyData soundKeyData = skinRes.getSoundKeyData();
            if (soundKeyData != null && soundKeyData.isValid()) {
                hasUpvoice = soundKeyData.getHasUpvoice();
                this.soundKeyItems = soundKeyData.getAllSoundKeyItems();
                sequenceSet = soundKeyData.getSequenceSoundSet();

                if (this.skinPath != null && this.soundKeyItems != null && this.soundKeyItems.size() > 0) {
                    if (null == soundPlayer) {
                        soundPlayer = new SoundPlayer(context);
                    }
                    int size = this.soundKeyItems.size();
                    // Three slots per key: the press sound at i*3, the up sound at i*3+1 and the
                    // repeat sound at i*3+2. A slot with no source stays null, so two keys give
                    // six slots.
                    String[] soundNames = new String[size * 3];
                    int i;
                    String soundName;

                    StringBuilder sb = null;
                    if (null == sb) {
                        sb = new StringBuilder();
                    }

                    for (i = 0; i < size; i++) {
                        sb.append(skinPath).append(fileSeparator).append("music").append(fileSeparator).append("res").append(fileSeparator);
                        soundName = this.soundKeyItems.valueAt(i).getSrc();
                        sb.append(soundName);
                        soundName = sb.toString();
                        sb.delete(0, sb.length());
                        soundNames[i * 3] = soundName;
                        if (this.soundKeyItems.valueAt(i).getUpSrc() != null) {
                            sb.append(skinPath).append(fileSeparator).append("music").append(fileSeparator).append("res").append(fileSeparator);
                            soundName = this.soundKeyItems.valueAt(i).getUpSrc();
                            sb.append(soundName);
                            soundName = sb.toString();
                            sb.delete(0, sb.length());
                            soundNames[i * 3 + 1] = soundName;
                        }

                        if (this.soundKeyItems.valueAt(i).getRepeatSrc() != null) {
                            sb.append(skinPath).append(fileSeparator).append("music").append(fileSeparator).append("res").append(fileSeparator);
                            soundName = this.soundKeyItems.valueAt(i).getRepeatSrc();
                            sb.append(soundName);
                            soundName = sb.toString();
                            sb.delete(0, sb.length());
                            soundNames[i * 3 + 2] = soundName;
                        }

                    }
                    // Null slots that reach the player are skipped in loadSoundList.
                    soundNames = StringUtils.removeSameElements(soundNames);
                    // Loading is queued on the player's thread, so these sounds are not playable
                    // the moment this returns.
                    soundPlayer.loadSounds(soundNames);
                }
            }
        }
    }

    @Override
    public synchronized void playSound(int keycode, float volume, int soundType, int skinType) {
        if (soundKeyItems == null || soundKeyItems.size() <= 0) {
            return;
        }
        if (Logging.isDebugLogging()) {
            Logging.d("MusicSkinManager", "playSound = " + keycode + " , begin = " + System.currentTimeMillis());
        }
        String soundName = null;
        // The toast is shown only on the UI thread. From any other thread the warning stays
        // pending for a later call.
        if (!noVoiceWarned && VolumeAdjustUtil.isSystemNoSound(context)) {
            if (ThreadUtils.isUiThread()) {
                noVoiceWarned = true;
                ToastUtils.show(context, StringRes3.system_no_voice_tip, false);
            }
        }
        // 按键 1117 仅在皮肤类型为 1 时使用自身的音效，否则按 0 处理
        int usedKey = keycode == 1117 && skinType != 1 ? 0 : keycode;
        // 未开启多级振动且存在 -1 项时，统一使用 -1 项的音效
        int key = Settings.isMultiStageVibrationEnabled() || soundKeyItems.get(-1) == null ? usedKey : -1;
        // Example: keycode 30 with skinType 1, the vibration setting on and no item for 30 keeps
        // key 30, so the sequence branch below runs.
        if (soundKeyItems.get(key) != null) {
            switch (soundType) {
                case 1:
                    soundName = soundKeyItems.get(key).getUpSrc();
                    break;
                case 2:
                    soundName = soundKeyItems.get(key).getRepeatSrc();
                    break;
                default:
                    soundName = soundKeyItems.get(key).getSrc();
                    break;
            }
        } else if (sequenceSet != null && sequenceSet.length > 0) {
            // Without up sounds, a release event plays nothing and does not advance the rotation.
            if (!hasUpvoice && soundType == 1) {
                return;
            }
            long currTime = System.currentTimeMillis();
            // The rotation restarts at its first entry after reaching the end, or after more than
            // 8000 ms without a rotation sound. Example: with set {5,6}, presses at 0 and 1000 ms
            // play 5 then 6, and a press at 10000 ms plays 5 again.
            if (sequenceIndex >= sequenceSet.length || currTime - lastSequenceTime > 8000) {
                sequenceIndex = 0;
            }
            lastSequenceTime = currTime;
            int seqKey = sequenceSet[sequenceIndex];
            if (soundKeyItems.get(seqKey) != null) {
                // The rotation always plays the press sound, whatever soundType is.
                soundName = soundKeyItems.get(seqKey).getSrc();
            } else {
                // An entry with no item falls back to the set's first entry.
                soundName = soundKeyItems.get(sequenceSet[0]).getSrc();
            }
            sequenceIndex++;
        } else if (soundKeyItems.get(0) != null) {
            if (hasUpvoice && soundType == 1) {
                soundName = soundKeyItems.get(0).getUpSrc();
            } else if (soundType == 0) {
                soundName = soundKeyItems.get(0).getSrc();
            }
        }

        if (soundName != null && soundPlayer != null) {
            // Items store relative names. The same prefix used in loadSkin rebuilds the exact path
            // the player registered, so lookups only match while skinPath is unchanged.
            soundName = skinPath + fileSeparator + "music" + fileSeparator + "res" + fileSeparator + soundName;
            soundPlayer.playSound(soundName, volume);
        }
        if (Logging.isDebugLogging()) {
            Logging.d("MusicSkinManager", "SoundName = " + soundName + ", end = " + System.currentTimeMillis());
        }
    }

    /**
     * Clears the tables, releases both players and resets the warning and rotation state, so the
     * next loadSkin behaves like the first. skinPath, sequenceSet, hasUpvoice and the extra-sound
     * list are kept.
     */
    public synchronized void release() {
        if (soundKeyItems != null) {
            soundKeyItems.clear();
            soundKeyItems = null;
        }
        if (soundEggItems != null) {
            soundEggItems.clear();
            soundEggItems = null;
        }
        if (null != soundFileMap) {
            soundFileMap.clear();
            soundFileMap = null;
        }
        if (soundPlayer != null) {
            soundPlayer.release();
            soundPlayer = null;
        }

        if (null != audioPlayer) {
            audioPlayer.release();
            audioPlayer = null;
        }
        noVoiceWarned = false;
        muted = false;
        firstLoad = true;
        sequenceIndex = 0;
    }

    /**
     * Sound events need no handling in this skin, so they are ignored.
     */
    @Override
    public void onSoundEvent(int soundEvent, Bundle params, float volume) {

    }

    /**
     * Plays the extra sound for an exact key through the media player at the stored music-skin
     * volume. Nothing happens before loadSkin has created that player, or when the key is unknown.
     */
    @Override
    public synchronized void playSoundByKey(String key) {
        if (audioPlayer != null && soundEggItems != null && soundEggItems.size() > 0 && soundEggItems.get(key) != null) {
            String soundName = soundEggItems.get(key).getSrc();
            soundName = skinPath + fileSeparator + "music" + fileSeparator + "res" + fileSeparator + soundName;
            audioPlayer.playSound(soundName, RunConfig.getMusicSkinVolume());
            if (Logging.isDebugLogging()) {
                Logging.d("MusicSkinManager", "CaidanKey = " + key + " , CaidanName = " + soundName);
            }
        }
    }

    /**
     * Returns the first extra-sound key found as a substring of oppositeKeySrc, in HashMap
     * iteration order, so which of several matching keys wins is unspecified. Returns null for a
     * null source or when nothing matches.
     */
    @Override
    public synchronized String findSoundKey(String oppositeKeySrc) {
        String returnKey = null;
        if (oppositeKeySrc != null && soundEggItems != null && soundEggItems.size() > 0) {
            Iterator<String> keyIterator = soundEggItems.keySet().iterator();
            while (keyIterator.hasNext()) {
                String soundKey = keyIterator.next();
                if (oppositeKeySrc.contains(soundKey)) {
                    returnKey = soundKey;
                    break;
                }
            }
        }

        return returnKey;
    }

    /**
     * Counts distinct extra-sound paths registered since the last release, key sounds excluded;
     * returns 0 when none are registered.
     */
    @Override
    public synchronized int getSoundCount() {
        if (null == soundFileMap || soundFileMap.size() <= 0) {
            return 0;
        }
        return soundFileMap.size();
    }

    /**
     * Must precede loadSkin. Playback reads it again to rebuild paths, so changing it between load
     * and play makes key-sound lookups miss.
     */
    public synchronized void setSkinPath(String path) {
        this.skinPath = path;
    }

    public void setSoundEggList(List<SoundEggItem> list) {
        this.soundEggList = list;
    }

    public List<SoundEggItem> getSoundEggList() {
        return this.soundEggList;
    }

    /**
     * True when either table has entries, even if no files were loaded for lack of skinPath.
     */
    public synchronized boolean hasSounds() {
        return (this.soundKeyItems != null && this.soundKeyItems.size() > 0)
                || (this.soundEggItems != null && this.soundEggItems.size() > 0);
    }

}
