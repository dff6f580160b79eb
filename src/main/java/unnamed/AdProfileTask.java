/*
 * Runnable that defers one presenter call, passing the stored loader and ad profile to presenter.d
 * on whichever thread runs it. Both switch branches are identical, so the mode value does not
 * change what run() does.
 */
package unnamed;

import com.calldorado.ad.data_models.AdProfileModel;

public final class AdProfileTask implements Runnable {
    public final int mode;
    public final com.calldorado.ad.pGh presenter;
    public final com.calldorado.ad.eGh loader;
    public final AdProfileModel profile;

    /**
     * Mode comes last in the constructor arguments, although it is the first field.
     */
    public AdProfileTask(com.calldorado.ad.pGh presenter, com.calldorado.ad.eGh loader, AdProfileModel profile, int mode) {
        this.mode = mode;
        this.presenter = presenter;
        this.loader = loader;
        this.profile = profile;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        AdProfileModel profile = this.profile;
        com.calldorado.ad.eGh loaderCalldorado = this.loader;
        com.calldorado.ad.pGh presenter = this.presenter;
        switch (mode) {
            case 0 -> {
                boolean ignored = com.calldorado.ad.pGh.j;
                presenter.d(loaderCalldorado, profile);
            }
            default -> {
                boolean ignored = com.calldorado.ad.pGh.j;
                presenter.d(loaderCalldorado, profile);
            }
        }
    }
}
