/*
 * Builds a LifecycleBridgeImpl from an owner that implements both q_2 and h0_2, passing the owner
 * and its k() result; dump stays as a deprecated abstract hook.
 */
package app.lifecycle2;

import androidx.lifecycle.h0_2;
import androidx.lifecycle.q_2;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class LifecycleBridge {
    public static <T extends q_2 & h0_2> LifecycleBridge wrap(T owner) {
        return new LifecycleBridgeImpl(owner, owner.k());
    }

    @Deprecated
    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);
}
