/*
 * Keeps storefront client program users, keyed by customer address id, and the customers' requests
 * for quote, all through BaseDao with PVFactory for conversion. User searches and address searches
 * each pair a list with a count that share one filter builder. Requests are split into those
 * committed but still waiting for a quote and those already quoted, told apart by an empty or
 * non-empty quote number. One request is assembled with its customer address and items for
 * display. Passwords are reset with random characters drawn here.
 */
package bb.access.dao;

import bb.access.po.CustomerVendorAddressInfo;
import bb.access.po.PVFactory;
import bb.access.po.SGCustRequestForQuote;
import bb.access.po.SgClientProgramUser;
import bb.common.BB2Util;
import bb.common.CustomerVendorAddressInfoVO;
import bb.common.DBAccessException;
import bb.common.SGCustRequestForQuoteListResult;
import bb.common.SGCustRequestForQuoteResult;
import bb.common.SgClientProgramUserVO;
import bb.common2.BB2Account;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * The storefront client program: its users (one per customer address) and the requests for
 * quote they send. A committed request still needs a quote until a quote number is set on it.
 */
public class SgClientProgramDao extends BaseDao {

	/**
	 * The left join keeps requests without a matching address, and their customerName is then
	 * null. The aliases name SGCustRequestForQuoteListResult properties.
	 */
	private static final String RFQ_LIST = "select rfq.crfqNumber as crfqNumber, rfq.custID as custID, ab.name as customerName,"
			+ " rfq.contactName as contactName, rfq.userEmail as userEmail, rfq.crfqDate as crfqDate, rfq.status as status,"
			+ " rfq.currency as currency, rfq.quoteNumber as quoteNumber"
			+ " from SGCustRequestForQuote rfq left join rfq.customerAddressInfo ab where 1=1";

	private static final String RFQ_COUNT = "select count(*) from SGCustRequestForQuote rfq where 1=1";

	/**
	 * Letters and digits without I, O, l, o, 0 and 1, 56 characters in all.
	 */
	private static final String PASSWORD_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";

	public SgClientProgramDao(BB2Account account) {
		super(account);
	}

