/*
 * Maps each FriendShareView.ViewType constant's ordinal to a fixed case number: QR_CODE to 1,
 * SHARE_CASE to 2 and OTHER to 3. A switch can then use these numbers whatever order the enum
 * declares. A constant not listed keeps 0. Each assignment has its own try, so a constant missing
 * at runtime, which throws NoSuchFieldError, only leaves its slot at 0 and does not fail class
 * initialization.
 */
package app;

import com.iflytek.inputmethod.share.FriendShareView;

public class FriendShareViewTypeSwitchMap {
    public static final int[] $SwitchMap$com$iflytek$inputmethod$share$FriendShareView$ViewType;

    static {
        $SwitchMap$com$iflytek$inputmethod$share$FriendShareView$ViewType = new int[FriendShareView.ViewType.values().length];
        try {
            $SwitchMap$com$iflytek$inputmethod$share$FriendShareView$ViewType[FriendShareView.ViewType.QR_CODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$iflytek$inputmethod$share$FriendShareView$ViewType[FriendShareView.ViewType.SHARE_CASE.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$iflytek$inputmethod$share$FriendShareView$ViewType[FriendShareView.ViewType.OTHER.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
    }
}
