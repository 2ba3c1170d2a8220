/*
 * Every method declares throws Exception, so callers must catch or propagate a checked exception
 * even for the time and version queries.
 */
package bb.common;

import java.util.Set;
import java.util.TimeZone;

/**
 * The server's own calls, those not sent to a module's bean: logging in and out, the version and
 * time of the server, and the call that carries every other ServerAction. The client's
 * FacadeWrapper implements it over HTTP.
 */
public interface Facade {

	boolean login(BB2Login login) throws Exception;

	void logout() throws Exception;

	void kickOut(String userName) throws Exception;

	String getVersionInfo() throws Exception;

	long getServerTime() throws Exception;

	TimeZone getServerTimeZone() throws Exception;

	String getServerHardwareAddress() throws Exception;

	Set<String> getServerAllHardwareAddress() throws Exception;

	/**
	 * Returns Object, so the caller casts the result to whatever type the action produces.
	 */
	Object invoke(ServerAction action) throws Exception;
}
