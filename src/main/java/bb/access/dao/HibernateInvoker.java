/*
 * Callback interface: its one method gets the Hibernate session, does a DAO's work with it and
 * returns the result.
 */
package bb.access.dao;

import bb.common.DBAccessException;

import org.hibernate.HibernateException;
import org.hibernate.Session;

/**
 * A piece of work a DAO hands to BaseDao.execute: it runs with the session of the current unit of
 * work (or of its own transaction) and returns what the DAO wants back.
 */
public interface HibernateInvoker {

	Object invoke(Session session) throws HibernateException, DBAccessException;
}
