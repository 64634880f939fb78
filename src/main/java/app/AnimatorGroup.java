package app;

import android.animation.Animator;
import android.animation.TimeInterpolator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Animators of which one, chosen at random on each start, is played.
 */
public class AnimatorGroup extends Animator {

    private static final Random RANDOM = new Random();

    private final List<Animator> animators;

    private final Map<Animator, Long> baseDelays = new HashMap<Animator, Long>();

    private Animator current;

    private long startDelay;

    public AnimatorGroup(List<Animator> animators) {
        this.animators = animators == null ? new ArrayList<Animator>() : animators;
    }

    @Override
    public void start() {
        if (animators.isEmpty()) {
            return;
        }
        current = animators.get(RANDOM.nextInt(animators.size()));
        Long baseDelay = baseDelays.get(current);
        if (baseDelay == null) {
            baseDelay = current.getStartDelay();
            baseDelays.put(current, baseDelay);
        }
        current.setStartDelay(baseDelay + startDelay);
        for (AnimatorListener listener : getListenersOrEmpty()) {
            current.removeListener(listener);
            current.addListener(listener);
        }
        current.start();
    }

    private List<AnimatorListener> getListenersOrEmpty() {
        List<AnimatorListener> listeners = getListeners();
        return listeners == null ? new ArrayList<AnimatorListener>() : listeners;
    }

    @Override
    public void cancel() {
        if (current != null) {
            current.cancel();
        }
    }

    @Override
    public void end() {
        if (current != null) {
            current.end();
        }
    }

    @Override
    public long getStartDelay() {
        return startDelay;
    }

    @Override
    public void setStartDelay(long startDelay) {
        this.startDelay = startDelay;
    }

    @Override
    public Animator setDuration(long duration) {
        for (Animator animator : animators) {
            animator.setDuration(duration);
        }
        return this;
    }

    @Override
    public long getDuration() {
        return current != null ? current.getDuration() : 0;
    }

    @Override
    public void setInterpolator(TimeInterpolator value) {
        for (Animator animator : animators) {
            animator.setInterpolator(value);
        }
    }

    @Override
    public boolean isRunning() {
        return current != null && current.isRunning();
    }
}
