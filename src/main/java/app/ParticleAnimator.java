package app;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Emits particles from a fixed pool into a ParticleView added to the parent. A particle moves from
 * the idle list to the active list when emitted and back when its lifetime ends. The pool is
 * filled once, so at most capacity particles are alive.
 */
public class ParticleAnimator {
    // 视图粒子
	private ParticleView view;
    // 粒子对象集合列表
	private final ArrayList<WindowLayout> activeParticles;
    // 每毫秒发射的粒子数量
	private float rate;

    /**
     * @param parent 粒子视图所在的父视图
     * @param capacity 粒子的最大数量
     * @param particleDuration 每个粒子的存活时间
     */
    private ParticleAnimator(ViewGroup parent, int capacity, long particleDuration) {
        // attachTo runs first so the parent's window position is known before emit bounds are
        // computed. Density is xdpi / 160; for example, 320 xdpi gives 2 pixels per dp.
        this.attachTo(parent);
        this.activeParticles = new ArrayList<WindowLayout>();
        this.modifiers = new ArrayList<PositionAnimation>();
        this.initializers = new ArrayList<ParticleInitializer>();
        this.maxParticles = capacity;
        this.idleParticles = new ArrayList<WindowLayout>();
        this.lifetime = particleDuration;
        /* 每dp对应的像素数 */
        this.density = parent.getContext().getResources().getDisplayMetrics().xdpi / 160f;
	}

    /**
     * 设置动画的边界控制
     * @param center 边界的中心
     * @param rect 其宽高即边界的大小
     */
    public void setBounds(Point center, Rect rect) {
        // Values are only stored here. Particles emitted afterwards get these bounds, while active
        // ones keep theirs. Bounds apply only when both values are set.
        this.center = center;
        this.rect = rect;
    }

    /**
     * Creates a particle system with bitmap particles.
     *
     * @param parent   The parent view group to which the particle view will be added.
     * @param capacity The maximum number of particles.
     * @param drawable A bitmap used for the particles.
     * @param particleDuration The duration of each particle.
     */
    public ParticleAnimator(ViewGroup parent, int capacity, Bitmap[] drawable, long particleDuration) {
        this(parent, capacity, particleDuration);
		// Each pooled particle gets a random bitmap once and keeps it when reused. The array must
		// not be empty.
		for (int i = 0; i < capacity; i++) {
			this.idleParticles.add(new WindowLayout(
			        drawable[this.random.nextInt(drawable.length)]));
		}
	}

    /**
     * @param dp dp value
     * @return pixel value
     */
    public float toPixels(float dp) {
        return density * dp;
    }
    private float density;
    /**
     * 设置粒子角度
     */
    public ParticleAnimator addAngleRange(float minSpeed, float maxSpeed, int minAngle, int maxAngle) {
        // maxAngle is moved forward in steps of 360 until it is not below minAngle; for example,
        // 300 to 30 becomes 300 to 390. Speeds are converted from dp to pixels.
        while (maxAngle < minAngle) {
            maxAngle += 360;
        }
        initializers.add(new AngleSpeedInitializer(
                toPixels(minSpeed), toPixels(maxSpeed),
                minAngle, maxAngle));
        return this;
    }

    /**
     * Add an initializer causing all new particles to spawn with
     * a scale within the specified range.
     *
     * @param alpha1 The first scale value of the range.
     * @param alpha2 The second scale value of the range.
     * @return This particle system.
     */
    public ParticleAnimator addAlphaRange(float alpha1, float alpha2) {
        // The two values go to AlphaRangeInitializer, which sets the particle's scale.
        initializers.add(new  AlphaRangeInitializer(alpha1, alpha2));
        return this;
    }

    /**
     * Add an initializer causing all new particles to spawn with
     * the given speed in the given direction.
     *
     * @param speed The speed value.
     * @param angle The angle to emit the particle: 0 is to the right.
     * @return This particle system.
     */
    public ParticleAnimator addConstantSpeed(float speed, int angle) {
        // Min and max are equal, so every particle gets exactly this speed and angle. The speed is
        // used as given, without toPixels.
        initializers.add(new AngleSpeedInitializer(speed, speed, angle, angle));
        return this;
    }

    /**
     * Attach the particle system to a new parent view.
     *
     * @param parent The parent view group to which this particle view will be added.
     */
    public ParticleAnimator attachTo(ViewGroup parent) {
        // The parent's window position is the origin for emit bounds. A null parent leaves the
        // previous location unchanged.
        this.parent = parent;
        if (this.parent!=null){
            this.parent.getLocationInWindow(location);
        }
        return this;
    }

