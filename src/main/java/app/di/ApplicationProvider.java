/*
 * Adapts AppComponent.getApplication() to the ValueProvider interface and throws
 * NullPointerException instead of handing out a null application.
 */
package app.di;

import android.app.Application;

import app.inject.ValueProvider;

import java.util.Objects;

public class ApplicationProvider implements ValueProvider {
  public final AppComponent component;

  public ApplicationProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    Application application = component.getApplication();
    return Objects.requireNonNull(application, "Cannot return null from a non-@Nullable component method");
  }
}
