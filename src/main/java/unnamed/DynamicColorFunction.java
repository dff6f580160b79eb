/*
 * java.util.Function that, based on kind, yields a color value for a scheme or a cached
 * temperature for an Hct. Kinds 0 to 3 cast owner to MaterialDynamicColors and the argument to
 * DynamicScheme. Any other kind casts owner to TemperatureCache and looks the argument up in its
 * map.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.Hct;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import com.google.android.material.color.utilities.TemperatureCache;

import java.util.HashMap;
import java.util.function.Function;

public final class DynamicColorFunction implements Function {

    public final int kind;

    public final Object owner;

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                MaterialDynamicColors materialDynamicColors = (MaterialDynamicColors) owner;
                DynamicScheme dynamicScheme = (DynamicScheme) obj;
                // Returns whatever owner.f returns, without consulting the scheme.
                return materialDynamicColors.f();
            case 1:
                MaterialDynamicColors materialDynamicColors2 = (MaterialDynamicColors) owner;
                DynamicScheme dynamicScheme2 = (DynamicScheme) obj;
                materialDynamicColors2.getClass();
                // Builds a new DynamicColor named background on every call, using
                // SchemeValueFunction kinds 0 and 1 as its two functions and true as its flag.
                return new DynamicColor("background", new SchemeValueFunction(0), new SchemeValueFunction(1), true, null, null, null);
            case 2:
                MaterialDynamicColors materialDynamicColors3 = (MaterialDynamicColors) owner;
                DynamicScheme dynamicScheme3 = (DynamicScheme) obj;
                materialDynamicColors3.getClass();
                // These getClass calls act only as null checks, and the result is always 10.0
                // whatever the scheme holds.
                dynamicScheme3.getClass();
                return Double.valueOf(10.0d);
            case 3:
                MaterialDynamicColors materialDynamicColors4 = (MaterialDynamicColors) owner;
                DynamicScheme dynamicScheme4 = (DynamicScheme) obj;
                // Returns owner.h unchanged, without consulting the scheme.
                return materialDynamicColors4.h();
        }
        // Returns null when the Hct has no entry in the map from b. If b returns something other
        // than a HashMap, the cast throws ClassCastException.
        return (Double) ((HashMap) ((TemperatureCache) owner).b()).get((Hct) obj);
    }

    public DynamicColorFunction(Object obj, int i) {
        kind = i;
        owner = obj;
    }
}
