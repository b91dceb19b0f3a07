package app.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import app.screen.BaseFragment;

import com.bravenex.wapploxx.cyvazo.screen.add.AddControlManualFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Base for AddControlManualFragment: creates its FragmentComponentManager lazily, wraps the
 * fragment context once, and injects the subclass on the first attach through either onAttach.
 */
public abstract class AddControlManualFragmentBase extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public AddControlManualFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * The flag is set before the handler call, so both attach paths can call this and the
     * manual-add handler still runs at most once per instance.
     */
    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((AddControlManualHandler) generatedComponent()).handleManualAddControl((AddControlManualFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper stays null until initContext has run, so the first attach always passes this
        // check.
        ContextWrapper wrapper = this.contextWrapper;
        // A retained fragment must not be attached to a different activity
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field makes a manager built on another thread
        // visible, and the lock makes sure only one manager is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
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
        // Null comes back only when super.getContext() is null and isHiltContext is false; otherwise the
        // cached wrapper is returned.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    public ContextWrapper contextWrapper;

    public boolean isHiltContext;

    public final void initContext() {
        // Built once; later calls keep the first wrapper and flag even if super.getContext() has changed
        // since.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
