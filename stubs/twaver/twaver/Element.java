// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.util.Iterator;
import java.util.List;

/**
 * An item held by a {@link TDataBox}: it has an id, a name, a parent and children, client
 * properties, a user object, an alarm state and chart values. Changes are announced as property
 * change events; a client property change is named "CP:" followed by its key.
 */
public interface Element {

    /** Prefix of the property change name sent when a client property changes. */
    String CLIENT_PROPERTY_PREFIX = "CP:";

    Object getID();

    String getName();

    void setName(String name);

    String getIcon();

    void setIcon(String icon);

    String getToolTipText();

    void setToolTipText(String toolTipText);

    Object getUserObject();

    void setUserObject(Object userObject);

    Object getClientProperty(Object key);

    void putClientProperty(Object key, Object value);

    Element getParent();

    void setParent(Element parent);

    List getChildren();

    /** Iterates over the children, in the order they were added. */
    Iterator children();

    void addChild(Element child);

    void removeChild(Element child);

    int childrenSize();

    TDataBox getDataBox();

    /** Called by the data box when the element is added to it (box) or removed (null). */
    void setDataBox(TDataBox box);

    boolean isSelected();

    void setSelected(boolean selected);

    boolean isVisible();

    void setVisible(boolean visible);

    AlarmState getAlarmState();

    void setAlarmState(AlarmState alarmState);

    /** The values a chart draws for this element, in order; null entries are gaps. */
    List<Double> getChartValues();

    void addChartValue(double value);

    Color getChartColor();

    void putChartColor(Color color);

    String getChartStroke();

    void putChartStroke(String stroke);

    /** Asks every view that shows this element to draw it again. */
    void updateUI();

    void addPropertyChangeListener(PropertyChangeListener listener);

    void removePropertyChangeListener(PropertyChangeListener listener);
}
