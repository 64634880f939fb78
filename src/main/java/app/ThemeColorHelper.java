/*
 * Derives popup colors (background, main text, secondary text and pressed) from the current theme
 * and pushes them to the input view and registered listeners. applyTheme takes them from the
 * skin's main-color data when present; otherwise it samples the candidate group, with text colors
 * from its foreground and background from its bitmap or solid color through onColorReady. A
 * translucent candidate background is composited over a sample of the outer layout background, and
 * that sample may arrive asynchronously. notifyColorChanged saves the unaltered background and
 * pressed colors so that setAlpha can later apply or remove an alpha override.
 */
package app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;

import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.SingleColorDrawable;
import com.iflytek.inputmethod.input.animation.carousel.drawable.DynamicFrameDrawable;
import com.iflytek.inputmethod.input.view.display.impl.InputView;
import com.iflytek.inputmethod.input.view.display.impl.LayoutContainer;
import com.iflytek.inputmethod.service.data.module.theme.music.MainColorData;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.ArrayList;
import java.util.List;

public class ThemeColorHelper implements ColorExtractCallback {
    Handler handler;
    //== Fields section =========================================================================

    private int backgroundColor = Color.WHITE;
    private int textMainColor = Color.BLACK;
    private int subColor;
    private int pressedColor;
    private int focusedColor;
    /**
     * Background and pressed colors before any alpha override; setAlpha rebuilds from these.
     */
    private int originalPressed;
    private int originalBackground;
    /**
     * Translucent candidate background held while the outer background is sampled, then composited
     * on top when the source-1 color arrives.
     */
    private int lastBackgroundColor;
    /**
     * Theme id the colors were last derived for; calling applyTheme again with the same id does
     * nothing.
     */
    private String themeKey;

    private boolean alphaEnabled;
    /**
     * Alpha value that replaces the alpha of the background and pressed colors while the override
     * is enabled.
     */
    private int alphaOverride;
    private InputView inputView;
    private List<ColorChangeListener> colorListeners;


    //== Methods section ========================================================================

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getTextMainColor() {
        return textMainColor;
    }

    public int getPressedColor() {
        return pressedColor;
    }

    public int getTextSubColor() {
        return subColor;
    }

    /**
     * Recomputes only when the adapter reports a non-null theme id that differs from the last one,
     * though the input view is stored in every case. themeKey is updated at once, even when
     * sampled colors arrive later.
     */
    public void applyTheme(InputView inputView, SettingMainConcrete inputViewAdapter,
                           LayoutArea skin) {

        this.inputView = inputView;
        if (inputViewAdapter != null && inputView != null) {

            String skinId = inputViewAdapter.getThemeId();
            if (skinId != null && !skinId.equals(themeKey)) {

                if (skin != null && skin.getMainColor() != null) {
                    MainColorData data = skin.getMainColor();

                    backgroundColor = data.getBackgroundColor();
                    textMainColor = data.getTextMainColor();

                    subColor = data.getTextSubColor();

                    pressedColor = data.getPressedColor();
                    focusedColor = pressedColor;
                    notifyColorChanged();
                } else {
                    LayoutContainer layoutContainer = inputView.getLayoutContainer();
                    extractColorsFromLayout(layoutContainer);
                }

                themeKey = skinId;
            }
        }
    }

