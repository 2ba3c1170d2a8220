package bb.login;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Properties;

import bb.access.dao.BaseDao;
import bb.gui.ClientContext;
import bb.gui.server.FacadeWrapper;

/**
 * A bb.login.Server on a free port over a fresh company database, bbclienttest (made anew once per
 * test run), for tests of the client's screens; login points the client at it as admin.
 */
public final class ClientTestServer {

	private static final String COMPANY = "bbclienttest";

	private static Server server;

	private ClientTestServer() {
	}

	/** Starts the server once and logs the client in as admin, as the login window does. */
	public static synchronized void login() throws Exception {
		if (server == null) {
			Properties settings = BaseDao.getSettings();
			Connection c = DriverManager.getConnection(settings.getProperty("bb.jdbc.url"),
					settings.getProperty("bb.jdbc.user"), settings.getProperty("bb.jdbc.password"));
			c.createStatement().execute("drop database if exists " + COMPANY);
			c.createStatement().execute("create database " + COMPANY + " character set utf8mb4");
			c.close();
			SecurityCenter.loadSystemPemissions();
			SecurityCenter.loadLogMethod();
			server = new Server(0);
			server.start();
		}
		ClientContext.setHost("127.0.0.1");
		ClientContext.setPort(String.valueOf(server.getPort()));
		ClientContext.setCompany(COMPANY);
		ClientContext.setUserName("admin");
		ClientContext.setPassword("");
		FacadeWrapper.getInstance().login();
	}
}
