/*
 * Adapts AppComponent.getProviderMap() to ValueProvider, returning the map of string keys to
 * layout-config providers and throwing NullPointerException if it is null.
 */
package app.di;

import app.core.LayoutConfig;
import app.inject.ValueProvider;

import java.util.Map;
import java.util.Objects;

public class ProviderMapProvider implements ValueProvider {
  public final AppComponent component;

  public ProviderMapProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    Map<String, ValueProvider<LayoutConfig>> map = component.getProviderMap();
    return Objects.requireNonNull(map, "Cannot return null from a non-@Nullable component method");
  }
}
