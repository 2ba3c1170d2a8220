// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The plain {@link Element}: keeps its fields and tells its property change listeners of every
 * change. Selection is kept by the selection model of the data box the element is in.
 */
public class BaseElement implements Element {

    private static long nextId = 1;

    private final Object id;
    private String name;
    private String icon;
    private String toolTipText;
    private Object userObject;
    private final Map<Object, Object> clientProperties = new HashMap<Object, Object>();
    private Element parent;
    private final List<Element> children = new ArrayList<Element>();
    private TDataBox dataBox;
    private boolean visible = true;
    private AlarmState alarmState;
    private final List<Double> chartValues = new ArrayList<Double>();
    private Color chartColor;
    private String chartStroke;
    private final PropertyChangeSupport support = new PropertyChangeSupport(this);

    public BaseElement() {
        this(null);
    }

    /** A null id is replaced by a generated one, unique in this program. */
    public BaseElement(Object id) {
        if (id == null) {
            synchronized (BaseElement.class) {
                id = "E" + (nextId++);
            }
        }
        this.id = id;
    }

    public Object getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        String old = this.name;
        this.name = name;
        support.firePropertyChange("name", old, name);
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        String old = this.icon;
        this.icon = icon;
        support.firePropertyChange("icon", old, icon);
    }

    public String getToolTipText() {
        return toolTipText;
    }

    public void setToolTipText(String toolTipText) {
        String old = this.toolTipText;
        this.toolTipText = toolTipText;
        support.firePropertyChange("toolTipText", old, toolTipText);
    }

    public Object getUserObject() {
        return userObject;
    }

    public void setUserObject(Object userObject) {
        Object old = this.userObject;
        this.userObject = userObject;
        support.firePropertyChange("userObject", old, userObject);
    }

    public Object getClientProperty(Object key) {
        return clientProperties.get(key);
    }

    /** A null value removes the property. */
    public void putClientProperty(Object key, Object value) {
        Object old = value == null ? clientProperties.remove(key) : clientProperties.put(key, value);
        support.firePropertyChange(CLIENT_PROPERTY_PREFIX + key, old, value);
    }

    public Element getParent() {
        return parent;
    }

    /** Moves the element under the given parent (null makes it a root). */
    public void setParent(Element parent) {
        Element old = this.parent;
        if (old == parent) {
            return;
        }
        this.parent = parent;
        if (old != null) {
            old.removeChild(this);
        }
        if (parent != null) {
            parent.addChild(this);
        }
        support.firePropertyChange("parent", old, parent);
    }

    public List getChildren() {
        return new ArrayList<Element>(children);
    }

    public Iterator children() {
        return getChildren().iterator();
    }

    public void addChild(Element child) {
        if (child == null || children.contains(child)) {
            return;
        }
        children.add(child);
        if (child.getParent() != this) {
            child.setParent(this);
        }
        support.firePropertyChange("children", null, child);
    }

    public void removeChild(Element child) {
        if (children.remove(child)) {
            if (child.getParent() == this) {
                child.setParent(null);
            }
            support.firePropertyChange("children", child, null);
        }
    }

    public int childrenSize() {
        return children.size();
    }

    public TDataBox getDataBox() {
        return dataBox;
    }

    public void setDataBox(TDataBox box) {
        this.dataBox = box;
    }

    public boolean isSelected() {
        return dataBox != null && dataBox.getSelectionModel().contains(this);
    }

    /** Selects or deselects the element in its data box; outside a box this does nothing. */
    public void setSelected(boolean selected) {
        if (dataBox == null) {
            return;
        }
        if (selected) {
            dataBox.getSelectionModel().appendSelection(this);
        } else {
            dataBox.getSelectionModel().removeSelection(this);
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        boolean old = this.visible;
        this.visible = visible;
        support.firePropertyChange("visible", old, visible);
    }

    public AlarmState getAlarmState() {
        if (alarmState == null) {
            alarmState = new AlarmState();
        }
        return alarmState;
    }

    public void setAlarmState(AlarmState alarmState) {
        AlarmState old = this.alarmState;
        this.alarmState = alarmState;
        support.firePropertyChange("alarmState", old, alarmState);
    }

    public List<Double> getChartValues() {
        return chartValues;
    }

    public void addChartValue(double value) {
        chartValues.add(value);
        support.firePropertyChange("chartValues", null, chartValues);
    }

    public Color getChartColor() {
        return chartColor;
    }

    public void putChartColor(Color color) {
        Color old = chartColor;
        chartColor = color;
        support.firePropertyChange("chartColor", old, color);
    }

    public String getChartStroke() {
        return chartStroke;
    }

    public void putChartStroke(String stroke) {
        String old = chartStroke;
        chartStroke = stroke;
        support.firePropertyChange("chartStroke", old, stroke);
    }

    public void updateUI() {
        support.firePropertyChange("updateUI", null, null);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        support.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        support.removePropertyChangeListener(listener);
    }

    /** Tells the listeners that the named property changed. */
    protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        support.firePropertyChange(propertyName, oldValue, newValue);
    }

    public String toString() {
        return name == null ? String.valueOf(id) : name;
    }
}
