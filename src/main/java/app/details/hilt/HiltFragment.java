/*
 * Base fragment that joins Hilt's fragment component. On attach it wraps the host context in a
 * wrapper bound to this fragment, then injects once through the component, which is created
 * lazily. After that, getContext and the layout inflater hand out that wrapper, so inflated views
 * and lookups reach the fragment's component.
 */
package app.details.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;


import app.screen.BaseFragment;




import com.bravenex.wapploxx.cyvazo.screen.details.wapploxx.WapploxxDetailsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltFragment extends BaseFragment
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Created once by ensureContext and then reused, so the fragment must stay with one activity.
     */
    public ContextWrapper componentContext;
    public boolean contextInjected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltFragment(int layoutId) {
        super(layoutId);
    }

    /**
     * Runs at most once per instance. The cast means the concrete subclass must be the details
     * fragment; any other subclass throws ClassCastException.
     */
    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((DetailsInjector) generatedComponent()).inject((WapploxxDetailsFragment) this );
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper viewComponentContext = componentContext;
        // Fails with IllegalStateException when an earlier attach built the wrapper for a
        // different activity.
        dagger.hilt.internal.Preconditions.checkState(viewComponentContext == null
                        || FragmentComponentManager.findActivity(viewComponentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field: later calls skip the lock, and the inner
        // check stops two threads creating two managers.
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
        // Before attach nothing is set, so null is returned instead of wrapping a null context.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    public final void ensureContext() {

        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            // When this flag is true, getContext keeps returning the wrapper after
            // super.getContext() turns null.
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
