package app.control.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.f0_2;

import app.screen.BaseFragment;

import app.barcode.proto.h5_2;

import com.bravenex.wapploxx.cyvazo.screen.settings.control.ControlSettingsFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt base for ControlSettingsFragment. It builds a fragment-bound context wrapper and injects
 * once when attached.
 */
public abstract class ControlSettingsFragmentBase extends BaseFragment implements ge.b_2{

    public ContextWrapper componentContext;
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean disableGetContextFix;

    public void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before inject runs, so attaching through both M and N injects only
            // once.
            this.injected = true;
            ControlSettingsInjector entryPoint = (ControlSettingsInjector) this.e();
            entryPoint.inject((ControlSettingsFragment) this);
        }
    }

    public ControlSettingsFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void M(Activity activity) {
        R = true;
        // Attaching again is accepted only for the activity the existing component context was
        // built for. The message states that retained Hilt fragments are not supported.
        h5_2.f(
                componentContext == null || dagger.hilt.android.internal.managers.f_2.b(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    public void N(Context context) {
        super.N(context);
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater U(Bundle savedInstanceState) {
        LayoutInflater inflater = super.U(savedInstanceState);
        // Inflated views get a context wrapper tied to this fragment.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object e() {
        // Double-checked locking with a volatile field, so concurrent callers still end up sharing
        // one component manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return componentManager.e();
    }

    @Override
    public f0_2.b_2 h() {
        return ee.a_2.a(this, super.h());
    }

    @Override
    public Context r() {
        // With no base context this returns null, unless disableGetContextFix was set when the
        // wrapper was first built.
        if (super.r() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        // The wrapper and the flag are built once, from the first base context seen. Later calls
        // keep both.
        if (componentContext == null) {
            componentContext = new ViewComponentManager.FragmentContextWrapper(super.r(), this);
            disableGetContextFix = ce.a_2.a(super.r());
        }
    }
}
