/*
 * Guava predicate that rejects nulls, with the input type set by mode: strings in mode 0, map
 * entries keyed by a non-null key otherwise.
 */
package unnamed;

import com.google.common.base.Predicate;

import java.util.Map;

public final class NotNullPredicate implements Predicate {
    public final int mode;

    public NotNullPredicate(int mode) {
        this.mode = mode;
    }

    // Mode 0 checks a string, any other mode checks a map entry's key.
    @Override
    public final boolean apply(Object object) {
        return switch (mode) {
            case 0 -> {
                // Non-String input throws ClassCastException. A null casts without error and
                // yields false.
                String str = (String) object;
                if (str == null) {
                    yield false;
                }
                yield true;
            }
            default -> {
                // A null entry throws NullPointerException here instead of returning false. An
                // entry with a null value but a non-null key passes.
                Map.Entry entry = (Map.Entry) object;
                if (entry.getKey() == null) {
                    yield false;
                }
                yield true;
            }
        };
    }
}
