package app;

import com.iflytek.inputmethod.depend.input.soundegg.SoundEggData;
import com.iflytek.inputmethod.service.data.module.theme.music.SoundKeyData;

/**
 * The sound data of a loaded skin: its sound eggs and its key sounds (either may be null).
 */
public interface SkinResource {

    /**
     * Null when the skin has no sound eggs.
     */
    SoundEggData getSoundEggData();

    SoundKeyData getSoundKeyData();
}
