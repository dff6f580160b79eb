/*
 * FilenameFilter that sends each directory entry to CrashlyticsReportPersistence.b when mode is 0,
 * and to d for any other mode, returning that method's answer unchanged.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class ReportFileFilter implements FilenameFilter {

    /**
     * Fixed at construction, so a filter instance applies the same test to every name it is given.
     */
    public final int mode;

    @Override
    public final boolean accept(File file, String str) {
        switch (mode) {
            case 0:
                return CrashlyticsReportPersistence.b(file, str);
        }
        return CrashlyticsReportPersistence.d(file, str);
    }

    public ReportFileFilter(int i) {
        mode = i;
    }
}
