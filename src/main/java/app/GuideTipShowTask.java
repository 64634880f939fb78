/*
 * Runnable, posted with a delay, that shows the owner's guide tooltip anchored to its en2ChLayout.
 */
package app;

class GuideTipShowTask implements Runnable{

    final LanguageSwitchView owner;

    GuideTipShowTask(LanguageSwitchView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.guideTooltips.show(owner.en2ChLayout);
    }
}
