/*
 * Defers one of five static MRAIDPresenter calls on the stored presenter. Actions 0 to 3 select e,
 * b, a and g in that order, and any other value, including a negative one, selects f.
 */
package unnamed;

import com.vungle.ads.internal.presenter.MRAIDPresenter;

public final class PresenterTask implements Runnable {

    public final MRAIDPresenter presenter;
    public final int action;

    public PresenterTask(MRAIDPresenter presenter, int action) {
        this.action = action;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                MRAIDPresenter.e(this.presenter);
                break;
            case 1:
                MRAIDPresenter.b(this.presenter);
                break;
            case 2:
                MRAIDPresenter.a(this.presenter);
                break;
            case 3:
                MRAIDPresenter.g(this.presenter);
                break;
            default:
                MRAIDPresenter.f(this.presenter);
        }
    }
}
