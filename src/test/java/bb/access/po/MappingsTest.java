/*
 * Two checks on the Hibernate mappings. One scans the bb/access/po resource directory for .hbm.xml
 * files and asserts that hibernate.cfg.xml names each one. The other recreates bbtest_schema,
 * points the configuration at it and runs SchemaUpdate. It then asserts that no exceptions were
 * collected and that a session factory can be built.
 */
package bb.access.po;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Scanner;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.hibernate.cfg.Environment;
import org.hibernate.tool.hbm2ddl.SchemaUpdate;
import org.junit.Test;

import bb.access.dao.BaseDao;

/**
 * Every mapping file under bb/access/po is listed in hibernate.cfg.xml, all of them load, and the
 * schema builds from them in MariaDB (database bbtest_schema, made anew).
 */
public class MappingsTest {

	private static final String DATABASE = "bbtest_schema";

	@Test
	public void everyMappingIsListed() throws Exception {
		InputStream in = getClass().getClassLoader().getResourceAsStream("hibernate.cfg.xml");
		// The \A delimiter matches only at the start of input, so next() returns the whole file as
		// one string.
		String cfg = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		URL dir = getClass().getClassLoader().getResource("bb/access/po");
		List<String> missing = new ArrayList<String>();
		// The scan runs only when the mappings are a directory on disk; from a jar the protocol is
		// not file, nothing is checked and the test passes. A file counts as listed when the
		// config holds its bb/access/po path in double quotes.
		if (dir != null && "file".equals(dir.getProtocol()))
			for (File f : new File(dir.toURI()).listFiles())
				if (f.getName().endsWith(".hbm.xml") && !cfg.contains("\"bb/access/po/" + f.getName() + "\""))
					missing.add(f.getName());
		assertTrue("not in hibernate.cfg.xml: " + missing, missing.isEmpty());
	}

	@Test
	public void schemaBuildsFromTheMappings() throws Exception {
		Properties settings = BaseDao.getSettings();
		String url = settings.getProperty("bb.jdbc.url");
		String user = settings.getProperty("bb.jdbc.user");
		String password = settings.getProperty("bb.jdbc.password");
		Connection c = DriverManager.getConnection(url, user, password);
		c.createStatement().execute("drop database if exists " + DATABASE);
		c.createStatement().execute("create database " + DATABASE + " character set utf8mb4");
		c.close();

		Configuration cfg = new Configuration().configure();
		// The database name is appended straight to the configured URL, so bb.jdbc.url must end
		// with a slash; nullDatabaseMeansCurrent makes the MySQL driver's metadata calls look in
		// this database.
		cfg.setProperty(Environment.URL, url + DATABASE + "?nullDatabaseMeansCurrent=true");
		cfg.setProperty(Environment.USER, user);
		cfg.setProperty(Environment.PASS, password);
		cfg.buildMappings();
		SchemaUpdate update = new SchemaUpdate(cfg);
		// The arguments mean no script to the console and do update the database; SchemaUpdate
		// collects failures instead of throwing them, hence the list read below.
		update.execute(false, true);
		StringBuilder errors = new StringBuilder();
		for (Object e : update.getExceptions())
			errors.append(e).append('\n');
		// Comparing against an empty string makes the failure message list every collected error.
		assertEquals("", errors.toString());
		// The factory is built only to show that it can be, and is closed at once.
		SessionFactory factory = cfg.buildSessionFactory();
		factory.close();
	}
}
