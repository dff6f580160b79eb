/*
 * Animation listener whose start, repeat and end callbacks all do nothing, so attaching it changes
 * no animation's behavior.
 */
package macro.hd.wallpapers.Interface.Fragments.IntroFagment;

import android.view.animation.Animation;

class TutorialAnimationListener implements Animation.AnimationListener {
    @Override
    public final void onAnimationEnd(Animation anim) {

    }

    @Override
    public final void onAnimationRepeat(Animation anim) {

    }

    @Override
    public final void onAnimationStart(Animation anim) {

    }
}
