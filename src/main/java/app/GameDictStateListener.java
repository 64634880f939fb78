/*
 * Callback that receives one integer result code per game-dictionary load.
 */
package app;

interface GameDictStateListener {

    void onResult(int result);
}
