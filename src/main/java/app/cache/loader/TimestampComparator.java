/*
 * Compares two Files by the number in front of their suffix, larger numbers first;
 * FileListProvider uses it to order its listing.
 */
package app.cache.loader;

import java.io.File;
import java.util.Comparator;
import java.util.Date;

// Orders files newest first by the millisecond timestamp that starts their names.
public class TimestampComparator implements Comparator {
    /**
     * Supplies the suffix array read on each comparison.
     */
    public final FileListProvider owner;

    public TimestampComparator(FileListProvider provider) {
        this.owner = provider;
    }

    @Override
    public int compare(Object o1, Object o2) {
        File f1 = (File) o1;
        File f2 = (File) o2;
        String time1 = "";
        String time2 = "";
        int compare = 0;
        // Only suffixes[1] and suffixes[2] are checked. The timestamp is the text before the
        // suffix's first occurrence; for example, "1700.jpg" with suffix ".jpg" gives "1700", and
        // a name matching neither suffix gives "".
        if (f1.getName().endsWith(owner.suffixes[1])) {
            time1 = f1.getName().substring(0, f1.getName().indexOf(owner.suffixes[1]));
        } else if (f1.getName().endsWith(owner.suffixes[2])) {
            time1 = f1.getName().substring(0, f1.getName().indexOf(owner.suffixes[2]));
        }
        if (f2.getName().endsWith(owner.suffixes[1])) {
            time2 = f2.getName().substring(0, f2.getName().indexOf(owner.suffixes[1]));
        } else if (f2.getName().endsWith(owner.suffixes[2])) {
            time2 = f2.getName().substring(0, f2.getName().indexOf(owner.suffixes[2]));
        }
        try {
            // f2's time goes into d1, reversing natural order. For f1 "100.jpg" and f2 "200.jpg",
            // 200 compared to 100 is positive, so f1 sorts after f2. Non-numeric or empty prefixes
            // count as 0 and sort last. At most 18 digits means at most 999,999,999,999,999,999,
            // below Long.MAX_VALUE, so parseLong cannot overflow.
            Date d1 = new Date(time2.matches("\\d{1,18}") ? Long.parseLong(time2) : 0);
            Date d2 = new Date(time1.matches("\\d{1,18}") ? Long.parseLong(time1) : 0);
            compare = d1.compareTo(d2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return compare;
    }

}
