package shared.frame.zones;

import org.java.jniwrapper.pojo.Zone;

import java.util.List;

/**
 * The zones of the frame shown in the editor, kept for the photo slots.
 */
public class ZoneStore {
    /**
     * Static, so one list for the whole process; null until assigned.
     */
    public static List<Zone> zones;
}
