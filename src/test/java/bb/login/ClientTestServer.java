package bb.login;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import bb.access.dao.BaseDao;
import bb.gui.ClientContext;
import bb.gui.server.FacadeWrapper;

/**
 * A bb.login.Server on a free port, started once per test run, for tests of the client's screens;
 * login points the client at it as admin, in a company database made anew the first time a run
 * asks for it (bbclienttest unless a test names its own).
 */
public final class ClientTestServer {

	private static final String COMPANY = "bbclienttest";

	private static Server server;

	/**
	 * Companies already made this run. add is true only the first time, so each database is
	 * dropped and made once per JVM.
	 */
	private static final Set<String> companies = new HashSet<String>();

	private ClientTestServer() {
	}

	/** Starts the server once and logs the client in as admin, as the login window does. */
	public static boolean login() throws Exception {
		return login(COMPANY);
	}

	/** Logs the client in as admin to the company, made anew the first time this run asks for it. */
	public static synchronized boolean login(String company) throws Exception {
		if (companies.add(company)) {
			Properties settings = BaseDao.getSettings();
			Connection c = DriverManager.getConnection(settings.getProperty("bb.jdbc.url"),
					settings.getProperty("bb.jdbc.user"), settings.getProperty("bb.jdbc.password"));
			// Drops whatever an earlier run left. The server makes the tables and admin at the
			// first login.
			c.createStatement().execute("drop database if exists " + company);
			c.createStatement().execute("create database " + company + " character set utf8mb4");
			c.close();
		}
		// Started once and never stopped here, so it lives for the rest of the run.
		if (server == null) {
			SecurityCenter.loadSystemPemissions();
			SecurityCenter.loadLogMethod();
			// Port 0 takes a free port, and getPort gives the one taken.
			server = new Server(0);
			server.start();
		}
		ClientContext.setHost("127.0.0.1");
		ClientContext.setPort(String.valueOf(server.getPort()));
		ClientContext.setCompany(company);
		ClientContext.setUserName("admin");
		ClientContext.setPassword("");
		return FacadeWrapper.getInstance().login();
	}
}
