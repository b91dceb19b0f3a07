/*
 * Builds a Hilt fragment component on first use, wraps the fragment's context so lookups go
 * through that component, and injects the CameraImageHistoryFragment subclass on the first attach.
 * Either onAttach overload sets up the wrapper and triggers injection, so the component is reached
 * through attach before any injected field is used.
 */
package app.history;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.bravenex.wapploxx.cyvazo.screen.history.image.CameraImageHistoryFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.screen.BaseFragment;

public abstract class InjectableFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;
    public boolean hasHiltContext;
    public boolean injected = false;
    public ContextWrapper componentContext;

    public InjectableFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check under componentLock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            Context superContext = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(superContext, this);
            // Records whether the get-context fix flag is disabled; getContext uses this to keep
            // returning the wrapper when the base context is gone.
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null before attach unless the flag was recorded as disabled, in which case the
        // wrapper already built is returned even without a base context.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A repeated attach is allowed only to the same activity the existing wrapper was built
        // for; any other activity makes checkState throw.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectIfNeeded();
    }

    public void injectIfNeeded() {
        // The flag is set before injecting so a second attach never injects again; the cast throws
        // ClassCastException for any subclass that is not a CameraImageHistoryFragment.
        if (!injected) {
            injected = true;
            ((HistoryFragmentInjector) generatedComponent()).inject((CameraImageHistoryFragment) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterSuper = super.onGetLayoutInflater(bundle);
        // Wraps the inflater itself so views inflated for this fragment get a context that reaches
        // the fragment component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflaterSuper, this));
    }
}
