/*
 * Exposes the application, display config, repository and a map from string keys to layout-config
 * providers, which the provider adapters here read through.
 */
package app.di;

import android.app.Application;

import app.core.DisplayConfig;
import app.core.LayoutConfig;
import app.core.Repository;
import app.inject.ValueProvider;

import java.util.Map;

public interface AppComponent {

  Application getApplication();
  DisplayConfig getConfig();
  Repository getRepository();
  Map<String, ValueProvider<LayoutConfig>> getProviderMap();

}
