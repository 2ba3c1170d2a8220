package bb.access.dao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Properties;

import bb.common2.BB2Account;

/**
 * The MariaDB database the accounting DAO tests share (bbacctest, made anew once per test run).
 */
final class AccTestDatabase {

	private static BB2Account account;

	private AccTestDatabase() {
	}

	static synchronized BB2Account account() throws Exception {
		if (account == null) {
			Properties settings = BaseDao.getSettings();
			Connection c = DriverManager.getConnection(settings.getProperty("bb.jdbc.url"),
					settings.getProperty("bb.jdbc.user"), settings.getProperty("bb.jdbc.password"));
			c.createStatement().execute("drop database if exists bbacctest");
			c.createStatement().execute("create database bbacctest character set utf8mb4");
			c.close();
			account = BB2Account.getInstance("bbacctest");
		}
		return account;
	}
}
