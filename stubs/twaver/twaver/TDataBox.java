// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.swing.event.EventListenerList;

/**
 * Holds elements in order, with their selection. It tells its data box listeners of additions,
 * removals and clearing, and passes on to its element property change listeners every property
 * change of the elements it holds (the event's source is the element).
 */
public class TDataBox {

    private String name;
    private final List<Element> elements = new ArrayList<Element>();
    private final Set<Element> members = Collections.newSetFromMap(new IdentityHashMap<Element, Boolean>());
    private final Map<Object, Element> byId = new HashMap<Object, Element>();
    private final DataBoxSelectionModel selectionModel = new DataBoxSelectionModel(this);
    private final EventListenerList listeners = new EventListenerList();
    private int batchDepth;

    private final PropertyChangeListener elementListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            for (PropertyChangeListener l : listeners.getListeners(PropertyChangeListener.class)) {
                l.propertyChange(evt);
            }
        }
    };

    public TDataBox() {
        this(null);
    }

    public TDataBox(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DataBoxSelectionModel getSelectionModel() {
        return selectionModel;
    }

    /** The element selected last, or null. */
    public Element getLastSelectedElement() {
        return selectionModel.lastElement();
    }

    /** Adds the element at the end; an element already in the box is left where it is. */
    public void addElement(Element element) {
        if (element == null || contains(element)) {
            return;
        }
        elements.add(element);
        members.add(element);
        if (!byId.containsKey(element.getID())) {
            byId.put(element.getID(), element);
        }
        element.setDataBox(this);
        element.addPropertyChangeListener(elementListener);
        fireBoxEvent(new DataBoxEvent(this, element, DataBoxEvent.ELEMENT_ADDED));
    }

    public void addElements(Collection<? extends Element> list) {
        for (Element e : new ArrayList<Element>(list)) {
            addElement(e);
        }
    }

    /** Removes the element and its descendants, and takes it from its parent's children. */
    public void removeElement(Element element) {
        if (element == null || !contains(element)) {
            return;
        }
        for (Object child : element.getChildren()) {
            removeElement((Element) child);
        }
        selectionModel.removeSelection(element);
        elements.remove(element);
        members.remove(element);
        if (byId.get(element.getID()) == element) {
            byId.remove(element.getID());
            for (Element e : elements) {
                if (e.getID().equals(element.getID())) {
                    byId.put(e.getID(), e);
                    break;
                }
            }
        }
        element.removePropertyChangeListener(elementListener);
        element.setDataBox(null);
        if (element.getParent() != null) {
            element.getParent().removeChild(element);
        }
        fireBoxEvent(new DataBoxEvent(this, element, DataBoxEvent.ELEMENT_REMOVED));
    }

    /** Removes every selected element. */
    public void removeSelectedElements() {
        for (Object e : selectionModel.getAllSelectedElement()) {
            removeElement((Element) e);
        }
    }

    /** Removes every element at once. */
    public void clear() {
        selectionModel.clearSelection();
        for (Element e : elements) {
            e.removePropertyChangeListener(elementListener);
            e.setDataBox(null);
        }
        elements.clear();
        members.clear();
        byId.clear();
        fireBoxEvent(new DataBoxEvent(this, null, DataBoxEvent.ELEMENTS_CLEARED));
    }

    public boolean contains(Element element) {
        return element != null && members.contains(element);
    }

    public int size() {
        return elements.size();
    }

    public boolean isEmpty() {
        return elements.isEmpty();
    }

    public Element getElementByID(Object id) {
        return byId.get(id);
    }

    /** The first element with this name, or null. */
    public Element getElementByName(String name) {
        for (Element e : elements) {
            if (name == null ? e.getName() == null : name.equals(e.getName())) {
                return e;
            }
        }
        return null;
    }

    /** Iterates over a copy of the elements, in the box's order. */
    public Iterator iterator() {
        return getAllElements().iterator();
    }

    public Iterator iteratorReverse() {
        return getAllElementsReverse().iterator();
    }

    public List getAllElements() {
        return new ArrayList<Element>(elements);
    }

    public List getAllElementsReverse() {
        List<Element> list = new ArrayList<Element>(elements);
        Collections.reverse(list);
        return list;
    }

    /** The elements whose parent is not in this box, in the box's order. */
    public List getRootElements() {
        List<Element> list = new ArrayList<Element>();
        for (Element e : elements) {
            if (e.getParent() == null || !contains(e.getParent())) {
                list.add(e);
            }
        }
        return list;
    }

    public List getRootElementsReverse() {
        List list = getRootElements();
        Collections.reverse(list);
        return list;
    }

    /** Moves the element to the given position in the box's order. */
    public void moveTo(int index, Element element) {
        if (!contains(element)) {
            return;
        }
        elements.remove(element);
        elements.add(Math.max(0, Math.min(index, elements.size())), element);
        fireMoved(Collections.singletonList(element));
    }

    /** Moves each selected element one place up, past an unselected one. */
    public void moveSelectionToUp() {
        List<Element> moved = new ArrayList<Element>();
        for (int i = 1; i < elements.size(); i++) {
            Element e = elements.get(i);
            if (selectionModel.contains(e) && !selectionModel.contains(elements.get(i - 1))) {
                Collections.swap(elements, i, i - 1);
                moved.add(e);
            }
        }
        fireMoved(moved);
    }

    /** Moves each selected element one place down, past an unselected one. */
    public void moveSelectionToDown() {
        List<Element> moved = new ArrayList<Element>();
        for (int i = elements.size() - 2; i >= 0; i--) {
            Element e = elements.get(i);
            if (selectionModel.contains(e) && !selectionModel.contains(elements.get(i + 1))) {
                Collections.swap(elements, i, i + 1);
                moved.add(e);
            }
        }
        fireMoved(moved);
    }

    /** Moves the selected elements to the front, keeping their order. */
    public void moveSelectionToTop() {
        List<Element> selected = new ArrayList<Element>();
        for (Element e : elements) {
            if (selectionModel.contains(e)) {
                selected.add(e);
            }
        }
        elements.removeAll(selected);
        elements.addAll(0, selected);
        fireMoved(selected);
    }

    /** Moves the selected elements to the end, keeping their order. */
    public void moveSelectionToBottom() {
        List<Element> selected = new ArrayList<Element>();
        for (Element e : elements) {
            if (selectionModel.contains(e)) {
                selected.add(e);
            }
        }
        elements.removeAll(selected);
        elements.addAll(selected);
        fireMoved(selected);
    }

    /** Begins a run of changes; events are still sent one by one. */
    public void startBatch() {
        batchDepth++;
    }

    /** Ends a run of changes begun by startBatch. */
    public void endBatch() {
        if (batchDepth > 0) {
            batchDepth--;
        }
    }

    /** Finds the elements whose client property of this key equals a value. */
    public DataBoxQuickFinder createClientPropertyFinder(String key) {
        return new DataBoxQuickFinder(this, key);
    }

    public void addDataBoxListener(DataBoxListener listener) {
        listeners.add(DataBoxListener.class, listener);
    }

    public void removeDataBoxListener(DataBoxListener listener) {
        listeners.remove(DataBoxListener.class, listener);
    }

    public void addElementPropertyChangeListener(PropertyChangeListener listener) {
        listeners.add(PropertyChangeListener.class, listener);
    }

    public void removeElementPropertyChangeListener(PropertyChangeListener listener) {
        listeners.remove(PropertyChangeListener.class, listener);
    }

    /**
     * A move is told as the element leaving and coming back, so that views put it in its new
     * place; the element keeps its selection, parent and properties.
     */
    private void fireMoved(List<Element> moved) {
        for (Element e : moved) {
            fireBoxEvent(new DataBoxEvent(this, e, DataBoxEvent.ELEMENT_REMOVED));
            fireBoxEvent(new DataBoxEvent(this, e, DataBoxEvent.ELEMENT_ADDED));
        }
    }

    private void fireBoxEvent(DataBoxEvent event) {
        for (DataBoxListener l : listeners.getListeners(DataBoxListener.class)) {
            switch (event.getType()) {
            case DataBoxEvent.ELEMENT_ADDED:
                l.elementAdded(event);
                break;
            case DataBoxEvent.ELEMENT_REMOVED:
                l.elementRemoved(event);
                break;
            default:
                l.elementsCleared(event);
            }
        }
    }
}
