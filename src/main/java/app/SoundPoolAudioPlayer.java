/*
 * Plays short sounds through two SoundPools, one on the ring stream for the speaker and one on the
 * music stream for headsets. The pool is chosen at play time from the wired or Bluetooth headset
 * state. Every file is loaded into both pools, and the speaker pool's id is used for both, so the
 * code relies on the two pools assigning the same ids. Loading, reloads, playback and headset
 * rechecks run as messages on a dedicated handler thread. Load listeners fill per-pool status
 * tables, and those tables drive up to four retry rounds for failed loads.
 */
package app;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.iflytek.common.util.log.Logging;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SoundPoolAudioPlayer {
    /**
     * Upper bound on simultaneous streams in each pool.
     */
    private static final int MAX_STREAM_NUM = 8;
    /**
     * playSound triggers reloadUnloaded at most this many times over the player's life, since
     * reloadCount is never reset.
     */
    private static final int MAX_RETRY_COUNT = 4;
    static final String TAG = "SoundPoolAudioPlayer";
    /**
     * Delay in ms before rechecking output devices after a Bluetooth headset reports connecting.
     */
    static final int DELAY_TIME = 3000;
    private Context context;
    SoundPool speakerPool;
    SoundPool headsetPool;

    /**
     * Maps a path to its speaker-pool sound id. soundIds and idToName are written together as
     * inverse maps.
     */
    private Map<String, Integer> soundIds;
    SparseArray<String> idToName;
    /**
     * Per-pool load results by sound id, written by the load listeners. A pool counts as ready
     * once its table is as large as idToName.
     */
    SparseBooleanArray speakerLoadStatus;
    SparseBooleanArray headsetLoadStatus;
    boolean speakerReady;
    boolean headsetReady;
    boolean speakerFailed;
    boolean headsetFailed;
    private int reloadCount = 0;

    private HandlerThread soundThread;
    private AudioManager audioManager;
    BluetoothAdapter bluetoothAdapter;
    boolean bluetoothHeadsetOn;
    int connectState;
    private HeadsetReceiver2 headsetReceiver;
    private boolean receiverRegistered = false;

    private SoundPool.OnLoadCompleteListener speakerLoadListener;

    private SoundPool.OnLoadCompleteListener headsetLoadListener;

    /**
     * Bound to soundThread's looper, so every message runs serially off the caller's thread.
     */
    final Handler handler;

    public SoundPoolAudioPlayer(Context context) {
        // The listeners are built before createPools because createPools attaches them to the new
        // pools.
        speakerLoadListener = new SpeakerLoadListener(this);
        headsetLoadListener = new HeadsetLoadListener(this);
        this.context = context;
        createPools();
        soundThread = AsyncExecutor.createHandlerThread("SoundPlayThread");
        soundThread.start();
        handler = new PlayerHandler(soundThread.getLooper(), this);
        soundIds = new HashMap<>();
        idToName = new SparseArray<>();
        speakerLoadStatus = new SparseBooleanArray();
        headsetLoadStatus = new SparseBooleanArray();
        if (headsetReceiver == null) {
            headsetReceiver = new HeadsetReceiver2(this);
        }
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isEnabled()) {
                // A disabled adapter leaves the flag false until a broadcast or recheck changes
                // it.
                bluetoothHeadsetOn = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
            }
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        this.context.registerReceiver(headsetReceiver, filter);
        receiverRegistered = true;
    }

    /**
     * Any failure leaves both pools null; loadSoundList tries again before each load batch.
     */
    private void createPools() {
        try {
            speakerPool = new SoundPool(MAX_STREAM_NUM, AudioManager.STREAM_RING, 0);
            speakerPool.setOnLoadCompleteListener(speakerLoadListener);
            headsetPool = new SoundPool(MAX_STREAM_NUM, AudioManager.STREAM_MUSIC, 0);
            headsetPool.setOnLoadCompleteListener(headsetLoadListener);
        } catch (Throwable throwable) {
            speakerPool = null;
            headsetPool = null;
        }
    }

    public void loadSounds(String[] filenames) {
        requestLoad(Arrays.asList(filenames));
    }

    private void requestLoad(List<String> filenames) {
        // The flags are cleared on the caller's thread before the load is queued. This way a
        // failure from an earlier batch does not trigger a reload.
        speakerReady = false;
        headsetReady = false;
        speakerFailed = false;
        headsetFailed = false;
        handler.obtainMessage(PlayerHandler.MSG_LOAD, filenames).sendToTarget();
    }

    /**
     * Runs on the sound thread. Paths starting with "theme" are opened from the app's assets, and
     * all others are loaded as file paths. A file is registered only if the speaker pool returned
     * a nonzero id.
     */
    final void loadSoundList(List<String> filenames) {
        if (filenames != null) {
            if (null == speakerPool || null == headsetPool) {// 确保音池已创建
                createPools();
            }
            if (null == speakerPool || null == headsetPool) {
                return;
            }

            for (String file : filenames) {
                if (file != null) {
                    if (file.startsWith("theme")) {
                        AssetFileDescriptor afd = null;
                        try {
                            afd = context.getAssets().openFd(file);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (afd != null) {
                            int soundId = speakerPool.load(afd, 1);
                            if (soundId != 0) {
                                // The headset pool's returned id is discarded; its results reach
                                // headsetLoadStatus through its listener.
                                headsetPool.load(afd, 1);
                                soundIds.put(file, soundId);
                                idToName.put(soundId, file);
                            }
                        }
                    } else {
                        int soundId = speakerPool.load(file, 1);
                        if (soundId != 0) {
                            headsetPool.load(file, 1);
                            soundIds.put(file, soundId);
                            idToName.put(soundId, file);
                        }
                    }
                }

            }
        }
    }

    /**
     * Collects the paths whose last load failed in each pool and queues them for reload into that
     * pool only. Example: if ids 3 and 5 failed only on the speaker pool, one MSG_RELOAD_SPEAKER
     * message carries their two paths.
     */
    private void reloadUnloaded() {
        reloadCount++;
        int id;
        List<String> files = new ArrayList<>();
        int i, size;
        for (i = 0, size = speakerLoadStatus.size(); i < size; i++) {
            if (!speakerLoadStatus.valueAt(i)) {
                id = speakerLoadStatus.keyAt(i);
                files.add(idToName.get(id));
            }
        }
        if (!files.isEmpty()) {
            // A copy is sent because the list is cleared and reused for the headset pass.
            handler.obtainMessage(PlayerHandler.MSG_RELOAD_SPEAKER, new ArrayList<>(files)).sendToTarget();
        }
        files.clear();
        for (i = 0, size = headsetLoadStatus.size(); i < size; i++) {
            if (!headsetLoadStatus.valueAt(i)) {
                id = headsetLoadStatus.keyAt(i);
                files.add(idToName.get(id));
            }
        }
        if (!files.isEmpty()) {
            handler.obtainMessage(PlayerHandler.MSG_RELOAD_HEADSET, new ArrayList<>(files)).sendToTarget();
        }
    }

    /**
     * Reloads by path into one pool. Ids returned by load are ignored, and results arrive only
     * through the pool's load listener.
     */
    void loadToPool(List<String> filenames, SoundPool pool) {
        if (filenames != null && !filenames.isEmpty()) {
            for (String filename : filenames) {
                if (!TextUtils.isEmpty(filename)) {
                    pool.load(filename, 1);
                }
            }
        }
    }

    /**
     * While retries remain, this call reloads instead of playing, so that key press is silent.
     * Otherwise only registered paths play, and a path not yet loaded is ignored.
     */
    public void playSound(String filename, float volume) {
        if (speakerReady && !headsetReady) {
        }
        // 有加载失败且未超过重试次数时，先重新加载而不播放
        if ((speakerFailed || headsetFailed) && reloadCount < MAX_RETRY_COUNT) {
            reloadUnloaded();
        } else if (soundIds.containsKey(filename)) {
            int soundId = soundIds.get(filename);
            // The volume is boxed into obj, and PlayerHandler unboxes it as a Float.
            handler.obtainMessage(PlayerHandler.MSG_PLAY, soundId, 0, volume).sendToTarget();
        }
    }

    /**
     * The headset state is read when the message runs, so an output change between queueing and
     * playing takes effect.
     */
    void playSoundById(int soundId, float volume) {
        if (isHeadsetConnected()) {
            playOnPool(headsetPool, soundId, headsetLoadStatus, volume);
        } else {
            playOnPool(speakerPool, soundId, speakerLoadStatus, volume);
        }
    }

    /**
     * On API 23 only, a sound plays only if its load status for that pool is true. Other versions
     * call play unconditionally.
     */
    private void playOnPool(SoundPool pool, int soundId, SparseBooleanArray loadStatus, float volume) {
        if (pool != null) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                if (loadStatus != null) {
                    if (loadStatus.get(soundId)) {
                        // Equal left and right volume, priority 0, no loop, normal rate.
                        pool.play(soundId, volume, volume, 0, 0, 1);
                    }
                }
            } else {
                pool.play(soundId, volume, volume, 0, 0, 1);
            }
        }
    }

    /**
     * True for a wired headset per AudioManager, or when the receiver's Bluetooth flag is set. The
     * AudioManager is fetched lazily and cached.
     */
    private boolean isHeadsetConnected() {
        if (null == audioManager) {
            try {
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            } catch (Exception e) {
            }
        }
        return (audioManager != null && audioManager.isWiredHeadsetOn()) || bluetoothHeadsetOn;
    }

    /**
     * Listeners are detached before the pools are released. The receiver is unregistered at most
     * once, and quitting the thread's looper stops queued messages from being handled.
     */
    public void release() {
        if (speakerPool != null) {
            speakerPool.setOnLoadCompleteListener(null);
            speakerPool.release();
        }
        if (headsetPool != null) {
            headsetPool.setOnLoadCompleteListener(null);
            headsetPool.release();
        }
        if (headsetReceiver != null && context != null && receiverRegistered) {
            context.unregisterReceiver(headsetReceiver);
            receiverRegistered = false;
        }
        if (soundThread != null) {
            soundThread.quit();
        }
    }

    /**
     * Runs on the delayed recheck and acts only if the last receiver state was connecting. On API
     * 23 and above, any Bluetooth A2DP or SCO output sets the flag true, and it is never cleared
     * here. Below that version, the A2DP routing state is copied.
     */
    final void updateHeadsetState() {
        if (connectState == BluetoothProfile.STATE_CONNECTING) {
            if (audioManager == null) {
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            }
            if (audioManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    AudioDeviceInfo[] deviceInfos = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
                    for (AudioDeviceInfo deviceInfo : deviceInfos) {
                        if (deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                            bluetoothHeadsetOn = true;
                            if (Logging.isDebugLogging()) {
                                Logging.d(TAG, "mHeadSetIn2 true");
                            }
                            break;
                        }
                    }
                } else {
                    bluetoothHeadsetOn = audioManager.isBluetoothA2dpOn();
                    if (Logging.isDebugLogging()) {
                        Logging.d(TAG, "mHeadSetIn " + bluetoothHeadsetOn);
                    }
                }
            }
        }
    }
}
