package bb.login;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import org.apache.log4j.Logger;

import bb.access.bean.BasicBean;
import bb.access.dao.BaseDao;
import bb.common.BB2Login;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.InvokeException;
import bb.common.OrderBy;
import bb.common.ServerAction;
import bb.common.VersionInformation;
import bb.common2.BB2Account;

/**
 * The server's entry point for the client's calls (/core/FacadeServlet). Each POST carries one
 * serialized ServerAction; the answer is the serialized result, or the exception the call ended
 * with, which the client's FacadeWrapper throws.
 * <p>
 * An action without a module is one of the facade's own calls (bb.common.Facade: login, logout,
 * kickOut, the server's version, time and hardware addresses). An action of module "XAccess" runs
 * the method of that name of a new bb.access.bean.XAccessBean made for the account of the HTTP
 * session (made at login), inside one unit of work that commits when the method returns and rolls
 * back when it throws. While it runs, the client's sort order is the thread's (getOrderBy), which
 * the DAOs apply to their list queries.
 */
public class FacadeServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	private static final Logger log = Logger.getLogger(FacadeServlet.class);

	private static final String BEAN_PACKAGE = "bb.access.bean.";
	private static final String LOGIN_ATTRIBUTE = "bb.login";

	/**
	 * What a call may hold: the shared model's classes and the JDK's values, dates and collections
	 * its arguments and types are made of.
	 */
	private static final ObjectInputFilter CALL_CLASSES = ObjectInputFilter.Config.createFilter(
			"java.lang.*;java.math.*;java.util.*;java.sql.Timestamp;java.sql.Date;java.sql.Time;bb.common.*;!*");

	private static final ThreadLocal<OrderBy> orderBy = new ThreadLocal<OrderBy>();

	/** The sessions logged in, so that kickOut can end a user's other sessions. */
	private static final Set<HttpSession> sessions = Collections.newSetFromMap(new ConcurrentHashMap<HttpSession, Boolean>());

	/** Each bean class's public methods by name. */
	private static final Map<Class, Map<String, List<Method>>> beanMethods = new ConcurrentHashMap<Class, Map<String, List<Method>>>();

	/**
	 * The client's sort order for the call this thread serves, or null.
	 */
	public static OrderBy getOrderBy() {
		return orderBy.get();
	}

	public static void setOrderBy(OrderBy value) {
		if (value == null)
			orderBy.remove();
		else
			orderBy.set(value);
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
		byte[] answer;
		try {
			// no other class is read from the call, which comes before any login
			ObjectInputStream in = new ObjectInputStream(request.getInputStream());
			in.setObjectInputFilter(CALL_CLASSES);
			ServerAction action = (ServerAction) in.readObject();
			if (action.getModule() == null) {
				answer = serialize(facadeCall(action, request));
			} else {
				answer = beanCall(action, request);
			}
		} catch (Exception e) {
			log.warn("cannot read a call", e);
			answer = serialize(new InvokeException(e, BIZReason.INVALID_ARGUMENT));
		}
		response.setContentType("application/x-java-serialized-object");
		response.setContentLength(answer.length);
		OutputStream out = response.getOutputStream();
		out.write(answer);
		out.flush();
	}

	private Object facadeCall(ServerAction action, HttpServletRequest request) {
		String name = action.getMethodName();
		Object[] args = action.getArgs();
		try {
			if ("login".equals(name) && args.length == 1 && (args[0] == null || args[0] instanceof BB2Login))
				return login((BB2Login) args[0], request);
			if ("logout".equals(name)) {
				logout(request);
				return null;
			}
			if ("kickOut".equals(name) && args.length == 1 && (args[0] == null || args[0] instanceof String)) {
				kickOut((String) args[0], request);
				return null;
			}
			if ("getVersionInfo".equals(name))
				return VersionInformation.getVersionInfo();
			if ("getServerTime".equals(name))
				return Long.valueOf(System.currentTimeMillis());
			if ("getServerTimeZone".equals(name))
				return TimeZone.getDefault();
			if ("getServerHardwareAddress".equals(name)) {
				Set<String> all = getHardwareAddresses();
				return all.isEmpty() ? "" : all.iterator().next();
			}
			if ("getServerAllHardwareAddress".equals(name))
				return new HashSet<String>(getHardwareAddresses());
		} catch (InvokeException e) {
			return e;
		} catch (SocketException e) {
			return new InvokeException(e);
		}
		return new InvokeException(new BizException(name, BIZReason.METHOD_NOT_EXIST));
	}

	/**
	 * Checks the login, then starts a new session holding the account.
	 */
	private Boolean login(BB2Login login, HttpServletRequest request) throws InvokeException {
		BB2Account account = SecurityCenter.login(login, request.getRemoteAddr());
		HttpSession old = request.getSession(false);
		if (old != null) {
			try {
				old.invalidate();
			} catch (IllegalStateException e) {
				// already ended
			}
		}
		request.getSession(true).setAttribute(LOGIN_ATTRIBUTE, new Login(account));
		SecurityCenter.log(account, "login", "Facade", login.getClientIP() == null ? null : "IP " + login.getClientIP());
		return Boolean.TRUE;
	}

	private void logout(HttpServletRequest request) {
		HttpSession session = request.getSession(false);
		BB2Account account = getAccount(session);
		if (account != null)
			SecurityCenter.log(account, "logout", "Facade", null);
		if (session != null) {
			try {
				session.invalidate();
			} catch (IllegalStateException e) {
				// already ended
			}
		}
	}

	/**
	 * Ends the caller's other sessions (the user named must be the caller); nothing happens for a
	 * caller not logged in.
	 */
	private void kickOut(String userName, HttpServletRequest request) {
		HttpSession current = request.getSession(false);
		BB2Account caller = getAccount(current);
		if (caller == null || userName == null || !userName.trim().equalsIgnoreCase(caller.getUserName()))
			return;
		for (HttpSession session : new ArrayList<HttpSession>(sessions)) {
			BB2Account account = getAccount(session);
			if (session != current && account != null && caller.getSystem().equals(account.getSystem())
					&& userName.trim().equalsIgnoreCase(account.getUserName())) {
				try {
					session.invalidate();
				} catch (IllegalStateException e) {
					// already ended
				}
			}
		}
	}

	/**
	 * The hardware addresses of the server's network interfaces, as "00-1A-2B-3C-4D-5E".
	 */
	private static Set<String> getHardwareAddresses() throws SocketException {
		Set<String> addresses = new java.util.LinkedHashSet<String>();
		Enumeration<NetworkInterface> it = NetworkInterface.getNetworkInterfaces();
		while (it != null && it.hasMoreElements()) {
			NetworkInterface ni = it.nextElement();
			byte[] mac = ni.getHardwareAddress();
			if (mac == null || mac.length == 0 || ni.isLoopback())
				continue;
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < mac.length; i++) {
				if (i > 0)
					sb.append('-');
				sb.append(String.format("%02X", mac[i]));
			}
			addresses.add(sb.toString());
		}
		return addresses;
	}

	private static BB2Account getAccount(HttpSession session) {
		if (session == null)
			return null;
		try {
			Object login = session.getAttribute(LOGIN_ATTRIBUTE);
			return login instanceof Login ? ((Login) login).account : null;
		} catch (IllegalStateException e) {
			return null;
		}
	}

	/**
	 * Runs the call on a new bean of the module and returns the serialized answer. The answer is
	 * made before the unit of work ends, so a result that cannot be sent rolls the call back.
	 */
	private byte[] beanCall(ServerAction action, HttpServletRequest request) {
		BB2Account account = getAccount(request.getSession(false));
		if (account == null)
			return serialize(new InvokeException(new BizException("LOGIN", BIZReason.PLEASE_LOGIN_FIRST)));
		String module = action.getModule();
		Class beanClass = getBeanClass(module);
		Method method = beanClass == null ? null
				: findMethod(beanClass, action.getMethodName(), action.getArgs(), action.getArgTypes());
		if (method == null)
			return serialize(new InvokeException(new BizException(module + "." + action.getMethodName(),
					BIZReason.METHOD_NOT_EXIST)));
		boolean success = false;
		byte[] answer = null;
		setOrderBy(action.getOrderBy());
		BaseDao.beginUnitOfWork();
		try {
			Constructor c = beanClass.getConstructor(BB2Account.class);
			Object result = method.invoke(c.newInstance(account), action.getArgs());
			try {
				answer = write(result);
				success = true;
			} catch (IOException e) {
				log.warn("cannot send the result of " + module + "." + action.getMethodName(), e);
				answer = serialize(new InvokeException(new BizException(module + "." + action.getMethodName(),
						BIZReason.INVOKE_FAILED, e.toString())));
			}
		} catch (InvocationTargetException e) {
			answer = serialize(toResponse(e.getCause()));
		} catch (Exception e) {
			answer = serialize(new InvokeException(e, BIZReason.INVOKE_FAILED));
		} finally {
			try {
				BaseDao.endUnitOfWork(success);
			} catch (DBAccessException e) {
				log.warn("the unit of work of " + module + "." + action.getMethodName() + " failed", e);
				answer = serialize(new InvokeException(e));
				success = false;
			}
			setOrderBy(null);
		}
		if (success && SecurityCenter.isLogMethod(action.getMethodName()))
			SecurityCenter.log(account, action.getMethodName(), module, describe(action.getArgs()));
		return answer;
	}

	/**
	 * The bean class of a module ("SalesAccess": bb.access.bean.SalesAccessBean), or null.
	 */
	private static Class getBeanClass(String module) {
		if (!module.matches("[A-Za-z0-9]+"))
			return null;
		try {
			Class c = Class.forName(BEAN_PACKAGE + module + "Bean");
			return BasicBean.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers()) ? c : null;
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	/**
	 * The bean's public method of that name whose parameters accept the arguments (boxing
	 * counted, a null argument taken by any reference type). Among several, the given types
	 * decide: the method whose parameter types match more of them exactly, then the most
	 * specific one.
	 */
	static Method findMethod(Class beanClass, String name, Object[] args, Class[] types) {
		Map<String, List<Method>> byName = beanMethods.get(beanClass);
		if (byName == null) {
			byName = new HashMap<String, List<Method>>();
			for (Method m : beanClass.getMethods()) {
				if (m.getDeclaringClass() == Object.class)
					continue;
				List<Method> list = byName.get(m.getName());
				if (list == null)
					byName.put(m.getName(), list = new ArrayList<Method>());
				list.add(m);
			}
			beanMethods.put(beanClass, byName);
		}
		List<Method> candidates = byName.get(name);
		if (candidates == null)
			return null;
		Method best = null;
		int bestScore = -1;
		for (Method m : candidates) {
			int score = score(m.getParameterTypes(), args, types);
			if (score > bestScore || (score == bestScore && best != null && moreSpecific(m, best))) {
				best = m;
				bestScore = score;
			}
		}
		return best;
	}

	/**
	 * -1 when the parameters do not accept the arguments, else the number of given types the
	 * parameter types equal.
	 */
	private static int score(Class[] params, Object[] args, Class[] types) {
		if (params.length != args.length)
			return -1;
		int score = 0;
		for (int i = 0; i < params.length; i++) {
			Class p = params[i];
			Class t = types != null && i < types.length ? types[i] : null;
			if (args[i] == null) {
				if (p.isPrimitive())
					return -1;
			} else if (!box(p).isInstance(args[i])) {
				return -1;
			}
			if (t != null) {
				if (!box(p).isAssignableFrom(box(t)))
					return -1;
				if (p == t)
					score++;
			}
		}
		return score;
	}

	private static boolean moreSpecific(Method a, Method b) {
		Class[] pa = a.getParameterTypes();
		Class[] pb = b.getParameterTypes();
		for (int i = 0; i < pa.length; i++) {
			if (!box(pb[i]).isAssignableFrom(box(pa[i])))
				return false;
		}
		return true;
	}

	private static Class box(Class c) {
		if (!c.isPrimitive())
			return c;
		if (c == int.class)
			return Integer.class;
		if (c == long.class)
			return Long.class;
		if (c == boolean.class)
			return Boolean.class;
		if (c == double.class)
			return Double.class;
		if (c == float.class)
			return Float.class;
		if (c == short.class)
			return Short.class;
		if (c == byte.class)
			return Byte.class;
		if (c == char.class)
			return Character.class;
		return Void.class;
	}

	/**
	 * What the client gets for a failed call: the bean's exception itself; anything else that is
	 * not an Exception (an Error) wrapped in an InvokeException.
	 */
	private static Object toResponse(Throwable t) {
		if (t instanceof Exception)
			return t;
		log.error("a call failed", t);
		return new InvokeException(t, BIZReason.INVOKE_FAILED);
	}

	/**
	 * The simple arguments of a call, for the operation log; others by their class name.
	 */
	private static String describe(Object[] args) {
		StringBuilder sb = new StringBuilder();
		for (Object a : args) {
			if (sb.length() > 0)
				sb.append(", ");
			if (a == null || a instanceof String || a instanceof Number || a instanceof Boolean || a instanceof Date
					|| a instanceof Character)
				sb.append(a);
			else
				sb.append(a.getClass().getSimpleName());
		}
		return sb.length() > 1000 ? sb.substring(0, 1000) : sb.toString();
	}

	static byte[] serialize(Object result) {
		try {
			return write(result);
		} catch (IOException e) {
			log.error("cannot send an answer", e);
			try {
				return write(new InvokeException(new BizException("ANSWER", BIZReason.INVOKE_FAILED, e.toString())));
			} catch (IOException e2) {
				throw new IllegalStateException(e2);
			}
		}
	}

	private static byte[] write(Object result) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new AnswerOutputStream(bytes);
		out.writeObject(result);
		out.close();
		return bytes.toByteArray();
	}

	/**
	 * Writes an answer so that the client can read it: an exception of a library the client does
	 * not share (Hibernate, JDBC, the driver) goes as a plain Exception with its class name and
	 * message, its stack and its cause (itself written the same way).
	 */
	private static final class AnswerOutputStream extends ObjectOutputStream {

		AnswerOutputStream(OutputStream out) throws IOException {
			super(out);
			enableReplaceObject(true);
		}

		protected Object replaceObject(Object obj) {
			if (!(obj instanceof Throwable) || isShared(obj.getClass().getName()))
				return obj;
			Throwable t = (Throwable) obj;
			Throwable cause = t.getCause() == t ? null : t.getCause();
			Exception plain = new Exception(t.toString(), cause);
			plain.setStackTrace(t.getStackTrace());
			return plain;
		}

		private static boolean isShared(String name) {
			return name.startsWith("bb.") || (name.startsWith("java.") && !name.startsWith("java.sql."));
		}
	}

	/**
	 * The account of a logged-in session; the session is listed for kickOut while it holds it.
	 */
	private static final class Login implements HttpSessionBindingListener, Serializable {

		private static final long serialVersionUID = 1L;

		final BB2Account account;

		Login(BB2Account account) {
			this.account = account;
		}

		public void valueBound(HttpSessionBindingEvent event) {
			sessions.add(event.getSession());
		}

		public void valueUnbound(HttpSessionBindingEvent event) {
			sessions.remove(event.getSession());
		}
	}
}