    /**
     * Takes the main and focused text colors from the candidate area's multi-color foreground;
     * without it, the defaults are a white background and black text. The background is then
     * sampled from the candidate's default background: the middle half of a bitmap (from 25% to
     * 75% of its height), a solid color as it is, or 0 otherwise.
     */
    private void extractColorsFromLayout(LayoutContainer layoutContainer) {
        if (layoutContainer != null) {
            LayoutGridGroup candidate = layoutContainer.getCandidate();
            if (candidate != null) {
                boolean colorExtractDone = false;
                ScrollableChild auxGrid = candidate.getAuxGrid();
                if (auxGrid instanceof CandidateArea) {
                    CandidateArea candidateArea = (CandidateArea) auxGrid;
                    MultiColorTextDrawable colorTextDrawable = candidateArea.getKeyForeground();
                    if (colorTextDrawable != null) {
                        textMainColor = colorTextDrawable.getColor(KeyState.NORMAL_SET);
                        focusedColor = colorTextDrawable.getColor(KeyState.FOCUSED_SET);
                        colorExtractDone = true;
                    }
                }

                if (!colorExtractDone) {
                    setColors(Color.WHITE, Color.BLACK);
                } else {
                    AbsDrawable background = candidate.getDefaultBackground();
                    if (background != null) {
                        Bitmap bmp = background.getBitmap();
                        if (bmp != null) {
                            extractBitmapColor(bmp, 0f, 0.25f, 1f, 0.5f, this, 0);
                        } else if (background instanceof SingleColorDrawable) {
                            SingleColorDrawable singleColorDrawable = (SingleColorDrawable) background;
                            int color = singleColorDrawable.getColor();
                            onColorReady(color, 0);
                        } else {
                            // Color 0 has alpha 0, so onColorReady treats it as translucent and
                            // falls through to the outer background.
                            onColorReady(0, 0);
                        }
                    } else {
                        onColorReady(0, 0);
                    }
                }
            } else {
                setColors(Color.WHITE, Color.BLACK);
            }
        }
    }

    /**
     * Source 0 is the candidate background and source 1 the outer layout background. An alpha
     * above 250 counts as opaque, but an opaque color still becomes translucent when the
     * candidate's layout alpha is 250 or less. For example, opaque red with a layout alpha of 200
     * becomes red at alpha 200. Opaque colors are used directly, while translucent ones wait for
     * the outer sample.
     */
    @Override
    public void onColorReady(int color, int src) {
        boolean opaque;
        if (src == 0) {
            //background extract
            int backgroundAlpha = Color.alpha(color);
            opaque = backgroundAlpha > 250;
            // Requires applyTheme to have stored an input view before any sample arrives.
            LayoutGridGroup candidate = inputView.getLayoutContainer().getCandidate();
            if (candidate == null) {
                setColors(Color.WHITE, Color.BLACK);
            } else {
                if (opaque) {
                    int layoutAlpha = candidate.getLayoutAlpha();
                    if (layoutAlpha <= 250) {
                        opaque = false;
                        int red = Color.red(color);
                        int green = Color.green(color);
                        int blue = Color.blue(color);
                        color = Color.argb(layoutAlpha, red, green, blue);
                    }
                }

                if (!opaque) {
                    lastBackgroundColor = color;
                    //outer layout background
                    LayoutContainer layoutContainer = inputView.getLayoutContainer();
                    if (layoutContainer != null && layoutContainer.getBackground() != null) {
                        AbsDrawable background = layoutContainer.getBackground();

                        // Same strip as in BitmapColorCallback: the top of the outer background,
                        // with its share of the height matching the candidate's share, or 16% by
                        // default.
                        float yOffsetRatio;
                        int layoutContainerHeight = layoutContainer.getHeight();
                        if (layoutContainerHeight > 0 && candidate.getHeight() > 0) {
                            float m = candidate.getHeight();
                            yOffsetRatio = m / layoutContainerHeight;
                        } else {
                            yOffsetRatio = 0.16f;
                        }
                        Bitmap bmp = background.getBitmap();
                        if (bmp != null) {
                            extractBitmapColor(bmp, 0f, 0f, 1f, yOffsetRatio, this, 1);
                        } else if (background instanceof SingleColorDrawable) {
                            SingleColorDrawable singleColorDrawable = (SingleColorDrawable) background;
                            int backGround = singleColorDrawable.getColor();
                            onColorReady(backGround, 1);
                        } else if (background instanceof DynamicFrameDrawable) {
                            DynamicFrameDrawable dynamicFrameDrawable = (DynamicFrameDrawable)
                                    background;
                            dynamicFrameDrawable.getBitmap(new BitmapColorCallback(this,
                                    layoutContainer, candidate));
                        } else {
                            setColors(Color.WHITE, Color.BLACK);
                        }
                    } else {
                        // With no outer background, source 1 receives transparent, so the result
                        // is lastBackgroundColor drawn over nothing.
                        onColorReady(0, 1);
                    }
                } else {
                    backgroundColor = color;
                    computeSubColors();
                    notifyColorChanged();
                }
            }
        } else if (src == 1) {
            // A 1x1 canvas draws lastBackgroundColor over the outer color with the default
            // source-over mode. For example, black at alpha 128 over opaque white reads back as
            // roughly gray 127.
            Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(color);
            canvas.drawColor(lastBackgroundColor);
            backgroundColor = bitmap.getPixel(0, 0);
            computeSubColors();
            notifyColorChanged();
        }
    }

