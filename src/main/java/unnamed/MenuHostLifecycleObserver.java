/*
 * Lifecycle observer that keeps one menu provider in a MenuHostHelper's provider list according to
 * minState. On the event derived for reaching minState, it adds the provider and runs the helper's
 * stored Runnable. On the event derived for leaving it, it removes the provider and runs that
 * Runnable again. On ON_DESTROY it hands the provider to the helper's c method instead.
 */
package unnamed;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.CopyOnWriteArrayList;

public final class MenuHostLifecycleObserver implements LifecycleEventObserver {
    public final MenuHostHelper menuHostHelper;
    public final Lifecycle.State minState;
    public final MenuProvider menuProvider;

    public MenuHostLifecycleObserver(MenuHostHelper menuHostHelper, Lifecycle.State minState, MenuProvider menuProvider) {
        this.menuHostHelper = menuHostHelper;
        this.minState = minState;
        this.menuProvider = menuProvider;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        MenuHostHelper helper = menuHostHelper;
        helper.getClass();
        Lifecycle.Event.Companion.getClass();
        Lifecycle.State state = minState;
        Lifecycle.Event targetEvent = ((Lifecycle.Event.Companion) null).c(state);
        Runnable invalidateCallback = helper.a;
        // The list is a CopyOnWriteArrayList, so any iteration already in progress keeps its own
        // snapshot while providers are added or removed here.
        CopyOnWriteArrayList<MenuProvider> menuProviders = helper.b;
        MenuProvider provider = menuProvider;
        // Adds the provider when the state is reached and removes it when the state is left
        if (event == targetEvent) {
            menuProviders.add(provider);
            // The helper's Runnable runs after each direct add or remove here, but this method
            // does not run it on ON_DESTROY.
            invalidateCallback.run();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            helper.c(provider);
        } else if (event == ((Lifecycle.Event.Companion) null).a(state)) {
            menuProviders.remove(provider);
            invalidateCallback.run();
        }
    }
}