    /**
     * Add a modifier going from 255 to 0 during the last milliseconds of each particle's life.
     *
     * @param startMilliseconds How many milliseconds before the end of a particle's life the
     *                          modifier starts.
     *
     * @return This particle system.
     */
    public ParticleAnimator addFadeOut(long startMilliseconds, Interpolator interpolator) {
        // The range runs over the last startMilliseconds of lifetime; for example, lifetime 1000
        // and 300 give 700 to 1000. Uses the lifetime at the time of this call.
        modifiers.add(new InterpolatedPositionAnimator(255, 0, lifetime - startMilliseconds,
                lifetime, interpolator));
        return this;
    }

    /**
     * Start the particle effect.
     *
     * @param targetView  center the particle system on the target view
     * @param gravity the position of the particle emitter within the target view
     * @param emitFrequency the number of particles to emit in every 1000 milliseconds
     * @param emitMilliseconds the duration in milliseconds to emit particles
     */
    public void startAt(View targetView, int gravity, int emitFrequency, int emitMilliseconds) {
        // Bounds are computed before start so the first emitted particles already use them.
        computeEmitBounds(targetView, gravity);
        start(emitFrequency, emitMilliseconds);
    }

    /**
     * Starts the particle system from the center of the given views position on the screen.
     *
     * @param targetView  center the particle system on the target view
     * @param emitFrequency the number of particles to emit in every 1000 milliseconds
     * @param emitMilliseconds the duration in milliseconds to emit particles
     */
    public void startFromView(View targetView, int emitFrequency, int emitMilliseconds) {
        startAt(targetView, Gravity.CENTER, emitFrequency, emitMilliseconds);
    }

    /**
     * Calculate the bounds from which particles will emit from.
     *
     * @param gravity A combination of {@link Gravity#BOTTOM}, {@link Gravity#TOP},
     *                {@link Gravity#LEFT}, {@link Gravity#RIGHT}, {@link Gravity#CENTER_HORIZONTAL},
     *                and {@link Gravity#CENTER_VERTICAL}.
     *                eg. {@code Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL}
     *                or {@code Gravity.CENTER | Gravity.LEFT}.
     */
    private void computeEmitBounds(View targetView, int gravity) {
        // Coordinates are relative to the parent: the target's window position minus the parent's.
        // LEFT and RIGHT are checked before CENTER_HORIZONTAL, and TOP and BOTTOM before
        // CENTER_VERTICAL, because their masks contain the center bit. With no flag on an axis,
        // particles spread across the full width or height.
        final int[] start = new int[2];
        targetView.getLocationInWindow(start);

        if (hasFlag(gravity, Gravity.LEFT)) {
            startX = start[0] - location[0];
            endX = startX;
        } else if (hasFlag(gravity, Gravity.RIGHT)) {
            startX = start[0] + targetView.getWidth() - location[0];
            endX = startX;
        } else if (hasFlag(gravity, Gravity.CENTER_HORIZONTAL)) {
            startX = start[0] + (targetView.getWidth() / 2) - location[0];
            endX = startX;
        } else {
            startX = start[0] - location[0];
            endX = start[0] + targetView.getWidth() - location[0];
        }

        if (hasFlag(gravity, Gravity.TOP)) {
            startY = start[1] - location[1];
            endY = startY;
        } else if (hasFlag(gravity, Gravity.BOTTOM)) {
            startY = start[1] + targetView.getHeight() - location[1];
            endY = startY;
        } else if (hasFlag(gravity, Gravity.CENTER_VERTICAL)) {
            startY = start[1] + (targetView.getHeight() / 2) - location[1];
            endY = startY;
        } else {
            startY = start[1] - location[1];
            endY = start[1] + targetView.getHeight() - location[1];
        }
    }

    /**
     * Whether the value has a given flag.
     *
     * @param value The value whose bits to check for the given flag mask.
     * @param flag A single bit flag mask.
     */
    private boolean hasFlag(int value, int flag) {
        // Every bit of flag must be set, not just one of them.
        return (value & flag) == flag;
    }

    /**
     * Emits one idle particle.
     *
     * @param spawnTime The current time of the particle system.
     */
    private void emit(long spawnTime) {
        // Takes the oldest idle particle, so the caller must make sure the idle list is not empty.
        // reset runs before the initializers so it does not overwrite the scale they set.
        final WindowLayout particle = idleParticles.remove(0);
        particle.reset();
        for (int i = 0; i < initializers.size(); i++) {
            initializers.get(i).initialize(particle, random);
        }

        final int x = randomBetween(startX, endX);
        final int y = randomBetween(startY, endY);
        particle.start(lifetime, x, y);
        particle.setModifiers(spawnTime, modifiers);
        
        if(center!=null&&rect!=null){
            particle.setBounds(center,rect);
        }
        
        activeParticles.add(particle);
        emitted += 1;
    }