    /**
     * Sets the background and main text colors, derives the secondary and pressed colors, then
     * publishes.
     */
    final void setColors(int background, int textMain) {
        backgroundColor = background;
        textMainColor = textMain;
        computeSubColors();
        notifyColorChanged();
    }

    /**
     * Snapshots the unaltered colors and then publishes. With the override enabled, only the alpha
     * channel of the background and pressed colors is replaced, and text colors are never touched.
     */
    private void notifyColorChanged() {
        originalBackground = backgroundColor;
        originalPressed = pressedColor;

        if (alphaEnabled) {
            backgroundColor = Color.argb(alphaOverride, Color.red(originalBackground), Color.green(originalBackground), Color.blue(originalBackground));
            pressedColor = Color.argb(alphaOverride, Color.red(originalPressed), Color.green(originalPressed), Color.blue(originalPressed));
        } else {
            backgroundColor = originalBackground;
            pressedColor = originalPressed;
        }

        if (inputView != null) {
            inputView.layoutPopups(backgroundColor, textMainColor, subColor, pressedColor);
        }

        if (colorListeners != null) {
            for (ColorChangeListener l : colorListeners) {
                l.onColorsChanged(backgroundColor, textMainColor, subColor, pressedColor);
            }
        }
    }

    /**
     * Secondary text keeps 60% of the background and pressed keeps 87.5%; a white background with
     * black text gives gray 153 and gray 223.
     */
    private void computeSubColors() {
        subColor = blendColors(backgroundColor, textMainColor, 0.6f);
        pressedColor = blendColors(backgroundColor, textMainColor, 0.875f);
    }

    /**
     * The ratios select a rectangle of the bitmap: a 1080x300 bitmap with yStart 0.25 and height
     * 0.5 reads rows 75 to 224, which is 162,000 pixels. A zero width or height is raised to 1.
     * The pixels go to ColorBlendTask on AsyncExecutor together with the callback and src.
     */
    final void extractBitmapColor(Bitmap bmp, float xStartRatio, float yStartRatio, float wRatio, float hRatio, ColorExtractCallback callback, int src) {
        if (callback != null) {
            int bWidth = bmp.getWidth();
            int bHeight = bmp.getHeight();

            int width = (int) (bWidth * wRatio);
            int height = (int) (bHeight * hRatio);
            int x = (int) (bWidth * xStartRatio);
            int y = (int) (bHeight * yStartRatio);

            int length = height <= 0 ? 1 : height;
            int stride = width <= 0 ? 1 : width;
            int[] pixels = new int[length * stride];
            bmp.getPixels(pixels, 0, stride, x, y, stride, length);
            if (pixels.length != 0) {
                if (pixels.length == 1) {
                    callback.onColorReady(pixels[0], src);
                }
                AsyncExecutor.execute(new ColorBlendTask(this, pixels, callback, src));
            }
        }
    }

