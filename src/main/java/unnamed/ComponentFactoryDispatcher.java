/*
 * Firebase ComponentFactory that routes create() to one of five static Component methods, passing
 * the stored argument and the container it receives.
 */
package unnamed;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ComponentFactoryDispatcher implements ComponentFactory {
    public final int kind;
    public final Object arg;

    public ComponentFactoryDispatcher(Object arg, int kind) { this.kind = kind; this.arg = arg; }

    @Override
    public final Object create(ComponentContainer container) {
        // Kinds 0 to 3 select d, a, b and e, and any other kind uses c. Whatever that method
        // returns becomes the created instance.
        switch (kind) {
            case 0: return Component.d(arg, container);
            case 1: return Component.a(arg, container);
            case 2: return Component.b(arg, container);
            case 3: return Component.e(arg, container);
            default: return Component.c(arg, container);
        }
    }
}
