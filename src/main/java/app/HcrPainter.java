/*
 * Hosts the handwriting painter used by the input view. It starts with a built-in HandwriteEngine,
 * switches to the painter supplied by the handwriting-effect plugin when that plugin is enabled,
 * and falls back to a new HandwriteEngine when a plugin is disabled. Each switch, and each
 * setBound or refreshPainter call, pushes bounds, brush size and color, and recognition manner to
 * the current painter. draw layers an optional frame, the painter's strokes and a hand image at
 * the last touch point, while onTouchEvent forwards touches to the painter. release unregisters
 * the plugin connection.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.iflytek.common.util.log.Logging;
import com.iflytek.coreplugin.IPlugin;
import com.iflytek.coreplugin.PluginConnection;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.plugin.interfaces.handwriteeffect.IHandWritingPainter;
import com.iflytek.inputmethod.plugin.interfaces.handwriteeffect.OnInvalidateListener;
import com.iflytek.inputmethod.service.data.interfaces.IPluginWrapper;

public class HcrPainter implements PluginConnection {
    private static final String HCREFFECT_PLUGIN_ID = "com.iflytek.inputmethod.handwriteeffect";

    private Context context;

    private IPluginWrapper pluginWrapper;

    protected Drawable handDrawable;

    protected Rect handBounds;

    private Point handPoint;

    private int boundWidth;
    private int boundHeight;

    /**
     * Its isPopupShowing result is passed as the second argument of setRecognizeManner.
     */
    private PopupStatus engineConfig;

    private SettingMainConcrete strokeConfig;

    protected OnInvalidateListener invalidateListener;

    protected boolean opened;
    protected boolean hasStroke;
    protected boolean hasTouch;

    protected int frameHeight;

    /**
     * Current painter; it is replaced on plugin enable and disable, so callers must not keep a
     * reference to it.
     */
    private IHandWritingPainter painter;

    private Paint framePaint;

    /**
     * Registers for plugin events at construction; the built-in painter gets the listener here but
     * has no bounds or brush until setBound.
     */
    public HcrPainter(final Context context, final PopupStatus engineConfig, final SettingMainConcrete brushConfig, final IPluginWrapper pluginWrapper, final OnInvalidateListener invalidateListener) {
        this.context = context;
        this.invalidateListener = invalidateListener;
        this.handPoint = new Point(0, 0);
        this.painter = new HandwriteEngine();
        this.painter.setOnInvalidateListener(invalidateListener);

        this.strokeConfig = brushConfig;
        this.engineConfig = engineConfig;
        this.pluginWrapper = pluginWrapper;
        pluginWrapper.registerPluginConnection(HCREFFECT_PLUGIN_ID, this);
    }

    public void setInvalidateListener(OnInvalidateListener onInvalidateListener) {
        this.invalidateListener = onInvalidateListener;
        this.painter.setOnInvalidateListener(onInvalidateListener);
    }

    public void clearStroke() {
        if(Logging.isDebugLogging()){
            Logging.d("HcrDrawing", "clearStroke");
        }
        if (this.painter != null) {
            this.painter.clearPoints();
        }
        this.hasStroke = false;
        this.hasTouch = false;
        if (this.handBounds != null) {
            this.handBounds.setEmpty();
        }
        // The listener is called even when there is no painter, so it must be set.
        this.invalidateListener.onInvalidate();
    }

    public void close() {
        if (Logging.isDebugLogging())
        {
            Logging.i("HcrDrawing", "close");
        }
        if (this.painter != null)
        {
            this.painter.close();
        }
        this.opened = false;
    }

    public void destroyPainter() {
        // Only a HandwriteEngine is destroyed here; a plugin painter of another type is not.
        if (this.painter != null && this.painter instanceof HandwriteEngine) {
            this.painter.destroy();
        }
    }

    public void release() {
        destroyPainter();
        this.pluginWrapper.removePluginConnection(this);
    }

    public void draw(Canvas canvas) {
        // The three lines form a frame open at the bottom: the left edge runs from frameHeight up
        // to y 0, the top edge runs from x 1 to boundWidth - 1, and the right edge runs back down.
        // Example: boundWidth 300 and frameHeight 40 draw (1,40)-(1,0), (1,0)-(299,0) and
        // (299,0)-(299,40).
        if (hasStroke && this.framePaint != null) {
            final float stroke_x0 = 1.0f;
            final float stroke_y0 = this.frameHeight;
            final float stroke_x1 = boundWidth - 1;
            final float stroke_y1 = 0;
            float[] lines = {
                    stroke_x0, stroke_y0, stroke_x0, stroke_y1,
                    stroke_x0, stroke_y1, stroke_x1, stroke_y1,
                    stroke_x1, stroke_y1, stroke_x1, stroke_y0
            };
            canvas.drawLines(lines, this.framePaint);
        }
        if (painter != null) {
            painter.draw(canvas);
        }
        // The hand image is loaded once and sized to its intrinsic dimensions, then moved so its
        // top-left corner sits at the last touch point.
        if (opened && hasTouch) {
            if (this.handDrawable == null) {
                this.handDrawable = context.getResources().getDrawable(DrawableResources2.hand);
            }
            if (this.handBounds == null) {
                this.handBounds = new Rect(0, 0, this.handDrawable.getIntrinsicWidth(), this.handDrawable.getIntrinsicHeight());
            }
            this.handBounds.offset(this.handPoint.x - this.handBounds.left, this.handPoint.y - this.handBounds.top);
            this.handDrawable.setBounds(this.handBounds);
            this.handDrawable.draw(canvas);

            // Requesting another invalidate after every hand draw keeps the view redrawing while
            // opened and hasTouch stay true.
            this.invalidateListener.onInvalidate();
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();
        this.hasTouch = true;
        // clearStroke empties handBounds, and it is restored to the image size here. handBounds is
        // only created after handDrawable is loaded, so the drawable is present whenever this
        // runs.
        if (this.handBounds != null && this.handBounds.isEmpty()) {
            this.handBounds.set(0, 0, this.handDrawable.getIntrinsicWidth(), this.handDrawable.getIntrinsicHeight());
        }
        this.handPoint.x = (int) x;
        this.handPoint.y = (int) y;

        if (this.painter != null) {
            this.painter.addTracePoints(event);
        }
        return true;
    }

    public void setBound(final int boundWidth, final int boundHeight) {
        this.boundWidth = boundWidth;
        this.boundHeight = boundHeight;
        if (this.painter != null) {
            this.painter.setBound(boundWidth, boundHeight);
            // Brush and manner are reapplied after bounds; this path reads the engine-specific
            // manner setting, while applyPainterSettings and refreshPainter read getHcrRecgManner.
            this.painter.setBrushParam(this.strokeConfig.getBrushSize(), Settings.getHcrBrushColor());
            this.painter.setRecognizeManner(Settings.getHcrRecgMannerForEngine(), this.engineConfig.isPopupShowing());
        }
    }

    @Override
    public void onEnabled(String pluginId, IPlugin plugin) {
        if (TextUtils.equals(HCREFFECT_PLUGIN_ID, pluginId)) {
            // The plugin object is used directly as the painter and at once receives the listener,
            // bounds, brush and manner this host holds.
            this.painter = (IHandWritingPainter) plugin;
            this.applyPainterSettings();
        }
    }

    @Override
    public void onDisabled(String pluginId) {
        // pluginId is not checked, so a disable for any id installs a fresh built-in engine.
        this.painter = createEmptyPainter();
        // 继续使用系统中的笔迹插件，同时通知笔迹插件参数，完成初始化设置
        this.applyPainterSettings();
    }

    private IHandWritingPainter createEmptyPainter() {
        // 使用系统中的笔迹插件
        return new HandwriteEngine();
    }

    /**
     * Unlike refreshPainter, this also attaches the invalidate listener, which a newly installed
     * painter needs.
     */
    private void applyPainterSettings() {
        if (this.painter != null) {
            this.painter.setOnInvalidateListener(this.invalidateListener);
            this.painter.setBound(this.boundWidth, this.boundHeight);
            this.painter.setBrushParam(this.strokeConfig.getBrushSize(), Settings.getHcrBrushColor());
            this.painter.setRecognizeManner(Settings.getHcrRecgManner(), this.engineConfig.isPopupShowing());
        }
    }

    public void refreshPainter() {
        if (this.painter != null) {
            this.painter.setBound(this.boundWidth, this.boundHeight);
            this.painter.setBrushParam(this.strokeConfig.getBrushSize(), Settings.getHcrBrushColor());
            this.painter.setRecognizeManner(Settings.getHcrRecgManner(), this.engineConfig.isPopupShowing());
        }
    }
}
