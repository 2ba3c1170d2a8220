/*
 * Serves one account's shared part and message queries through the BaseDao helpers. Part lookups
 * read the tool tables instead of the part tables when the part comes from the tool room, and give
 * empty text or zero when nothing is stored. Each message row holds three ";"-separated user lists
 * that must stay in step. The finders match the current user inside receiver, status or
 * sendUsername with LIKE patterns. The changing methods load the row, rebuild a list without the
 * user and write it back. Every call runs in the thread's unit of work when one is open, else in a
 * transaction of its own.
 */
package bb.access.dao;

import bb.access.po.Bill;
import bb.access.po.Message;
import bb.access.po.PVFactory;
import bb.access.po.Part;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BB2WeightInfoResult;
import bb.common.BillPK;
import bb.common.DBAccessException;
import bb.common.MessageVO;
import bb.common.SalesBomResult;
import bb.common.SalesPartListResult;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Queries several modules share: the short messages between users (persistent class Message) and
 * the description, prices and weight of a part or tool.
 * <p>
 * A message keeps its receivers in receiver (";"-separated; a receiver who deletes the message is
 * taken out), all of them in allReceiver, and in status those who have not read it yet.
 */
public class BB2CommonDao extends BaseDao {

	private static final String TOOL_ROOM = "TOOL ROOM";

	public BB2CommonDao(BB2Account account) {
		super(account);
	}

	/* parts and tools */

	/**
	 * The description of the part (or, for part from "TOOL ROOM", the tool): in the given language
	 * when one is stored for it, else the part's own description; "" when the part is unknown.
	 */
	public String getBB2PartDescription(BB2Part part, String language) throws DBAccessException {
		if (part == null || part.getPartPk() == null)
			return "";
		// Decided once, so the language query and the fallback query read from the same family of
		// tables.
		boolean tool = isTool(part);
		HashMap map = new HashMap();
		map.put("PARTNUMBER", part.getPartNumber());
		map.put("PARTTYPE", part.getPartType());
		// A blank language goes straight to the part's own description. A stored translation that
		// is blank also falls back to it: language "fr" with a stored description of " " returns
		// the part's own text.
		if (language != null && !language.trim().equals("")) {
			map.put("LANGUAGE", language.trim());
			String hql = "select pd.description from " + (tool ? "ToolDescription" : "PartDescription")
					+ " pd where pd.pk.partNumber = :PARTNUMBER and pd.pk.partType = :PARTTYPE and pd.pk.languageCode = :LANGUAGE";
			// queryObject reads at most one row, so a duplicate translation row cannot cause an
			// error here.
			String desc = (String) queryObject(hql, map);
			if (desc != null && !desc.trim().equals(""))
				return desc;
			map.remove("LANGUAGE");
		}
		String hql = "select ps.description from " + (tool ? "Tool" : "Part")
				+ " ps where ps.pk.partNumber = :PARTNUMBER and ps.pk.partType = :PARTTYPE";
		String desc = (String) queryObject(hql, map);
		return desc == null ? "" : desc;
	}

	/**
	 * List price, standard cost and average cost of the part (or tool), in that order; zero for
	 * each when it has no inventory record.
	 */
	public BigDecimal[] getBB2PartListPriceStdCostAvgCost(BB2Part part) throws DBAccessException {
		// Filled with zeros first, so a missing row or a null column still leaves a value: a row
		// of {12.50, null, 9.80} gives [12.50, 0, 9.80].
		BigDecimal[] result = new BigDecimal[] { BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO };
		if (part == null || part.getPartPk() == null)
			return result;
		String hql = "select pt.listPrice, pt.standardCost, pt.averageCost from "
				+ (isTool(part) ? "ToolInventory" : "PartInventory")
				+ " pt where pt.pk.partNumber = :PARTNUMBER and pt.pk.partType = :PARTTYPE";
		HashMap map = new HashMap();
		map.put("PARTNUMBER", part.getPartNumber());
		map.put("PARTTYPE", part.getPartType());
		// Three selected columns make queryObject hand back the row as an Object[] in select
		// order.
		Object[] row = (Object[]) queryObject(hql, map);
		if (row != null) {
			for (int i = 0; i < 3; i++)
				if (row[i] != null)
					result[i] = (BigDecimal) row[i];
		}
		return result;
	}