	/**
	 * The user with this login name, or null when there is none.
	 */
	public SgClientProgramUserVO getSgClientProgramUser(String userName) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("NAME", userName);
		// Looks the user up by login name, not by the address key.
		return (SgClientProgramUserVO) getVo("from SgClientProgramUser u where u.userName = :NAME", map);
	}

	public SgClientProgramUserVO getSgClientProgramUserByCustID(String addressId) throws DBAccessException {
		// The address id is the user's key.
		return (SgClientProgramUserVO) findByPk(SgClientProgramUser.class, addressId);
	}

	public boolean isSgClientProgramUserExistent(String addressId) throws DBAccessException {
		return isExist(SgClientProgramUser.class, addressId);
	}

	public void deleteSgClientProgramUser(String addressId) throws DBAccessException {
		deletePO(SgClientProgramUser.class, addressId);
	}

	/**
	 * Gives the address's user a new random password and returns it; null when the address has
	 * no user.
	 */
	public String resetSgClientProgramPassword(String addressId) throws DBAccessException {
		// Loads the persistent object so that update writes the new password.
		SgClientProgramUser po = (SgClientProgramUser) findPoByPk(SgClientProgramUser.class, addressId);
		if (po == null) {
			return null;
		}
		SecureRandom random = new SecureRandom();
		StringBuilder password = new StringBuilder();
		// Draws eight characters, each picked by SecureRandom from PASSWORD_CHARS, which gives
		// 56^8 possible passwords.
		for (int i = 0; i < 8; i++) {
			password.append(PASSWORD_CHARS.charAt(random.nextInt(PASSWORD_CHARS.length())));
		}
		po.setPassword(password.toString());
		update(po);
		// The password is read back from the object after update.
		return po.getPassword();
	}

	/**
	 * The full name of the user with this login name, or null when there is none.
	 */
	public String getSgUserNameByUserName(String userName) throws DBAccessException {
		String hql = "select u.fullName from SgClientProgramUser u where u.userName = :NAME";
		HashMap map = new HashMap();
		map.put("NAME", userName);
		return (String) queryObject(hql, map);
	}

	/**
	 * Users matching the address and user name (prefixes) and, when parameters holds one, the
	 * user type in parameters[0].
	 */
	public List<SgClientProgramUserVO> findSGClientProgramUsers(String addressID, String userName, Object[] parameters,
			int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from SgClientProgramUser u where 1=1" + userFilter(addressID, userName, parameters, map) + " order by u.custID";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getSGClientProgramUsersCount(String addressID, String userName, Object[] parameters) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) from SgClientProgramUser u where 1=1" + userFilter(addressID, userName, parameters, map), map);
	}

	private String userFilter(String addressID, String userName, Object[] parameters, HashMap map) {
		String hql = "";
		if (BB2Util.isNotEmptyString(addressID)) {
			// The address id and user name are prefix matches, while the type is an exact match.
			hql += " and u.custID like :ADDRESS";
			map.put("ADDRESS", addressID.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(userName)) {
			hql += " and u.userName like :USER";
			map.put("USER", userName.trim() + "%");
		}
		// Only the first element of parameters is read, as text. A null or empty first element
		// adds no type condition.
		if (parameters != null && parameters.length > 0 && parameters[0] != null && BB2Util.isNotEmptyString(parameters[0].toString())) {
			hql += " and u.type = :TYPE";
			map.put("TYPE", parameters[0].toString().trim());
		}
		return hql;
	}

	/**
	 * Addresses that have a client program user, matching the id and name prefixes.
	 */
	public List<CustomerVendorAddressInfoVO> findSgClientProgramUser(String addressId, String addressName, int firstIndex,
			int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// The subquery keeps only addresses whose id appears as a user's custID. The filters then
		// narrow the result by id and name prefix.
		String hql = "from CustomerVendorAddressInfo ab where ab.id in (select u.custID from SgClientProgramUser u)"
				+ addressFilter(addressId, addressName, map) + " order by ab.id";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getSgClientProgramUserCount(String addressId, String addressName) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "select count(*) from CustomerVendorAddressInfo ab where ab.id in (select u.custID from SgClientProgramUser u)"
				+ addressFilter(addressId, addressName, map);
		return getCount(hql, map);
	}

	private String addressFilter(String addressId, String addressName, HashMap map) {
		String hql = "";
		if (BB2Util.isNotEmptyString(addressId)) {
			hql += " and ab.id like :ID";
			map.put("ID", addressId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(addressName)) {
			hql += " and ab.name like :NAME";
			map.put("NAME", addressName.trim() + "%");
		}
		return hql;
	}

	public SGCustRequestForQuote getSGCustRequestForQuotePO(String crfqNumber) throws DBAccessException {
		return (SGCustRequestForQuote) findPoByPk(SGCustRequestForQuote.class, crfqNumber);
	}

	public void updateSGCustRequestForQuote(SGCustRequestForQuote po) throws DBAccessException {
		update(po);
	}

	/**
	 * The e-mail address of the user who sent the request, or null when there is no such request.
	 */
	public String getUserEmail(String crfqNumber) throws DBAccessException {
		String hql = "select rfq.userEmail from SGCustRequestForQuote rfq where rfq.crfqNumber = :NUMBER";
		HashMap map = new HashMap();
		map.put("NUMBER", crfqNumber);
		return (String) queryObject(hql, map);
	}

	/**
	 * The request with the customer's name and address and its items; null when there is no such
	 * request.
	 */
	public SGCustRequestForQuoteResult getSGCustRequestForQuoteResult(String crfqNumber) throws DBAccessException {
		// Reads the persistent request so that its items collection can be reached.
		SGCustRequestForQuote rfq = getSGCustRequestForQuotePO(crfqNumber);
		if (rfq == null) {
			return null;
		}
		SGCustRequestForQuoteResult result = new SGCustRequestForQuoteResult();
		result.setCrfqNumber(rfq.getCrfqNumber());
		result.setComments(rfq.getComments());
		result.setContactName(rfq.getContactName());
		result.setCurrency(rfq.getCurrency());
		result.setCustomerPO(rfq.getCustomerPO());
		result.setFax(rfq.getFax());
		result.setLanguage(rfq.getLanguage());
		result.setPhone(rfq.getPhone());
		result.setQuoteNumber(rfq.getQuoteNumber());
		result.setUserEmail(rfq.getUserEmail());
		// The address is read by the request's custID. When there is none, the name and address
		// fields stay unset on the result.
		CustomerVendorAddressInfo address = (CustomerVendorAddressInfo) findPoByPk(CustomerVendorAddressInfo.class, rfq.getCustID());
		if (address != null) {
			result.setName(address.getName());
			result.setAddr1(address.getAddress());
			result.setAddr2(address.getAddress2());
			result.setCity(address.getCity());
			result.setState(address.getState());
			result.setZip(address.getZip());
			result.setCountry(address.getCountry());
		}
		// The items are copied into a list for PVFactory and the value objects into a HashSet, so
		// their order is not kept.
		result.setItems(new HashSet(PVFactory.getInstance().getVOList(new java.util.ArrayList(rfq.getItems()))));
		return result;
	}

	/**
	 * Committed requests that have no quote yet, matching the number and customer prefixes.
	 */
	public List<SGCustRequestForQuoteListResult> findNeedQuoteSGCustRequestForQuoteListResults(String crfqNumber, String custID,
			int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = RFQ_LIST + needQuote(crfqNumber, custID, map) + " order by rfq.crfqNumber desc";
		return findByHqlTransformer(hql, map, SGCustRequestForQuoteListResult.class, firstIndex, maxLength);
	}

	public int getNeedQuoteSGCustRequestForQuoteListResultsCount(String crfqNumber, String custID) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount(RFQ_COUNT + needQuote(crfqNumber, custID, map), map);
	}

	private String needQuote(String crfqNumber, String custID, HashMap map) {
		// The status and empty-quote conditions are always present; number and customer prefixes
		// narrow them further.
		String hql = " and rfq.status = :STATUS and rfq.quoteNumber = ''";
		map.put("STATUS", "COMMITTED");
		if (BB2Util.isNotEmptyString(crfqNumber)) {
			hql += " and rfq.crfqNumber like :NUMBER";
			map.put("NUMBER", crfqNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(custID)) {
			hql += " and rfq.custID like :CUSTOMER";
			map.put("CUSTOMER", custID.trim() + "%");
		}
		return hql;
	}

	/**
	 * Requests that have been quoted, matching the user e-mail, contact and customer prefixes.
	 */
	public List<SGCustRequestForQuoteListResult> findQuoteedSGCustRequestForQuoteListResults(String userEmail, String contactName,
			String custID, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = RFQ_LIST + quoted(userEmail, contactName, custID, map) + " order by rfq.crfqNumber desc";
		return findByHqlTransformer(hql, map, SGCustRequestForQuoteListResult.class, firstIndex, maxLength);
	}

	public int getQuoteedSGCustRequestForQuoteListResultsCount(String userEmail, String contactName, String custID) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount(RFQ_COUNT + quoted(userEmail, contactName, custID, map), map);
	}

	private String quoted(String userEmail, String contactName, String custID, HashMap map) {
		// Any status counts here; the only requirement is a non-empty quote number.
		String hql = " and rfq.quoteNumber != ''";
		if (BB2Util.isNotEmptyString(userEmail)) {
			hql += " and rfq.userEmail like :EMAIL";
			map.put("EMAIL", userEmail.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(contactName)) {
			hql += " and rfq.contactName like :CONTACT";
			map.put("CONTACT", contactName.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(custID)) {
			hql += " and rfq.custID like :CUSTOMER";
			map.put("CUSTOMER", custID.trim() + "%");
		}
		return hql;
	}

	public SgClientProgramUserVO addSgClientProgramUser(SgClientProgramUserVO vo) throws DBAccessException {
		SgClientProgramUser po = (SgClientProgramUser) PVFactory.getInstance().getPO(vo);
		// The address id is passed to add as the key, so there is one user per address.
		return (SgClientProgramUserVO) PVFactory.getInstance().getVO(add(po, po.getCustID()));
	}

	public void updateSgClientProgramUser(SgClientProgramUserVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	/**
	 * Whether a user other than the one of the given address has this login name.
	 */
	public boolean isSgUserNameUsed(String userName, String addressId) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("NAME", userName);
		map.put("ADDRESS", addressId);
		// The <> on custID keeps the user's own row out, so saving a user under its current name
		// is not reported as a clash.
		return isExist("select count(*) from SgClientProgramUser u where u.userName = :NAME and u.custID <> :ADDRESS", map);
	}
}
