/*
 * Middle step of a held space key: announces the speech-setting prompt, then schedules
 * delayedEnableTask 1500 ms later.
 */
package app;

class SpaceSpeechTask implements Runnable {
    final TalkbackKeyHandler owner;

    SpaceSpeechTask(TalkbackKeyHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.talkbackView.announce(owner.getString2(R.string.speech_setting_space_speech));
        owner.handler.postDelayed(owner.delayedEnableTask, 1500L);
    }
}
