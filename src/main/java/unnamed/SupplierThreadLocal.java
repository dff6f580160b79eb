/*
 * ThreadLocal whose starting value for each thread comes from calling the stored supplier, the
 * first time that thread calls get without having set a value.
 */
package unnamed;

import java.util.function.Supplier;

public final class SupplierThreadLocal extends ThreadLocal {
    public final Supplier supplier;

    public SupplierThreadLocal(androidx.emoji2.text.flatbuffer.a_2 supplier) {
        this.supplier = supplier;
    }

    @Override
    public final Object initialValue() {
        return supplier.get();
    }
}
