/*
 * Guava Supplier that builds a fresh MediaSource.Factory by reflection on every get() call, from
 * the class given at construction.
 */
package unnamed;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.common.base.Supplier;

public final class FactorySupplier implements Supplier {
    public final Class factoryClass;

    public FactorySupplier(Class factoryClass) {
        this.factoryClass = factoryClass;
    }

    // Creates the factory through its public no-arg constructor.
    @Override
    public final Object get() {
        Class cls = this.factoryClass;
        try {
            // Any reflective failure is wrapped in IllegalStateException. This includes a missing
            // public no-arg constructor, and a class that is not a MediaSource.Factory, which
            // throws ClassCastException.
            return (MediaSource.Factory) cls.getConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
