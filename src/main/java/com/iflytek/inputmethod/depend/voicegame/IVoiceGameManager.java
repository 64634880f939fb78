package com.iflytek.inputmethod.depend.voicegame;

import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.view.View;

import com.iflytek.figi.osgi.BundleContext;

/**
 * Service of the voice game plug-in, bound by its class name: a game played by speaking into the
 * keyboard, shown in a window over the input view.
 */
public interface IVoiceGameManager {

    /**
     * Whether the game's resources are downloaded.
     */
    boolean isResReady();

    /**
     * Prepares the game window over the keyboard.
     *
     * @return whether the game can start
     */
    boolean initGame(VoiceGameListener listener, Context context, View inputView, View candidateView,
                     BundleContext bundleContext, InputMethodService service, int floatMode, int x, int y);

    /**
     * Meant for after initGame has reported that the game can start.
     */
    void startGame();

    boolean isInGame();

    /**
     * Closes the window that initGame set up over the keyboard.
     */
    void closeGameWindow();

    void setVolume(int volume);

    void setTextResult(String text, boolean dynamicWord);
}
