/*
 * Reads and writes the company-wide settings and the reference tables kept with them: the company
 * row and its extension properties, buyer codes, part types, currencies and monthly rates, weight
 * units, terms, logos, terms and conditions, mail and help servers, drawing upload settings,
 * document logs, zip codes, subcompanies, work flows, shortcuts and translations. Most methods
 * turn a VO into an entity through PVFactory, write it with the inherited add, update or delete
 * helpers, and read it back as a VO. List queries take a first index and a page length, and each
 * has a count method built from the same conditions. Two static caches keyed by the account's
 * system name, one for company settings and one for term values, are shared by all instances. The
 * company and term writers drop or reload their entry so the next read rebuilds it. Period, fiscal
 * year and address lookups are delegated to other DAOs built on the same account.
 */
package bb.access.dao;

import bb.access.po.AccountingConfiguration;
import bb.access.po.AccountingSettings;
import bb.access.po.BlobParser;
import bb.access.po.BuyerCode;
import bb.access.po.Company;
import bb.access.po.CompanyExt;
import bb.access.po.Currency;
import bb.access.po.CurrencyExchange;
import bb.access.po.CustomTranslation;
import bb.access.po.DwfUploadSettings;
import bb.access.po.DwgUploadSettings;
import bb.access.po.FiscalYearSettings;
import bb.access.po.HelpServer;
import bb.access.po.LogMiscDocument;
import bb.access.po.MiscDocumentSetting;
import bb.access.po.PO;
import bb.access.po.PVFactory;
import bb.access.po.PartNumberGenerateRule;
import bb.access.po.PartType;
import bb.access.po.PrintLogo;
import bb.access.po.SmtpServer;
import bb.access.po.Subcompany;
import bb.access.po.TempCurrencyExchange;
import bb.access.po.Term;
import bb.access.po.TermsCondition;
import bb.access.po.WeightUnit;
import bb.access.po.WorkFlow;
import bb.access.po.ZipCode;
import bb.common.AccountingConfigurationVO;
import bb.common.AccountingSettingsVO;
import bb.common.BB2DoubleString;
import bb.common.BB2File;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.BuyerCodeVO;
import bb.common.CompanyExtVO;
import bb.common.CompanyVO;
import bb.common.CurrencyExchangePK;
import bb.common.CurrencyExchangeVO;
import bb.common.CurrencyVO;
import bb.common.CustomTranslationVO;
import bb.common.CustomerVendorAddressVO;
import bb.common.DBAccessException;
import bb.common.DwfUploadSettingsVO;
import bb.common.DwgUploadSettingsVO;
import bb.common.HelpServerVO;
import bb.common.LogMiscDocumentVO;
import bb.common.MiscDocumentSettingVO;
import bb.common.ModuleVO;
import bb.common.OpCodeShortcutPK;
import bb.common.OpCodeShortcutVO;
import bb.common.PartNumberGenerateRuleVO;
import bb.common.PartTypeVO;
import bb.common.PrintLogoVO;
import bb.common.SmtpServerVO;
import bb.common.SubcompanyVO;
import bb.common.TermVO;
import bb.common.TermsConditionVO;
import bb.common.WeightUnitVO;
import bb.common.WorkFlowVO;
import bb.common.ZipCodeVO;
import bb.common2.BB2Account;
import bb.common2.BB2JCE;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

public class CompanySettingsDao extends BaseDao {

	/**
	 * Cached term value lists per system name. getAllTerms fills them, and loadTerms empties them
	 * in place after each term write.
	 */
	private static Hashtable<String, List<BB2DoubleString>> terms = new Hashtable<String, List<BB2DoubleString>>();
	/**
	 * Cached company VO per system name. getCompanySettings fills it, and the company writers
	 * remove the entry. Being static, it is shared by every instance in the process; Hashtable
	 * synchronizes each single get or put, but a get followed by a put is not one atomic step.
	 */
	private static Hashtable<String, CompanyVO> companySettings = new Hashtable<String, CompanyVO>();
	
	private static Map coExtMap = new HashMap();

	/**
	 * The account supplies the system name used as the cache key and the language used by the
	 * account description queries.
	 */
	public CompanySettingsDao(BB2Account account) {
		super(account);
	}

	/**
	 * Builds a throwaway DAO for the account and reads the decimal length from the company row,
	 * not from the cache. A DBAccessException is printed and turned into 0, so callers can't tell
	 * a failed read from a stored 0.
	 */
	public static int getDecimalLength(BB2Account account){
		try{
			return new CompanySettingsDao(account).getCompanySettingsPO().getDecimalLength();
		}catch (DBAccessException e) {
			e.printStackTrace();
			return 0;
		}
	}


	/**
	 * Loads the first Company row and stores the flag on it; with no row nothing is written. The
	 * settings cache is left alone here, so a cached VO keeps its old flag until another writer
	 * drops the entry.
	 */
	public void makeEncryptFlag(boolean v) throws DBAccessException {
		String hql = "from Company";
		Company po = (Company) queryObject(hql);
		if (po != null) {
			po.setPasswordEncrypt(v);
			update(po);
		}
	}

	/**
	 * Counts company rows with the encryption flag set and hands the count query to isExist.
	 */
	public boolean isEncryptPW() throws DBAccessException {
		String hql = "select count(*) from Company where passwordEncrypt=1";
		return isExist(hql, null);
	}

	/**
	 * Reads the minimum password length from the company row; no row gives 0. The value is parsed
	 * from its string form, so a stored 12 returns 12.
	 */
	public int getPasswordMinLength() throws DBAccessException {
		String hql = "select passwordMinLength from Company ";
		Object obj = queryObject(hql);
		if (obj == null) 
			return 0;
		return Integer.valueOf(obj.toString());
	}

	/**
	 * The entity form of the company row, read without the cache; the writers below change this
	 * object and update it.
	 */
	public Company getCompanySettingsPO() throws DBAccessException {
		String hql = "from Company";
		return (Company) queryObject(hql);
	}
	
	/**
	 * Builds the VO the cache holds. companyHome is cleared on it and the extension properties are
	 * attached as a map; getCompanyHome reads the blob from the row when it is needed.
	 */
	private CompanyVO getCompanyVO() throws DBAccessException{
		CompanyVO vo= (CompanyVO) PVFactory.getInstance().getVO(getCompanySettingsPO());
		if( vo == null)
			return null;
		vo.setCompanyHome(null);
		vo.setCompanyExtVOs(findCompanySettingExtVOs());
		return vo;
	}
	
	/**
	 * Loads every CompanyExt row into a map keyed by property. If two rows share a property, the
	 * one read later replaces the earlier.
	 */
	private Map findCompanySettingExtVOs() throws DBAccessException {
		String hql = "from CompanyExt";
		List<CompanyExt> list = new ArrayList<CompanyExt>();
		list = query(hql);
		Map<String,CompanyExtVO> map = new HashMap<String,CompanyExtVO>();
		for (CompanyExt po: list){
			map.put(po.getProperty(), (CompanyExtVO)PVFactory.getInstance().getVO(po));
		}
		return map;
	}

	/**
	 * Serves the cached VO for the account's system, building it on the first call or after a
	 * writer removed the entry. Callers receive the cached instance itself, so changes they make
	 * to it are seen by later callers until the entry is dropped. When getCompanyVO gives null
	 * nothing is cached, so each such call queries again.
	 */
	public CompanyVO getCompanySettings() throws DBAccessException {
		if (companySettings.get(getBB2Account().getSystem()) == null) {
			CompanyVO vo = getCompanyVO();
			if (vo == null)
				return null;
			companySettings.put(getBB2Account().getSystem(), vo);
		}
		return companySettings.get(getBB2Account().getSystem());
	}

	/**
	 * Copies the VO onto the stored company row while keeping the stored companyHome blob, then
	 * writes each extension VO in the VO's map. A null VO writes nothing and only returns the
	 * current settings.
	 */
	public CompanyVO updateCompanySettings(CompanyVO vo) throws DBAccessException {
		if (vo != null) {
			Company vo2 = (Company) PVFactory.getInstance().getPO(vo);
			Company po = getCompanySettingsPO();
			if (po != null) {
				// A VO taken from getCompanySettings has no companyHome, so copying it straight
				// over would wipe the stored blob. The stored value is therefore parked on the
				// scratch entity, the copy runs, and the value is put back.
				vo2.setCompanyHome(po.getCompanyHome());
				PVFactory.getInstance().copyVOToPO(vo, po);
				po.setCompanyHome(vo2.getCompanyHome());
				updateCompanyPO(po);
				companySettings.remove(getBB2Account().getSystem());
			}
			
			// The extension map must be non-null. Each of its VOs is written back even when no
			// company row was found above. These writes come after the cache entry was removed, so
			// the reload below picks them up.
			Map<String,CompanyExtVO> map = vo.getCompanyExtVOs();
			for( CompanyExtVO cvo : map.values()){
				update((CompanyExt)PVFactory.getInstance().getPO(cvo));
			}
		}
		return getCompanySettings();
	}
	
	/**
	 * Writes the row and drops the system's cache entry, so the next getCompanySettings rebuilds
	 * it.
	 */
	public void updateCompanyPO(Company po) throws DBAccessException {
		update(po);
		companySettings.remove(getBB2Account().getSystem());
	}
	
	
	/**
	 * Inserts a company row keyed by its id; the settings cache is left as it is.
	 */
	public void addCompanyVO(CompanyVO vo) throws DBAccessException {
		Company po = (Company)PVFactory.getInstance().getPO(vo);
		
		add( po, po.getId());
	}
	
	/**
	 * Deletes the company row with that id and drops the cached settings.
	 */
	public void deleteCompanyVO(String addressId) throws DBAccessException{
		deletePO(Company.class, addressId);
		companySettings.remove(getBB2Account().getSystem());
	}

	/**
	 * Stores the bytes as the company home blob. Null or empty input, or no company row, leaves
	 * everything unchanged.
	 */
	public void updateCompanyHome(byte[] companyHome) throws DBAccessException {
		if (companyHome != null && companyHome.length > 0) {
			Company po = getCompanySettingsPO();
			if (po != null) {
				po.setCompanyHome(BlobParser.writeBlob(companyHome));
				update(po);
				companySettings.remove(getBB2Account().getSystem());
			}
		}
	}

	/**
	 * Sets init_step on every row of the co table through plain SQL, and drops the cached company
	 * settings of the system; the VO returned is built fresh.
	 */
	public CompanyVO updateInitStep(String initStep) throws DBAccessException {
		String sql = "update co set init_step = :INITSTEP";
		HashMap map = new HashMap();
		map.put("INITSTEP", initStep);
		updateBySql(sql, map);
		companySettings.remove(getBB2Account().getSystem());
		// getCompanyVO is called directly, so the cache stays empty until the next
		// getCompanySettings.
		return getCompanyVO();
	}

	/**
	 * Returns the stored home blob as bytes, or null when there is no company row or no blob.
	 */
	public byte[] getCompanyHome() throws DBAccessException {
		Company po = getCompanySettingsPO();
		if (po == null || po.getCompanyHome() == null)
			return null;
		return (byte[]) BlobParser.readBlob(po.getCompanyHome(), null);
	}

	/**
	 * Same rules as updateCompanyHome, applied to the license blob.
	 */
	public void updateLicense(byte[] license) throws DBAccessException {
		if (license != null && license.length > 0) {
			Company po = getCompanySettingsPO();
			if (po != null) {
				po.setLicense(BlobParser.writeBlob(license));
				update(po);
				companySettings.remove(getBB2Account().getSystem());
			}
		}
	}

	/**
	 * Returns the stored license as bytes, or null when there is no company row or no license.
	 */
	public byte[] getLicense() throws DBAccessException {
		Company po = getCompanySettingsPO();
		if (po == null || po.getLicense() == null) {
			return null;
		}
		return (byte[]) (byte[]) BlobParser.readBlob(po.getLicense(), null);
	}

	/**
	 * Runs the query in a Hibernate session with a database-side offset and limit, and converts
	 * each BuyerCode to a VO. The list is filled inside the callback and handed back through
	 * execute; an empty page returns it still empty.
	 */
	private List findBuyerCode(final String hql, final int firstIndex,
			final int maxLength) throws DBAccessException {
		List result = new ArrayList();
		Object obj = execute(new HibernateInvoker() {

			public Object invoke(Session session) throws HibernateException {
				Query query = session.createQuery(hql);
				query.setFirstResult(firstIndex);
				query.setMaxResults(maxLength);
				List list = query.list();
				if (list == null || list.size() == 0) {
					return result;
				}
				Iterator it = list.iterator();
				while (it.hasNext()) {
					result.add(PVFactory.getInstance().getVO(
							(BuyerCode) it.next()));
				}
				return result;
			}
		});
		return (List) obj;
	}

	/**
	 * Each call queries the page it asks for.
	 */
	public List findAllBuyerCode(int firstIndex, int maxLength)
			throws DBAccessException {
		String hql = "from BuyerCode bc order by bc.buyerCode asc";
		return findBuyerCode(hql, firstIndex, maxLength);
	}

