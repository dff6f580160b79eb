/*
 * Runnable that, for the stored load operation state, runs LoadModuleDecoratorTimeout.a when kind
 * is 0 and LoadOperationState.a for every other kind.
 */
package unnamed;

import com.unity3d.services.ads.operation.load.LoadModuleDecoratorTimeout;
import com.unity3d.services.ads.operation.load.LoadOperationState;

public final class LoadStateTask implements Runnable {
    public final int kind;
    public final LoadOperationState state;

    public LoadStateTask(LoadOperationState state, int kind) { this.kind = kind; this.state = state; }

    @Override
    public final void run() {
        // Only an exact 0 picks the timeout path; negative values take the default branch.
        switch (kind) {
            case 0: LoadModuleDecoratorTimeout.a(state); break;
            default: LoadOperationState.a(state); break;
        }
    }
}
