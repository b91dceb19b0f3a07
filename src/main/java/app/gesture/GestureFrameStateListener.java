/*
 * Keeps a gesture frame layout in step with state updates: both callbacks pass the state's a to
 * layout.p.set, call layout.p.invert(layout.q), then invalidate so the layout redraws.
 */
package app.gesture;

import com.alexvasilkov.gestures.views.GestureFrameLayout;

import h5.e_2;

public class GestureFrameStateListener implements h5.a_2.e_2 {

  public final GestureFrameLayout layout;

  public GestureFrameStateListener(GestureFrameLayout layout) {
    this.layout = layout;
  }

  @Override
  public void a(e_2 oldState, e_2 newState) {
    layout.p.set(newState.a);
    layout.p.invert(layout.q);
    layout.invalidate();
  }

  @Override
  public void b(e_2 state) {
    layout.p.set(state.a);
    layout.p.invert(layout.q);
    layout.invalidate();
  }

}