	/**
	 * Total row count for paging findAllBuyerCode.
	 */
	public int getAllBuyerCodeCount() throws DBAccessException {
		String hql = "select count(*) from BuyerCode bc";
		return getCount(hql, null);
	}

	/**
	 * Exact match on the code, without trimming; converts whatever queryObject returns.
	 */
	public BuyerCodeVO getBuyerCodeByBuyerCode(String buyerCode)
			throws DBAccessException {
		String hql = "from BuyerCode bc where bc.buyerCode = :BUYCODE";
		HashMap map = new HashMap();
		map.put("BUYCODE", buyerCode);
		return (BuyerCodeVO) PVFactory.getInstance().getVO(
				(BuyerCode) queryObject(hql, map));
	}
	
	public boolean isBuyerCodeExist(String buyerCode) throws DBAccessException {
		String hql = "select count(*) from BuyerCode bc where bc.buyerCode = :BUYCODE";
		HashMap map = new HashMap();
		map.put("BUYCODE", buyerCode);
		return isExist(hql, map);
	}

	/**
	 * Prefix search: 'AB' becomes the pattern 'AB%'. A % or _ in the argument also acts as a LIKE
	 * wildcard. Ordered by code like findAllBuyerCode.
	 */
	public List findBuyerCodeByBuyerCodeLike(String buyerCodeReg,
			int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from BuyerCode bc where bc.buyerCode like :BUYCODE order by bc.buyerCode asc";
		HashMap map = new HashMap();
		map.put("BUYCODE", buyerCodeReg + "%");
		return PVFactory.getInstance().getVOList(
				query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Uses the same prefix pattern as findBuyerCodeByBuyerCodeLike, so both must change together
	 * to keep page counts consistent.
	 */
	public int getBuyerCodeCountByBuyerCodeLike(String buyerCodeReg)
			throws DBAccessException {
		String hql = "select count(*) from BuyerCode bc where bc.buyerCode like :BUYCODE";
		HashMap map = new HashMap();
		map.put("BUYCODE", buyerCodeReg + "%");
		return getCount(hql, map);
	}

	/**
	 * Inserts the converted entity and returns the VO of what add gives back.
	 */
	public BuyerCodeVO addBuyerCode(BuyerCodeVO vo) throws DBAccessException {
		BuyerCode po = (BuyerCode) PVFactory.getInstance().getPO(vo);
		BuyerCode po2 = (BuyerCode) add(po, null);
		return (BuyerCodeVO) PVFactory.getInstance().getVO(po2);
	}

	/**
	 * Writes the VO over the row with the same code and reads that row back by code.
	 */
	public BuyerCodeVO updateBuyerCode(BuyerCodeVO vo) throws DBAccessException {
		BuyerCode po = (BuyerCode) PVFactory.getInstance().getPO(vo);
		update(po);
		return getBuyerCodeByBuyerCode(vo.getBuyerCode());
	}

	/**
	 * The code is trimmed before matching, so ' AB ' removes the row 'AB'; the other buyer-code
	 * methods match the argument as given.
	 */
	public void deleteBuyerCode(String buyerCode) throws DBAccessException {
		if (buyerCode == null)
			return;

		String hql = "delete from BuyerCode where buyerCode=:BC";
		HashMap map = new HashMap();
		map.put("BC", buyerCode.trim());
		delete(hql, map);
	}

	/**
	 * Renames the stored row (its code is its id, so the entity itself can't take the new code);
	 * findAllBuyerCode queries the table on every call, so the list shows the new code. Null
	 * arguments or an unknown old code do nothing.
	 */
	public void replaceBuyerCode(String oldBuyerCode, String newBuyerCode)
			throws DBAccessException {
		if (oldBuyerCode == null || newBuyerCode == null) {
			return;
		}
		String hql = "from BuyerCode bc where bc.buyerCode = :BUYCODE";
		HashMap map = new HashMap();
		map.put("BUYCODE", oldBuyerCode);
		// The row is read only to confirm that the old code exists; the entity itself is not
		// changed.
		BuyerCode po = (BuyerCode) queryObject(hql, map);
		if (po == null) {
			return;
		}
		// The map already binds BUYCODE to the old code, so adding NEWCODE gives the bulk update
		// both of its parameters.
		map.put("NEWCODE", newBuyerCode);
		update("update BuyerCode set buyerCode = :NEWCODE where buyerCode = :BUYCODE", map);
	}

	/**
	 * The whole table is queried on every call, and the page is then cut in memory. For
	 * firstIndex 10 and maxLength 5 over 12 rows, rows 10 and 11 are returned. A firstIndex at
	 * or past the end returns null, not an empty list.
	 */
	public List findAllPartType(int firstIndex, int maxLength)
			throws DBAccessException {
		String hql = "from PartType pa order by pa.id ASC";
		// The page bounds go through subList, which throws for a negative firstIndex or a negative
		// maxLength.
		List result = PVFactory.getInstance().getVOList(query(hql,null));
		if(result != null && firstIndex < result.size()){
			int to = firstIndex + maxLength;
			if(to > result.size()) to = result.size();
			// The page is returned as a new ArrayList, not as a sublist view.
			return new ArrayList(result.subList(firstIndex, to));
		}
		return null;
	}

	/**
	 * Converts every Module row to a VO. The HQL has no order by, so the order is left to the
	 * database.
	 */
	public List<ModuleVO> findAllModuleType(int firstIndex, int maxLength)
			throws DBAccessException {
		String hql = "from Module ";
		return PVFactory.getInstance().getVOList(
				query(hql));
	}
	
	public int getAllPartTypeCount() throws DBAccessException {
		String hql = "select count(*) from PartType";
		return getCount(hql, null);
	}

	/**
	 * Prefix search on partType with database paging, ordered by name. The result is cast to
	 * ArrayList.
	 */
	public List findPartTypeByTypeLike(String partTypeLike, int firstIndex,
			int maxLength) throws DBAccessException {
		String hql = "from PartType pa where pa.partType like :PA order by pa.partType ASC";
		HashMap map = new HashMap();
		map.put("PA", partTypeLike + "%");
		return (ArrayList)PVFactory.getInstance().getVOList(
				query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Same prefix pattern as findPartTypeByTypeLike, for its page count.
	 */
	public int getPartTypeCountByTypeLike(String partTypeLike)
			throws DBAccessException {
		String hql = "select count(*) from PartType pa where pa.partType like :PA";
		HashMap map = new HashMap();
		map.put("PA", partTypeLike + "%");
		return getCount(hql, map);
	}

	public PartTypeVO addPartType(PartTypeVO vo) throws DBAccessException {
		PartType po = (PartType) PVFactory.getInstance().getPO(vo);
		PartType po2 = (PartType) add(po, null);
		return (PartTypeVO) PVFactory.getInstance().getVO(po2);
	}

	/**
	 * Writes the VO over the row with the same key; nothing is read back.
	 */
	public void updatePartType(PartTypeVO vo) throws DBAccessException {
		PartType po = (PartType) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	/**
	 * Looks the row up by its partType value through getVo, which turns the match into a VO.
	 */
	public PartTypeVO getPartTypeByID(String partType)
			throws DBAccessException {
		String hql = "from PartType where partType = :TYPE";
		HashMap map = new HashMap();
		map.put("TYPE", partType);
		return (PartTypeVO) getVo(hql, map);
	}

	/**
	 * Bulk HQL delete by partType. isPartTypeUsing reports whether parts still carry the type.
	 */
	public void deletePartType(String partType) throws DBAccessException {
		String hql = "delete from PartType where partType = :TYPE";
		HashMap map = new HashMap();
		map.put("TYPE", partType);
		delete(hql, map);
	}

	public boolean isPartTypeExist(String partType) throws DBAccessException {
		String hql = "select count(*) from PartType pa  where pa.partType =:PTYPE";
		HashMap map = new HashMap();
		map.put("PTYPE", partType);
		return isExist(hql, map);
	}

	/**
	 * True when any Part has this type in its key; the count query goes to isExist.
	 */
	public boolean isPartTypeUsing(String partType) throws DBAccessException {
		String hql = "select count(*) from Part pa  where pa.pk.partType =:PTYPE";
		HashMap map = new HashMap();
		map.put("PTYPE", partType);
		return isExist(hql, map);
	}

	/**
	 * Part types flagged as document types, all of them (first index 0, no practical limit),
	 * ordered by name.
	 */
	public List findAllDocumentType() throws DBAccessException {
		String hql = "from PartType pa  where pa.docType = true  order by pa.partType ASC";
		return PVFactory.getInstance().getVOList(
				query(hql, null, 0, Integer.MAX_VALUE));
	}

	/**
	 * The requested page is queried on every call.
	 */
	public List findAllCurrency(int firstIndex, int maxLength)
			throws DBAccessException {
		List poList = query("from Currency cu order by cu.currency asc",
				firstIndex, maxLength);
		ArrayList resultList = new ArrayList();
		if (poList != null && poList.size() != 0) {
			Iterator it = poList.iterator();
			while (it.hasNext()) {
				resultList.add(PVFactory.getInstance().getVO(
						(Currency) it.next()));
			}
		}
		return resultList;
	}

	public int getAllCurrencyCount() throws DBAccessException {
		String hql = "select count(*) from Currency cu";
		return getCount(hql, null);
	}

	/**
	 * Lists currencies with their rate for the period containing today, paged by the database.
	 */
	public Collection<CurrencyVO> findAllCurrentCurrency(int firstIndex, int maxLength) throws DBAccessException{
		String currency = getLocalCurrency();
		String yearMonth = new AccountGLDao(getBB2Account()).getYearMonth(new Date());
		// Without a period for today, the parameter becomes an empty string instead of null.
		if( yearMonth == null)
			yearMonth = "";
		// The left join keeps every currency, and one with no rate row for the month gets a null
		// exchange. Example: local USD, EUR rated 1.1 for the month and JPY unrated give USD 1,
		// EUR 1.1 and JPY null.
		String hql = "select cu.currency as currency,cu.symbol as symbol,cx.exchange as exchange from Currency cu left join cu.exchangeRate cx with cx.pk.monthYear =:GM order by cu.currency asc";
		HashMap map = new HashMap();
		map.put("GM", yearMonth);
		List list = findByHqlTransformer(hql, map, CurrencyVO.class, firstIndex ,maxLength);
		Iterator iter = list.iterator();
		while(iter.hasNext()){
			CurrencyVO element = (CurrencyVO)iter.next();
			// The local currency is forced to a rate of 1 whatever the join returned. With a null
			// company currency nothing is overridden.
			if(element.getCurrency().equalsIgnoreCase(currency)){
				element.setExchange(BigDecimal.ONE);
			}
		}
		return list;
	}

	public boolean isCurrencyExist(String currency) throws DBAccessException {
		String hql = "select count(*) from Currency cu where cu.currency = :CURRENCY";
		HashMap map = new HashMap();
		map.put("CURRENCY", currency);
		return isExist(hql, map);
	}
	public boolean isCompanyExist(String companyId) throws DBAccessException{
		String hql = "select count(*) from Company  where id = :ID";
		HashMap map = new HashMap();
		map.put("ID", companyId);
		return isExist(hql, map);
	}
	/**
	 * With single true, only currency and symbol are loaded. With single false, the monthly rates
	 * of the given fiscal year are attached too (blank means the current one). No rates leave
	 * exchangeRate unset, because findExchangeByfiscalYear returns null rather than an empty set.
	 */
	public CurrencyVO getCurrency(String currency, String fyNumber, boolean single) throws DBAccessException {
		String hql = "select currency as currency,symbol as symbol from Currency cu where cu.currency = :CURRENCY";
		HashMap map = new HashMap();
		map.put("CURRENCY", currency);
		CurrencyVO vo = (CurrencyVO) getObjectByHqlTransformer( hql, map ,CurrencyVO.class);
		if(vo == null)
			return null;
		if(!single){
			HashSet set = (HashSet) findExchangeByfiscalYear(vo.getCurrency(), fyNumber);
			if(set!=null)
				vo.setExchangeRate(set);
		}
		return vo;
	}

	/**
	 * Currency and symbol only; in single mode the fiscal year argument is not consulted.
	 */
	public CurrencyVO getCurrencyByPk(String currency) throws DBAccessException {
		return getCurrency(currency ,"", true);
	}
	
	public Currency getCurrencyPoByPk(String currency) throws DBAccessException{
		return (Currency)findPoByPk(Currency.class, currency);
	}

	public CurrencyVO addCurrency(Currency po) throws DBAccessException {
		Currency po2 = (Currency)add( po, null);
		return (CurrencyVO) PVFactory.getInstance().getVO(po2);
	}

	/**
	 * The currency must exist, since the loaded entity is used directly. The symbol is saved and
	 * the currency is re-read in single mode.
	 */
	public CurrencyVO updateCurrencySymbol(String currency, String symbol)
			throws DBAccessException {
		Currency po = getCurrencyPoByPk(currency);
		po.setSymbol(symbol);
		update(po);
		return getCurrencyByPk(po.getCurrency());
	}

	public void deleteCurrency(String currency) throws DBAccessException {
		deletePO(Currency.class, currency);
	}

	public void updateCurrencyBySql(String currency, String symbol)
			throws DBAccessException {
		String sql = "update currency set currency = :CURRENCY,symbol = :SYMBOL";
		HashMap map = new HashMap();
		map.put("CURRENCY", currency);
		map.put("SYMBOL", symbol);
		updateBySql(sql, map);
	}

	/**
	 * The company's own currency code, read from the company row rather than the cache; null when
	 * there is no row.
	 */
	public String getLocalCurrency() throws DBAccessException {
		String hql = "select currency from Company";
		return (String) queryObject(hql);
	}

	/**
	 * Sets the AR account when isAR is true and the AP account otherwise. The currency must exist.
	 */
	public void updateCurrencyById(String currency, String acc, boolean isAR)
			throws DBAccessException {
		Currency po = getCurrencyPoByPk(currency);
		if (isAR) {
			po.setGaAr(acc);
		} else {
			po.setGaAp(acc);
		}
		update(po);
		// The accounts of the company's own currency are the company-wide ones as well.
		if (currency.equalsIgnoreCase(getLocalCurrency())) {
			AccountingSettings settings = getAccountingSettingsPo();
			if (isAR) {
				settings.setGaAr(acc);
			} else {
				settings.setGaAp(acc);
			}
			updateAccountingSettings(settings);
		}
	}

	/**
	 * Lists each currency with its AR or AP account and a description. The column name comes from
	 * one of two fixed literals, never from the caller. The description is the translation from
	 * multi_language_ga for the account's language when one exists, else the ga description.
	 * Example: EUR with ga_ar 1200, ga description 'Receivables' and no translation gives EUR,
	 * 1200, Receivables.
	 */
	public Collection<String> getAllAccountsByCurrency(boolean isAR)
			throws DBAccessException {
		String acc = "ga_ap";
		if (isAR) {
			acc = "ga_ar";
		}
		String sql = "select c.currency,c." + acc + ", " +
				"(case when ml.description is null then ga.description else ml.description end) " +
				" from currency  c left join ga  on c." + acc + " = ga.ga " +
				" left join multi_language_ga ml on ga.ga = ml.ga and (ml.language = :LANGUAGE  or ml.language is null )";
		HashMap map = new HashMap();
		map.put("LANGUAGE", getBB2Account().getLanguage());
		return queryWithSqlWithOrderBy(sql, map);
	}

	/**
	 * A blank currency means the local currency. Returns the AP account, or the AR one when isAR
	 * is true, or null for an unknown currency.
	 */
	public String getAccountsByCurrency(String currency, boolean isAR)
			throws DBAccessException {
		String acc = "gaAp";
		if (isAR)
			acc = "gaAr";
		if (!BB2Util.isNotEmptyString(currency))
			currency = getLocalCurrency();
		String hql = "select " + acc + "  from Currency where currency = :CURRENCY ";
		HashMap map = new HashMap();
		map.put("CURRENCY", currency);
		return (String) queryObject(hql, map);
	}
	
	/**
	 * Same shape as getAllAccountsByCurrency, for the APP account when isAPP is true and the ARP
	 * account otherwise.
	 */
	public Collection<String> getAllAppArpAccountsByCurrency(boolean isAPP)
			throws DBAccessException {
		String acc = "ga_arp";
		if (isAPP) {
			acc = "ga_app";
		}
		String sql = "select c.currency,c." + acc + ", " +
		"(case when ml.description is null then ga.description else ml.description end) " +
		" from currency  c left join ga  on c." + acc + " = ga.ga " +
		" left join multi_language_ga ml on ga.ga = ml.ga and (ml.language = :LANGUAGE  or ml.language is null )";
		HashMap map = new HashMap();
		map.put("LANGUAGE", getBB2Account().getLanguage());
		return queryWithSqlWithOrderBy(sql, map);
	}

	/**
	 * Unlike updateCurrencyById, this leaves the accounting settings alone, even for the local
	 * currency.
	 */
	public void updateAppArpCurrencyById(String currency, String acc, boolean isAPP)
			throws DBAccessException {
		Currency po = getCurrencyPoByPk(currency);
		if (isAPP) {
			po.setGaApp(acc);
		} else {
			po.setGaArp(acc);
		}
		update(po);
	}

	/**
	 * A blank currency means the local currency. Returns the APP account when isAPP is true and
	 * the ARP account otherwise.
	 */
	public String getAppArpAccountsByCurrency(String currency, boolean isAPP)
			throws DBAccessException {
		String acc = "gaArp";
		if (isAPP)
			acc = "gaApp";
		if (!BB2Util.isNotEmptyString(currency))
			currency = getLocalCurrency();
		String hql = "select " + acc + "  from Currency where currency = :CURRENCY ";
		HashMap map = new HashMap();
		map.put("CURRENCY", currency);
		return (String) queryObject(hql, map);
	}
	
	/**
	 * Rates of every currency for the period containing today, ordered by currency code.
	 * getYearMonth must find a period for today, because its result is trimmed directly.
	 */
	public Collection<CurrencyExchangeVO> findCurrentPeriodCurrencyExchange() throws DBAccessException{
		String yearMonth = new AccountGLDao(getBB2Account()).getYearMonth(new Date());
		String hql = "from CurrencyExchange cu where cu.pk.monthYear =:FY order by cu.pk.currency asc";
		HashMap map = new HashMap();
		map.put("FY", yearMonth.trim());
		return PVFactory.getInstance().getVOList( query(hql, map));
	}
	
	/**
	 * Rates for one month, leaving out the local currency's row. monthYear must be non-null.
	 */
	public Collection<CurrencyExchangeVO> findCurrencyExchangeByMonth(String monthYear) throws DBAccessException{
		String currency = getLocalCurrency();
		String hql = "from CurrencyExchange cu where cu.pk.monthYear =:FY and cu.pk.currency != :CURRENCY order by cu.pk.currency asc";
		HashMap map = new HashMap();
		map.put("FY", monthYear.trim());
		map.put("CURRENCY", currency);
		
		return PVFactory.getInstance().getVOList( query(hql, map));
	}
	
	/**
	 * Native SQL, despite the variable name: the rates of the currency in periods that ended
	 * before tdate, newest start first, so the first row is the latest earlier period. Returns
	 * that row's exchange and audit exchange as an array, or null when no earlier period has a
	 * rate. Example: a tdate in March with rated periods January and February returns February's
	 * pair.
	 */
	public Object[] getLastMonthExchange(Date tdate, String currency) throws DBAccessException{
		String hql = "select cu.exchange, cu.audit_exchange from currency_rate cu, gm where cu.gm = gm.gm and cu.currency =:CURRENCY and gm.gm_end_month <:TDATE ";
		HashMap map = new HashMap();
		map.put("TDATE", tdate);
		map.put("CURRENCY", currency.trim());
		hql += "order by gm.gm_start_month desc ";
		List list = queryWithSqlWithOrderBy( hql, map);
		if(list == null || list.isEmpty())
			return null;
		return (Object[])list.get(0);
	}

	public void addCurrencyExchangeVO(CurrencyExchangeVO vo)
			throws DBAccessException {
		CurrencyExchange po = (CurrencyExchange)PVFactory.getInstance().getPO(vo);
		add(po, null);
	}
	
	public void addCurrencyExchange(CurrencyExchange po) throws DBAccessException{
		add(po, null);
	}
	
	/**
	 * Updates the rate row with the VO's key if it exists; otherwise inserts the VO as a new row.
	 */
	public void updateExchangeByfiscalYear(CurrencyExchangeVO vo) throws DBAccessException{
		CurrencyExchange po = getCurrencyExchangePoByPk(vo.getPk());
		if( po != null){
			PVFactory.getInstance().copyVOToPO(vo, po);
			update(po);
		}else {
			addCurrencyExchangeVO(vo);
		}
	}
	
	/**
	 * A blank fiscalYear means the current fiscal year. The fiscal year settings must exist, since
	 * their dates are read directly.
	 */
	public Collection<CurrencyExchangeVO> findExchangeByfiscalYear(String currency, String fiscalYear) throws DBAccessException{
		FiscalYearSettings fypo = null;
		if(BB2Util.isNotEmptyString(fiscalYear))
			fypo = new AccountFiscalYearSettingsDao(getBB2Account()).findFiscalYearSettingsPoByPk(fiscalYear);
		else
			fypo = new AccountFiscalYearSettingsDao(getBB2Account()).getCurrentFiscalYearSettingsPo();
		Date startDate = fypo.getStartDate();
		Date endDate = fypo.getEndDate();
		// Only periods lying wholly inside the fiscal year are selected: start on or after its
		// start and end on or before its end.
		String sql = "select cu.gm as monthYear, cu.exchange as exchange,cu.audit_exchange as auditExchange, gm.gm_start_month as startMonth, gm.gm_end_month as endMonth from currency_rate cu , gm where gm.gm = cu.gm and gm.gm_start_month >=:STARTDATE and gm.gm_end_month <=:ENDDATE  and cu.currency =:CURRENCY order by gm.gm_start_month desc";
		HashMap map = new HashMap();
		map.put("CURRENCY", currency.trim());
		map.put("STARTDATE", startDate);
		map.put("ENDDATE", endDate);
		// A HashSet drops the descending order of the query, so callers get the rates in no set
		// order.
		HashSet result = new HashSet();
		List list = queryWithSqlWithOrderBy( sql, map);
		// No rate rows return null, not an empty set.
		if(list == null || list.isEmpty())
			return null;
		Iterator iter = list.iterator();
		while(iter.hasNext()){
			Object[] element = (Object[])iter.next();
			CurrencyExchangeVO vo = new CurrencyExchangeVO();
			String month = (String)element[0];
			BigDecimal exchange = (BigDecimal)element[1];
			BigDecimal auditExchange = (BigDecimal)element[2];
			Date startMonth = (Date)element[3];
			Date endMonth = (Date)element[4];
			vo.setPk(new CurrencyExchangePK(month, currency));
			vo.setExchange(exchange);
			vo.setAuditExchange(auditExchange);
			vo.setStartMonth(startMonth);
			vo.setEndMonth(endMonth);
			result.add(vo);
		}
		return result;
	}
	
	public CurrencyExchange getCurrencyExchangePoByPk(CurrencyExchangePK pk)throws DBAccessException{
		return (CurrencyExchange)findPoByPk(CurrencyExchange.class, pk);
	}
	
	/**
	 * Bulk update of one month's audit rate; the extra condition skips a row that already holds
	 * the value.
	 */
	public void updateCurrencyForAudit(String monthYear, String currency, BigDecimal auditExchange) throws DBAccessException{
		String hql = "update CurrencyExchange set auditExchange =:AUDITEXCHANGE where pk.monthYear =:MONTHYEAR and pk.currency =:CURRENCY and auditExchange !=:AUDITEXCHANGE";
		HashMap map = new HashMap();
		map.put("AUDITEXCHANGE", auditExchange);
		map.put("MONTHYEAR", monthYear);
		map.put("CURRENCY", currency);
		update(hql, map );
	}
	
	/**
	 * Writes one TempCurrencyExchange row per currency for yearMonth. The rate is the month's rate
	 * from currency_rate, else the exchange column of currency itself, else 1, and the local
	 * currency always gets 1. Example: EUR with no month rate and a currency exchange of 1.2 gets
	 * 1.2, and a currency with neither gets 1. Existing temp rows are not removed here.
	 */
	public void initTempCurrencyExchangeByDate(String yearMonth) throws DBAccessException {
		String currency = getCompanySettingsPO().getCurrency();
		// The LinkedHashMap fixes the scalar type of each native column alias, in select order.
		LinkedHashMap typeMap = new LinkedHashMap();
		typeMap.put("currency1", Hibernate.STRING);
		typeMap.put("exchange1", Hibernate.DOUBLE);
		typeMap.put("au_exchange",Hibernate.DOUBLE);
		HashMap paramMap = new HashMap();
		paramMap.put("YEARMONTH", yearMonth);
		List list = queryWithSqlWithOutOrderBy("select distinct cu.currency as currency1, cx.exchange as exchange1, cu.exchange as au_exchange from currency cu left join currency_rate cx on cu.currency= cx.currency and cx.gm = :YEARMONTH ",paramMap,typeMap,0,Integer.MAX_VALUE);
		if(list == null || list.isEmpty())
			return;
		Iterator iter= list.iterator();
		while(iter.hasNext()){
			Object element[] = (Object[]) iter.next();
			String cu = element[0].toString();
			// Values come back as doubles and become BigDecimal through their string form, so 1.2
			// stays 1.2 rather than carrying binary digits.
			BigDecimal ex = element[1] == null?null:new BigDecimal(element[1].toString());
			BigDecimal eu = element[2] == null?null:new BigDecimal(element[2].toString());
			BigDecimal exchange = ex==null?eu:ex;
			exchange = exchange==null?BigDecimal.ONE:exchange;
			TempCurrencyExchange po = new TempCurrencyExchange();
			if( cu.equalsIgnoreCase(currency)){
				exchange = BigDecimal.ONE;
			}
			po.setMothedParm(yearMonth);
			po.setCurrency(cu);
			po.setExchange(exchange);
			addTempCurrencyExchange( po);
		}
	}
	
	/**
	 * Reports whether the temp rates for mothedParm are older than 600 * 10 milliseconds, which is
	 * six seconds. With no rows the latest change counts as time 0, so the answer is true.
	 * Example: a last change 4 seconds ago gives false, and one 7 seconds ago gives true.
	 */
	public boolean isNeedReloadTempCurrencyExchangeDB(String mothedParm) throws DBAccessException{
		String hql = " select max(temp_cx.lastChangeDate) as date  from TempCurrencyExchange temp_cx  where temp_cx.mothedParm = :MOTHEDPARM ";
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("MOTHEDPARM", mothedParm);
		List poList = queryWithOutOrderBy(hql, map);
		long lastTime = 0;
		if(poList!=null && poList.size()>0){
			Date maxDate = (Date)poList.get(0) ;
			if(maxDate!=null){
				lastTime = maxDate.getTime();
			}
		}
		long now = new Date().getTime();
		if((now-lastTime) >600 * 10) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Deletes every temp rate row for every parameter; the map is empty because the HQL binds
	 * nothing.
	 */
	public void deleteTempCurrencyExchange() throws DBAccessException{
		String hql = " delete from TempCurrencyExchange ";
		HashMap<String, String> map = new HashMap<String, String>();
		delete(hql, map);
	}
	
	public void addTempCurrencyExchange(TempCurrencyExchange po)throws DBAccessException{
		add(po, null);
	}
	
	/**
	 * Optional prefix filter on the unit name. 'where 1=1' lets the condition be appended with
	 * 'and' whether or not it is used. Database paging, ordered by name.
	 */
	public List findAllWeightUnit(String weighUnit,int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from WeightUnit wtu where 1=1 ";
		HashMap map = new HashMap();
		if (weighUnit != null && !"".equals(weighUnit)) {
			map.put("WU", weighUnit + "%");
			hql += " and wtu.weightUnitName like :WU ";
		}
		hql += " order by wtu.weightUnitName ASC";
		return PVFactory.getInstance().getVOList(
				query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Counts with the same filter as the paged findAllWeightUnit above.
	 */
	public int getAllWeightUnitCount(String weighUnit) throws DBAccessException {
		String hql = "select count(*) from WeightUnit wtu where 1=1 ";
		HashMap map = new HashMap();
		if (weighUnit != null && !"".equals(weighUnit)) {
			map.put("WU", weighUnit + "%");
			hql += " and wtu.weightUnitName like :WU ";
		}
		return getCount(hql, map);
	}

	/**
	 * The requested page is queried on every call.
	 */
	public List findAllWeightUnit(int firstIndex, int maxLength)
			throws DBAccessException {
		List poList = query("from WeightUnit wtu order by wtu.weightUnitName ASC",
				firstIndex, maxLength);
		ArrayList resultList = new ArrayList();
		if (poList != null && poList.size() != 0) {
			Iterator it = poList.iterator();
			while (it.hasNext()) {
				resultList.add(PVFactory.getInstance().getVO(
						(WeightUnit) it.next()));
			}
		}
		return resultList;
	}
	/**
	 * Maps each unit's upper-cased name to its kg factor, rounded half up to 4 places, and skips
	 * units whose lbs value is not positive. A kg factor of 0.45359237 is stored as 0.4536. Names
	 * that differ only in case share one key, and the later one in name order wins.
	 */
	public HashMap<String,BigDecimal> getWeightUnitRateToKG() throws DBAccessException{
		HashMap<String,BigDecimal> map = new HashMap<String,BigDecimal>();
		List list = query("from WeightUnit wtu order by wtu.weightUnitName ASC");
		if(!list.isEmpty()){
			Iterator iter = list.iterator();
			while(iter.hasNext()){
				WeightUnit wu = (WeightUnit) iter.next();
				if( wu.getLbs()>0) {
					map.put(wu.getWeightUnitName().toUpperCase(), new BigDecimal(wu.getKg()).setScale(4, BigDecimal.ROUND_HALF_UP));
				}
			}
		}
		return map;
	}
	
	public int getAllWeightUnitCount() throws DBAccessException {
		String hql = "select count(*) from WeightUnit wtu";
		return getCount(hql, null);
	}

	/**
	 * findByPk returns the VO form of the row keyed by the unit name.
	 */
	public WeightUnitVO getWeightUnitByPk(String weightUnit)
			throws DBAccessException {
		return (WeightUnitVO)findByPk(WeightUnit.class, weightUnit);
	}

	public WeightUnitVO addWeightUnit(WeightUnitVO vo) throws DBAccessException {
		WeightUnit po = (WeightUnit) PVFactory.getInstance().getPO(vo);
		WeightUnit po1 = (WeightUnit) add(po, null);
		return (WeightUnitVO) PVFactory.getInstance().getVO(po1);
	}

	/**
	 * Writes the VO and reads the unit back by name.
	 */
	public WeightUnitVO updateWeightUnit(WeightUnitVO vo)
			throws DBAccessException {
		WeightUnit po = (WeightUnit) PVFactory.getInstance().getPO(vo);
		update(po);
		return getWeightUnitByPk(po.getWeightUnitName());
	}

	/**
	 * check if the weight unit exist
	 */
	public boolean isWeightUnitExist(String weightUnit)
			throws DBAccessException {
		String hql = "select count(*) from WeightUnit wtu where wtu.weightUnitName =:WUNIT";
		HashMap map = new HashMap();
		map.put("WUNIT", weightUnit);
		return isExist(hql, map);
	}

	public void deleteWeightUnit(String weightUnit) throws DBAccessException {
		deletePO(WeightUnit.class, weightUnit);
	}
	
	/**
	 * First AccountingSettings row as a VO, converted inside the session; null when there is none.
	 */
	public AccountingSettingsVO getAccountingSettings() throws DBAccessException{
		Object obj = execute(new HibernateInvoker(){
			public Object invoke(Session session) throws HibernateException {
				Query query = session.createQuery("from AccountingSettings co_acc");
				List list = query.list();
				if( list == null || list.size() ==0){
					return null;
				}
				return (AccountingSettingsVO)PVFactory.getInstance().getVO((AccountingSettings)list.iterator().next());
			}
		});
		return (AccountingSettingsVO)obj;
	}
	
	/**
	 * A null VO skips the write but still returns the stored settings.
	 */
	public AccountingSettingsVO updateAccoutingSettings(AccountingSettingsVO vo) throws DBAccessException {
		if(vo != null)
			update(PVFactory.getInstance().getPO( vo));
		return getAccountingSettings();
	}
	
	/**
	 * Same lookup, returning the entity, which updateCurrencyById changes and writes back.
	 */
	public AccountingSettings getAccountingSettingsPo() throws DBAccessException{
		Object obj = execute(new HibernateInvoker(){
			public Object invoke(Session session) throws HibernateException {
				Query query = session.createQuery("from AccountingSettings co_acc");
				List list = query.list();
				if( list == null || list.size() ==0){
					return null;
				}
				return (AccountingSettings)list.iterator().next();
			}
		});
		return (AccountingSettings)obj;
	}
	
	public void updateAccountingSettings(AccountingSettings po) throws DBAccessException{
			update( po);
	}

	/**
	 * Loads only name, change date, extension and length into each VO, so other VO fields keep
	 * their defaults.
	 */
	public List findAllPrintLogo() throws DBAccessException{
		String hql = "select pl.logoName as logoName, pl.lastChangeDate as lastChangeDate, pl.extension as extension, pl.length as length  from PrintLogo pl ";
		return findByHqlTransformer( hql, PrintLogoVO.class, 0, Integer.MAX_VALUE);
	}

	/**
	 * The full row, every mapped field included; getPrintLogoInfoByName reads only the four
	 * descriptive fields.
	 */
	public PrintLogoVO getPrintLogoByName(String logoName) throws DBAccessException{
		String hql = "from PrintLogo pl where pl.logoName = :LOGONAME ";
		HashMap map = new HashMap();
		map.put("LOGONAME", logoName);
		return (PrintLogoVO)PVFactory.getInstance().getVO( (PrintLogo) queryObject(hql, map));
	}
	
	public PrintLogoVO getPrintLogoInfoByName(String logoName) throws DBAccessException{
		String hql = "select pl.logoName as logoName, pl.lastChangeDate as lastChangeDate, pl.extension as extension, pl.length as length  from PrintLogo pl  where pl.logoName = :LOGONAME ";
		HashMap map = new HashMap();
		map.put("LOGONAME", logoName);
		return (PrintLogoVO)getObjectByHqlTransformer(hql, map, PrintLogoVO.class);
	}
	
	/**
	 * Inserted with the logo name as its id.
	 */
	public void addPrintLogo(PrintLogoVO vo) throws DBAccessException{
		PrintLogo po = (PrintLogo) PVFactory.getInstance().getPO(vo);
		add( po, po.getLogoName());
	}
	
	public void updatePrintLogo(PrintLogoVO vo) throws DBAccessException{
		PrintLogo po = (PrintLogo) PVFactory.getInstance().getPO(vo);
		update(po);
	}
	
	public void deletePrintLogo(String logoName) throws DBAccessException{
		String hql = "delete from PrintLogo where logoName =:LOGONAME ";
		HashMap map = new HashMap();
		map.put("LOGONAME", logoName);
		delete(hql, map);
	}
	
	public int getAllPrintLogoCount() throws DBAccessException {
		String hql = "select count(*) from PrintLogo";
		return getCount(hql, null);
	}
	
	/**
	 * Inserted with ii as its id.
	 */
	public void addTermsConditions(TermsConditionVO vo) throws DBAccessException {
		TermsCondition po = (TermsCondition)PVFactory.getInstance().getPO(vo);
		add(po, po.getIi());
	}
	public void updateTermsCondition(TermsConditionVO vo) throws DBAccessException {
		TermsCondition po = (TermsCondition)PVFactory.getInstance().getPO(vo);
		update(po);
	}
	
	/**
	 * Deletes the row whose ii is the VO's.
	 */
	public void deleteTermsCondition(TermsConditionVO vo) throws DBAccessException{
		String hql = "delete from TermsCondition where ii =:II ";
		HashMap map = new HashMap();
		map.put("II", vo.getIi());
		delete(hql, map);
	}
	
	/**
	 * Deletes every terms condition of that order type.
	 */
	public void deleteTermsCondition(String type) throws DBAccessException{
		String hql = "delete from TermsCondition where orderType =:TYPE ";
		HashMap map = new HashMap();
		map.put("TYPE", type);
		delete(hql, map);
	}
	
	/**
	 * Deletes the terms condition whose ii matches the argument.
	 */
	public void deleteTermsCondition(int ii) throws DBAccessException{
		String hql = "delete from TermsCondition where ii =:II ";
		HashMap map = new HashMap();
		map.put("II", new Integer(ii));
		delete(hql, map);
	}
	
	/**
	 * All rows, ordered by order type.
	 */
	public List findAllTermsConditions() throws DBAccessException{
		String hql = " from TermsCondition tc order by tc.orderType asc ";
		return PVFactory.getInstance().getVOList( query(hql,  0, Integer.MAX_VALUE));
	}
	
	public int getAllTermsConditionsCount() throws DBAccessException {
		String hql = "select count(*) from TermsCondition";
		return getCount(hql, null);
	}
	
	/**
	 * Wraps the document and extension of the order type's terms condition in a BB2File; null when
	 * the type has none.
	 */
	public BB2File getTermsConditionFiles(String type)throws DBAccessException{
		TermsConditionVO vo = getTermsConditionsByOrderType(type);
		if(vo == null) return null;
		BB2File file = new BB2File();
		file.setExt(vo.getExtension());
		file.setContext(vo.getDocument());
		return file;
	}
	
	public TermsConditionVO getTermsConditionsByOrderType(String type) throws DBAccessException{
		String hql = "from  TermsCondition tc where tc.orderType = :TYPE";
		HashMap map = new HashMap();
		map.put("TYPE", type);
		return (TermsConditionVO)PVFactory.getInstance().getVO((TermsCondition)queryObject(hql, map));
	}
	
	/**
	 * Projection of the descriptive fields, summary included but not the document, so the content
	 * is not loaded.
	 */
	public TermsConditionVO getTermsConditionsInfoByOrderType(String type) throws DBAccessException{
		String hql = "select tc.ii as ii,  tc.lastChangeDate as lastChangeDate,  tc.orderType as orderType,  tc.extension as extension,  tc.length as length,  tc.summary as summary  from TermsCondition tc where tc.orderType = :TYPE ";
		HashMap map = new HashMap();
		map.put("TYPE", type);
		return (TermsConditionVO)getObjectByHqlTransformer(hql, map, TermsConditionVO.class);
	}
	
	/**
	 * Replaces the single SMTP row: all rows are deleted before the new one is added. The password
	 * is encrypted before storing, as updateSmtpServer does.
	 */
	public SmtpServerVO setSmtpServer(SmtpServerVO vo) throws DBAccessException{
		deleteSmtpServer();
		SmtpServer po = (SmtpServer)PVFactory.getInstance().getPO(vo);
		// The cipher comes from BB2JCE for getSystem(), the same one getSmtpServer decrypts with.
		if(po != null) po.setPassword(BB2JCE.getInstance(this.getSystem()).encrypt(po.getPassword()));
		add(po, null);
		return getSmtpServer();
	}
	
	/**
	 * Encrypts whatever password the VO holds, so it must be plain text, as getSmtpServer returns
	 * it; an already encrypted value would be encrypted again.
	 */
	public SmtpServerVO updateSmtpServer(SmtpServerVO vo) throws DBAccessException{
		SmtpServer po = (SmtpServer)PVFactory.getInstance().getPO(vo);
		if(po != null) po.setPassword(BB2JCE.getInstance(this.getSystem()).encrypt(po.getPassword()));
		update(po);
		return getSmtpServer();
	}
	
	/**
	 * Bulk delete of all rows, run through update.
	 */
	private void deleteSmtpServer() throws DBAccessException{
		String hql = "delete from SmtpServer";
		update(hql);
	}
	
	/**
	 * First SMTP row with its password decrypted; null when none is stored.
	 */
	public SmtpServerVO getSmtpServer() throws DBAccessException{
		String hql = "from SmtpServer";
		SmtpServerVO vo = (SmtpServerVO)PVFactory.getInstance().getVO((PO)queryObject(hql));
		if(vo != null) vo.setPassword(BB2JCE.getInstance(this.getSystem()).decrypt(vo.getPassword()));
		return vo;
	}
	
	/**
	 * Inserts with ii as id, then rebuilds the term cache of the system.
	 */
	public Term addTerm(Term po) throws DBAccessException{
		Term res = (Term)add( po, po.getIi());
		loadTerms();
		return res;
	}
	
	public TermVO addTerm(TermVO vo) throws DBAccessException{
		return (TermVO)PVFactory.getInstance().getVO( addTerm((Term)PVFactory.getInstance().getPO( vo)));
	}
	
	/**
	 * Writes the term, reloads the cache and returns the stored entity by ii.
	 */
	public Term updateTerm(Term po) throws DBAccessException{
		update(po);
		loadTerms();
		return getTermPO( po.getIi());
	}
	
	public TermVO updateTerm(TermVO vo) throws DBAccessException{
		return (TermVO)PVFactory.getInstance().getVO( updateTerm((Term)PVFactory.getInstance().getPO( vo)));
	}
	
	/**
	 * Deletes by id and reloads the cache.
	 */
	public void deleteTerm(Integer ii) throws DBAccessException{
		deletePO( Term.class, ii);
		loadTerms();
	}
	
	/**
	 * The value is trimmed and upper-cased before matching, so ' net30 ' deletes 'NET30'.
	 */
	public void deleteTerm(String termValue) throws DBAccessException{
		String hql = "delete from Term where termValue=:TV";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("TV", termValue.trim().toUpperCase());
		delete( hql, map);
		loadTerms();
	}
	
	public Term getTermPO(Integer ii) throws DBAccessException{
		return (Term)this.findPoByPk( Term.class, ii);
	}
	
	public TermVO getTerm(Integer ii) throws DBAccessException{
		return (TermVO)this.findByPk( Term.class, ii);
	}
	
	/**
	 * Null returns null; otherwise the value is matched after trimming and upper-casing.
	 */
	public TermVO getTerm(String termValue) throws DBAccessException{
		if(termValue == null)
			return null;
		String hql = "from Term where termValue=:TV";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("TV", termValue.trim().toUpperCase());
		return (TermVO)PVFactory.getInstance().getVO(
				(Term)queryObject(hql, map));
	}
	
	/**
	 * termValue must be non-null; it is trimmed and upper-cased as in getTerm.
	 */
	public boolean isTermExist(String termValue) throws DBAccessException{
		String hql = "select count(*) from Term where termValue=:TV";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("TV", termValue.trim().toUpperCase());
		return isExist(hql, map);
		
	}
	
	/**
	 * A null or blank alias counts as not existing.
	 */
	public boolean isTermAliasExist(String termAlias) throws DBAccessException{
		if(termAlias == null || "".equals(termAlias.trim()))
			return false;
		String hql="select count(*) from Term where termAlias=:TA";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("TA", termAlias.trim().toUpperCase());
		return isExist(hql, map);
		
	}
	
	
	/**
	 * True when a term other than ii already has this value, so an edit can keep its own value
	 * without failing the duplicate check.
	 */
	public boolean isOtherTermsExistWithTermValue(Integer ii, String termValue) throws DBAccessException{
		String hql = "select count(*) from Term where ii!=:II and termValue=:TV";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("II", ii);
		map.put("TV", termValue.trim().toUpperCase());
		return isExist(hql, map);
		
	}
	
	/**
	 * The alias form of the same check; the alias must be non-null.
	 */
	public boolean isOtherTermsExistWithTermAlias(Integer ii, String termAlias) throws DBAccessException{
		String hql="select count(*) from Term where ii!=:II and termAlias=:TA";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("II", ii);
		map.put("TA", termAlias.trim().toUpperCase());
		return isExist(hql, map);
		
	}
	
	public boolean isTermExist(Integer ii) throws DBAccessException{
		String hql = "select count(*) from Term where ii=:II";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("II", ii);
		return isExist(hql, map);
		
	}
	
	/**
	 * Each filter is optional: a blank value or alias, or a negative term, skips its condition,
	 * and 'where 1=1' lets each be appended with 'and'. Example: termValue 'net', alias null and
	 * term -1 give 'from Term where 1=1 and termValue like :TV' with 'NET%'. No order by is added,
	 * so paging follows the database order.
	 */
	public List findTerms(String termValue,
			String termAlias, int term, int firstIndex, int maxLength) throws DBAccessException{
		
		String hql = "from Term where 1=1 ";
		HashMap<String, Object> map = new HashMap<String, Object>(); 
		if(termValue != null && !"".equals(termValue.trim())){
			hql += " and termValue like :TV";
			map.put("TV", termValue.trim().toUpperCase()+"%");
		}
		
		if(termAlias != null && !"".equals(termAlias.trim())){
			hql += " and termAlias like :TA";
			map.put("TA", termAlias.trim().toUpperCase()+"%");
		}
		
		if(term >=0){
			hql += " and term =:TERM";
			map.put("TERM", term);
		}
		
		
		
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}
	
	/**
	 * Builds the same conditions as findTerms; keep the two in step so counts match pages.
	 */
	public int getTermsCount(String termValue,
			String termAlias, int term) throws DBAccessException{
		String hql = "select count(*) from Term where 1=1 ";
		HashMap<String, Object> map = new HashMap<String, Object>(); 
		if(termValue != null && !"".equals(termValue.trim())){
			hql += " and termValue like :TV";
			map.put("TV", termValue.trim().toUpperCase()+"%");
		}
		
		if(termAlias != null && !"".equals(termAlias.trim())){
			hql += " and termAlias like :TA";
			map.put("TA", termAlias.trim().toUpperCase()+"%");
		}
		
		if(term >=0){
			hql += " and term =:TERM";
			map.put("TERM", term);
		}
		return getCount(hql, map);
	}
	
	/**
	 * -1 disables the term filter, so every term is paged.
	 */
	public List findAllTerms(int firstIndex, int maxLength) throws DBAccessException{
		return findTerms(null, null, -1, firstIndex, maxLength);
	}
	
	public int getAllTermsCount() throws DBAccessException{
		return getTermsCount(null, null, -1);
	}
	
	/**
	 * Returns value and alias pairs ordered by term, days and discount. A missing alias falls back
	 * to the value, so ('NET30', null) gives identifier and description 'NET30'. Rows with no
	 * columns are skipped.
	 */
	public List<BB2DoubleString> getTermValues(String termValue, int term) throws DBAccessException{
		String hql = "select termValue,termAlias from Term where 1=1 ";
		HashMap<String, Object> map = new HashMap<String, Object>();
		if(termValue != null && !"".equals(termValue.trim())){
			hql += " and termValue like :TV";
			map.put("TV", termValue.trim().toUpperCase()+"%");
		}
		
		if(term >=0){
			hql += " and term =:TERM";
			map.put("TERM", term);
		}
		hql += " order by term,days,discount";
		List list= query(hql, map);
		List<BB2DoubleString> res = new ArrayList<BB2DoubleString>();
		if(list != null && !list.isEmpty()){
			Iterator<Object[]> it = list.iterator();
			while(it.hasNext()){
				Object[] fs = it.next();
				if(fs.length == 0){
					continue;
				}
				BB2DoubleString item = new BB2DoubleString();
				item.setIdentifier(fs[0].toString());
				if(fs.length >1 && fs[1] != null){
					item.setDescription(fs[1].toString());
				}
				else
					item.setDescription(item.getIdentifier());
				res.add(item);
			}
		}
		return res;
	}
	
	public List<BB2DoubleString> getAllTermValues() throws DBAccessException{
		return getTermValues( null, -1);
	}
	
	/**
	 * Keeps one list per system. An absent or empty entry triggers a reload, so with no terms
	 * stored each call queries again. The cached list itself is returned.
	 */
	public List<BB2DoubleString> getAllTerms() throws DBAccessException{
		if(!terms.containsKey( getSystem() ) 
				|| terms.get( getSystem() ).isEmpty() ){
			terms.put( getSystem(), getAllTermValues());
		}
		return terms.get(getSystem());
	}
	
	/**
	 * Empties the cached list in place so getAllTerms sees it empty and stores a fresh list; a
	 * list handed out earlier by getAllTerms is emptied too.
	 */
	private void loadTerms() throws DBAccessException{
		if( terms.containsKey( getSystem() ) )
			terms.get(getSystem()).clear();
		getAllTerms();
	}
	
	/**
	 * Open payables numbered with an AP prefix that carry the term. The value is trimmed but not
	 * upper-cased, unlike in the term lookups.
	 */
	public boolean isTermUsedInAP(String termValue) throws DBAccessException{
		String hql = "select count(*) from AccountsPayable ap where ap.terms = :TV and ap.status = :STATUS and ap.apNumber like 'AP%'";
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("TV",termValue.trim());
		map.put("STATUS", "OPEN");
		return isExist( hql, map);
	}
	
	/**
	 * The same check for open payables numbered with a DM prefix.
	 */
	public boolean isTermUsedInDM(String termValue) throws DBAccessException{
		String hql = "select count(*) from AccountsPayable ap where ap.terms = :TV and ap.status = :STATUS and ap.apNumber like 'DM%'";
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("TV",termValue.trim());
		map.put("STATUS", "OPEN");
		return isExist( hql, map);
	}
	
	/**
	 * Open receivables whose invoice number starts with I.
	 */
	public boolean isTermUsedInAR(String termValue) throws DBAccessException{
		String hql = "select count(*) from AccountsReceivable ar where ar.terms = :TV and ar.status = :STATUS and ar.invoiceNumber like 'I%'";
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("TV",termValue.trim());
		map.put("STATUS", "OPEN");
		return isExist( hql, map);
	}
	
	/**
	 * Open receivables numbered with a CM prefix.
	 */
	public boolean isTermUsedInCM(String termValue) throws DBAccessException{
		String hql = "select count(*) from AccountsReceivable ar where ar.terms = :TV and ar.status = :STATUS and ar.invoiceNumber like 'CM%'";
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("TV",termValue.trim());
		map.put("STATUS", "OPEN");
		return isExist( hql, map);
	}
	
	/**
	 * Open sales orders carrying the term.
	 */
	public boolean isTermUsedInSO(String termValue) throws DBAccessException{
		String hql = "select count(*) from SalesOrder so where so.terms = :TV and so.status = :STATUS ";
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("TV",termValue.trim());
		map.put("STATUS", "OPEN");
		return isExist( hql, map);
	}
	
	/**
	 * Open purchase orders carrying the term.
	 */
	public boolean isTermUsedInPO(String termValue) throws DBAccessException{
		String hql = "select count(*) from PurchaseOrder po where po.terms = :TV and po.status = :STATUS ";
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("TV",termValue.trim());
		map.put("STATUS", "OPEN");
		return isExist( hql, map);
	}
	
	/**
	 * A shipper in OPEN or SHIPPED status counts as a use; the statuses go in as an array for the
	 * in list.
	 */
	public boolean isTermUsedInShipper(String termValue) throws DBAccessException{
		String hql = "select count(*) from Shipper sh where sh.terms = :TV and sh.status in (:STATUS) ";
		HashMap map = new HashMap();
		map.put("TV",termValue.trim());
		map.put("STATUS", new String[]{"OPEN","SHIPPED"});
		return isExist( hql, map);
	}
	
	/**
	 * Receivers in OPEN or RECEIVED status count as a use.
	 */
	public boolean isTermUsedInReceiver(String termValue) throws DBAccessException{
		String hql = "select count(*) from Receiver receiver where receiver.terms = :TV and receiver.status in (:STATUS)";
		HashMap map = new HashMap();
		map.put("TV",termValue.trim());
		map.put("STATUS", new String[]{"OPEN","RECEIVED"});
		return isExist( hql, map);
	}
	
	
	
	/**
	 * Addresses count whatever their status, when the term is either the customer term or the
	 * vendor term; the one parameter fills both places.
	 */
	public boolean isTermUsedInAddress(String termValue) throws DBAccessException{
		String hql = "select count(*) from CustomerVendorAddress ab where ab.customerTerms = :TV or ab.vendorTerms = :TV ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("TV", termValue.trim());
		return isExist( hql, map);
	}
	
	/**
	 * Open quotes carrying the term.
	 */
	public boolean isTermUsedInQuote(String termValue) throws DBAccessException{
		String hql = "select count(*) from Quote qt where qt.terms = :TV and qt.status = :STATUS ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("STATUS", "OPEN");
		map.put("TV", termValue.trim());
		return isExist( hql, map);
	}
	
	public boolean isTermUsedInRFQ(String termValue) throws DBAccessException{
		String hql = "select count(*) from RequestForQuote rfq where rfq.terms = :TV and rfq.status = :STATUS ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("STATUS", "OPEN");
		map.put("TV", termValue.trim());
		return isExist( hql, map);
	}
	
	public boolean isTermUsedInRTV(String termValue) throws DBAccessException{
		String hql = "select count(*) from ReturnToVendor rtv where rtv.terms = :TV and rtv.status = :STATUS ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("STATUS", "OPEN");
		map.put("TV", termValue.trim());
		return isExist( hql, map);
	}
	
	public boolean isTermUsedInRMA(String termValue) throws DBAccessException{
		String hql = "select count(*) from ReturnMaterialAuthorization rma where rma.terms = :TV and rma.status = :STATUS ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("STATUS", "OPEN");
		map.put("TV", termValue.trim());
		return isExist( hql, map);
	}
	
	public boolean isTermUsedInOnloan(String termValue) throws DBAccessException{
		String hql = "select count(*) from OnLoan ln where ln.terms = :TV and ln.status = :STATUS ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("STATUS", "OPEN");
		map.put("TV", termValue.trim());
		return isExist( hql, map);
	}
	
	/**
	 * RTV shippers in OPEN or SHIPPED status, as in isTermUsedInShipper.
	 */
	public boolean isTermUsedInRtvShipper(String termValue) throws DBAccessException{
		String hql = "select count(*) from RtvShipper sh where sh.terms = :TV and sh.status in (:STATUS) ";
		HashMap map = new HashMap();
		map.put("TV",termValue.trim());
		map.put("STATUS", new String[]{"OPEN","SHIPPED"});
		return isExist( hql, map);
	}
	
	public boolean isTermUsedInRmaReceiver(String termValue) throws DBAccessException{
		String hql = "select count(*) from RMAReceiver receiver where receiver.terms = :TV and receiver.status in (:STATUS)";
		HashMap map = new HashMap();
		map.put("TV",termValue.trim());
		map.put("STATUS", new String[]{"OPEN","RECEIVED"});
		return isExist( hql, map);
	}
	
	public boolean isTermUsedInOnloanShipper(String termValue) throws DBAccessException{
		String hql = "select count(*) from OnloanShipper sh where sh.terms = :TV and sh.status in (:STATUS) ";
		HashMap map = new HashMap();
		map.put("TV",termValue.trim());
		map.put("STATUS", new String[]{"OPEN", "SHIPPED"});
		return isExist( hql, map);
	}
	
	public boolean isTermUsedInOnloanReceiver(String termValue) throws DBAccessException{
		String hql = "select count(*) from OnloanReceiver receiver where receiver.terms = :TV and receiver.status in (:STATUS)";
		HashMap map = new HashMap();
		map.put("TV", termValue.trim());
		map.put("STATUS", new String[]{"OPEN", "RECEIVED"});
		return isExist( hql, map);
	}
	
	/**
	 * Open work orders carrying the term.
	 */
	public boolean isTermUsedInWorkOrder(String termValue) throws DBAccessException{
		String hql = "select count(*) from WorkOrder wo where wo.terms = :TV and wo.status = :STATUS ";
		HashMap map = new HashMap();
		map.put("TV", termValue.trim());
		map.put("STATUS", "OPEN");
		return isExist( hql, map);
	}

	public boolean isTermUsedInPF(String termValue) throws DBAccessException{
		String hql = "select count(*) from ProformaInvoice pf where pf.terms = :TV and pf.status = :STATUS ";
		HashMap map = new HashMap();
		map.put("TV", termValue.trim());
		map.put("STATUS", "OPEN");
		return isExist( hql, map);
	}
	
	/**
	 * Looks up by drawing type after trimming and upper-casing it; the type must be non-null.
	 */
	public DwgUploadSettings getDwgUploadSettings(String drawingType) throws DBAccessException{
		String hql = "from DwgUploadSettings where drawingType = :DWG_TYPE ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("DWG_TYPE", drawingType.trim().toUpperCase());
		return (DwgUploadSettings)queryObject( hql, map);
	}
	
	public DwgUploadSettingsVO getDwgUploadSettingsVO(String drawingType) throws DBAccessException{
		String hql = "from DwgUploadSettings where drawingType = :DWG_TYPE ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("DWG_TYPE", drawingType.trim().toUpperCase());
		return (DwgUploadSettingsVO)PVFactory.getInstance().getVO((DwgUploadSettings)queryObject( hql, map));
	}
	
	public void updateDwgUploadSettings(DwgUploadSettings po) throws DBAccessException{
		update(po);
	}
	
	public void updateDwgUploadSettings(DwgUploadSettingsVO vo) throws DBAccessException{
		DwgUploadSettings po = (DwgUploadSettings)PVFactory.getInstance().getPO(vo);
		updateDwgUploadSettings(po);
	}
	
	/**
	 * Upsert keyed by drawing type. A null or blank type returns null without writing, an existing
	 * row is overwritten from the VO, and otherwise the VO is inserted with ii as id. The returned
	 * VO is built from the entity that was written.
	 */
	public DwgUploadSettingsVO addDwgUploadSettings(DwgUploadSettingsVO vo) throws DBAccessException{
		if (vo == null || vo.getDrawingType() == null || vo.getDrawingType().trim().equalsIgnoreCase(""))
			return null;
		DwgUploadSettings po = getDwgUploadSettings(vo.getDrawingType());
		if(po != null){
			PVFactory.getInstance().copyVOToPO(vo, po);
			update(po);
		}
		else {
			po = (DwgUploadSettings)PVFactory.getInstance().getPO(vo);
			add(po, po.getIi());
		}
		return (DwgUploadSettingsVO)PVFactory.getInstance().getVO(po);
	}
	
	
	/**
	 * Drawing type is trimmed and upper-cased, as for DwgUploadSettings.
	 */
	public DwfUploadSettings getDwfUploadSettings(String drawingType) throws DBAccessException{
		String hql = "from DwfUploadSettings where drawingType = :DWF_TYPE ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("DWF_TYPE", drawingType.trim().toUpperCase());
		return (DwfUploadSettings)queryObject( hql, map);
	}
	
	public DwfUploadSettingsVO getDwfUploadSettingsVO(String drawingType) throws DBAccessException{
		String hql = "from DwfUploadSettings where drawingType = :DWF_TYPE ";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("DWF_TYPE", drawingType.trim().toUpperCase());
		return (DwfUploadSettingsVO)PVFactory.getInstance().getVO((DwfUploadSettings)queryObject( hql, map));
	}
	
	public void updateDwfUploadSettings(DwfUploadSettings po) throws DBAccessException{
		update(po);
	}
	
	public void updateDwfUploadSettings(DwfUploadSettingsVO vo) throws DBAccessException{
		DwfUploadSettings po = (DwfUploadSettings)PVFactory.getInstance().getPO(vo);
		updateDwfUploadSettings(po);
	}
	
	/**
	 * The same upsert as addDwgUploadSettings, applied to DwfUploadSettings.
	 */
	public DwfUploadSettingsVO addDwfUploadSettings(DwfUploadSettingsVO vo) throws DBAccessException{
		if (vo == null || vo.getDrawingType() == null || vo.getDrawingType().trim().equalsIgnoreCase(""))
			return null;
		DwfUploadSettings po = getDwfUploadSettings(vo.getDrawingType());
		if(po != null){
			PVFactory.getInstance().copyVOToPO(vo, po);
			update(po);
		}
		else {
			po = (DwfUploadSettings)PVFactory.getInstance().getPO(vo);
			add(po, po.getIi());
		}
		return (DwfUploadSettingsVO)PVFactory.getInstance().getVO(po);
	}
	
	/**
	 * Entity of the setting for one document type, matched exactly; DOCNAEM is only the parameter
	 * name.
	 */
	public MiscDocumentSetting getDocumentSettingInfo(String docName) throws DBAccessException{
		String hql = "from MiscDocumentSetting where documentType = :DOCNAEM";
		HashMap map = new HashMap();
		map.put("DOCNAEM", docName);
		return (MiscDocumentSetting)queryObject( hql, map);
	}
	
	public boolean isMiscDocExist(String docType) throws DBAccessException{
		String hql = "select count(*) from MiscDocumentSetting where documentType = :DOCNAEM ";
		HashMap map = new HashMap();
		map.put("DOCNAEM", docType);
		return isExist( hql, map);
	}
	
	public MiscDocumentSettingVO addMiscDocSetting(MiscDocumentSettingVO vo) throws DBAccessException{
		MiscDocumentSetting po = (MiscDocumentSetting)PVFactory.getInstance().getPO(vo);
		po = (MiscDocumentSetting)add(po, null);
		return (MiscDocumentSettingVO)PVFactory.getInstance().getVO(po);
	}
	
	/**
	 * Writes the VO and rereads the row by ii.
	 */
	public MiscDocumentSettingVO updateMiscDocSetting(MiscDocumentSettingVO vo) throws DBAccessException{
		MiscDocumentSetting po = (MiscDocumentSetting)PVFactory.getInstance().getPO(vo);
		update(po);
		return (MiscDocumentSettingVO)findByPk(MiscDocumentSetting.class, po.getIi());
	}
	
	public void deleteMiscDocSetting(MiscDocumentSettingVO vo) throws DBAccessException{
		String hql = "delete from MiscDocumentSetting where ii = :II";
		HashMap map = new HashMap();
		map.put("II", vo.getIi());
		delete( hql, map);
	}
	
	/**
	 * Paged with the database, ordered by ii.
	 */
	public List<MiscDocumentSettingVO> findAllMiscDocSetting(int firstIndex, int maxLength) throws DBAccessException{
		String hql = "from MiscDocumentSetting misc_doc_settings order by misc_doc_settings.ii";
		return PVFactory.getInstance().getVOList(query(hql, firstIndex, maxLength));
	}
	
	public int getAllMiscDocSettingCount() throws DBAccessException{
		String hql = "select count(*) from MiscDocumentSetting";
		return getCount(hql, null);
	}
	
	/**
	 * VO form of the setting for a document type, matched exactly.
	 */
	public MiscDocumentSettingVO findMiscDocSettingByType(String docType) throws DBAccessException{
		String hql = " from MiscDocumentSetting where documentType = :DOCTYPE";
		HashMap map = new HashMap();
		map.put("DOCTYPE", docType);
		MiscDocumentSetting po = (MiscDocumentSetting)queryObject(hql, map);
		return (MiscDocumentSettingVO)PVFactory.getInstance().getVO(po);
	}
	
	public void addMiscLog(LogMiscDocument log) throws DBAccessException{
		add(log, null);
	}

	/**
	 * Each non-blank filter adds a prefix LIKE condition. All filters except the file name are
	 * upper-cased, and a docType of ALL means no type filter. The date bounds pass through
	 * BB2Util's min and max time helpers and bind as Timestamps: two bounds give an inclusive
	 * between, and one bound gives <= or >=. Results come newest first with database paging.
	 */
	public List<LogMiscDocumentVO> findMiscDocLog(String docType,
			String docFileName, String action,
			String operator, String wanIp,
			String lanIp, String macAddress, String description, String extension, String orderNumber,
			Date dateFrom, Date dateTo, int firstIndex, int maxLength) throws DBAccessException{
		dateFrom = dateFrom==null?null:BB2Util.getDateWithMinTime(dateFrom);
		dateTo = dateTo==null?null:BB2Util.getDateWithMaxTime(dateTo);
		String hql = " from LogMiscDocument where 1=1 ";
		HashMap map = new HashMap();
		// The file name is the one filter matched as typed, without upper-casing.
		if(docFileName != null && !docFileName.trim().equalsIgnoreCase("")){
			hql += "and docFileName like :DOCNAME ";
			map.put("DOCNAME", docFileName.trim()+"%");
		}
		if(docType != null && !docType.trim().equalsIgnoreCase("") && !docType.trim().equalsIgnoreCase("ALL")){
			hql += "and docType like :DOCTYPE ";
			map.put("DOCTYPE", docType.trim().toUpperCase()+"%");
		}
		if(action != null && !action.trim().equalsIgnoreCase("")){
			hql += "and action like :ACTION ";
			map.put("ACTION", action.trim().toUpperCase()+"%");
		}
		if(operator != null && !operator.trim().equalsIgnoreCase("")){
			hql += "and lastChangeUser like :OPERATOR ";
			map.put("OPERATOR", operator.trim().toUpperCase()+"%");
		}
		if(wanIp != null && !wanIp.trim().equalsIgnoreCase("")){
			hql += "and wanIp like :WANIP ";
			map.put("WANIP", wanIp.trim().toUpperCase()+"%");
		}
		if(lanIp != null && !lanIp.trim().equalsIgnoreCase("")){
			hql += "and lanIp like :LANIP ";
			map.put("LANIP", lanIp.trim().toUpperCase()+"%");
		}
		if(macAddress != null && !macAddress.trim().equalsIgnoreCase("")){
			hql += "and macAddress like :MACADDRESS ";
			map.put("MACADDRESS", macAddress.trim().toUpperCase()+"%");
		}
		if(description != null && !description.trim().equalsIgnoreCase("")){
			hql += "and description like :DESCRIPTION ";
			map.put("DESCRIPTION", description.trim().toUpperCase()+"%");
		}
		if(extension != null && !extension.trim().equalsIgnoreCase("")){
			hql += "and extension like :EXTENSION ";
			map.put("EXTENSION", extension.trim().toUpperCase()+"%");
		}
		if(orderNumber != null && !orderNumber.trim().equalsIgnoreCase("")){
			hql += "and orderNumber like :ORDERNUMBER ";
			map.put("ORDERNUMBER", orderNumber.trim().toUpperCase()+"%");
		}
		if(dateFrom != null && dateTo != null){
			hql += " and lastchangeDate between :FROM_DATE and :TO_DATE ";
			map.put("FROM_DATE", new Timestamp(dateFrom.getTime()));
			map.put("TO_DATE", new Timestamp(dateTo.getTime()));
		}
		else if(dateFrom == null && dateTo != null){
			hql += " and lastchangeDate <= :TO_DATE ";
			map.put("TO_DATE", new Timestamp(dateTo.getTime()));
		}
		else if(dateFrom != null && dateTo == null){
			hql += " and lastchangeDate >= :FROM_DATE ";
			map.put("FROM_DATE", new Timestamp(dateFrom.getTime()));
		}
		
		hql += " order by lastchangeDate desc ";
		List poList = query(hql, map, firstIndex, maxLength);
		return PVFactory.getInstance().getVOList(poList);
	}
	
	/**
	 * Must build the same conditions as findMiscDocLog so the count matches its pages.
	 */
	public int getMiscDocLogCount(String docType,
			String docFileName, String action,
			String operator, String wanIp,
			String lanIp, String macAddress, String description, String extension, String orderNumber,
			Date dateFrom, Date dateTo) throws DBAccessException{
		dateFrom = dateFrom==null?null:BB2Util.getDateWithMinTime(dateFrom);
		dateTo = dateTo==null?null:BB2Util.getDateWithMaxTime(dateTo);
		String hql = "select count(*) from LogMiscDocument where 1=1 ";
		HashMap map = new HashMap();
		if(docFileName != null && !docFileName.trim().equalsIgnoreCase("")){
			hql += "and docFileName like :DOCNAME ";
			map.put("DOCNAME", docFileName.trim()+"%");
		}
		if(docType != null && !docType.trim().equalsIgnoreCase("") && !docType.trim().equalsIgnoreCase("ALL")){
			hql += "and docType like :DOCTYPE ";
			map.put("DOCTYPE", docType.trim().toUpperCase()+"%");
		}
		if(action != null && !action.trim().equalsIgnoreCase("")){
			hql += "and action like :ACTION ";
			map.put("ACTION", action.trim().toUpperCase()+"%");
		}
		if(operator != null && !operator.trim().equalsIgnoreCase("")){
			hql += "and lastChangeUser like :OPERATOR ";
			map.put("OPERATOR", operator.trim().toUpperCase()+"%");
		}
		if(wanIp != null && !wanIp.trim().equalsIgnoreCase("")){
			hql += "and wanIp like :WANIP ";
			map.put("WANIP", wanIp.trim().toUpperCase()+"%");
		}
		if(lanIp != null && !lanIp.trim().equalsIgnoreCase("")){
			hql += "and lanIp like :LANIP ";
			map.put("LANIP", lanIp.trim().toUpperCase()+"%");
		}
		if(macAddress != null && !macAddress.trim().equalsIgnoreCase("")){
			hql += "and macAddress like :MACADDRESS ";
			map.put("MACADDRESS", macAddress.trim().toUpperCase()+"%");
		}
		if(description != null && !description.trim().equalsIgnoreCase("")){
			hql += "and description like :DESCRIPTION ";
			map.put("DESCRIPTION", description.trim().toUpperCase()+"%");
		}
		if(extension != null && !extension.trim().equalsIgnoreCase("")){
			hql += "and extension like :EXTENSION ";
			map.put("EXTENSION", extension.trim().toUpperCase()+"%");
		}
		if(orderNumber != null && !orderNumber.trim().equalsIgnoreCase("")){
			hql += "and orderNumber like :ORDERNUMBER ";
			map.put("ORDERNUMBER", orderNumber.trim().toUpperCase()+"%");
		}
		if(dateFrom != null && dateTo != null){
			hql += " and lastchangeDate between :FROM_DATE and :TO_DATE ";
			map.put("FROM_DATE", new Timestamp(dateFrom.getTime()));
			map.put("TO_DATE", new Timestamp(dateTo.getTime()));
		}
		else if(dateFrom == null && dateTo != null){
			hql += " and lastchangeDate <= :TO_DATE ";
			map.put("TO_DATE", new Timestamp(dateTo.getTime()));
		}
		else if(dateFrom != null && dateTo == null){
			hql += " and lastchangeDate >= :FROM_DATE ";
			map.put("FROM_DATE", new Timestamp(dateFrom.getTime()));
		}
		return getCount(hql, map);
	}
	
	/**
	 * Prefix search on zip id with database paging, ordered by id. The argument is used as given,
	 * without trimming.
	 */
	public List findAllZipCode(String zipId, int firstIndex, int maxLength) throws DBAccessException{
		String hql = "from ZipCode where zipId like :ZIPID ";
		HashMap map = new HashMap();
		map.put("ZIPID", zipId+"%");
		hql += " order by zipId asc";
		List poList = query(hql, map, firstIndex, maxLength);
		return PVFactory.getInstance().getVOList(poList);
	}
	
	public int getAllZipCodeCount(String zipId) throws DBAccessException{
		String hql = "select count(*) from ZipCode where zipId like :ZIPID";
		HashMap map = new HashMap();
		map.put("ZIPID", zipId+"%");
		return getCount(hql, map);
	}
	
	public boolean isZipCodeExist(String zipId) throws DBAccessException{
		String hql = "select count(*) from ZipCode where zipId = :ZIPID";
		HashMap map = new HashMap();
		map.put("ZIPID", zipId);
		return isExist(hql, map);	
	}
	
	public String getZipName(String zipId) throws DBAccessException{
		String hql = "select zipName from ZipCode where zipId = :ZIPID";
		HashMap map = new HashMap();
		map.put("ZIPID", zipId);
		return (String)queryObject( hql, map);
	}
	
	/**
	 * Exact lookup by zip id, converted to a VO.
	 */
	public ZipCodeVO getZipCodeByPk(String zipId) throws DBAccessException{
		String hql = "from ZipCode where zipId = :ZIPID";
		HashMap map = new HashMap();
		map.put("ZIPID", zipId);
		return (ZipCodeVO)PVFactory.getInstance().getVO((ZipCode)queryObject(hql, map));
	}
	
	public ZipCode getZipCodePoByPk(String zipId) throws DBAccessException{
		return (ZipCode)findPoByPk(ZipCode.class, zipId);
	}
	
	public ZipCodeVO addZipCode(ZipCodeVO vo) throws DBAccessException{
		ZipCode po = (ZipCode)PVFactory.getInstance().getPO( vo);
		ZipCode po2 = (ZipCode)add( po, null);
		return (ZipCodeVO)PVFactory.getInstance().getVO( po2);
	}
	
	public ZipCodeVO updateZipCode(ZipCodeVO vo) throws DBAccessException{
		ZipCode po = (ZipCode)PVFactory.getInstance().getPO( vo);
		update( po);
		return getZipCodeByPk( vo.getZipId());
	}
	
	public void deleteZipCode(String zipId) throws DBAccessException{
		deletePO( ZipCode.class, zipId);
	}
	
	/**
	 * Inserted with the address id as key; returns the VO of what add gives back.
	 */
	public SubcompanyVO addSubcompany(SubcompanyVO vo) throws DBAccessException{
		Subcompany po = (Subcompany)PVFactory.getInstance().getPO(vo);
		po = (Subcompany)add( po, po.getAddressID());
		return (SubcompanyVO)PVFactory.getInstance().getVO( po);
	}
	
	public void addSubcompanyPO(Subcompany po) throws DBAccessException{
		add(po, po.getAddressID());
	}

	public void updateSubcompany(SubcompanyVO vo) throws DBAccessException{
		Subcompany po = (Subcompany)PVFactory.getInstance().getPO( vo);
		update( po);
	}
	public void updateSubcompanyPO(Subcompany po) throws DBAccessException{
		update(po);
	}

	public void deleteSubcompanyById(String addressId) throws DBAccessException{
		deletePO( Subcompany.class, addressId);
	}

	public SubcompanyVO getSubcompanyById(String addressId)  throws DBAccessException{
		return (SubcompanyVO)findByPk( Subcompany.class, addressId);
	}
	
	/**
	 * The id is trimmed and upper-cased, so ' ab1 ' checks 'AB1'. addressId must be non-null.
	 */
	public boolean isSubcompanyExist(String addressId) throws DBAccessException{
		String hql = "select count(*) from Subcompany sub  where sub.addressID = :ID ";
		HashMap map = new HashMap();
		map.put("ID", addressId.trim().toUpperCase());
		return this.isExist(hql, map);
	}
	
	/**
	 * Optional upper-cased prefix filter on address id, with database paging and no order by.
	 */
	public List<SubcompanyVO> findSubcompanyList(String addressId, int firstIndex,int maxLength) throws DBAccessException{
		String hql = "from Subcompany where 1=1 ";
		HashMap<String,Object> map = new HashMap<String,Object>();
		if(addressId!= null && !"".equals(addressId.trim())){
			hql+=" and addressID like :ADDRESSID";
			map.put("ADDRESSID", addressId.trim().toUpperCase()+"%");
		}
		return PVFactory.getInstance().getVOList(query(hql,map,firstIndex,maxLength));
	}

	/**
	 * Same filter as findSubcompanyList, for its page count.
	 */
	public int getSubcompanyListCount(String addressId) throws DBAccessException{
		String hql="select count(*) from Subcompany where 1=1 ";
		HashMap<String,Object> map = new HashMap<String,Object>();
		if(addressId!= null && !"".equals(addressId.trim())){
			hql+=" and addressID like :ADDRESSID";
			map.put("ADDRESSID", addressId.trim().toUpperCase()+"%");
		}
		return getCount(hql,map);
	}
	
	public HelpServerVO addHelpServer(HelpServerVO vo) throws DBAccessException{
		HelpServer po = (HelpServer)PVFactory.getInstance().getPO( vo);
		po = (HelpServer)add( po, null);
		return (HelpServerVO)PVFactory.getInstance().getVO(po);
	}
	
	public void updateHelpServer(HelpServerVO vo)throws DBAccessException{
		HelpServer po = (HelpServer)PVFactory.getInstance().getPO( vo);
		update( po);
	}
	
	public void deleteHelpServer(Long pk)throws DBAccessException{
		deletePO( HelpServer.class, pk);
	}
	
	public HelpServerVO getHelpServerByPk(Long pk) throws DBAccessException{
		return (HelpServerVO)findByPk( HelpServer.class, pk);
	}
	
	/**
	 * The first row flagged active, or null when none is.
	 */
	public HelpServerVO getActiveHelpServer() throws DBAccessException{
		HelpServerVO result = null;
		String hql = "from HelpServer where actived = 1";
		Object obj = queryObject( hql);
		return obj!=null?(HelpServerVO)PVFactory.getInstance().getVO( (HelpServer)obj) : null;
	}
	
	public boolean isActiveHelpServerExist() throws DBAccessException{
		String hql = "select count(*) from HelpServer where actived = 1";
		return isExist( hql, null);
	}
	
	public Collection<HelpServerVO> findAllHelpServers(int firstIndex, int maxLength) throws DBAccessException{
		String hql = "from HelpServer ";
		return PVFactory.getInstance().getVOList( query(hql, null, firstIndex, maxLength));
	}
	
	public int getAllHelpServerCount() throws DBAccessException{
		String hql = "select count(*) from HelpServer where 1=1 ";
		return getCount(hql, null);
	}
	
	/**
	 * Reads the user's rows with select * and takes the opcode from the second column and the
	 * shortcut from the third, so the table's column order matters. The user name in each key is
	 * the argument.
	 */
	public Collection<OpCodeShortcutVO> getOpCodeShortcutByUserName(String userName) throws DBAccessException{
		String sql = "select * from opcode_shortcut where username= :USERNAME";
		HashMap<String,Object> map = new HashMap<String,Object>();
		map.put("USERNAME", userName);
		List list = queryWithSqlWithOrderBy( sql, map);
		Iterator<Object[]> it = list.iterator();
		ArrayList<OpCodeShortcutVO> opcodeShortcuts = new ArrayList<OpCodeShortcutVO>();
		while(it.hasNext()){
			Object[] obj = it.next();
			String opcode = obj[1].toString();
			String shortcut = obj[2].toString();
			OpCodeShortcutVO vo = new OpCodeShortcutVO();
			vo.setOpCodeShortcutPK(new OpCodeShortcutPK(userName, opcode));
			vo.setShortcut(shortcut);
			opcodeShortcuts.add(vo);
		}

		return opcodeShortcuts;
	}
	
	/**
	 * Replaces all of the user's shortcuts: the rows are deleted, then one multi-row insert ignore
	 * writes the list, and a null or empty list only deletes. Example: two shortcuts give 'insert
	 * ignore into opcode_shortcut
	 * values(:USERNAME,:OPCODE0,:SHORTCUT0),(:USERNAME,:OPCODE1,:SHORTCUT1)'. The values are
	 * positional, so they must follow the table's column order. With insert ignore, a row that
	 * would break a unique key is dropped instead of failing the statement.
	 */
	public void updateOpCodeShortcut(ArrayList<OpCodeShortcutVO> opCodeShortcuts, String userName) throws DBAccessException{
		String deleteSql = "delete from opcode_shortcut where username= :USERNAME";
		HashMap<String,Object> map = new HashMap<String,Object>();
		map.put("USERNAME", userName);
		updateBySql(deleteSql, map);
		if(opCodeShortcuts!=null&&!opCodeShortcuts.isEmpty()){
			String insertSql = "insert ignore into opcode_shortcut values";
			HashMap<String,Object> insertMap = new HashMap<String,Object>();
			insertMap.put("USERNAME", userName);
			int index = 0;
			Iterator<OpCodeShortcutVO> it = opCodeShortcuts.iterator();
			while(it.hasNext()){
				OpCodeShortcutVO vo = it.next();
				// one parameterised row per shortcut
				insertSql += "(:USERNAME,:OPCODE"+index+",:SHORTCUT"+index+"),";
				insertMap.put("OPCODE"+index, vo.getOpCodeShortcutPK().getOperateCode());
				insertMap.put("SHORTCUT"+index, vo.getShortcut());
				index++;
			}
			// Removes the comma left after the last row.
			if(insertSql.endsWith(",")){
				insertSql=insertSql.substring(0,insertSql.length()-1);
			}
			updateBySql(insertSql, insertMap);
		}
	}
	
	public WorkFlowVO getWorkFlowByName(String workFlowName)
	throws DBAccessException{
		return (WorkFlowVO)findByPk( WorkFlow.class, workFlowName);
	}
	/**
	 * Paged with the database, no order by.
	 */
	public Collection<WorkFlowVO> findAllWorkFlow(int firstIndex, int maxLength) throws DBAccessException{
		String hql = "from WorkFlow";
		return PVFactory.getInstance().getVOList( query(hql, null, firstIndex, maxLength));
	}
	
	public int getAllWorkFlowCount() throws DBAccessException{
		String hql = "select count(*) from WorkFlow";
		return getCount(hql, null);
	}
	
	/**
	 * Creator and last editor are both set to the account's user name before the insert; the work
	 * flow name is the id.
	 */
	public void addWorkFlow(WorkFlowVO workFlowVO)
			throws DBAccessException {
		WorkFlow workFlow = (WorkFlow)PVFactory.getInstance().getPO(workFlowVO);
		BB2Account account = getBB2Account();
		workFlow.setCreateBy(account.getUserName());
		workFlow.setLastBy(account.getUserName());
		add(workFlow, workFlow.getWorkFlowName());
	}
	
	/**
	 * Only the last editor is stamped on update.
	 */
	public void updateWorkFlow(WorkFlowVO workFlowVO)
			throws DBAccessException {
		WorkFlow workFlow = (WorkFlow)PVFactory.getInstance().getPO(workFlowVO);
		workFlow.setLastBy(getBB2Account().getUserName());
		update(workFlow);
	}
	
	public boolean isWorkFlowExist(String workFlowName)
			throws DBAccessException {
		return isExist(WorkFlow.class, workFlowName);
	}
	
	public void deleteWorkFlow(String workFlowName)
			throws DBAccessException {
		deletePO(WorkFlow.class, workFlowName);
	}
	
	public AccountingConfigurationVO getAccountingConfiguration() throws DBAccessException{
		String hql = "from AccountingConfiguration";
		AccountingConfiguration result  = (AccountingConfiguration)queryObject(hql);
		if(result == null)
			return null;
		else 
			return (AccountingConfigurationVO)PVFactory.getInstance().getVO(result);
	}
	
	/**
	 * Writes the VO and returns the stored configuration read back.
	 */
	public AccountingConfigurationVO updateAccountingConfiguration(AccountingConfigurationVO vo) throws DBAccessException {
		AccountingConfiguration po = (AccountingConfiguration)PVFactory.getInstance().getPO(vo);
		update(po);
		return getAccountingConfiguration();
	}
	
	/**
	 * A configuration row must exist, because the Boolean result is unboxed.
	 */
	public boolean isUsePostGL() throws DBAccessException{
		String hql = "select usePostGl from AccountingConfiguration";
		return (Boolean)queryObject(hql);
	}
	
	/**
	 * The company row must exist. The write goes through updateCompanyPO, so the cache entry is
	 * dropped.
	 */
	public void setInitBranchWarehouseFlag(boolean inited) throws DBAccessException {
		Company po = getCompanySettingsPO();
		po.setInitBranchWarehouse(inited);
		updateCompanyPO(po);
	}
	
	/**
	 * Empty string when there is no rule row.
	 */
	public String getStartNumber() throws DBAccessException{
		String hql = "from PartNumberGenerateRule";
		PartNumberGenerateRule po = (PartNumberGenerateRule)queryObject(hql);
		if(po == null)
			return "";
		return po.getStartNumberForSeq();
	}
	
	/**
	 * A null number does nothing. With no rule row yet, an empty rule is added first; the number is
	 * then written by the update.
	 */
	public void updatePartNumberGenerateRule(String nextStartPartNumber) throws DBAccessException {
		if(nextStartPartNumber == null)
			return;
		// The count decides whether an empty rule row has to be inserted before the bulk update.
		int count = getPartNumberGenerateCount();
		if(count == 0){
			PartNumberGenerateRuleVO vo  = new PartNumberGenerateRuleVO();
			addPartNumberGenerateRule(vo);
		}
		String hql = "update PartNumberGenerateRule set startNumberForSeq = :NEXTNUMBER";
		HashMap map = new HashMap();
		map.put("NEXTNUMBER", nextStartPartNumber);
		updateByHql(hql, map);
	}
	
	private void addPartNumberGenerateRule(PartNumberGenerateRuleVO vo) throws DBAccessException {
		PartNumberGenerateRule po = (PartNumberGenerateRule)PVFactory.getInstance().getPO(vo);
		add( po, null);
	}
	
	private int getPartNumberGenerateCount() throws DBAccessException{
		String hql = "select count(*) from PartNumberGenerateRule ";
		return getCount(hql, null);
	}

	/**
	 * Runs a SQL script file, chosen by language and system, one statement at a time, then clears
	 * the whole company settings cache. Example: languageCode 'en' with system 'Test' reads
	 * init_en_test.bb2, and any other system reads init_en_default.bb2. A DBAccessException from a
	 * statement becomes a BizException wrapping it. Any other failure, such as a missing or empty
	 * file, becomes the CAN_NOT_FIND_INIT_FILE BizException.
	 */
	public void initDatabase(String languageCode) throws DBAccessException, BizException{
		FileInputStream in = null;
		InputStreamReader inReader = null;
		BufferedReader br = null;
		File f = null;
		try {
			String init_data_file_path = "";
			// The folder comes from the working directory. The three checks run in order, and a
			// later match replaces an earlier one. Example: '/srv/jboss/bin' gives '/srv//jboss/',
			// while a path holding the longer name checked third ends with that name instead. With
			// no match, the file name is relative to the working directory.
			String path = System.getProperty("user.dir");
			if (path.indexOf("jboss") > 0) {
				init_data_file_path = path.substring(0, path.indexOf("jboss"))
				+ File.separator + "jboss" + File.separator;
			}
			if (path.indexOf("JBOSS") > 0) {
				init_data_file_path = path.substring(0, path.indexOf("JBOSS"))
				+ File.separator + "JBOSS" + File.separator;
			}
			if (path.indexOf("jboss-4.0.5.GA") > 0) {
				init_data_file_path = path.substring(0, path.indexOf("jboss-4.0.5.GA"))
				+ File.separator + "jboss-4.0.5.GA" + File.separator;
			}
			// The system name is lower-cased, so only 'test', in any case, selects its own script.
			String system = getBB2Account().getSystem().toLowerCase();
			if(!system.equalsIgnoreCase("test")){
				system = "default";
			}
			String fileName = init_data_file_path+ "init_" + languageCode + "_" + system + ".bb2";
			String sqls = "";
			f = new File(fileName);
			in = new FileInputStream(f);
			inReader = new InputStreamReader(in, "UTF-8");
			br = new BufferedReader(inReader);
			// The first line is trimmed, and if it starts with a non-letter it loses that one
			// character, so the first statement must begin with a letter.
			String line = br.readLine().trim();
			if (line != null && !line.isEmpty()) {
				if (!Character.isLetter(line.charAt(0))) {
					line = line.substring(1, line.length());
				}
			}
			while (line != null) {
				line = line.trim();
				if(line.startsWith("--") || line.startsWith("/*") || line.startsWith("*") || line.startsWith("-")){
					line = br.readLine();
					continue;
				}
				// Kept lines are joined with newlines, so a statement ends where a line ends in a
				// semicolon.
				if (sqls.isEmpty()) {
					sqls = line;
				} else {
					sqls = sqls + "\n" + line;
				}
				line = br.readLine();
			}
			String newSQL = sqls;
			// Splitting on a semicolon followed by a newline gives one statement each, and the
			// last keeps its trailing semicolon because no newline follows it. Example: lines
			// 'delete from x;' and 'insert into x values (1);' become 'delete from x' and 'insert
			// into x values (1);'. Two statements on one line stay together.
			String [] texts = newSQL.split(";\n");
			for(String sql:texts){
				if (sql != null && !sql.trim().isEmpty()) {
					updateBySql(sql);
				}
			}
			// The clear covers every system, so each one rebuilds its cached company settings.
			companySettings.clear();
		} catch (DBAccessException e) {
			e.printStackTrace();
			throw new BizException(e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new BizException("COMPANY_SETTING",BIZReason.CAN_NOT_FIND_INIT_FILE);
		} finally {
			// The streams close in reverse order of opening, and any exception here is swallowed;
			// the clear after them runs only when all three closes succeed.
			try {
				br.close();
				inReader.close();
				in.close();
				companySettings.clear();
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * Reads, through AddressDao, the address whose id is the company row's id.
	 */
	public CustomerVendorAddressVO getAddressOfCompanyID()throws DBAccessException{
		return new AddressDao(getBB2Account()).getCustomerVendorById(getCompanySettingsPO().getId());
	}
	
	/**
	 * Asks the database itself through the SQL version() function.
	 */
	public String getMysqlVersion() throws DBAccessException{
		String sql = "select version() as version";
		return (String)queryObjectWithSql( sql);
	}
	
	/**
	 * The data version stored on the company row, not the server version.
	 */
	public String getBB2DatabaseVersion() throws DBAccessException{
		String hql = "select dataVersion as version from Company";
		return (String)queryObject( hql);
	}
	
	private void deleteAllCustomTranslation() throws DBAccessException{
		String hql = " delete from CustomTranslation ";
		delete(hql);
	}
	
	/**
	 * Replaces every custom translation: all rows are deleted, then each VO is inserted with its
	 * own id. An empty set leaves the table empty, and the set must be non-null.
	 */
	public void updateCustomTranslation(Set<CustomTranslationVO> customTranslations) throws DBAccessException{
		deleteAllCustomTranslation();
		Iterator<CustomTranslationVO> it = customTranslations.iterator();
		while(it.hasNext()){
			CustomTranslationVO vo = it.next();
			CustomTranslation po = (CustomTranslation)PVFactory.getInstance().getPO( vo);
			add( po, po.getId());
		}
	}
	
	/**
	 * All rows, ordered by id.
	 */
	public Collection<CustomTranslationVO> findAllCustomTranslation() throws DBAccessException{
		String hql = "from CustomTranslation order by id asc";
		return PVFactory.getInstance().getVOList( query(hql));
	}
}
