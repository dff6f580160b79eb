/*
 * Runnable that hands one RolloutsState to one RolloutsStateSubscriber through a static method of
 * RolloutsStateSubscriptionsHandler, b for kind 0 and a otherwise. Subscriber and state are fixed
 * at construction, so each run delivers the same state to the same subscriber.
 */
package unnamed;

import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

public final class RolloutsStateRunnable implements Runnable {

    public final int kind;

    public final RolloutsState state;

    public final RolloutsStateSubscriber subscriber;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                RolloutsStateSubscriptionsHandler.b(subscriber, state);
                return;
            default:
                RolloutsStateSubscriptionsHandler.a(subscriber, state);
        }
    }

    /**
     * Note the constructor order: subscriber, then state, then kind.
     */
    public RolloutsStateRunnable(RolloutsStateSubscriber rolloutsStateSubscriber, RolloutsState rolloutsState, int i) {
        kind = i;
        subscriber = rolloutsStateSubscriber;
        state = rolloutsState;
    }
}
