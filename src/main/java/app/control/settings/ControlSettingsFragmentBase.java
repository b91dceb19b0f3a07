/*
 * Gives the control settings fragment its dependency injection. On attach it wraps the fragment's
 * context in a component context, then injects the fragment through ControlSettingsInjector, which
 * comes from a component manager created on first use. getContext returns that wrapper, and the
 * layout inflater's context is wrapped with this fragment too, so inflated views see the same
 * component. The injected flag and the null check in initializeComponentContext run each step
 * once, however often onAttach is called.
 */
package app.control.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.screen.BaseFragment;

import dagger.hilt.internal.Preconditions;

import com.bravenex.wapploxx.cyvazo.screen.settings.control.ControlSettingsFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class ControlSettingsFragmentBase extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager<Object>{

    public ContextWrapper componentContext;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean disableGetContextFix;

    /**
     * Sets the flag before injecting, so a second call from either onAttach overload returns at
     * once; the cast throws ClassCastException unless this is a ControlSettingsFragment.
     */
    public void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            ControlSettingsInjector entryPoint = (ControlSettingsInjector) this.generatedComponent();
            entryPoint.inject((ControlSettingsFragment) this);
        }
    }

    public ControlSettingsFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if a component context already exists and belongs to a
        // different activity than the one now attaching.
        Preconditions.checkState(
                componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field creates the manager only once, even with
        // concurrent callers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Before attach the base context is null and null is returned, unless the flag read in
        // initializeComponentContext says otherwise.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
