/*
 * Reflective bean access shared by the order and item wrappers and by OrderChangeApproval. The
 * static getDescriptor, getProperty and setProperty do the work, and the instance methods only
 * choose the property name for the order passed in. The base name behind those names is computed
 * once in the constructor. Reading an absent property gives null and writing one is ignored, so
 * callers cannot tell a missing property from an empty one. Failures in introspection, getters or
 * setters are rethrown as BizException.
 */
package bb.biz.wo.executer;

import bb.common.BizException;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Reads and writes the common fields of an order (a work order, disassemble work order, purchase
 * order ... as value or persistent object) by their bean properties, so one update executer serves
 * every order type. The order's items are the property "&lt;order&gt;Item" (or "&lt;order&gt;Items") and its number
 * "&lt;order&gt;Number", &lt;order&gt; being the class name without a trailing "VO". A property the
 * order does not have reads as null and is not written, nor is a value its type cannot take (a
 * number is converted to the property's number type).
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class OrderWrapper {

	private Object order;

	private String baseName;

	public OrderWrapper(Object order) {
		this.order = order;
		// For example workOrder for WorkOrderVO; it fixes the item and number property names.
		this.baseName = getBaseName(order);
	}

	public Object getOrder() {
		return order;
	}

	@SuppressWarnings("rawtypes")
	public Set getItems() throws BizException {
		// The singular name is tried first, so a class with both uses Item; when neither holds a
		// set, a fresh empty set is returned and additions to it do not reach the order.
		Set items = (Set) getProperty(order, baseName + "Item");
		if (items == null)
			items = (Set) getProperty(order, baseName + "Items");
		return items == null ? new HashSet() : items;
	}

	public String getOrderNumber() throws BizException {
		return (String) getProperty(order, baseName + "Number");
	}

	public String getStatus() throws BizException {
		return (String) getProperty(order, "status");
	}

	public void setStatus(String status) throws BizException {
		setProperty(order, "status", status);
	}

	public String getCurrency() throws BizException {
		return (String) getProperty(order, "currency");
	}

	public String getVendorId() throws BizException {
		return (String) getProperty(order, "vendorId");
	}

	public String getShipToId() throws BizException {
		return (String) getProperty(order, "shipToId");
	}

	public String getBillToId() throws BizException {
		return (String) getProperty(order, "billToId");
	}

	public String getApprovedBy() throws BizException {
		return (String) getProperty(order, "approvedBy");
	}

	public String getLanguage() throws BizException {
		return (String) getProperty(order, "language");
	}

	/**
	 * The property holding the order's general ledger account, named as its setter is after "set".
	 */
	public String getAccountField() {
		return "DebitAccount";
	}

	/**
	 * The property holding the order's company unit, named as its setter is after "set".
	 */
	public String getCompanyUnitIDField() {
		return "CompanyUnitId";
	}

	public void setLastChangeUser(String user) throws BizException {
		setProperty(order, "lastChangeUser", user);
	}

	public void setLastChangeDate(Date date) throws BizException {
		setProperty(order, "lastChangeDate", date);
	}

	/**
	 * The order's change counter; 0 for an order that keeps none.
	 */
	public Integer getLastChangeTimes() throws BizException {
		Object times = getProperty(order, "lastChangeTimes");
		// A missing property and a null value both read as 0.
		return times == null ? Integer.valueOf(0) : (Integer) times;
	}

	// Strips one trailing VO from the simple name, then lowers the first letter by the JavaBeans
	// rule, which leaves a name starting with two capitals as it is: ABCOrderVO gives ABCOrder,
	// not aBCOrder.
	static String getBaseName(Object bean) {
		String name = bean.getClass().getSimpleName();
		if (name.endsWith("VO"))
			name = name.substring(0, name.length() - 2);
		return Introspector.decapitalize(name);
	}

	// Returns the descriptor whose name matches exactly (case-sensitive), or null when the class
	// has no such property.
	static PropertyDescriptor getDescriptor(Object bean, String property)
			throws BizException {
		try {
			BeanInfo info = Introspector.getBeanInfo(bean.getClass());
			for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
				if (pd.getName().equals(property))
					return pd;
			}
			return null;
		} catch (Exception e) {
			throw new BizException(e);
		}
	}

	static Object getProperty(Object bean, String property) throws BizException {
		if (bean == null)
			return null;
		PropertyDescriptor pd = getDescriptor(bean, property);
		// Write-only properties also read as null.
		Method getter = pd == null ? null : pd.getReadMethod();
		if (getter == null)
			return null;
		try {
			return getter.invoke(bean);
		} catch (Exception e) {
			throw new BizException(e);
		}
	}

	static void setProperty(Object bean, String property, Object value)
			throws BizException {
		if (bean == null)
			return;
		PropertyDescriptor pd = getDescriptor(bean, property);
		Method setter = pd == null ? null : pd.getWriteMethod();
		if (setter == null)
			return;
		// The setter's own parameter type decides conversion and the type check.
		Class type = setter.getParameterTypes()[0];
		value = convert(value, type);
		// Skips the write when the value still does not fit: null for a primitive, or a value that
		// is not an instance of the boxed type, such as a String for a BigDecimal property; null
		// for an object property is written.
		if (value == null ? type.isPrimitive() : !box(type).isInstance(value))
			return;
		try {
			setter.invoke(bean, value);
		} catch (Exception e) {
			throw new BizException(e);
		}
	}

	/**
	 * A number as the number type of the property (int, byte, BigDecimal ...); other values as
	 * they are.
	 */
	private static Object convert(Object value, Class type) {
		// For example, Integer 3 for a BigDecimal property becomes 3 through its decimal string,
		// and Double 2.5 for an int property becomes 2 through intValue. A number aimed at an
		// unlisted type is returned unchanged and then rejected by setProperty unless it already
		// fits.
		if (!(value instanceof Number))
			return value;
		Number n = (Number) value;
		Class t = box(type);
		if (t.isInstance(value))
			return value;
		if (t == Integer.class)
			return Integer.valueOf(n.intValue());
		if (t == Byte.class)
			return Byte.valueOf(n.byteValue());
		if (t == Short.class)
			return Short.valueOf(n.shortValue());
		if (t == Long.class)
			return Long.valueOf(n.longValue());
		if (t == Float.class)
			return Float.valueOf(n.floatValue());
		if (t == Double.class)
			return Double.valueOf(n.doubleValue());
		// Going through toString keeps a Double's short decimal form, so 0.1 becomes 0.1 rather
		// than the binary expansion that new BigDecimal(double) would give.
		if (t == java.math.BigDecimal.class)
			return new java.math.BigDecimal(n.toString());
		return value;
	}

	private static Class box(Class type) {
		if (!type.isPrimitive())
			return type;
		if (type == int.class)
			return Integer.class;
		if (type == boolean.class)
			return Boolean.class;
		if (type == byte.class)
			return Byte.class;
		if (type == short.class)
			return Short.class;
		if (type == long.class)
			return Long.class;
		if (type == float.class)
			return Float.class;
		if (type == double.class)
			return Double.class;
		// Only char remains among the primitives a setter can take.
		return Character.class;
	}
}
