/*
 * Wires a provider graph from a LayoutModule. Three module-backed providers (config, inflater,
 * host) feed four binding providers (presenter, view model, controller, router), each built with a
 * distinct integer argument. Every provider except the host one is wrapped in CachedProvider.
 * Instances are made only through Builder, which checks its module before wiring.
 */
package app.di;

import android.view.LayoutInflater;

import app.barcode.proto.Equality;
import app.binding.BindingProvider;
import app.binding.ControllerBinding;
import app.binding.PresenterBinding;
import app.binding.RouterBinding;
import app.binding.ViewModelBinding;
import app.core.LayoutConfig;
import app.inject.ValueProvider;
import app.model.TaskResult;
import app.modules.LayoutModule;
import app.modules.LayoutModuleProvider;
import app.scoping.CachedProvider;

public final class DaggerAppComponent implements BindingComponent {
  public ValueProvider<LayoutConfig> configProvider;

  public ValueProvider<LayoutInflater> inflaterProvider;

  public ValueProvider<TaskResult> hostProvider;

  public ValueProvider<PresenterBinding> presenterProvider;

  public ValueProvider<ViewModelBinding> viewModelProvider;

  public ValueProvider<ControllerBinding> controllerProvider;

  public ValueProvider<RouterBinding> routerProvider;

  /**
   * Private, so Builder.build is the only way to create a component.
   */
  private DaggerAppComponent(LayoutModule module) {

    initialize(module);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final LayoutModule module) {
    // Each scoped provider is wrapped in a caching provider unless it already is one
    ValueProvider config = new LayoutModuleProvider(module, 0);
    this.configProvider = !(config instanceof CachedProvider) ? new CachedProvider<>(config) : config;
    ValueProvider inflater = new LayoutModuleProvider(module, 2);
    this.inflaterProvider = !(inflater instanceof CachedProvider) ? new CachedProvider<>(inflater) : inflater;
    // The host provider is left unwrapped, so each get on it goes straight to its
    // LayoutModuleProvider.
    this.hostProvider = new LayoutModuleProvider(module, 1);
    // The four binding providers receive the already-wrapped config and inflater providers, so
    // they share those cached instances. This must come after the three fields above are assigned;
    // moved earlier, the bindings would capture nulls.
    ValueProvider presenter = new BindingProvider(configProvider, inflaterProvider, hostProvider, 2);
    this.presenterProvider = !(presenter instanceof CachedProvider) ? new CachedProvider<>(presenter) : presenter;
    ValueProvider viewModel = new BindingProvider(configProvider, inflaterProvider, hostProvider, 3);
    this.viewModelProvider = !(viewModel instanceof CachedProvider) ? new CachedProvider<>(viewModel) : viewModel;
    ValueProvider controller = new BindingProvider(configProvider, inflaterProvider, hostProvider, 0);
    this.controllerProvider = !(controller instanceof CachedProvider) ? new CachedProvider<>(controller) : controller;
    ValueProvider router = new BindingProvider(configProvider, inflaterProvider, hostProvider, 1);
    this.routerProvider = !(router instanceof CachedProvider) ? new CachedProvider<>(router) : router;
  }

  /**
   * Callers assign the public module field directly before calling build, since Builder has no
   * setter.
   */
  public static final class Builder {
    public LayoutModule module;

    private Builder() {
    }

    public BindingComponent build() {
      // The module is passed to Equality.requireSet before any provider is wired.
      Equality.requireSet(module, LayoutModule.class);
      return new DaggerAppComponent(module);
    }
  }
}
