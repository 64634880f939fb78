/*
 * Adapts an Animatable to ControllerBase by passing start and stop straight through to it.
 */
package app;

import android.graphics.drawable.Animatable;

class AnimatableWrapper extends ControllerBase {
  private final Animatable animatable;

  AnimatableWrapper(Animatable animatable) {
    this.animatable = animatable;
  }

  @Override
  public void start() {
    animatable.start();
  }

  @Override
  public void stop() {
    animatable.stop();
  }
}
