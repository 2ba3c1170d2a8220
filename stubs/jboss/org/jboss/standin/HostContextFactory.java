/*
 * Stand-in for the naming service of the JBoss server that hosted the scheduled tasks: there,
 * new InitialContext().lookup("UserTransaction") gave the server's transaction. The server's start
 * (bb.login.Server) names this factory in the system property java.naming.factory.initial; its
 * context knows only that one name, bound to a HostUserTransaction.
 */
package org.jboss.standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

/**
 * Makes the initial context: lookup("UserTransaction") answers the host's UserTransaction; every
 * other name is not found, and binding is not supported.
 */
public class HostContextFactory implements InitialContextFactory {

	public static final String USER_TRANSACTION = "UserTransaction";

	private static final HostUserTransaction transaction = new HostUserTransaction();

	public Context getInitialContext(Hashtable<?, ?> environment) {
		InvocationHandler handler = new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
				String name = method.getName();
				if (name.equals("lookup")) {
					String key = args[0] instanceof Name ? ((Name) args[0]).toString() : String.valueOf(args[0]);
					if (USER_TRANSACTION.equals(key) || ("java:/" + USER_TRANSACTION).equals(key)
							|| ("java:comp/" + USER_TRANSACTION).equals(key))
						return transaction;
					throw new NameNotFoundException(key);
				}
				if (name.equals("close"))
					return null;
				if (name.equals("hashCode"))
					return System.identityHashCode(proxy);
				if (name.equals("equals"))
					return proxy == args[0];
				// Bind, list and all other Context methods throw here, unlike JBoss's naming
				// service, which supports them.
				throw new OperationNotSupportedException(name);
			}
		};
		return (Context) Proxy.newProxyInstance(HostContextFactory.class.getClassLoader(), new Class[] { Context.class },
				handler);
	}
}