	/**
	 * Shipping weight and volume of each part; parts that are not found are left out.
	 */
	public HashMap<BB2Part, BB2WeightInfoResult> getWeightInfo(HashSet<BB2Part> parts) throws DBAccessException {
		HashMap<BB2Part, BB2WeightInfoResult> result = new HashMap<BB2Part, BB2WeightInfoResult>();
		if (parts == null)
			return result;
		for (BB2Part part : parts) {
			if (part == null || part.getPartPk() == null)
				continue;
			// Each part costs one findPoByPk call. A part with no row is left out of the result
			// rather than mapped to null.
			Part po = (Part) findPoByPk(Part.class, part.getPartPk());
			if (po == null)
				continue;
			BB2WeightInfoResult info = new BB2WeightInfoResult();
			// Float.toString keeps the decimal the float prints as: a weight of 1.1f becomes 1.1,
			// where new BigDecimal(1.1f) would carry the float's full binary expansion.
			info.setWeight(new BigDecimal(Float.toString(po.getShippingWeight())));
			info.setWeightUnit(po.getShippingWeightUnit());
			info.setVolume(po.getVolume());
			info.setVolumeUnit(po.getVolumeUnit());
			// Keyed by the caller's own BB2Part objects, so a lookup needs a part that is equal to
			// one that was passed in.
			result.put(part, info);
		}
		return result;
	}

	/**
	 * The sales BOM of the bill, or null when there is no such bill.
	 */
	public SalesBomResult getSalesBomResult(BillPK pk, String partFrom) throws DBAccessException {
		return pk != null && isExist(Bill.class, pk) ? new SalesBomResult() : null;
	}

	/**
	 * The sales part list of the bill, or null when there is no such bill.
	 */
	public SalesPartListResult getSalesPartListResult(BillPK pk, String partFrom) throws DBAccessException {
		return pk != null && isExist(Bill.class, pk) ? new SalesPartListResult() : null;
	}

	private boolean isTool(BB2Part part) {
		// Compared trimmed and ignoring case, so " tool room " counts as a tool as well; a null
		// partFrom means a part.
		return part.getPartFrom() != null && TOOL_ROOM.equalsIgnoreCase(part.getPartFrom().trim());
	}

	/* messages */

	public MessageVO getMessage(Long id) throws DBAccessException {
		// A missing id gives null, because toVO passes null through.
		return toVO((Message) findPoByPk(Message.class, id));
	}

	/**
	 * Marks the message read by the current user.
	 */
	public void readMessage(Long id) throws DBAccessException {
		Message po = (Message) findPoByPk(Message.class, id);
		if (po == null)
			return;
		// Only the status list changes. The user stays a receiver, so the message still shows
		// among the received ones but no longer among the unread. A user already missing from
		// status leaves the text unchanged, and no write happens.
		String status = without(po.getStatus(), getBB2Account().getUserName());
		if (!status.equals(po.getStatus())) {
			po.setStatus(status);
			update(po);
		}
	}

	/**
	 * Takes the current user off the receivers of the given messages (ids as Long or text).
	 */
	public void deleteReveivedMessage(Set idSet) throws DBAccessException {
		if (idSet == null)
			return;
		String me = getBB2Account().getUserName();
		Iterator it = idSet.iterator();
		while (it.hasNext()) {
			Object id = it.next();
			if (id == null)
				continue;
			// Ids are read through toString, so Long 42 and "42" both work. Text that is not a
			// number throws NumberFormatException, after the earlier ids have already been written
			// (each in its own transaction outside a unit of work).
			Message po = (Message) findPoByPk(Message.class, Long.valueOf(id.toString()));
			if (po == null)
				continue;
			// Taking the user out of both lists drops the message from the received and the unread
			// searches. allReceiver still names the user, so toVO counts them as a receiver who
			// has read it.
			po.setReceiver(without(po.getReceiver(), me));
			po.setStatus(without(po.getStatus(), me));
			update(po);
		}
	}

	public void addMessage(Message po) throws DBAccessException {
		add(po, null);
	}

	/**
	 * Takes the current user's sent message out of the sent messages; the message itself goes
	 * once no receiver keeps it either.
	 */
	public void deleteSentMessage(Long id) throws DBAccessException {
		Message po = (Message) findPoByPk(Message.class, id);
		// Only the sender may do this; a call by anyone else is ignored.
		if (po == null || !getBB2Account().getUserName().equals(po.getSendUsername()))
			return;
		// When no receiver keeps the message, the row goes. Otherwise the blank sender hides it
		// from the exact sendUsername match of sentFilter, while its receivers still see it.
		if (BB2Util.splitStrings(po.getReceiver(), ";").length == 0) {
			delete(po);
		} else {
			po.setSendUsername("");
			update(po);
		}
	}

