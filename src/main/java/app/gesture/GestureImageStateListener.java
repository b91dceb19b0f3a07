/*
 * Keeps a gesture image view in step with state updates: both callbacks pass the state's a to
 * imageView.q.set, then apply q through setImageMatrix, and a ignores the old state.
 */
package app.gesture;

import com.alexvasilkov.gestures.views.GestureImageView;

import h5.e_2;

public class GestureImageStateListener implements h5.a_2.e_2 {

  public final GestureImageView imageView;

  public GestureImageStateListener(GestureImageView imageView) {
    this.imageView = imageView;
  }

  @Override
  public void a(e_2 oldState, e_2 newState) {
    imageView.q.set(newState.a);
    imageView.setImageMatrix(imageView.q);
  }

  @Override
  public void b(e_2 state) {
    imageView.q.set(state.a);
    imageView.setImageMatrix(imageView.q);
  }

}
