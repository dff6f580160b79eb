/*
 * Passing rhs first reverses the usual order, e.g. lhs at 100 and rhs at 200 yields 1, placing lhs
 * after rhs; a thrown exception yields 0, treating both as equal.
 */
package macro.hd.wallpapers.Interface.Fragments;

import java.io.File;
import java.util.Comparator;

// Orders files by modification time, newest first
class NewestFirstComparator implements Comparator<File> {
    @Override
    public final int compare(File lhs, File rhs) {
        int result = 0;
        try {
            result = Long.compare(rhs.lastModified(), lhs.lastModified());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
