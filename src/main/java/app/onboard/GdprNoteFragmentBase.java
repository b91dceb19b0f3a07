package app.onboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.barcode.proto.h5_2;

import com.bravenex.wapploxx.cyvazo.screen.onboard.GdprNoteFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.screen.BaseFragment;

public abstract class GdprNoteFragmentBase extends BaseFragment implements ge.b_2 {
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public GdprNoteFragmentBase(int layoutId) {
        super(layoutId);
    }

    /**
     * The flag is set first, so repeated attach calls inject only once, and an injection that
     * throws is not retried.
     */
    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((GdprNoteInjector) e()).injectGdprNoteFragment((GdprNoteFragment) this);
        }
    }

    @Override
    public void M(Activity activity) {
        R = true;
        ContextWrapper wrapper = this.componentContext;
        // componentContext is set only by an earlier attach, so this allows a first attach or a
        // reattach to the same activity.
        h5_2.f(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public void N(Context context) {
        super.N(context);
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater U(Bundle savedInstanceState) {
        LayoutInflater inflater = super.U(savedInstanceState);
        // Views inflated through this inflater get a context that wraps this fragment.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object e() {
        // Double-checked lazy creation of the component manager
        if (this.componentManager == null) {
            // Volatile read plus lock means only one manager is ever created, and it is fully
            // built when seen.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory h() {
        return ee.a_2.a(this, super.h());
    }

    @Override
    public Context r() {
        // With no base context this returns null, unless the flag stored by ensureContext says to
        // keep returning the wrapper.
        if (super.r() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureContext();
        return this.componentContext;
    }

    public final void ensureContext() {
        // Wraps only once, and the first wrapper is kept across later attaches.
        if (this.componentContext == null) {
            this.componentContext = new ViewComponentManager.FragmentContextWrapper(super.r(), this);
            this.disableGetContextFix = ce.a_2.a(super.r());
        }
    }
}
