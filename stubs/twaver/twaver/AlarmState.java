// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver;

import java.util.ArrayList;
import java.util.List;

/**
 * The alarms raised on an element: new (not yet acknowledged) ones and acknowledged ones.
 */
public class AlarmState {

    private final List<AlarmSeverity> newAlarms = new ArrayList<AlarmSeverity>();
    private final List<AlarmSeverity> acknowledgedAlarms = new ArrayList<AlarmSeverity>();

    public void addNewAlarm(AlarmSeverity severity) {
        newAlarms.add(severity);
    }

    public void addAcknowledgedAlarm(AlarmSeverity severity) {
        acknowledgedAlarms.add(severity);
    }

    public int getNewAlarmCount() {
        return newAlarms.size();
    }

    /** The most severe new alarm, or null when there is none. */
    public AlarmSeverity getHighestNewAlarmSeverity() {
        return highest(newAlarms, null);
    }

    /** The most severe alarm, new or acknowledged, or null when there is none. */
    public AlarmSeverity getHighestOverallAlarmSeverity() {
        return highest(acknowledgedAlarms, highest(newAlarms, null));
    }

    public boolean isEmpty() {
        return newAlarms.isEmpty() && acknowledgedAlarms.isEmpty();
    }

    /** Removes every alarm. */
    public void clear() {
        newAlarms.clear();
        acknowledgedAlarms.clear();
    }

    private static AlarmSeverity highest(List<AlarmSeverity> list, AlarmSeverity start) {
        AlarmSeverity result = start;
        for (AlarmSeverity s : list) {
            if (s != null && (result == null || s.getValue() > result.getValue())) {
                result = s;
            }
        }
        return result;
    }
}
