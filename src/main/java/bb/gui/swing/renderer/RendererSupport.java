/*
 * Gives the renderers three kinds of help, all through reflection. It finds the record behind a
 * table row and reads named bean properties from it, caching the getters per class. It derives a
 * part key or a work order item key from whatever record a cell holds. It also reaches module
 * classes by name under the main GUI package to call a static method, a constructor or a detail
 * window's setVO, and shows any failure to the user instead of throwing it. All members are
 * static, and the getter cache is the only state.
 */
package bb.gui.swing.renderer;

import bb.common.BB2Part;
import bb.common.PartPK;
import bb.common.WorkOrderItemPK;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import twaver.Element;
import twaver.table.TElementTable;
import twaver.table.TTable;

/**
 * What the renderers of this package share: the record of a table row, the part a record is
 * about, and calls into the modules' action managers and detail windows. The modules are reached
 * by class name under the main GUI package, as the renderers of this package always have, so a
 * renderer does not tie this package to the modules.
 */
final class RendererSupport {

	/**
	 * Cannot be instantiated; every member is static.
	 */
	private RendererSupport() {
	}

	/**
	 * The record of a table row: the user object of its element, or the last value of a plain
	 * row; null when there is none.
	 */
	static Object getRowObject(JTable table, int row) {
		// A negative row index has no record.
		if (row < 0) {
			return null;
		}
		// Rows of a TElementTable are elements, and the record is the element's user object.
		if (table instanceof TElementTable) {
			Element element = ((TElementTable) table).getElementByRowIndex(row);
			return element == null ? null : element.getUserObject();
		}
		if (table instanceof TTable) {
			// In a TTable the record is the last entry of the row data, so a row [A, 3, record]
			// gives record. An empty or missing row gives null.
			Vector data = ((TTable) table).getRowData(row);
			return data == null || data.isEmpty() ? null : data.lastElement();
		}
		// Any other kind of JTable has no known record.
		return null;
	}

