package bb.access.po;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.hibernate.cfg.Configuration;
import org.hibernate.mapping.PersistentClass;
import org.junit.Test;

import bb.access.dao.BaseDao;
import bb.common2.BB2Account;

/**
 * Every table the first commit's SQL names is in a new company. The names are read from the string
 * literals of the first commit's sources (first-commit-sources.txt): a name after from, join, into,
 * update or table, and the names after it in a comma list. Each must be a table or view of a
 * company the server has just made (database bbtest_tables: schema from the mappings, then
 * bb-seed.sql), an entity (HQL), or a table that SQL creates itself. Names built at run time are
 * not read.
 */
public class NativeSqlTablesTest {

	private static final String DATABASE = "bbtest_tables";
	/** Words of messages and mails that the scan reads as names. */
	private static final List<String> TEXT = Arrays.asList("Date", "General", "Transfer", "attached", "inspection");
	/**
	 * A name with optional backquotes, starting with a letter or underscore. It must not be
	 * followed by a dot, as in a.b, nor by a word character, which stops the match backing off to
	 * a shorter name.
	 */
	private static final String NAME = "`?([a-z_]\\w*)`?(?!\\s*\\.|\\w)";
	/**
	 * The keyword must not follow a word character, colon, dot or <, nor "on " as in on update.
	 * "if [not] exists" is skipped, and if itself is never taken as a name.
	 */
	private static final Pattern FIRST = Pattern.compile("(?<![\\w:.<])(?<!\\bon\\s)(?:from|join|into|update|table)\\s+"
			+ "(?:if\\s+(?:not\\s+)?exists\\s+)?(?!if\\b)" + NAME, Pattern.CASE_INSENSITIVE);
	/**
	 * After a name comes an optional alias that is not a keyword, then a comma and the next name;
	 * in "from a x, b y" it yields b.
	 */
	private static final Pattern NEXT = Pattern.compile("(?:\\s+(?:as\\s+)?(?!(?:where|on|left|right|inner|join|set"
			+ "|group|order|limit|union)\\b)\\w+)?\\s*,\\s*" + NAME, Pattern.CASE_INSENSITIVE);
	private static final Pattern CREATE = Pattern.compile("create\\s+(?:temporary\\s+)?table\\s+(?:if\\s+not\\s+exists\\s+)?"
			+ NAME, Pattern.CASE_INSENSITIVE);

	@Test
	public void aNewCompanyHasTheTablesTheFirstCommitNames() throws Exception {
		Properties settings = BaseDao.getSettings();
		Connection c = DriverManager.getConnection(settings.getProperty("bb.jdbc.url"),
				settings.getProperty("bb.jdbc.user"), settings.getProperty("bb.jdbc.password"));
		c.createStatement().execute("drop database if exists " + DATABASE);
		c.createStatement().execute("create database " + DATABASE + " character set utf8mb4");
		// Called only for what opening the new company does; the answer is not used.
		new BaseDao(BB2Account.getInstance(DATABASE)).isTableExist("co");
		Set<String> known = new HashSet<String>(TEXT);
		ResultSet rs = c.createStatement().executeQuery(
				"select table_name from information_schema.tables where table_schema = '" + DATABASE + "'");
		while (rs.next())
			known.add(rs.getString(1));
		c.close();
		Configuration cfg = new Configuration().configure();
		cfg.buildMappings();
		for (Iterator<?> i = cfg.getClassMappings(); i.hasNext();)
			known.add(((PersistentClass) i.next()).getEntityName().replaceFirst(".*\\.", ""));

		List<String> literals = new ArrayList<String>();
		BufferedReader list = new BufferedReader(new InputStreamReader(
				getClass().getResourceAsStream("first-commit-sources.txt"), StandardCharsets.UTF_8));
		for (String path; (path = list.readLine()) != null;)
			if (!path.startsWith("#"))
				literals(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8), literals);
		list.close();
		for (String s : literals)
			for (Matcher m = CREATE.matcher(s); m.find();)
				known.add(m.group(1));
		TreeMap<String, String> missing = new TreeMap<String, String>();
		for (String s : literals)
			for (Matcher m = FIRST.matcher(s); m.find();) {
				if (!known.contains(m.group(1)))
					missing.put(m.group(1), s.trim());
				// Each NEXT match starts where the last one ended, and lookingAt holds it to that
				// point, so a whole comma list is followed.
				for (Matcher n = NEXT.matcher(s).region(m.end(), s.length()); n.lookingAt(); n.region(n.end(), s.length()))
					if (!known.contains(n.group(1)))
						missing.put(n.group(1), s.trim());
			}
		// Names sorted, each with one literal that names it; {} means every name was found.
		assertEquals("{}", missing.toString());
	}

	/** The string literals of a Java source, comments and char literals left out. */
	private static void literals(String src, List<String> out) {
		for (int i = 0; i < src.length(); i++) {
			char ch = src.charAt(i);
			if (src.startsWith("//", i))
				i = src.indexOf('\n', i) < 0 ? src.length() : src.indexOf('\n', i);
			else if (src.startsWith("/*", i))
				i = src.indexOf("*/", i + 2) + 1;
			else if (ch == '"' || ch == '\'') {
				int j = i + 1;
				// A backslash skips the next character, so an escaped quote does not end the
				// literal; escapes are kept as written.
				for (; src.charAt(j) != ch; j++)
					if (src.charAt(j) == '\\')
						j++;
				// Char literals are scanned only so that a quote inside one does not open a
				// string.
				if (ch == '"')
					out.add(src.substring(i + 1, j));
				// The loop's i++ then moves past the closing quote.
				i = j;
			}
		}
	}
}