    /**
     * Counts pixels in a four-dimensional histogram over alpha, red, green and blue buckets that
     * are intervalNum wide. It then writes the lower edge of the fullest bucket, plus each
     * channel's offset, into res. On a tie the first bucket in scan order wins, because only a
     * strictly larger count replaces it. With range 255 and intervalNum 32 there are 8 buckets per
     * channel, so red 200 falls in bucket 6 and is reported as 192 + offsetR.
     */
    final void findDominantColor(int pixels[], int offsetA, int offsetR, int offsetG, int offsetB, int range, int intervalNum, int[] res) {

        // The bucket count is range / intervalNum, one more when range is 255, e.g. 255 / 32 + 1
        // = 8; then every pixel is counted unchecked, so a channel of 224 or above indexes bucket
        // 7, which is the last bucket.
        boolean whole = range == 255;
        final int offset = whole ? range / intervalNum + 1 : range / intervalNum;

        int[][][][] cube = new int[offset][offset][offset][offset];

        int some;
        int a;
        int r;
        int g;
        int b;

        for (int pixel : pixels) {
            a = Color.alpha(pixel) - offsetA;
            r = Color.red(pixel) - offsetR;
            g = Color.green(pixel) - offsetG;
            b = Color.blue(pixel) - offsetB;
            // Except when range is 255, a pixel counts only when every channel minus its offset
            // lies in [0, range).
            if (whole || (a >= 0 && a < range && r >= 0 && r < range && g >= 0 && g < range && b >= 0 && b < range)) {
                cube[a / intervalNum][r / intervalNum][g / intervalNum][b / intervalNum]++;
            }
        }

        some = 0;

        for (int i = 0; i < offset; i++) {
            for (int j = 0; j < offset; j++) {
                for (int k = 0; k < offset; k++) {
                    for (int l = 0; l < offset; l++) {
                        if (cube[i][j][k][l] > some) {
                            some = cube[i][j][k][l];
                            res[0] = i;
                            res[1] = j;
                            res[2] = k;
                            res[3] = l;
                        }
                    }
                }
            }
        }

        res[0] = res[0] * intervalNum + offsetA;
        res[1] = res[1] * intervalNum + offsetR;
        res[2] = res[2] * intervalNum + offsetG;
        res[3] = res[3] * intervalNum + offsetB;
    }

    /**
     * percentage weights color1 and the remainder weights color2 in each channel, truncating the
     * result: 0.25 between red 200 and red 100 gives 125. Values at or below 0 return color1, and
     * values at or above 1 return color2.
     */
    public static int blendColors(int color1, int color2, float percentage) {
        if (percentage <= 0) {
            return color1;
        }

        if (percentage >= 1) {
            return color2;
        }

        float inverseRatio = 1.f - percentage;

        return Color.argb((int) (Color.alpha(color1) * percentage + Color.alpha(color2) * inverseRatio),
                (int) (Color.red(color1) * percentage + Color.red(color2) * inverseRatio),
                (int) (Color.green(color1) * percentage + Color.green(color2) * inverseRatio),
                (int) (Color.blue(color1) * percentage + Color.blue(color2) * inverseRatio));
    }

    /**
     * Applies or removes the alpha override from the saved originals without recomputing or
     * resaving them, then republishes. Before the first publish, the saved originals are 0.
     */
    public void setAlpha(int alpha, boolean enable) {
        alphaEnabled = enable;
        alphaOverride = alpha;
        if (alphaEnabled) {
            backgroundColor = Color.argb(alpha, Color.red(originalBackground), Color.green(originalBackground), Color.blue(originalBackground));
            pressedColor = Color.argb(alpha, Color.red(originalPressed), Color.green(originalPressed), Color.blue(originalPressed));
        } else {
            backgroundColor = originalBackground;
            pressedColor = originalPressed;
        }

        if (inputView != null) {
            inputView.layoutPopups(backgroundColor, textMainColor, subColor, pressedColor);
        }

        if (colorListeners != null) {
            for (ColorChangeListener l : colorListeners) {
                l.onColorsChanged(backgroundColor, textMainColor, subColor, pressedColor);
            }
        }
    }

    /**
     * Listeners go into a list created on first use; null is ignored and a duplicate is added
     * again. With sendOriginalColor, the new listener at once receives the current colors, which
     * may already carry the alpha override.
     */
    public void addColorListener(ColorChangeListener l, boolean sendOriginalColor) {
        if (l != null) {
            if (colorListeners == null) {
                colorListeners = new ArrayList<>();
            }
            colorListeners.add(l);
            if (sendOriginalColor) {
                l.onColorsChanged(backgroundColor, textMainColor, subColor, pressedColor);
            }
        }

    }
}
