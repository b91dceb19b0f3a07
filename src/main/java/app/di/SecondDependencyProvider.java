/*
 * Adapts AppComponent.getRepository() to ValueProvider, throwing NullPointerException rather than
 * returning a null Repository.
 */
package app.di;

import app.inject.ValueProvider;

import java.util.Objects;

public class SecondDependencyProvider implements ValueProvider {
  public final AppComponent component;

  public SecondDependencyProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return Objects.requireNonNull(component.getRepository(), "Cannot return null from a non-@Nullable component method");
  }
}
