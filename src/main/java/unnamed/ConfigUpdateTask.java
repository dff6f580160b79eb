/*
 * Carries a producer scope and a remote-config update and, when run, passes both to one of two
 * same-named static helpers. Action 0 selects the helper in the remoteconfig package, and any
 * other value selects the one in the ktx subpackage.
 */
package unnamed;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.RemoteConfigKt$configUpdates$1$registration$1;

import kotlinx.coroutines.channels.ProducerScope;

public final class ConfigUpdateTask implements Runnable {

    public final ProducerScope scope;
    public final ConfigUpdate update;
    public final int action;

    public ConfigUpdateTask(ProducerScope scope, ConfigUpdate update, int action) {
        this.action = action;
        this.scope = scope;
        this.update = update;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                RemoteConfigKt$configUpdates$1$registration$1.a(this.scope, this.update);
                break;
            default:
                com.google.firebase.remoteconfig.ktx.RemoteConfigKt$configUpdates$1$registration$1.a(this.scope, this.update);
        }
    }
}
