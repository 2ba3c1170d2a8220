/*
 * Splits a SQL script on line breaks and runs each statement in order through updateBySql,
 * skipping whole comment lines.
 */
package bb.access.dao;

import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Runs a script of SQL statements given by an administrator or a job against the company's
 * database. Statements end with ";" at the end of a line; lines starting with "--" or "#" are
 * comments.
 */
public class ExecuteSqlCheckDao extends BaseDao {

	private String sql;

	public ExecuteSqlCheckDao(BB2Account account, String sql) {
		super(account);
		this.sql = sql;
	}

	/**
	 * Runs the statements of the script in order; the first that fails stops the run.
	 */
	public void execute() throws DBAccessException {
		if (sql == null)
			return;
		StringBuilder statement = new StringBuilder();
		for (String line : sql.split("\r?\n")) {
			String trimmed = line.trim();
			if (trimmed.startsWith("--") || trimmed.startsWith("#"))
				continue;
			statement.append(line).append('\n');
			if (trimmed.endsWith(";")) {
				run(statement.toString());
				statement.setLength(0);
			}
		}
		// Runs whatever follows the last line ending in ";", so a final statement without ";"
		// still runs.
		run(statement.toString());
	}

	private void run(String statement) throws DBAccessException {
		String s = statement.trim();
		// Trailing semicolons are cut off, and statements that end up empty run nothing.
		while (s.endsWith(";"))
			s = s.substring(0, s.length() - 1).trim();
		if (s.length() > 0)
			updateBySql(s);
	}
}
