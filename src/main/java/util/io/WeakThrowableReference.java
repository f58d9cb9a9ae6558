/*
 * Weak map key for throwables compared by identity: the identity hash is captured at construction
 * so hashCode stays the same after the referent is collected, and equals needs the exact same
 * class, the same hash and the same referent object. A null referent is rejected with
 * NullPointerException.
 */
package util.io;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class WeakThrowableReference extends WeakReference<Throwable> {
    public final int hash;

    public WeakThrowableReference(Throwable referent, ReferenceQueue<Throwable> queue) {
        super(referent, queue);
        if (referent == null) {
            throw new NullPointerException("The referent cannot be null");
        } else {
            this.hash = System.identityHashCode(referent);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && obj.getClass() == WeakThrowableReference.class) {
            if (this == obj) {
                return true;
            } else {
                WeakThrowableReference other = (WeakThrowableReference)obj;
                if (this.hash == other.hash && this.get() == other.get()) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
