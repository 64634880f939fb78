/*
 * Handles loader messages on the main looper: what 0 saves the payload as the game list, what 1
 * adds the default game, and other values are ignored.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

final class LoaderHandler extends Handler {
  /**
   * Held weakly so a pending message does not keep the loader alive; once it is collected,
   * messages are dropped.
   */
  private WeakReference<GameListLoader> loaderRef;

  LoaderHandler(GameListLoader loader) {
    super(Looper.getMainLooper());
    loaderRef = new WeakReference<GameListLoader>(loader);
  }

  @Override
  public void handleMessage(Message message) {
    GameListLoader loader = loaderRef.get();
    if (loader != null) {
      GameListMessage msg = (GameListMessage) message.obj;
      switch (message.what) {
        case 0:
          loader.saveGameList(msg.payload);
          break;
        case 1:
          loader.addDefaultGame();
          break;
      }
    }
  }
}
