/*
 * Adapts AppComponent.getConfig() to ValueProvider, throwing NullPointerException rather than
 * returning a null DisplayConfig.
 */
package app.di;

import app.inject.ValueProvider;

import java.util.Objects;

public class FirstDependencyProvider implements ValueProvider {
  public final AppComponent component;

  public FirstDependencyProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return Objects.requireNonNull(component.getConfig(), "Cannot return null from a non-@Nullable component method");
  }
}
