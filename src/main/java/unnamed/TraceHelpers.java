/*
 * Static one-line wrappers over Android calls for LTE signal strengths, async trace sections,
 * trace counters and parcel reads. Several take their arguments in a different order from the
 * platform method they forward to.
 */
package unnamed;

import android.os.Parcel;
import android.os.Trace;
import android.telephony.CellSignalStrengthLte;
import android.telephony.SignalStrength;

import java.util.List;

public final class TraceHelpers {

    public static List getCellSignalStrengthsLte(SignalStrength signalStrength) {
        return signalStrength.getCellSignalStrengths(CellSignalStrengthLte.class);
    }

    public static void beginTraceSection(int cookie, String label) {
        Trace.beginAsyncSection(label, cookie);
    }

    public static void setTraceCounter(long counterValue, String counterName) {
        Trace.setCounter(counterName, counterValue);
    }

    public static void readParcelBoolean(Parcel parcel) {
        parcel.readBoolean();
    }
}