    /**
     * Rand value between low and high.
     *
     * @param low  the inclusive low value of the range
     * @param high the exclusive high value of the range
     * @return {@code random.nextInt(high - low) + low}
     */
    private int randomBetween(int low, int high) {
        // Accepts the ends in either order and never returns the larger end unless both are equal.
        // Example: 10 and 4 give 4..9.
        if (low == high) {
            return low;
        } else if (low < high) {
            return random.nextInt(high - low) + low;
        } else {
            return random.nextInt(low - high) + high;
        }
    }

    /**
     * Update the particle system for the given time.
     *
     * @param miliseconds The time since the particle system began emitting.
     */
    final void update(long miliseconds) {
        // Emits until the emitted count reaches rate times elapsed time. Example: 30 per second
        // gives rate 0.03, so 15 particles by 500 ms. Emission stops after duration unless
        // duration is -1, and whenever the pool is empty.
        while (((duration > 0 && miliseconds < duration)|| duration==-1)
               && !idleParticles.isEmpty()
               && emitted < (rate * miliseconds)) {
            emit(miliseconds);
        }
        synchronized (activeParticles) {
            // Removing at i shifts the next particle into slot i, so i steps back to visit it.
            for (int i = 0; i < activeParticles.size(); i++) {
                if(!activeParticles.get(i).update(miliseconds)){
                    WindowLayout particle = activeParticles.remove(i);
                    i--;
                    idleParticles.add(particle);
                }
            }
        }
        // postInvalidate lets update run off the UI thread. view must still be set, because finish
        // sets it to null.
        view.postInvalidate();
    }

    private ViewGroup parent;
    private Animation.AnimationListener listener;
    private Rect rect;

    /**
     * Clean up the particle system animation.
     */
    final void finish() {
        // Removes the view, returns active particles to the idle list, then notifies the listener
        // with a null Animation.
        parent.removeView(view);
        view = null;
        parent.postInvalidate();
        idleParticles.addAll(activeParticles);
        activeParticles.clear();

        if (listener != null) {
            listener.onAnimationEnd(null);
        }
    }

    /**
     * Start the animation effect.
     */
    final void notifyStart() {
        if (listener != null) {
            listener.onAnimationStart(null);
        }
    }
    private int maxParticles;
    private long duration;
    private List<ParticleInitializer> initializers;
    private List<PositionAnimation> modifiers;

    /**
     * Starts the particle system emitting.
     *
     * @param emitPerSecond   How many particles to emit every second until the
     *                        desired capacity is reached.
     * @param durationMilliseconds How long to emit particles. Particles that have
     *                             already been emitted will continue to live until
     *                             their alloted {@code duration} is reached.
     */
    private void start(int emitPerSecond, int durationMilliseconds) {
        // The view is attached and given the active list before simulate, because update posts to
        // the view. The animator runs for emission plus one lifetime; for example, 2000 and 1000
        // give 3000 ms.
        this.emitted = 0;
        this.rate = emitPerSecond / 1000f;
        this.view = new ParticleView(parent.getContext());
        this.parent.addView(this.view);
        this.view.setParticles(this.activeParticles);
        this.simulate(emitPerSecond);
        this.duration = durationMilliseconds;
        this.startAnimator(new LinearInterpolator(),
                durationMilliseconds + this.lifetime);
    }

    private int[] location = new int[2];
    private Point center;

    private void startAnimator(Interpolator interpolator, long duration) {
        // With a linear interpolator, the animated value equals elapsed milliseconds from 0 to
        // duration.
        this.animator = ValueAnimator.ofInt(0, (int) duration);
        this.animator.setDuration(duration);
        this.animator.addUpdateListener(new ParticleUpdateListener(this));
        this.animator.addListener(new ParticleAnimatorListener(this));
        this.animator.setInterpolator(interpolator);
        this.animator.start();
    }

    /**
     * Runs {@link #update(long)} in steps over the time that has already elapsed.
     */
    private void simulate(int emitPerSecond) {
        // A zero rate returns here, which also avoids dividing by zero below.
        if (emitPerSecond == 0) {
            return;
        }

        // Replays elapsed time in count equal steps, each offset by 1 ms. Example: elapsed 6000
        // and 2 per second give count 3 and updates at 2001, 4001 and 6001.
        final long count = this.elapsed / 1000L / emitPerSecond;
        if (count == 0) {
            return;
        }

        final long step = this.elapsed / count;
        for (int i = 1; i <= count; i++) {
            this.update((i * step) + 1L);
        }
    }

    /**
     * Amount added to elapsed on each timer task run.
     */
    static long FRAME_INTERVAL_MS = 33L;

    long elapsed = 0;

    private final ParticleTimerTask timerTask = new ParticleTimerTask(this);

    private int endY;

    private int emitted;

    private long lifetime;

    private int endX;

    private ValueAnimator animator;

    private Random random = new Random();
    private int startY;

    private ArrayList<WindowLayout> idleParticles;
    private int startX;
}
