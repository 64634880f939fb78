/*
 * Turns a jump event into a refresh of the owning IntegralSigner.
 */
package app;

class NoticeRefreshCallback implements JumpListener {
    final IntegralSigner owner;

    NoticeRefreshCallback(IntegralSigner assist) {
        owner = assist;
    }

    @Override
    public void onJump() {
        owner.refresh();
    }
}
