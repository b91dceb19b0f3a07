package camerastream;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.barcode.proto.Equality;

import app.screen.BaseFragment;

import components.ComponentSource;

import contexts.ContextChecks;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import viewmodels.ViewModelFactories;

/**
 * Hilt base for CameraStreamFragment. It wraps the fragment's context and injects fields once,
 * when attached.
 */
public abstract class HiltLayoutFragment extends BaseFragment implements ComponentSource {

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean wrapsActivityContext;
    /**
     * Once true, it stays true for the life of the instance.
     */
    public boolean injectionDone = false;

    public HiltLayoutFragment(int contentLayoutId) {
        super(contentLayoutId);
    }


    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context superContext = super.r();
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(superContext, this);
            wrapsActivityContext = ContextChecks.keepsContext(super.r());
        }
    }

    public void inject() {
        // The flag is set before injecting, because both M and N call inject() and the fields must
        // be injected only once.
        if (!injectionDone) {
            injectionDone = true;
            ((LayoutFragmentInjector) component()).inject((CameraStreamFragment) this);
        }
    }

    @Override
    final public Object component() {
        // Double-checked locking. The volatile field makes a manager built on one thread visible
        // to the others, and the lock ensures only one is built.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.e();
    }

    @Override
    public ViewModelProvider.Factory h() {
        return ViewModelFactories.forFragment(this, super.h());
    }

    @Override
    public Context r() {
        // Before attach, and with no kept context, null is returned and no wrapper is created.
        if (super.r() == null && !wrapsActivityContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public void M(Activity activity) {
        R = true;
        ContextWrapper wrapper = contextWrapper;
        // Per the message, attaching again with a different activity fails here, so an instance
        // must not be kept across activities.
        Equality.checkState(wrapper == null || FragmentComponentManager.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void N(Context context) {
        super.N(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater U(Bundle savedInstanceState) {
        LayoutInflater inflater = super.U(savedInstanceState);
        // Views inflated through this inflater get a context wrapped around this fragment.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }
}
