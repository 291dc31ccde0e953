/*
 * Orders File objects by last-modified time through one shared INSTANCE; arguments that are not
 * Files cause a ClassCastException.
 */
package app.util;

import java.io.File;
import java.util.Comparator;

public class FileDateComparator implements Comparator {

    public final static FileDateComparator INSTANCE = new FileDateComparator();

    private FileDateComparator() {
    }

    @Override
    public final int compare(final Object a, final Object b) {
        // newest file first
        return Long.compare(((File) b).lastModified(), ((File) a).lastModified());
    }
}
