/*
 * Lottie view that maps each mode number to an animation asset path; playPath loads the path
 * stored for a mode and plays it on endless repeat.
 */
package app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;

import com.airbnb.lottie.LottieAnimationView;

@SuppressLint("AppCompatCustomView")
class ModeAnimationView extends LottieAnimationView {
    private SparseArray<String> animPaths = new SparseArray<>();

    ModeAnimationView(Context context) {
        super(context);
    }

    void putPath(int mode, String path) {
        animPaths.put(mode, path);
    }

    void playPath(int mode) {
        setAnimation(animPaths.get(mode));
        loop(true);
        playAnimation();
    }
}
