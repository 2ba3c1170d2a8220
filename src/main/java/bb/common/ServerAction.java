/*
 * Bundles what the server needs to pick and invoke one method. Every field except orderBy is fixed
 * at construction; orderBy starts null and is set afterwards when a sort is wanted.
 */
package bb.common;

import java.io.Serializable;

/**
 * One call from the client to the server, sent serialized to the facade servlet: the module whose
 * bean serves it (null for the facade's own calls such as login), the name of the method, the
 * arguments and the types to choose the method by, and the sort order the client's list asks for.
 */
public class ServerAction implements Serializable {

	/**
	 * A fixed serialVersionUID lets client and server builds read each other's streams as long as
	 * the fields match.
	 */
	private static final long serialVersionUID = 1L;

	private String module;
	private String methodName;
	private Object[] args;
	private Class[] argTypes;
	private OrderBy orderBy;

	/**
	 * A call without arguments.
	 */
	public ServerAction(String module, String methodName) {
		// Passes empty arrays rather than null, so both getArgs and getArgTypes return zero-length
		// arrays for a call without arguments.
		this(module, methodName, new Object[0], new Class[0]);
	}

	/**
	 * argTypes may be null; the server then goes by the arguments' own classes.
	 */
	public ServerAction(String module, String methodName, Object[] args, Class[] argTypes) {
		this.module = module;
		this.methodName = methodName;
		// A null args becomes an empty array, but argTypes is kept exactly as given, null
		// included.
		this.args = args == null ? new Object[0] : args;
		this.argTypes = argTypes;
	}

	public String getModule() {
		return module;
	}

	public String getMethodName() {
		return methodName;
	}

	public Object[] getArgs() {
		return args;
	}

	public Class[] getArgTypes() {
		return argTypes;
	}

	public OrderBy getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(OrderBy orderBy) {
		this.orderBy = orderBy;
	}
}
