/*
 * Supplies Hilt injection for a bottom sheet dialog fragment. On either onAttach, it wraps the
 * host context once and then injects the fragment a single time through a lazily built
 * FragmentComponentManager. getContext and onGetLayoutInflater both go through Hilt context
 * wrappers, so code using them reaches the fragment's component. The injection step casts the
 * component to BottomSheetInjector and this to CameraPresetsFragment, so any other subclass fails
 * with ClassCastException.
 */
package camerastream;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that a thread seeing it non-null outside the lock also sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    /**
     * Remembered so that getContext() keeps returning the wrapper after the superclass context has become
     * null.
     */
    public boolean wrapsActivityContext;
    public boolean injectionDone = false;

    public final void initContextWrapper() {
        // Built only once; later calls, including those from a second onAttach, reuse the first
        // wrapper.
        if (contextWrapper == null) {
            Context superContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(superContext, this);
            wrapsActivityContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        // The flag is set before injecting, because both onAttach call inject() and the fields must
        // be injected only once.
        if (!injectionDone) {
            injectionDone = true;
            ((BottomSheetInjector) generatedComponent()).inject((CameraPresetsFragment) this);
        }
    }

    @Override
    final public Object generatedComponent() {
        // Double-checked locking: the unlocked check keeps the common path lock-free, and the
        // locked recheck stops two threads from each creating a manager.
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
        // The superclass factory is passed as the delegate, so Hilt's factory wraps the fragment's
        // default one.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Before attach, with the flag still false, this returns null without creating a wrapper.
        if (super.getContext() == null && !wrapsActivityContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Reads the wrapper before initContextWrapper; on first attach it is null and the check
        // passes, while a later attach to a different activity throws IllegalStateException.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the superclass inflater so that views inflated through it can reach the fragment's
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
