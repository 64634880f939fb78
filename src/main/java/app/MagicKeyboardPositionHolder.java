/*
 * Keeps the keyboard's position in memory, converts it to and from an "x:y" string in RunConfig,
 * and holds a lock flag that the controller sets and clears around speech commits.
 */
package app;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

public class MagicKeyboardPositionHolder implements MagicKeyboardPosition {
    /**
     * Package names that MagicKeyboardController.isSupportedApp matches, ignoring case.
     */
    public static final String[] SUPPORTED_APPS = {"com.tencent.mm", "com.tencent.tim", "com.tencent.mobileqq"};
    /**
     * getPosition hands out this same instance, so callers that offset it change the stored
     * position directly.
     */
    private Point position = new Point();
    private boolean locked;
    private Context context;

    public MagicKeyboardPositionHolder(Context context) {
        this.context = context;
        locked = false;
    }


    @Override
    public Point getPosition() {
        return position;
    }

    @Override
    public Point readPosition() {
        Point point = null;
        String pos = RunConfig.getMagicKeyboardShowPosition();
        if (!TextUtils.isEmpty(pos)) {
            String[] locations = pos.split(":");
            // Only exactly two integer parts count: "120:450" gives (120, 450), while "120",
            // "1:2:3" or "a:5" fall through to the default.
            if (locations != null && locations.length == 2) {
                try {
                    point = new Point(Integer.valueOf(locations[0]), Integer.valueOf(locations[1]));
                } catch (NumberFormatException e) {
                }
            }
        }

        // The result isn't stored here; the controller applies it with setPosition.
        return point == null ? getDefaultPosition() : point;
    }

    @Override
    public void setPosition(int x, int y) {
        position.set(x, y);
    }

    @Override
    public void savePosition() {
        // Writes the same "x:y" form that readPosition parses.
        RunConfig.setMagicKeyboardShowPosition(position.x + ":" + position.y);
    }


    public Point getDefaultPosition() {
        // The default point is 0 dip across and 150 dip down, converted through ConvertUtils.
        int defaultX = ConvertUtils.convertDipOrPx(context, 0);
        int defaultY = ConvertUtils.convertDipOrPx(context, 150);
        return new Point(defaultX, defaultY);
    }

    @Override
    public boolean isLocked() {
        return locked;
    }

    @Override
    public boolean setLocked(boolean lock) {
        return locked = lock;
    }
}
