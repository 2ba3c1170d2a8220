// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import javax.swing.event.EventListenerList;

/**
 * The selected elements of one data box, in the order they were selected. Every change tells the
 * selection listeners and sends a "selected" property change from each element that changed.
 */
public class DataBoxSelectionModel {

    private final TDataBox box;
    private final LinkedHashSet<Element> selection = new LinkedHashSet<Element>();
    private final EventListenerList listeners = new EventListenerList();

    public DataBoxSelectionModel(TDataBox box) {
        this.box = box;
    }

    public TDataBox getDataBox() {
        return box;
    }

    public void addDataBoxSelectionListener(DataBoxSelectionListener listener) {
        listeners.add(DataBoxSelectionListener.class, listener);
    }

    public void removeDataBoxSelectionListener(DataBoxSelectionListener listener) {
        listeners.remove(DataBoxSelectionListener.class, listener);
    }

    public boolean contains(Element element) {
        return selection.contains(element);
    }

    public int size() {
        return selection.size();
    }

    public boolean isEmpty() {
        return selection.isEmpty();
    }

    /** The element selected last, or null when nothing is selected. */
    public Element lastElement() {
        Element last = null;
        for (Element e : selection) {
            last = e;
        }
        return last;
    }

    /** The selected elements in the order of the data box. */
    public List getAllSelectedElement() {
        List<Element> result = new ArrayList<Element>();
        for (Iterator it = box.iterator(); it.hasNext();) {
            Element e = (Element) it.next();
            if (selection.contains(e)) {
                result.add(e);
            }
        }
        return result;
    }

    /** Adds the element to the selection. */
    public void appendSelection(Element element) {
        appendSelection(Collections.singleton(element));
    }

    public void appendSelection(Collection<? extends Element> elements) {
        List<Element> changed = new ArrayList<Element>();
        for (Element e : elements) {
            if (e != null && box.contains(e) && selection.add(e)) {
                changed.add(e);
            }
        }
        fire(changed);
    }

    /** Makes the given elements the whole selection. */
    public void setSelection(Collection<? extends Element> elements) {
        List<Element> changed = new ArrayList<Element>();
        for (Iterator<Element> it = selection.iterator(); it.hasNext();) {
            Element e = it.next();
            if (!elements.contains(e)) {
                it.remove();
                changed.add(e);
            }
        }
        for (Element e : elements) {
            if (e != null && box.contains(e) && selection.add(e)) {
                changed.add(e);
            }
        }
        fire(changed);
    }

    public void setSelection(Element element) {
        setSelection(element == null ? Collections.<Element>emptyList() : Collections.singleton(element));
    }

    public void removeSelection(Element element) {
        removeSelection(Collections.singleton(element));
    }

    public void removeSelection(Collection<? extends Element> elements) {
        List<Element> changed = new ArrayList<Element>();
        for (Element e : elements) {
            if (selection.remove(e)) {
                changed.add(e);
            }
        }
        fire(changed);
    }

    public void clearSelection() {
        setSelection(Collections.<Element>emptyList());
    }

    /** Selects every element of the data box. */
    public void selectAll() {
        appendSelection(box.getAllElements());
    }

    private void fire(List<Element> changed) {
        if (changed.isEmpty()) {
            return;
        }
        for (Element e : changed) {
            if (e instanceof BaseElement) {
                boolean now = selection.contains(e);
                ((BaseElement) e).firePropertyChange("selected", Boolean.valueOf(!now), Boolean.valueOf(now));
            }
        }
        DataBoxSelectionEvent event = new DataBoxSelectionEvent(this);
        for (DataBoxSelectionListener l : listeners.getListeners(DataBoxSelectionListener.class)) {
            l.selectionChanged(event);
        }
    }
}