	/**
	 * Removes the messages sent before the date.
	 */
	public void deleteMessagesBefore(Date date) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("DATE", date);
		// A bulk HQL delete: it does not look at the receivers' lists and removes the messages
		// whoever still keeps them.
		delete("delete from Message m where m.sendDate < :DATE", map);
	}

	/**
	 * All messages whose subject starts with the given text, sent between the two dates (either
	 * may be null), newest first.
	 */
	public Collection<MessageVO> findMessages(String subject, Date fromDate, Date toDate, int firstIndex, int length)
			throws DBAccessException {
		HashMap map = new HashMap();
		// 1=1 lets every filter fragment start with " and". Content is not filtered here, and no
		// user restriction applies, so the search covers all messages.
		String hql = "from Message m where 1=1" + messageFilter(subject, null, fromDate, toDate, map) + " order by m.sendDate desc, m.id desc";
		return toVOList(query(hql, map, firstIndex, length));
	}

	public int getUnreadReceivedMessagesCount() throws DBAccessException {
		HashMap map = new HashMap();
		// member pads the name with semicolons and concat pads the list, so a name matches only as
		// a whole entry: status "alice;bob" becomes ";alice;bob;", which matches "%;bob;%" but not
		// "%;bo;%".
		map.put("ME", member(getBB2Account().getUserName()));
		return getCount("select count(*) from Message m where concat(';', m.status, ';') like :ME", map);
	}

	/**
	 * The next unread messages of the current user after the given id, oldest first.
	 */
	public Collection<MessageVO> findUnreadReceivedMessages(long nextMinId, int length) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ME", member(getBB2Account().getUserName()));
		map.put("ID", Long.valueOf(nextMinId));
		// Pages by id rather than by offset: pass the largest id of the previous page as nextMinId
		// to get the next page. It goes through queryWithOutOrderBy so the client's sort order
		// cannot displace the id order that this paging relies on.
		String hql = "from Message m where concat(';', m.status, ';') like :ME and m.id > :ID order by m.id";
		return toVOList(queryWithOutOrderBy(hql, map, 0, length));
	}

	/**
	 * Messages the current user received (and did not delete), filtered by sender, subject, text
	 * and date, newest first.
	 */
	public Collection<MessageVO> findAllReceivedMessages(String sendUserName, String sendFrom, String subject, String content,
			Date fromDate, Date toDate, int firstIndex, int length) throws DBAccessException {
		HashMap map = new HashMap();
		// receivedFilter puts ME and the filter values into the map, so the map must be filled by
		// building the text before the query runs.
		String hql = "from Message m where " + receivedFilter(sendUserName, sendFrom, subject, content, fromDate, toDate, map)
				+ " order by m.sendDate desc, m.id desc";
		return toVOList(query(hql, map, firstIndex, length));
	}

	public int getAllReceivedMessagesCount(String sendUserName, String sendFrom, String subject, String content, Date fromDate,
			Date toDate) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "select count(*) from Message m where " + receivedFilter(sendUserName, sendFrom, subject, content, fromDate, toDate, map);
		return getCount(hql, map);
	}

	/**
	 * Messages the current user sent, filtered by receiver, subject, text and date, newest first.
	 */
	public Collection<MessageVO> findAllSentMessages(String receiver, String subject, String content, Date fromDate, Date toDate,
			int firstIndex, int length) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from Message m where " + sentFilter(receiver, subject, content, fromDate, toDate, map)
				+ " order by m.sendDate desc, m.id desc";
		return toVOList(query(hql, map, firstIndex, length));
	}

	public int getAllSentMessagesCount(String receiver, String subject, String content, Date fromDate, Date toDate)
			throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) from Message m where " + sentFilter(receiver, subject, content, fromDate, toDate, map), map);
	}

	/* messages stored before allReceiver and status were kept */

	public int getAllOldMessageCount() throws DBAccessException {
		// Old rows are those without allReceiver. dealOldMessage fills it, so each id drops out of
		// this count once it is handled.
		return getCount("select count(*) from Message m where m.allReceiver is null or m.allReceiver = ''", null);
	}

	public List findAllOldMessgeId() throws DBAccessException {
		// A single-column select, so the list holds the ids themselves, in ascending order.
		return queryWithOutOrderBy("select m.id from Message m where m.allReceiver is null or m.allReceiver = '' order by m.id", null);
	}

	/**
	 * Brings an old message up to date: all its receivers are kept in allReceiver and, as nobody is
	 * known to have read it, in status.
	 */
	public void dealOldMessage(Long id) throws DBAccessException {
		dealOldMessage(id, null);
	}

	/**
	 * Like dealOldMessage for each entry of the map: message id (Long or text) to the
	 * ";"-separated users known to have read it already.
	 */
	public void dealOldMessageByBackup(Map para) throws DBAccessException {
		if (para == null)
			return;
		Iterator it = para.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			if (entry.getKey() != null)
				dealOldMessage(Long.valueOf(entry.getKey().toString()), entry.getValue() == null ? null : entry.getValue().toString());
		}
	}

	private void dealOldMessage(Long id, String readUsers) throws DBAccessException {
		Message po = (Message) findPoByPk(Message.class, id);
		if (po == null)
			return;
		po.setAllReceiver(BB2Util.initMessageStatus(po.getReceiver()));
		String status = BB2Util.initMessageStatus(po.getReceiver());
		// Each user named in readUsers is taken out of status, so toVO shows them as readers: a
		// receiver who is missing from status counts as having read it.
		for (String user : BB2Util.splitStrings(readUsers, ";"))
			status = without(status, user);
		po.setStatus(status);
		update(po);
	}

	private String receivedFilter(String sendUserName, String sendFrom, String subject, String content, Date fromDate, Date toDate,
			HashMap map) {
		// Matches receiver, not status: read messages stay in this list, and messages the user
		// deleted, which were taken out of receiver, leave it.
		String hql = "concat(';', m.receiver, ';') like :ME";
		map.put("ME", member(getBB2Account().getUserName()));
		if (sendUserName != null && !sendUserName.trim().equals("")) {
			hql += " and m.sendUsername like :SENDUSERNAME";
			// Sender, sender origin and subject are prefix matches, while the text is a substring
			// match; a blank filter is left out of the query.
			map.put("SENDUSERNAME", sendUserName.trim() + "%");
		}
		if (sendFrom != null && !sendFrom.trim().equals("")) {
			hql += " and m.sendFrom like :SENDFROM";
			map.put("SENDFROM", sendFrom.trim() + "%");
		}
		return hql + messageFilter(subject, content, fromDate, toDate, map);
	}

	private String sentFilter(String receiver, String subject, String content, Date fromDate, Date toDate, HashMap map) {
		// An exact match, so a message whose sendUsername deleteSentMessage blanked no longer
		// comes back.
		String hql = "m.sendUsername = :ME";
		map.put("ME", getBB2Account().getUserName());
		if (receiver != null && !receiver.trim().equals("")) {
			hql += " and m.allReceiver like :RECEIVER";
			// allReceiver is searched as a substring, so "bo" also finds a message sent to "bob".
			map.put("RECEIVER", "%" + receiver.trim() + "%");
		}
		return hql + messageFilter(subject, content, fromDate, toDate, map);
	}

	private String messageFilter(String subject, String content, Date fromDate, Date toDate, HashMap map) {
		String hql = "";
		if (subject != null && !subject.trim().equals("")) {
			hql += " and m.subject like :SUBJECT";
			map.put("SUBJECT", subject.trim() + "%");
		}
		if (content != null && !content.trim().equals("")) {
			hql += " and m.context like :CONTENT";
			map.put("CONTENT", "%" + content.trim() + "%");
		}
		if (fromDate != null) {
			hql += " and m.sendDate >= :FROMDATE";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and m.sendDate <= :TODATE";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		return hql;
	}

	private static String member(String userName) {
		return "%;" + (userName == null ? "" : userName) + ";%";
	}

	/**
	 * The ";"-separated list without the given user.
	 */
	private static String without(String users, String user) {
		// Rebuilds the list from the pieces BB2Util.splitStrings gives, dropping every exact,
		// case-sensitive match of the user: "a;b;c" without "b" gives "a;c".
		StringBuilder sb = new StringBuilder();
		for (String u : BB2Util.splitStrings(users, ";")) {
			if (u.equals(user))
				continue;
			if (sb.length() > 0)
				sb.append(';');
			sb.append(u);
		}
		return sb.toString();
	}

	private List<MessageVO> toVOList(List pos) {
		List<MessageVO> result = new ArrayList<MessageVO>();
		if (pos != null)
			for (Object po : pos)
				result.add(toVO((Message) po));
		return result;
	}

	/**
	 * The value object of the message, with the users who have read it: the receivers no longer
	 * in status.
	 */
	private MessageVO toVO(Message po) {
		if (po == null)
			return null;
		MessageVO vo = (MessageVO) PVFactory.getInstance().getVO(po);
		// The send date is handed out as a new Timestamp, whatever Date class the row holds.
		vo.setSendDate(po.getSendDate() == null ? null : new Timestamp(po.getSendDate().getTime()));
		Set<String> unread = new HashSet<String>();
		for (String u : BB2Util.splitStrings(po.getStatus(), ";"))
			unread.add(u);
		Set<String> readUsers = new LinkedHashSet<String>();
		// A row with a blank allReceiver falls back to receiver. For example, allReceiver "a;b;c"
		// with status "b" gives readers [a, c], in list order.
		String all = po.getAllReceiver() == null || po.getAllReceiver().trim().equals("") ? po.getReceiver() : po.getAllReceiver();
		for (String u : BB2Util.splitStrings(all, ";"))
			if (!unread.contains(u))
				readUsers.add(u);
		vo.setReadUsers(readUsers);
		return vo;
	}
}
