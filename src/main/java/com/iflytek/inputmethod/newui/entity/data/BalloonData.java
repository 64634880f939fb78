/*
 * Holds a balloon's display settings: flags, type, timeout and whether it can be cancelled. New
 * instances start with the default flags and the NORMAL type.
 */
package com.iflytek.inputmethod.newui.entity.data;

/*
 * 气泡对象属性 名称：Balloon
 */
public class BalloonData implements Cloneable {
    protected int flags;
    private BalloonData$BalloonType balloonType; // 显示类型 默认NORMAL
    private int timeout; // 显示超时时间
    private boolean cancelable; // 是否可被取消

    public BalloonData() {
        flags = 67108864;
        balloonType = BalloonData$BalloonType.NORMAL;
    }

    /**
     * Restores the constructor's flags value; the immediately argument is not used here.
     */
    public void resetFlags(boolean immediately) {
        flags = 67108864;
    }

    public final void setFlags(int flags) {
        this.flags = flags;
    }

    public final int getFlags() {
        return flags;
    }

    public final BalloonData$BalloonType getBalloonType() {
        return balloonType;
    }

    /**
     * Only 0 and 1 change the type, and any other value keeps the current one, unlike
     * BalloonData$BalloonType.fromIndex, which falls back to NORMAL.
     */
    public final void setBalloonType(int type) {
        switch (type) {
            case 0:
                this.balloonType = BalloonData$BalloonType.NORMAL;
                break;
            case 1:
                this.balloonType = BalloonData$BalloonType.SELECTABLE;
                break;
            default:
                break;
        }
    }

    public final void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public final int getTimeout() {
        return timeout;
    }

    public final void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public final boolean isCancelable() {
        return cancelable;
    }
}