	/**
	 * The value of a bean property (its public getter, "is" getter for booleans); null when the
	 * bean has no such property.
	 */
	static Object getProperty(Object bean, String name) {
		// A null bean or a blank name gives null without any lookup, so a result can be passed
		// straight on without checks.
		if (bean == null || name == null || name.length() == 0) {
			return null;
		}
		Method getter = findGetter(bean.getClass(), name);
		if (getter == null) {
			return null;
		}
		// Any failure of the getter, including an exception it throws, reads as a missing
		// property.
		try {
			return getter.invoke(bean);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The getters found so far, by class and property (null for none), so that drawing a table
	 * does not look them up again for every cell.
	 */
	private static final Map<Class, Map<String, Method>> GETTERS = new HashMap<Class, Map<String, Method>>();

	/**
	 * Synchronized because the shared cache is a plain HashMap, and the map for a class is created
	 * on first use. A miss is stored as null, and containsKey rather than get tells a cached miss
	 * from a name never looked up, so a class without the property is scanned only once.
	 */
	private static synchronized Method findGetter(Class clazz, String name) {
		Map<String, Method> getters = GETTERS.get(clazz);
		if (getters == null) {
			getters = new HashMap<String, Method>();
			GETTERS.put(clazz, getters);
		}
		if (getters.containsKey(name)) {
			return getters.get(name);
		}
		// The name is never empty here because getProperty checks it first. Its first letter is
		// upper-cased, so "status" matches getStatus or isStatus. getMethods lists only public
		// methods, inherited ones included, and the first match in its order wins.
		String suffix = Character.toUpperCase(name.charAt(0)) + name.substring(1);
		Method getter = null;
		for (Method m : clazz.getMethods()) {
			if (m.getParameterTypes().length == 0 && !Modifier.isStatic(m.getModifiers())
					&& (m.getName().equals("get" + suffix) || m.getName().equals("is" + suffix))) {
				getter = m;
				break;
			}
		}
		getters.put(name, getter);
		return getter;
	}

	/**
	 * The first of the properties the bean has a text for; null when none has one.
	 */
	static String getStringProperty(Object bean, String... names) {
		// Names are tried in the given order. A value whose text is blank is skipped like a
		// missing one, and the result is trimmed.
		for (String name : names) {
			Object value = getProperty(bean, name);
			if (value != null && value.toString().trim().length() > 0) {
				return value.toString().trim();
			}
		}
		return null;
	}

	/**
	 * The part a value or record is about: a PartPK or BB2Part as it is, else the record's part key
	 * (partPk, partPK, pk), part (BB2Part or PartPK), or part number and type; null when it names
	 * no part.
	 */
	static PartPK getPartPK(Object o) {
		if (o == null) {
			return null;
		}
		// A part key or part given directly is used as it is.
		if (o instanceof PartPK) {
			return (PartPK) o;
		}
		if (o instanceof BB2Part) {
			return ((BB2Part) o).getPartPk();
		}
		// Properties are tried in this order, and the first that holds a PartPK or a BB2Part wins,
		// so a record with both partPk and pk uses partPk.
		for (String name : new String[] { "partPk", "partPK", "part", "pk" }) {
			Object value = getProperty(o, name);
			if (value instanceof PartPK) {
				return (PartPK) value;
			}
			if (value instanceof BB2Part) {
				return ((BB2Part) value).getPartPk();
			}
		}
		// Otherwise a key is built from the part number and type, read from the record or, failing
		// that, from its pk property. A record with partNumber "P1" and no type gives PartPK("P1",
		// ""), while the type taken from pk is passed on as getStringProperty gives it and may be
		// null.
		String partNumber = getStringProperty(o, "partNumber");
		if (partNumber == null) {
			Object pk = getProperty(o, "pk");
			partNumber = getStringProperty(pk, "partNumber");
			if (partNumber != null) {
				return new PartPK(partNumber, getStringProperty(pk, "partType"));
			}
			return null;
		}
		String partType = getStringProperty(o, "partType");
		return new PartPK(partNumber, partType == null ? "" : partType);
	}

	/**
	 * Whether the key names a real part: not empty and not "NA".
	 */
	static boolean isRealPart(PartPK pk) {
		// The number is trimmed and compared without case, so " na " is not a real part either.
		return pk != null && pk.getPartNumber() != null && pk.getPartNumber().trim().length() > 0
				&& !"NA".equalsIgnoreCase(pk.getPartNumber().trim());
	}

	/**
	 * Calls the public static method of the class (named under the main GUI package, e.g.
	 * "wo.workorder.WorkOrderActionManager") whose parameters take the arguments, and gives its
	 * result; a window part it gives that is not shown yet is shown as a tab. A failure is shown to the user and gives
	 * null.
	 */
	static Object invoke(Component parent, String className, String methodName, Object... args) {
		try {
			// The given name is joined to the main GUI package with a dot. A missing class falls
			// into the general catch and is shown to the user.
			Class clazz = Class.forName(AbstractMainUI.getInstance().getGUIMainPackage() + "." + className);
			Method method = findMethod(clazz, methodName, args);
			if (method == null) {
				// A missing method is raised as an exception so the catch below shows it like any
				// other failure.
				throw new NoSuchMethodException(clazz.getName() + "." + methodName);
			}
			// The target is null because only static methods are matched.
			Object result = method.invoke(null, args);
			// A returned ClientUI without a parent is not on screen yet, so it is opened as a tab.
			// One that is already placed is left where it is.
			if (result instanceof ClientUI && ((ClientUI) result).getParent() == null) {
				AbstractMainUI.getInstance().showTab((ClientUI) result);
			}
			return result;
		} catch (InvocationTargetException e) {
			// The reflective call wraps whatever the method threw, so the cause is shown to give
			// the user the real error.
			ClientUtil.showException(parent, e.getCause() != null ? e.getCause() : e);
		} catch (Exception e) {
			ClientUtil.showException(parent, e);
		}
		return null;
	}

	/**
	 * Takes the first public static method in getMethods order that has the name, the same
	 * parameter count and a parameter that accepts each argument. A null argument fits any
	 * parameter that is not primitive, and a primitive parameter is matched by its wrapper, so an
	 * Integer fits int. When several overloads fit, they are not ranked.
	 */
	private static Method findMethod(Class clazz, String name, Object[] args) {
		for (Method m : clazz.getMethods()) {
			if (!m.getName().equals(name) || !Modifier.isStatic(m.getModifiers())) {
				continue;
			}
			Class[] types = m.getParameterTypes();
			if (types.length != args.length) {
				continue;
			}
			boolean match = true;
			for (int i = 0; i < types.length && match; i++) {
				if (args[i] == null) {
					match = !types[i].isPrimitive();
				} else {
					match = wrap(types[i]).isInstance(args[i]);
				}
			}
			if (match) {
				return m;
			}
		}
		return null;
	}

	private static Class wrap(Class type) {
		if (!type.isPrimitive()) {
			return type;
		}
		// The wrapper class comes from the default element of a one-element primitive array: for
		// int, that element is a boxed 0, whose class is Integer.
		return java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(type, 1), 0).getClass();
	}

	/**
	 * Shows the record in a new detail window of the class (named under the main GUI package),
	 * given to it with setVO; nothing when the record is null.
	 */
	static void showUI(Component parent, String uiClassName, Object vo) {
		// With no record, the no-data message is shown instead of an empty window.
		if (vo == null) {
			bb.gui.CommonUI.showNoData(parent);
			return;
		}
		try {
			Class clazz = Class.forName(AbstractMainUI.getInstance().getGUIMainPackage() + "." + uiClassName);
			// The window needs a public constructor without arguments. setVO is the first public
			// one-parameter method of that name whose parameter type accepts the record.
			ClientUI ui = (ClientUI) clazz.getConstructor().newInstance();
			Method setVO = null;
			for (Method m : clazz.getMethods()) {
				if (m.getName().equals("setVO") && m.getParameterTypes().length == 1
						&& m.getParameterTypes()[0].isInstance(vo)) {
					setVO = m;
					break;
				}
			}
			if (setVO == null) {
				throw new NoSuchMethodException(clazz.getName() + ".setVO(" + vo.getClass().getName() + ")");
			}
			setVO.invoke(ui, vo);
			// The tab is shown only after the record has been set.
			AbstractMainUI.getInstance().showTab(ui);
		} catch (InvocationTargetException e) {
			ClientUtil.showException(parent, e.getCause() != null ? e.getCause() : e);
		} catch (Exception e) {
			ClientUtil.showException(parent, e);
		}
	}

	/**
	 * Opens the detail window of the selected row of the list the component is in (the row just
	 * clicked), as a double click on the row does; false when the component is in no list.
	 */
	static boolean showListDetail(Component parent) {
		// The nearest AbstractListUI that contains the component is found, and its detail action
		// is fired with the command "detail".
		AbstractListUI listUI = (AbstractListUI) SwingUtilities.getAncestorOfClass(AbstractListUI.class, parent);
		if (listUI == null) {
			return false;
		}
		listUI.getActionManager().getDetailAction().actionPerformed(
				new ActionEvent(parent, ActionEvent.ACTION_PERFORMED, "detail"));
		return true;
	}

	/**
	 * A new object of the class (named under the main GUI package) made by the public constructor
	 * that takes the arguments; a failure is shown to the user and gives null.
	 */
	static Object newInstance(Component parent, String className, Object... args) {
		// Matching follows findMethod: the same argument count, nulls only for parameters that are
		// not primitive, and primitives by their wrapper. The first public constructor that fits,
		// in getConstructors order, is used.
		try {
			Class clazz = Class.forName(AbstractMainUI.getInstance().getGUIMainPackage() + "." + className);
			for (java.lang.reflect.Constructor c : clazz.getConstructors()) {
				Class[] types = c.getParameterTypes();
				if (types.length != args.length) {
					continue;
				}
				boolean match = true;
				for (int i = 0; i < types.length && match; i++) {
					match = args[i] == null ? !types[i].isPrimitive() : wrap(types[i]).isInstance(args[i]);
				}
				if (match) {
					return c.newInstance(args);
				}
			}
			// Reached only when no constructor fits.
			throw new NoSuchMethodException(clazz.getName() + ".<init>");
		} catch (InvocationTargetException e) {
			ClientUtil.showException(parent, e.getCause() != null ? e.getCause() : e);
		} catch (Exception e) {
			ClientUtil.showException(parent, e);
		}
		return null;
	}

	/**
	 * The work order item a record is about: its WorkOrderItemPK (pk, woItemPk, workOrderItemPk),
	 * else its work order and item numbers; null when it names none.
	 */
	static WorkOrderItemPK getWorkOrderItemPK(Object record) {
		// The key is tried in turn: a key given directly, then each named property that holds a
		// WorkOrderItemPK or an object with both numbers, then the two numbers on the record
		// itself.
		if (record instanceof WorkOrderItemPK) {
			return (WorkOrderItemPK) record;
		}
		for (String name : new String[] { "pk", "woItemPk", "workOrderItemPk", "itemIssuePk" }) {
			Object value = getProperty(record, name);
			if (value instanceof WorkOrderItemPK) {
				return (WorkOrderItemPK) value;
			}
			// Strings are skipped because they have no number properties. Any other object, such
			// as a key of another type, is read for workOrderNumber and workOrderItemNumber and
			// must have both.
			if (value != null && !(value instanceof String)) {
				String wo = getStringProperty(value, "workOrderNumber");
				String item = getStringProperty(value, "workOrderItemNumber");
				if (wo != null && item != null) {
					return new WorkOrderItemPK(wo, item);
				}
			}
		}
		String wo = getStringProperty(record, "workOrderNumber");
		String item = getStringProperty(record, "workOrderItemNumber");
		// Both numbers must have text, since one alone names no item.
		if (wo == null || item == null) {
			return null;
		}
		return new WorkOrderItemPK(wo, item);
	}
}
