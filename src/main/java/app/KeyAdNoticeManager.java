/*
 * Loads active key notices, turns each into key animations and plays them on matching keys of the
 * input view's candidate group. release clears the cached state and requests the notice list, and
 * ActiveNoticeLoadCallback passes the result to dispatchNotices. dispatchNotices builds the
 * animations and posts ApplyAnimationsTask to the main looper, where applyAnimations stores both
 * maps and binds them to keys. Binding needs an input view already set through setInputView;
 * otherwise the maps are stored but nothing plays.
 */
package app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.mvp.load.ListLoadCallback;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.input.animation.AnimationObjectManager;
import com.iflytek.inputmethod.input.animation.entity.Event;
import com.iflytek.inputmethod.input.animation.interfaces.IAnimationObject;
import com.iflytek.inputmethod.input.animation.keyboard.KeyAnimations;
import com.iflytek.inputmethod.input.animation.keyboard.handler.AllForegroundAnimationHandler;
import com.iflytek.inputmethod.input.view.display.impl.InputView;
import com.iflytek.inputmethod.input.view.display.impl.LayoutContainer;
import com.iflytek.inputmethod.service.data.interfaces.IKeyAdNotice;
import com.iflytek.inputmethod.service.data.module.animation.AnimationEvent;
import com.iflytek.inputmethod.service.data.module.animation.object.BaseAnimationObjectData;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class KeyAdNoticeManager implements InputViewHandler {

    private IKeyAdNotice keyAdNotice;

    private ListLoadCallback<NoticeAnimation> loadCallback = new ActiveNoticeLoadCallback(this);
    private NoticeDrawableLoader drawableLoader;
    private InputView inputView;
    private Context context;

    /**
     * Main-looper handler; it is package-visible because AnimationEndListener posts its reset task
     * through it.
     */
    Handler handler;
    /**
     * Both maps are keyed by key view id and are replaced together in applyAnimations.
     */
    private SparseArray<KeyAnimations> animationsByKey;
    private SparseArray<NoticeAnimation> noticesByKey;

    public KeyAdNoticeManager(Context context, IKeyAdNotice holder) {
        this.context = context;
        keyAdNotice = holder;
        drawableLoader = new NoticeDrawableLoader();
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void release() {
        // Clearing the view and maps before loading means nothing from an earlier load can be
        // bound until a new view and new results arrive.
        if (keyAdNotice != null) {
            if (Logging.isDebugLogging()) {
                Logging.d("KeyAdNotice", "onStartInputView");
            }

            inputView = null;

            animationsByKey = null;
            noticesByKey = null;

            keyAdNotice.loadActiveKeyAdNotices(loadCallback);
        }
    }

    void dispatchNotices(List<NoticeAnimation> notices) {
        // An empty list posts nothing.
        if (!notices.isEmpty()) {
            SparseArray<KeyAnimations> animations = new SparseArray<KeyAnimations>();
            SparseArray<NoticeAnimation> animNotices = new SparseArray<NoticeAnimation>();
            for (NoticeAnimation notice : notices) {
                // Only the first notice per key id that yields animations is kept. A notice that
                // yields none leaves the key open, so a later notice for the same id still gets
                // its turn.
                if (animations.get(notice.getKeyId()) == null) {
                    float scale = computeScale(notice);
                    KeyAnimations keyAnim = createKeyAnimations(notice, scale);
                    if (keyAnim != null) {
                        animations.put(notice.getKeyId(), keyAnim);
                        animNotices.put(notice.getKeyId(), notice);
                    }
                }
            }

            // Building runs on the callback's thread, while storing and binding run on the main
            // looper.
            handler.post(new ApplyAnimationsTask(this, animations, animNotices));
        }
    }

    /**
     * Scales notice assets to this screen by splitting the resolution string on 'X' and dividing
     * the screen width by the second number: 720 on a 1080-pixel-wide screen gives 1.5. If parsing
     * or indexing throws, for example with fewer than two numbers, the scale is 1.
     */
    private float computeScale(NoticeAnimation notice) {
        float scale;
        try {
            int[] size = StringUtils.splitInt(notice.getResolution(), 'X');
            float aw = size[1];
            scale =  PhoneInfoUtils.getAbsScreenWidth(context) / aw;
        } catch (Exception e) {
            scale = 1;
        }
        return scale;
    }

    /**
     * Builds the animations on a placeholder KeyView that bindAnimationsToKeys later swaps for the
     * real key. An animation event yields a foreground handler and a non-empty object list yields
     * an object manager. With neither, the method returns null and the notice is dropped.
     */
    private KeyAnimations createKeyAnimations(NoticeAnimation notice, float scale) {
        if (Logging.isDebugLogging()) {
            Logging.d("KeyAdNotice", "create animation for notice: " + notice.getNoticeId());
        }

        KeyView tmpKey = new KeyView(context);
        KeyAnimations keyAnim = null;
        // The loader is shared by all notices, so its directory must be set before any drawable of
        // this notice loads.
        drawableLoader.setDir(notice.getResourceDir());

        AnimationEvent animation = notice.getAnimationEvent();
        if (animation != null) {
            animation.scale(scale);
            animation.loadAnimationDrawable(context, drawableLoader, false);

            AllForegroundAnimationHandler animationHandler = new AllForegroundAnimationHandler(tmpKey);
            animation.loadAnimationEvent(animationHandler, -1, 0, false);

            keyAnim = new KeyAnimations(tmpKey);
            keyAnim.setAllForegroundAnimationHandler(animationHandler);
        }

        List<BaseAnimationObjectData> animationObjects = notice.getAnimationObjects();
        if (animationObjects != null && !animationObjects.isEmpty()) {

            AnimationObjectManager objectManager = new AnimationObjectManager();
            for (BaseAnimationObjectData animationObject : animationObjects) {
                animationObject.scale(scale);
                animationObject.loadAnimationDrawable(context, drawableLoader, false);
                // Objects that fail to load are skipped without dropping the rest of the notice.
                IAnimationObject obj = animationObject.loadAnimationObject(context, -1, 0, false);
                if (obj != null) {
                    objectManager.addAnimationObject(obj);
                }
            }

            // This covers notices that have objects but no animation event.
            if (keyAnim == null) {
                keyAnim = new KeyAnimations(tmpKey);
            }

            keyAnim.setAnimationObjectManager(objectManager);
        }

        return keyAnim;
    }

    /**
     * Runs on the main looper through ApplyAnimationsTask and replaces any earlier maps.
     */
    void applyAnimations(SparseArray<KeyAnimations> animations, SparseArray<NoticeAnimation> notices) {
        animationsByKey = animations;
        noticesByKey = notices;
        bindAnimationsToKeys();
    }

    @Override
    public void setInputView(InputView inputView) {
        // Storing the view binds nothing by itself; binding happens only in applyAnimations.
        this.inputView = inputView;
        if (Logging.isDebugLogging()) {
            Logging.d("KeyAdNotice", "onStartInputViewFinish");
        }
    }

    /**
     * For each key id, finds that view in the candidate group and plays the animation only on a
     * key that is idle and has no overlay. The key's current animations are kept in an
     * AnimationEndListener so they return when the animation ends. The notice is then marked shown
     * and an op log carries its id. Ids that are not found, or that are not KeyView, are skipped.
     */
    private void bindAnimationsToKeys() {
        if (inputView != null && animationsByKey != null) {
            LayoutContainer layoutContainer = inputView.getLayoutContainer();
            LayoutGridGroup candidate = layoutContainer.getCandidate();
            if (candidate != null) {
                for (int i = 0; i < animationsByKey.size(); i++) {
                    KeyAnimations anim = animationsByKey.valueAt(i);
                    int keyId = animationsByKey.keyAt(i);
                    Grid key = candidate.findViewById(keyId);
                    if (key instanceof KeyView) {
                        KeyView keyView = (KeyView) key;
                        // The animation is moved onto the real key even when that key is then
                        // skipped as busy.
                        anim.setKey(keyView);

                        if (!keyView.isAnimating()) {
                            if (keyView.getOverlay() == null) {
                                KeyAnimations oriAnim = keyView.getKeyAnimations();
                                keyView.setKeyAnimations(anim);
                                keyView.setAnimatorListener(new AnimationEndListener(this, keyView, oriAnim));
                                // Playback starts only after the end listener is attached, so the
                                // end of the animation can restore the key.
                                anim.playOnEvent(Event.obtain(5, null, -1));

                                if (noticesByKey != null && animationsByKey != null) {
                                    NoticeAnimation notice = noticesByKey.get(animationsByKey.keyAt(i));
                                    if (notice != null) {
                                        // A notice is marked shown only once its animation has
                                        // started, so notices on skipped keys stay unmarked.
                                        keyAdNotice.setKeyAdNoticeShown(notice.getNoticeId());
                                        Map<String, String> params = new TreeMap<String, String>();
                                        params.put("opcode", "FT99001");
                                        params.put("d_noticeid", notice.getNoticeId());
                                        LogAgent.collectOpLog(params, "oplog_settle");

                                        if (Logging.isDebugLogging()) {
                                            Logging.d("KeyAdNotice", "animation of notice " + notice.getNoticeId() + " for key " + animationsByKey.keyAt(i) + " started");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
