/*
 * Draws the particle system's shared list of active particles on each frame.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;

class ParticleView extends View {
    // 要绘制的粒子集合
	private ArrayList<WindowLayout> particles;

    ParticleView( Context context) {
		super(context);
	}

    /**
     * Must be called before the first draw, because onDraw locks on this list.
     */
    public void setParticles(ArrayList<WindowLayout> particles) {
		this.particles = particles;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 遍历所有粒子并绘制它们
		synchronized (this.particles) {
			// Drawing holds the list's lock, the same lock update takes while moving expired
			// particles back to the idle pool.
			for (int i = 0; i < particles.size(); i++) {
                particles.get(i).draw(canvas);
			}
		}
	}
}
