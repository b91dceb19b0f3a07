package app.subscription.plan;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.f0_2;

import app.barcode.proto.h5_2;

import app.screen.BaseFragment;

import com.bravenex.wapploxx.cyvazo.screen.subscription.plan.SubscriptionPlanFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Base for SubscriptionPlanFragment: creates its FragmentComponentManager lazily, wraps the
 * fragment context once, and injects the subclass on the first attach through either M or N.
 */
public abstract class SubscriptionPlanFragmentBase extends BaseFragment implements ge.b_2 {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public SubscriptionPlanFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * The flag is set before inject is called, so M and N can both call this and injection still
     * happens at most once per instance.
     */
    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((SubscriptionPlanInjector) e()).inject((SubscriptionPlanFragment) this);
        }
    }

    @Override
    public void M(Activity activity) {
        R = true;
        // The wrapper stays null until initContext has run, so the first attach always passes this
        // check.
        ContextWrapper wrapper = this.contextWrapper;
        // A retained fragment must not be attached to a different activity
        h5_2.f(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }

    @Override
    public void N(Context context) {
        super.N(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater U(Bundle savedInstanceState) {
        LayoutInflater inflater = super.U(savedInstanceState);
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object e() {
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
    public f0_2.b_2 h() {
        return ee.a_2.a(this, super.h());
    }

    @Override
    public Context r() {
        // Null comes back only when super.r() is null and isHiltContext is false; otherwise the
        // cached wrapper is returned.
        if (super.r() == null && !isHiltContext) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    public ContextWrapper contextWrapper;

    public boolean isHiltContext;

    public final void initContext() {
        // Built once; later calls keep the first wrapper and flag even if super.r() has changed
        // since.
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.r(), this);
            isHiltContext = ce.a_2.a(super.r());
        }
    }
}
