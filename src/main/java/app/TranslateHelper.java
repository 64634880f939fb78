/*
 * Turns fractional translations into pixel offsets on a shared animation matrix and tracks which
 * axes were set in the current cycle. Each setter posts its offset at most once per cycle and then
 * clears its axis's pending flag. markPending re-arms both axes. applyOffsets reposts the last
 * stored offset for any axis whose setter has not run since then. reset forgets the stored values,
 * so the next setter applies even an unchanged percentage.
 */
package app;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;

import com.iflytek.inputmethod.input.animation.interfaces.ITranslate;

public class TranslateHelper implements Copyable<TranslateHelper>, ITranslate {
	private boolean relativeToParent = true;
	private Rect bounds;
	/**
	 * NaN means unset; Float.compare treats NaN as differing from any non-NaN value, so the first
	 * setter call applies.
	 */
	private float xTranslation = Float.NaN;
	private float yTranslation = Float.NaN;

	// 默认为不移动
	private int xOffset = 0;
	private int yOffset = 0;
	private boolean xPending = true;
	private boolean yPending = true;

	private Matrix matrix;
	private PointF pivot;

	private AnimatedView view;

	public TranslateHelper(AnimatedView animatedView, Matrix animationMatrix,
			PointF rotateAndScalePivot) {
		view = animatedView;
		matrix = animationMatrix;
		pivot = rotateAndScalePivot;
	}

	public void setBounds(Rect bounds) {
		this.bounds = bounds;
	}

	@Override
	public void setRelativeToParentPosition(boolean value) {
		relativeToParent = value;
	}

	@Override
	public void setXTranslation(float percentage) {
		// setBounds must be called first. With a pivot, 0.75 and pivot.x 0.5 over width 200 give
		// (0.25 * 200) = 50 px; otherwise 0.75 * 200 = 150. The int cast truncates toward zero.
		if (Float.compare(xTranslation, percentage) != 0 && xPending) {
			view.setVisible(true);
			xTranslation = percentage;

			if (relativeToParent && pivot != null) {
				xOffset = (int) ((percentage - pivot.x) * bounds.width());
			} else {
				xOffset = (int) (bounds.width() * percentage);
			}

			matrix.postTranslate(xOffset, 0);
			view.invalidate();
			xPending = false;
		}
	}

	@Override
	public void setYTranslation(float percentage) {
		if (Float.compare(yTranslation, percentage) != 0 && yPending) {
			view.setVisible(true);
			yTranslation = percentage;

			if (relativeToParent && pivot != null) {
				yOffset = (int) ((percentage - pivot.y) * bounds.height());
			} else {
				yOffset = (int) (bounds.height() * percentage);
			}

			matrix.postTranslate(0, yOffset);
			view.invalidate();
			yPending = false;
		}
	}

	@Override
	public float getXTranslation() {
		return 0;
	}

	@Override
	public float getYTranslation() {
		return 0;
	}

	public void applyOffsets() {
		float xoffset = 0.0f;
		float yoffset = 0.0f;
		// An axis whose setter already ran this cycle is skipped, since its offset is already on
		// the matrix.
		if (xPending && yPending) {
			xoffset = xOffset;
			yoffset = yOffset;
		} else if (xPending) {
			xoffset = xOffset;
			yoffset = 0.0f;
		} else if (yPending) {
			xoffset = 0.0f;
			yoffset = yOffset;
		}

		if (xoffset != 0 || yoffset != 0) {
			matrix.postTranslate(xoffset, yoffset);
		}
	}

	public void markPending() {
		xPending = true;
		yPending = true;
	}

	public void reset() {
		xTranslation = Float.NaN;
		yTranslation = Float.NaN;

		xOffset = 0;
		yOffset = 0;
		xPending = true;
		yPending = true;
	}

	@Override
	public void copyRelativeTo(TranslateHelper target) {
		target.relativeToParent = relativeToParent;
	}
}
