/*
 * Reads and writes customer/vendor addresses, departments, manufacturer addresses, address
 * contacts, expired quality documents and sales call reports through the helpers inherited from
 * BaseDao. Each method builds an HQL or native SQL string and a HashMap of named parameters, runs
 * it through query, getCount, isExist, queryObject or update, and turns the persistent objects
 * into VOs with PVFactory. Most public finders and counters are thin overloads that fill in
 * defaults and end in the master findCustomerVendors and getCustomerVendorsCount, so list and
 * count conditions must be changed together for paging totals to match. Two static caches keyed by
 * getSystem() hold id/name lists and are cleared by the address add, update and delete methods.
 * Customer/vendor type filters are applied only when the company settings, read again on every
 * call, enable isSeparateCV.
 */
package bb.access.dao;

import bb.access.po.Company;
import bb.access.po.CustomerVendorAddress;
import bb.access.po.CustomerVendorAddressInfo;
import bb.access.po.CustomerVendorDescription;
import bb.access.po.ManufacturerAddress;
import bb.access.po.ManufacturerDescription;
import bb.access.po.PO;
import bb.access.po.PVFactory;
import bb.access.po.SalesCallReport;
import bb.common.AddressQualityDocumentsVO;
import bb.common.BB2DoubleString;
import bb.common.BB2Util;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.CustomerCLimitResult;
import bb.common.CustomerVendorAddressInfoVO;
import bb.common.CustomerVendorAddressTotalInfo;
import bb.common.CustomerVendorAddressVO;
import bb.common.CustomerVendorContactPK;
import bb.common.CustomerVendorContactVO;
import bb.common.CustomerVendorDescriptionPK;
import bb.common.DBAccessException;
import bb.common.ManufacturerAddressInfoVO;
import bb.common.ManufacturerAddressVO;
import bb.common.ManufacturerDescriptionPK;
import bb.common.Money;
import bb.common.SCRActionVO;
import bb.common.SalesCallReportVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * The account given to the constructor goes to BaseDao and is reused, through getBB2Account, to
 * build the CompanySettingsDao, AccountARDao and AccountAPDao instances created inside the methods
 * below.
 */
public class AddressDao extends BaseDao {
    /**
     * Per-system caches of (id, name) pairs, keyed by getSystem() and shared by all instances.
     * Every add, update or delete of that address kind removes the entry, so the next read reloads
     * it. Writes made through other paths, such as updateCustomerVendorType or updateAddressType,
     * do not clear it.
     */
    private static HashMap<String,List<BB2DoubleString>> cvAddressIds = new HashMap<String,List<BB2DoubleString>>();
    /**
     * Manufacturer counterpart of cvAddressIds, keyed the same way by getSystem(). The add, update
     * and delete methods for manufacturer addresses remove this system's entry.
     * updateManufacturerAddressDeletedFlag does not remove it.
     */
    private static HashMap<String,List<BB2DoubleString>> mfrAddressIds = new HashMap<String,List<BB2DoubleString>>();

    public AddressDao(BB2Account account) {
        super(account);
    }

    public boolean isCustomerVendorIdExist(String vendorId) throws DBAccessException {
        String hql = "select count(*) from CustomerVendorAddress ab  where ab.id = :ID ";
        HashMap map = new HashMap();
        // The id is trimmed and upper-cased before binding, so " ab01 " looks up AB01. A null id
        // throws NullPointerException before any query runs.
        map.put("ID",vendorId.trim().toUpperCase());
        // The count query with the bound id goes to the inherited isExist helper, which gives the
        // boolean result.
        return isExist(hql,map);
    }

    /**
     * A DEPARTMENT lookup matches only department rows. Any other type also matches rows typed
     * ALL, DEPARTMENT or blank, so a department id counts as existing for customers and vendors.
     */
    public boolean isCustomerVendorIdExist(String id, String addressType) throws DBAccessException {
        String hql = "select count(*) from CustomerVendorAddress ab  where ab.id = :ID ";
        HashMap map = new HashMap();
        map.put("ID",id.trim().toUpperCase());
        // A null or blank type adds no condition, so the call behaves like the one-argument
        // overload.
        if(BB2Util.isNotEmptyString(addressType)){
            if(addressType.equals(Constant.CVAddressType.DEPARTMENT)){
                // DEPARTMENT is the only type that gets the exact, single-value condition.
                hql += " and ab.type= :TYPE ";
                map.put("TYPE", addressType);
            }else{
                // The ALL and DEPARTMENT constants are written into the HQL text as quoted
                // literals, and only the requested type is bound. For example, a CUSTOMER lookup
                // matches rows typed CUSTOMER, ALL, DEPARTMENT or ''.
                hql += " and (ab.type= :TYPE or ab.type= '" + Constant.CVAddressType.ALL + "' or ab.type = '" + Constant.CVAddressType.DEPARTMENT + "'  or ab.type = '')";
                map.put("TYPE", addressType);
            }
        }
        return isExist(hql,map);
    }

    /**
     * The flag query built here is not executed. The result is plain id existence from
     * isCustomerVendorIdExist.
     */
    public boolean isCustomer(String addressId) throws DBAccessException{
        String hql = "select count(*) from CustomerVendorAddress ab  where ab.id = :ID and ab.customerFlag!='' ";
        HashMap map = new HashMap();
        map.put("ID",addressId.trim().toUpperCase());
        return isCustomerVendorIdExist(addressId);
    }

    /**
     * As with isCustomer, the result is plain id existence, and the vendorFlag condition is not
     * applied.
     */
    public boolean isVendor(String addressId) throws DBAccessException{
        String hql = "select count(*) from CustomerVendorAddress ab  where ab.id = :ID  and ab.vendorFlag!=''";
        HashMap map = new HashMap();
        map.put("ID",addressId.trim().toUpperCase());
        return isCustomerVendorIdExist(addressId);
    }

    /**
     * Returns zero for a blank id or when no row or no value is found.
     */
    private BigDecimal getCustomerCredit(String customerId) throws DBAccessException{
        // Zero is the default for every path that finds no limit, so callers never receive null.
        BigDecimal cclimit = BigDecimal.ZERO;
        if(customerId == null || customerId.trim().equalsIgnoreCase("")){
            return cclimit;
        }
        String hql = "select CustomerCreditLimit from CustomerVendorAddress ab  where ab.id = :ID ";
        HashMap map = new HashMap();
        map.put("ID",customerId.trim().toUpperCase());
        // The single selected value is cast to BigDecimal, so the mapped credit-limit property has
        // to be a BigDecimal or the cast throws ClassCastException.
        Object obj = queryObject(hql,map);
        if(obj!=null){
            cclimit = (BigDecimal)obj;
        }
        return cclimit;
    }

    /**
     * Returns true only when the customer has a positive credit limit and the open AR due,
     * converted by exchange rate, is at or above it. A negative limit is treated as zero, which
     * means no limit and always false.
     */
    public boolean isExtCustomerArTotalDue(String customerId) throws DBAccessException{
        if(customerId == null || customerId.trim().equalsIgnoreCase("")){
            return false;
        }
        boolean isCustomerCredit=false;
        // Dividing by exchange turns each open item into base currency before summing. With no
        // open items, sum returns null and the result is false.
        String hql = "select sum(ar.amountDue/ar.exchange) as totalDue from AccountsReceivable ar  where ar.status like 'OPEN%' and ar.customerId = :CUSTOMERID ";
        HashMap map = new HashMap();
        map.put("CUSTOMERID",customerId.trim().toUpperCase());
        BigDecimal result = BigDecimal.ZERO;
        Object obj = queryObject(hql,map);
        if(obj!=null){
            // The summed value is cast to BigDecimal. The credit limit is looked up only when
            // there is an open total to compare it with.
            result = (BigDecimal)obj;
            BigDecimal cclimit = getCustomerCredit(customerId);
            // Worked cases: a limit of 5000 with an open total of 5200 gives true, and with
            // 4999.99 gives false. A limit of -100 is raised to 0, so the positive-limit test
            // below fails and the result is false.
            if(cclimit.compareTo(BigDecimal.ZERO)<0){
                cclimit = BigDecimal.ZERO;
            }
            // Both conditions must hold. The limit must be above zero, and the total must reach or
            // pass it, so equality already counts as over the limit.
            if(result.compareTo(cclimit)>=0&&cclimit.compareTo(BigDecimal.ZERO)>0){
                isCustomerCredit = true;
            }
        }
        return isCustomerCredit;
    }

    /**
     * Returns null when the address doesn't exist. Otherwise it combines the stored hold flag with
     * the credit-limit check.
     */
    public CustomerCLimitResult isCustomerHold(String customerId) throws DBAccessException{
        CustomerCLimitResult result = null;
        // getCustomerVendorPOById trims and upper-cases the id, so a null id throws
        // NullPointerException here.
        CustomerVendorAddress po = getCustomerVendorPOById(customerId);
        if(po !=  null){
            result = new CustomerCLimitResult();
            boolean cHold = po.isCustomerHold();
            // The credit check runs its own AR sum and credit-limit queries on the same id,
            // independent of the PO loaded above.
            boolean isCustomerCredit = isExtCustomerArTotalDue(customerId);
            result.setCclimit(isCustomerCredit);
            result.setCHold(cHold);
        }
        return result;
    }

    /**
     * The current hold flag is mapped to "Y" or "" and compared, so the row is written, with the
     * user stamped, only when the value actually changes.
     */
    public void updateCustomerHold(String id, boolean cHold, String userTrueName) throws DBAccessException{
        // Maps the requested flag onto the same "Y"/"" form used for the stored value, so the two
        // can be compared as strings.
        String cHoldFlag = cHold?"Y":"";
        CustomerVendorAddress po = getCustomerVendorPOById(id);
        if(po != null){
            String poCHold = po.isCustomerHold() ? "Y" : "";
            // For example, requesting hold=true on a customer already held compares "Y" with "Y"
            // and writes nothing. Requesting false on that customer compares "" with "Y" and
            // updates the row.
            if(!cHoldFlag.trim().equalsIgnoreCase(poCHold)){
                po.setCustomerHold(cHold);
                // The last user is recorded only on the path that writes.
                po.setLastUser(userTrueName);
                update(po);
            }
        }
    }

    /**
     * Writes only when the deleted flag actually changes, which leaves the last user untouched
     * otherwise.
     */
    public void updateAddressDeletedFlag(String addressId, boolean isDeleted,String userName) throws DBAccessException{
        CustomerVendorAddress po = getCustomerVendorPOById(addressId);
        // An unknown id gives a null PO and the method returns without writing.
        if(po != null && isDeleted != po.isDeleted()){
            po.setDeleted(isDeleted);
            po.setLastUser(userName);
            update(po);
        }
    }

    /**
     * The id is used exactly as given, not trimmed or upper-cased as in the other id lookups.
     */
    public boolean isAddressIdDeleted(String addressId) throws DBAccessException {
        String hql = "select count(*) from CustomerVendorAddress ab  where ab.id = :ID and ab.deleted = 1 ";
        HashMap map = new HashMap();
        map.put("ID",addressId);
        return isExist(hql,map);
    }

    public String getCustomerVendorNameById(String vendorId) throws DBAccessException {
        // An empty string, not null, is returned when no name is found.
        String vendorName ="";
        String hql  = "select ab.name from CustomerVendorAddress ab  where ab.id = :ID";
        HashMap map = new HashMap();
        map.put("ID",vendorId.trim().toUpperCase());
        Object obj = queryObject(hql,map);
        if(obj!=null){
            vendorName = ((String)obj);
        }
        return vendorName;
    }

    public String getCustomerVendorOfCurrencyById(String vendorId) throws DBAccessException {
        // An empty string is returned when the address or its currency is not found.
        // getCVAddressTotalInfo passes this value straight to the result.
        String currency ="";
        String hql  = "select ab.currency from CustomerVendorAddress ab where ab.id = :ID";
        HashMap map = new HashMap();
        map.put("ID",vendorId.trim().toUpperCase());
        Object obj = queryObject(hql,map);
        if(obj!=null){
            currency = ((String)obj);
        }
        return currency;
    }

    /**
     * Clears this system's cached id list after the insert so findAllCVAddress sees the new
     * address.
     */
    public CustomerVendorAddressVO addCustomerVendor(CustomerVendorAddressVO vo) throws DBAccessException {
        // The VO is converted to a persistent object, and add receives the address id as the key
        // for the insert.
        CustomerVendorAddress po =  (CustomerVendorAddress) PVFactory.getInstance().getPO(vo);
        // The returned VO is built from the object that add hands back, not from the input VO.
        CustomerVendorAddress po2 = (CustomerVendorAddress)add(po, po.getId());
        // Only this system's cache entry is removed, and only after add returns without throwing.
        cvAddressIds.remove(getSystem());
        return (CustomerVendorAddressVO)PVFactory.getInstance().getVO(po2);
    }

    public void updateCustomerVendor(CustomerVendorAddressVO vo) throws DBAccessException {
        // Same VO-to-PO conversion as addCustomerVendor, followed by an update of the existing
        // row.
        CustomerVendorAddress po =  (CustomerVendorAddress) PVFactory.getInstance().getPO(vo);
        update(po);
        cvAddressIds.remove(getSystem());
    }

    public void updateCustomerVendor(CustomerVendorAddress po) throws DBAccessException {
        // Overload for callers that already hold the persistent object. It clears the cache the
        // same way.
        update(po);
        cvAddressIds.remove(getSystem());
    }

    /**
     * Native SQL that removes every row of table ab, across all addresses.
     */
    public void deleteAllAddressWhenInit() throws DBAccessException{
        // Runs as native SQL through updateBySql. It does not touch cvAddressIds, so
        // findAllCVAddress can still return the earlier list until an add, update or delete clears
        // the entry.
        String sql = "delete from ab";
        updateBySql(sql);
    }

    public void deleteCustomerVendor(String id) throws DBAccessException,HibernateException{
        // The id is passed exactly as given, without trimming or upper-casing, unlike
        // deleteManufacturerAddress.
        deletePO(CustomerVendorAddress.class,id);
        cvAddressIds.remove(getSystem());
    }

    public void deleteCustomerVendor(CustomerVendorAddressVO vo) throws DBAccessException {
        // Deletes by the object built from the VO, then clears this system's cached list.
        CustomerVendorAddress po =  (CustomerVendorAddress) PVFactory.getInstance().getPO(vo);
        delete(po);
        cvAddressIds.remove(getSystem());
    }

    public void deleteCustomerVendorContact(String addressId) throws DBAccessException{
        // Bulk HQL delete of every contact whose add_id equals the address id. The id is not
        // normalized, and an id with no contacts deletes nothing.
        String hql = "delete from CustomerVendorContact  where add_id = :ID";
        HashMap map  = new HashMap();
        map.put("ID",addressId);
        delete(hql,map);
    }
    /**
     * Lists non-deleted, non-sales addresses. An empty or null type array means no type filter.
     */
    public Collection<CustomerVendorAddressInfoVO> findCustomerVendorbyType(String[] types, int firstIndex, int maxLength)throws DBAccessException {
        // The deleted and salesAddress flags are compared with the string '0', so only active,
        // non-sales rows are listed.
        String hql = "from CustomerVendorAddressInfo addr where addr.deleted = '0' and addr.salesAddress = '0'";
        HashMap map = new HashMap();
        if(types != null && types.length > 0){
            hql += " AND addr.type IN (:TYPE) ";
            // The whole array is bound to the IN parameter, so a single query covers every
            // requested type.
            map.put("TYPE",types);
        }
        // The query helper applies firstIndex and maxLength, and PVFactory converts each
        // persistent object to a VO.
        return PVFactory.getInstance().getVOList(query(hql,map,firstIndex,maxLength));
    }

    public int getCustomerVendorbyTypeCount(String[] types) throws DBAccessException{
        // Uses the same base conditions as findCustomerVendorbyType, so a page total computed from
        // this count lines up with the listed pages.
        String hql = "select count(*) from CustomerVendorAddressInfo addr where addr.deleted = '0' and addr.salesAddress = '0'";
        HashMap map = new HashMap();
        if(types != null && types.length > 0){
            hql += " AND addr.type IN (:TYPE) ";
            map.put("TYPE",types);
        }
        return getCount(hql,map);
    }
    /**
     * Copies the set into an array for the IN parameter. An empty set gives an empty IN list.
     */
    public void updateCustomerVendorType(HashSet customerVendors, String type) throws DBAccessException{
        String[] ids = new String[customerVendors.size()];
        int i = 0;
        for(Object id:customerVendors){
            // Each element is cast to String, so a set holding any other type throws
            // ClassCastException before the update runs.
            ids[i] = (String)id;
            i++;
        }
        String hql  = " update CustomerVendorAddressInfo ab set type = :TYPE where ab.id in (:IDs)";
        HashMap map =  new HashMap();
        map.put("TYPE",type);
        map.put("IDs",ids);
        // A single bulk HQL update sets the new type on every listed id.
        update(hql,map);
    }

    public void deleteMultiDescription(String addressId) throws DBAccessException{
        // Bulk HQL delete of every description row, for every language, of the given add_id. The
        // id is used as given.
        String hql = "delete from CustomerVendorDescription  where add_id = :ID";
        HashMap map  = new HashMap();
        map.put("ID",addressId);
        delete(hql,map);
    }

    public List findAllCustomerVendors(int firstIndex, int maxLength) throws DBAccessException{
        // All filters are null, deleted is false and the sales-address flag is true, so this lists
        // every active non-sales address, one page at a time.
        return findCustomerVendors(null, null, null, null, null,null,null,null,false, null, true,firstIndex,maxLength);
    }

    public int getAllCustomerVendorsCount() throws DBAccessException{
        // Count that matches findAllCustomerVendors, with the same deleted and sales-address
        // settings.
        return getCustomerVendorsCount(null, null, null, null, null,null,null,null,false, true);
    }


    /**
     * Ids are trimmed and upper-cased before lookup, so a null id throws NullPointerException.
     */
    public CustomerVendorAddressVO getCustomerVendorById(String id) throws DBAccessException{
        return (CustomerVendorAddressVO)findByPk(CustomerVendorAddress.class, id.trim().toUpperCase());
    }

    public CustomerVendorAddress getCustomerVendorPOById(String id) throws DBAccessException{
        // Returns the persistent object rather than a VO. The hold and deleted-flag updates change
        // this object and save it.
        return (CustomerVendorAddress)findPoByPk(CustomerVendorAddress.class, id.trim().toUpperCase());
    }

    public CustomerVendorAddressInfo getCustomerVendorInfoPoById(String id) throws DBAccessException{
        // Persistent-object lookup on the info mapping, with the same trim and upper-case rule as
        // the other primary-key lookups.
        return (CustomerVendorAddressInfo)findPoByPk(CustomerVendorAddressInfo.class, id.trim().toUpperCase());
    }

    /**
     * Null or empty include/exclude arrays add no condition, so with both absent every row is
     * returned.
     */
    public List<CustomerVendorAddressInfo> findCustomerVendorInfoPoById(String[] includeIds, String[] excludeIds) throws DBAccessException{
        // "1 = 1" lets each optional condition start with AND whether or not an earlier one was
        // added.
        String hql = "from CustomerVendorAddressInfo ab  where 1 = 1 ";
        HashMap map = new HashMap();
        if(includeIds != null && includeIds.length > 0){
            hql += " AND ab.id IN (:INCLUDE) ";
            map.put("INCLUDE",includeIds);
        }
        if(excludeIds != null && excludeIds.length > 0){
            // Include and exclude can be combined. An id in both arrays is excluded.
            hql += " AND ab.id NOT IN (:EXCLUDE) ";
            map.put("EXCLUDE",excludeIds);
        }
        return query(hql,map);
    }

    public CustomerVendorAddressInfoVO getCustomerVendorInfoVOById(String id) throws DBAccessException{
        // VO lookup on the info mapping with a normalized id. No description is applied, unlike
        // the two-argument overload below.
        return (CustomerVendorAddressInfoVO)findByPk(CustomerVendorAddressInfo.class, id.trim().toUpperCase());
    }

    public CustomerVendorAddressInfoVO getCustomerVendorInfoVOById(String id, String languageCode) throws DBAccessException{
        // The base VO comes from findByPk with a normalized id before any language handling.
        CustomerVendorAddressInfoVO vo = (CustomerVendorAddressInfoVO)findByPk(CustomerVendorAddressInfo.class, id.trim().toUpperCase());
        // The language code is lowercased before the lookup. A code with upper-case letters, like
        // the "en_US" default, is used exactly as written.
        languageCode = languageCode != null && !"".equals(languageCode.trim()) ? languageCode.trim().toLowerCase() : "en_US";//设为默认值
        // The id is normalized again for the description key. A blank id becomes "", so the
        // description lookup finds nothing for it.
        id = id != null && !"".equals(id.trim()) ? id.trim().toUpperCase() : "";
        // The description key combines the normalized id and the language code, so each address
        // can hold one description per language.
        CustomerVendorDescriptionPK pk = new CustomerVendorDescriptionPK(id, languageCode);//拼成联合主键
        CustomerVendorDescription cd = (CustomerVendorDescription)findPoByPk(CustomerVendorDescription.class, pk);
        // Only non-blank translated fields replace the base values, so a partial translation falls
        // back field by field. The VO from findByPk is used without a null check, so an unknown id
        // with an existing description fails here.
        if(cd != null){
            if(cd.getName() != null && !"".equals(cd.getName().trim())){
                vo.setName(cd.getName());
            }
            if(cd.getAddressOne() != null && !"".equals(cd.getAddressOne().trim())){
                vo.setAddress(cd.getAddressOne());
            }
            if(cd.getAddressTwo() != null && !"".equals(cd.getAddressTwo().trim())){
                vo.setAddress2(cd.getAddressTwo());
            }
            if(cd.getCity() != null && !"".equals(cd.getCity().trim())){
                vo.setCity(cd.getCity());
            }
            if(cd.getState() != null && !"".equals(cd.getState().trim())){
                vo.setState(cd.getState());
            }
            if(cd.getZip() != null && !"".equals(cd.getZip().trim())){
                vo.setZip(cd.getZip());
            }
            if(cd.getCountry() != null && !"".equals(cd.getCountry().trim())){
                vo.setCountry(cd.getCountry());
            }
        }
        return vo;
    }

    public List findDeletedCustomerVendorsById(String customerId, int firstIndex, int maxLength) throws DBAccessException{
        // The deleted flag is true, so this searches only deleted addresses whose id starts with
        // customerId. Sales addresses are excluded.
        return findCustomerVendors(customerId, null, null, null,null,null,null,null, true, null, true,firstIndex,maxLength);
    }

    public int getDeletedCustomerVendorsCountById(String customerId) throws DBAccessException{
        // Count that matches findDeletedCustomerVendorsById, with the deleted flag set and sales
        // addresses excluded.
        return getCustomerVendorsCount(customerId, null, null, null,null,null,null,null, true, true);
    }

    public List findCustomerVendorsById(String customerId, boolean incloudSalesAddress, int firstIndex, int maxLength) throws DBAccessException{
        // Passing true for incloudSalesAddress keeps only non-sales rows. False returns both
        // kinds.
        return findCustomerVendors(customerId, null, null, null,null,null,null,null, false, null, incloudSalesAddress, firstIndex,maxLength);
    }

    public int getCustomerVendorsCountById(String customerId) throws DBAccessException{
        // The count always passes true for the sales-address flag, whatever the list call used.
        return getCustomerVendorsCount(customerId, null, null, null,null,null,null,null, false, true);
    }

    public List findCustomerVendorsByName(String name,String languageCode, int firstIndex, int maxLength) throws DBAccessException{
        // With a non-blank languageCode the master search takes the in-memory path, matching names
        // after translation.
        return findCustomerVendors(null, name,null, null, null,null,null,null, false,languageCode, true,firstIndex,maxLength);
    }

    public int getCustomerVendorsCountByName(String name) throws DBAccessException{
        // This goes through the nine-argument overload, which ends with false for the
        // sales-address flag, so sales addresses are included in this count.
        return getCustomerVendorsCount(null, name, null,null, null,null,null,null, false);
    }

    public List findDepartments(String addrId, String name, int firstIndex, int maxLength) throws DBAccessException{
        // The customerType "" adds no condition. This overload reaches the master with a null
        // language and region and a false sales-address flag, so sales addresses are not filtered
        // out.
        return findCustomerVendors(addrId, name, Constant.CVAddressType.DEPARTMENT, "", null, null, null, null, false,firstIndex,maxLength);
    }

    public int getDepartmentsCount(String addrId, String name) throws DBAccessException{
        // Department count with the same defaults as findDepartments, including sales addresses.
        return getCustomerVendorsCount(addrId, name, Constant.CVAddressType.DEPARTMENT, "", null, null, null, null,false);
    }
    public List findCustomerVendors(String addrId, String name, String addressType,
                                    String customerType, String vendorType, String vendorCategory, String criticalLevel, String qualityStatus,
                                    boolean isDeleted,String languageCode, boolean incloudSalesAddress,int firstIndex, int maxLength) throws DBAccessException{
        // Fills region with null and keeps the caller's sales-address flag.
        return findCustomerVendors(addrId, name,addressType, customerType, vendorType, vendorCategory,criticalLevel,qualityStatus,
                isDeleted,languageCode,null,incloudSalesAddress,firstIndex,maxLength);
    }

    public List findCustomerVendors(String addrId, String name, String addressType,
                                    String customerType, String vendorType,String vendorCategory,String criticalLevel,String qualityStatus,
                                    boolean isDeleted, String languageCode,String region, boolean incloudSalesAddress,int firstIndex, int maxLength) throws DBAccessException{
        // Fills zipStart and zipEnd with null and passes the sales-address flag through to the
        // master.
        return findCustomerVendors(addrId, name,addressType, customerType, vendorType, vendorCategory,
                criticalLevel,qualityStatus,isDeleted,languageCode,region,null,null,incloudSalesAddress,firstIndex,maxLength);
    }

    public List findCustomerVendors(String addrId, String name, String addressType,
                                    String customerType, String vendorType, String vendorCategory,String criticalLevel,String qualityStatus,
                                    boolean isDeleted,int firstIndex, int maxLength) throws DBAccessException{
        // Fills languageCode with null. The call then goes through overloads that end with a false
        // sales-address flag.
        return findCustomerVendors(addrId, name,addressType, customerType, vendorType, vendorCategory,criticalLevel,
                qualityStatus,isDeleted,null,firstIndex,maxLength);
    }

    public List findCustomerVendors(String addrId, String name, String addressType,
                                    String customerType, String vendorType, String vendorCategory,String criticalLevel,String qualityStatus,
                                    boolean isDeleted, String languageCode, int firstIndex, int maxLength) throws DBAccessException{
        // Fills region with null and continues through the overload that leaves out the zip range.
        return findCustomerVendors(addrId, name,addressType, customerType, vendorType, vendorCategory,criticalLevel,
                qualityStatus,isDeleted,languageCode,null,firstIndex,maxLength);
    }

    /**
     * Matches ids by prefix, optionally excluding one exact id. The type filter applies only when
     * the company separates customers and vendors.
     */
    public List findCustomerVendorsById(String addrId, String withoutId, String addressType) throws DBAccessException{
        // Sales addresses are excluded here regardless of any argument.
        String hql = "from CustomerVendorAddressInfo as addr where 1=1 and addr.salesAddress = '0' ";
        HashMap<String,String> map = new HashMap<String,String>();
        if(addrId != null && !addrId.trim().equals("")){
            // Prefix match on the normalized id. For example, "ac" becomes "AC%" and matches AC,
            // AC01 and ACME.
            map.put("ADDRID",addrId.trim().toUpperCase()+"%");
            hql += " and addr.id like :ADDRID ";
        }
        if(withoutId != null && !withoutId.trim().equals("")){
            // The excluded id is trimmed but not upper-cased, so it must already be in stored case
            // to exclude anything.
            map.put("WITHOUTID",withoutId.trim());
            hql += " and addr.id <> :WITHOUTID ";
        }
        // The company settings are loaded on every call to decide whether the type filter applies.
        CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
        Company po = dao.getCompanySettingsPO();
        // DEPARTMENT matches only departments. Other types also match ALL and blank, but, unlike
        // isCustomerVendorIdExist, not DEPARTMENT.
        if(po!=null&&po.isSeparateCV()&&BB2Util.isNotEmptyString(addressType)){
            if(addressType.equals(Constant.CVAddressType.DEPARTMENT)){
                hql += " and addr.type= :TYPE ";
                map.put("TYPE", addressType);
            }else{
                hql += " and (addr.type= :TYPE or addr.type= '" + Constant.CVAddressType.ALL + "' or addr.type = '')";
                map.put("TYPE", addressType);
            }
        }
        // The range 0 to Integer.MAX_VALUE asks for all matches, so large prefixes return large
        // lists.
        return PVFactory.getInstance().getVOList(query(hql,map,0,Integer.MAX_VALUE));
    }

    public List findCustomerVendors(String addrId, String name, String addressType, String customerType, String vendorType, String vendorCategory,String criticalLevel,String qualityStatus,
                                    boolean isDeleted, String languageCode,String region,int firstIndex, int maxLength) throws DBAccessException{
        // Fills the zip range with null.
        return findCustomerVendors(addrId,name,addressType,customerType,vendorType,vendorCategory,criticalLevel,qualityStatus,
                isDeleted,languageCode,region,null,null,firstIndex,maxLength);
    }

    public List findCustomerVendors(String addrId, String name, String addressType, String customerType, String vendorType, String vendorCategory,String criticalLevel,String qualityStatus,
                                    boolean isDeleted, String languageCode,String region,String zipStart, String zipEnd,int firstIndex, int maxLength) throws DBAccessException{
        // Passes false for the sales-address flag, so every overload that reaches the master
        // through here keeps sales addresses in the result.
        return findCustomerVendors(addrId,name,addressType,customerType,vendorType,vendorCategory,criticalLevel,qualityStatus,
                isDeleted,languageCode,region,zipStart,zipEnd,false,firstIndex,maxLength);
    }

    /**
     * The master search. Each non-blank argument adds one condition. ids, flags, category, level,
     * status and region match by prefix, and the zip range is inclusive and compared as strings.
     */
    public List findCustomerVendors(String addrId, String name, String addressType, String customerType, String vendorType, String vendorCategory,String criticalLevel,String qualityStatus,
                                    boolean isDeleted, String languageCode,String region,String zipStart, String zipEnd, boolean inCloudSalessAddress, int firstIndex, int maxLength) throws DBAccessException{
        // "1=1" lets each of the optional conditions below be appended with AND.
        String hql = "from CustomerVendorAddressInfo as addr where 1=1 ";
        HashMap map = new HashMap();

        // Despite its name, a true value here excludes sales addresses by keeping only
        // salesAddress '0'. False leaves both kinds in.
        if(inCloudSalessAddress){
            hql += " and addr.salesAddress = :ISSALESADDRESS ";
            map.put("ISSALESADDRESS","0");
        }
        if(addrId != null && !addrId.trim().equals("")){
            // The id is trimmed and upper-cased and used as a prefix. For example, "c1" matches
            // C1, C10 and C1X.
            map.put("ADDRID",addrId.trim().toUpperCase()+"%");
            hql += " and addr.id like :ADDRID ";
        }
        CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
        Company po = dao.getCompanySettingsPO();
        // The type is applied only when the company separates customers and vendors, so the same
        // call can return different rows depending on settings.
        if(po != null && po.isSeparateCV() && BB2Util.isNotEmptyString(addressType)){
            if(addressType.equals(Constant.CVAddressType.DEPARTMENT)){
                hql += " and addr.type= :TYPE ";
                map.put("TYPE", addressType);
            }else{
                hql += " and (addr.type= :TYPE or addr.type= '" + Constant.CVAddressType.ALL + "' or addr.type = '')";
                map.put("TYPE", addressType);
            }
        }

        if(customerType != null && !customerType.trim().equalsIgnoreCase("")){
            // The customer flag value is neither trimmed nor upper-cased before the wildcard is
            // added, unlike the category, level and status values below.
            map.put("CUSTOMERTYPE",customerType+"%");
            hql += " and addr.customerFlag like :CUSTOMERTYPE ";
        }
        if(vendorType != null && !vendorType.trim().equalsIgnoreCase("")){
            map.put("VENDORTYPE",vendorType+"%");
            hql += " and addr.vendorFlag like :VENDORTYPE ";
        }
        if(vendorCategory != null && !vendorCategory.trim().equalsIgnoreCase("")){
            map.put("VENDOR_CAT",vendorCategory.trim()+"%");
            hql += " and addr.vendorCategory like :VENDOR_CAT ";
        }
        if(criticalLevel != null && !criticalLevel.trim().equalsIgnoreCase("")){
            map.put("VENDOR_CRETICAL",criticalLevel.trim()+"%");
            hql += " and addr.criticalLevel like :VENDOR_CRETICAL ";
        }
        if(qualityStatus != null && !qualityStatus.trim().equalsIgnoreCase("")){
            map.put("VENDOR_QA",qualityStatus.trim()+"%");
            hql += " and addr.qualityStatus like :VENDOR_QA ";
        }
        // Exactly one of deleted = 1 or deleted = 0 is always appended, so deleted and active rows
        // are never listed together.
        if(isDeleted){
            hql += "and addr.deleted = 1 ";
        }else{
            hql += "and addr.deleted = 0 ";
        }
        // The region is checked only for null and "", so a blank-but-spaced region still adds a
        // condition, and its value is not trimmed.
        if(region!=null&&!"".equals(region)){
            hql += " and addr.region like :REGION";
            map.put("REGION",region+"%");
        }
        if(BB2Util.isNotEmptyString(zipStart)){
            // The zip bounds are compared as strings. For example, "9" sorts after "10000", so a
            // range of "1" to "5" leaves out a zip starting with 9.
            hql += " and addr.zip >= :START";
            map.put("START",zipStart);
        }
        if(BB2Util.isNotEmptyString(zipEnd)){
            hql += " and addr.zip <= :END";
            map.put("END",zipEnd);
        }
        if(languageCode!=null && !"".equals(languageCode.trim())){
            // With a language code, the name filter can't be pushed into HQL, because the name may
            // be replaced by a translated description. All rows are loaded, localized, and then
            // filtered and paged in memory.
            List<CustomerVendorAddressInfoVO> list = PVFactory.getInstance().getVOList(query(hql,map,Integer.MIN_VALUE,Integer.MAX_VALUE));
            List<CustomerVendorAddressInfoVO> result = new java.util.ArrayList<CustomerVendorAddressInfoVO>();
            int count=0;
            for(CustomerVendorAddressInfoVO cvInfo:list){
                String id = cvInfo.getId();
                // The row id is normalized for the description key, the same way the single-record
                // lookup does it.
                id = id != null && !"".equals(id.trim()) ? id.trim().toUpperCase() : "";
                // Here the language code is used exactly as passed, not trimmed or lowercased as
                // in getCustomerVendorInfoVOById.
                CustomerVendorDescriptionPK pk = new CustomerVendorDescriptionPK(id, languageCode);//拼成联合主键
                CustomerVendorDescription cd = (CustomerVendorDescription)findPoByPk(CustomerVendorDescription.class, pk);
                // Each row costs one more primary-key lookup for its description, so this path
                // runs one query per loaded row.
                if(cd != null){
                    if(cd.getName() != null && !"".equals(cd.getName().trim())){
                        cvInfo.setName(cd.getName());
                    }
                    if(cd.getAddressOne() != null && !"".equals(cd.getAddressOne().trim())){
                        cvInfo.setAddress(cd.getAddressOne());
                    }
                    if(cd.getAddressTwo() != null && !"".equals(cd.getAddressTwo().trim())){
                        cvInfo.setAddress2(cd.getAddressTwo());
                    }
                    if(cd.getCity() != null && !"".equals(cd.getCity().trim())){
                        cvInfo.setCity(cd.getCity());
                    }
                    if(cd.getState() != null && !"".equals(cd.getState().trim())){
                        cvInfo.setState(cd.getState());
                    }
                    if(cd.getZip() != null && !"".equals(cd.getZip().trim())){
                        cvInfo.setZip(cd.getZip());
                    }
                    if(cd.getCountry() != null && !"".equals(cd.getCountry().trim())){
                        cvInfo.setCountry(cd.getCountry());
                    }
                }
                // Paging here counts only rows whose localized name matches. Rows before
                // firstIndex are skipped, and at most maxLength rows are collected. For example,
                // with firstIndex=10 and maxLength=5, the 11th to 15th matches are returned.
                if(BB2Util.isMatchSqlWithLike(cvInfo.getName(), name)){
                    if(firstIndex<=count){
                        result.add(cvInfo);
                        if(result.size()>=maxLength){
                            break;
                        }
                    }
                    // count advances for every matching row, including those before firstIndex, so
                    // it tracks the match position rather than the result size.
                    count=count+1;
                }
            }
            return result;
        }else{
            // Without a language code, the name is matched anywhere in the stored name ("%name%"),
            // and paging is done by the query.
            if(name != null && !name.trim().equals("")){
                map.put("NAME","%"+name.trim()+"%");
                hql += " and addr.name like :NAME ";
            }
            // On this path the HQL engine does the paging with firstIndex and maxLength.
            return PVFactory.getInstance().getVOList(query(hql,map,firstIndex,maxLength));
        }
    }

    public int getCustomerVendorsCount(String addrId, String name, String addressType,
                                       String customerType, String vendorType, String vendorCategory, String criticalLevel,String qualityStatus,
                                       boolean isDeleted) throws DBAccessException{
        // Fills region with null and goes through the overloads that end with a false
        // sales-address flag, so sales addresses are counted.
        return getCustomerVendorsCount(addrId,name,addressType,customerType,vendorType,vendorCategory,criticalLevel,qualityStatus, isDeleted, null);
    }

    public int getCustomerVendorsCount(String addrId, String name, String addressType,
                                       String customerType, String vendorType,String vendorCategory, String criticalLevel,String qualityStatus,
                                       boolean isDeleted, boolean incloudSalesAddress) throws DBAccessException{
        // Fills region and the zip range with null and keeps the caller's sales-address flag.
        return getCustomerVendorsCount(addrId,name,addressType,customerType,vendorType,vendorCategory,criticalLevel,qualityStatus, isDeleted, null,null,null, incloudSalesAddress);
    }

    public int getCustomerVendorsCount(String addrId, String name, String addressType,
                                       String customerType, String vendorType, String vendorCategory, String criticalLevel,String qualityStatus,
                                       boolean isDeleted,  boolean incloudSalesAddress, String region) throws DBAccessException{
        // Same as the overload above, but with a region prefix.
        return getCustomerVendorsCount(addrId,name,addressType,customerType,vendorType,vendorCategory,criticalLevel,qualityStatus, isDeleted, region,null,null,incloudSalesAddress);
    }

    public int getCustomerVendorsCount(String addrId, String name, String addressType,
                                       String customerType, String vendorType, String vendorCategory, String criticalLevel,String qualityStatus,
                                       boolean isDeleted, String region) throws DBAccessException{
        // Fills the zip range with null and continues to the overload that passes false for the
        // sales-address flag.
        return getCustomerVendorsCount(addrId,name,addressType,customerType,vendorType,vendorCategory,criticalLevel,qualityStatus, isDeleted, region,null,null);
    }

    public int getCustomerVendorsCount(String addrId, String name, String addressType,
                                       String customerType, String vendorType, String vendorCategory, String criticalLevel,String qualityStatus,
                                       boolean isDeleted, String region, String zipStart, String zipEnd) throws DBAccessException{
        // Passes false for the sales-address flag, so counts made through here include sales
        // addresses.
        return getCustomerVendorsCount(addrId,name,addressType,customerType,vendorType,vendorCategory,criticalLevel,
                qualityStatus, isDeleted, region,zipStart,zipEnd,false);
    }

    /**
     * Count counterpart of the master search. Its name filter is always applied in HQL, so it can
     * differ from the localized in-memory count.
     */
    public int getCustomerVendorsCount(String addrId, String name, String addressType,
                                       String customerType, String vendorType, String vendorCategory, String criticalLevel,String qualityStatus,
                                       boolean isDeleted, String region, String zipStart, String zipEnd, boolean inCloudSalessAddress) throws DBAccessException{

        String hql = "select count(*) from CustomerVendorAddressInfo as addr where 1=1 ";
        HashMap map = new HashMap();
        // This true-means-exclude rule mirrors the master find, so paired calls must pass the same
        // value.
        if(inCloudSalessAddress){
            hql += " and addr.salesAddress = :ISSALESADDRESS ";
            map.put("ISSALESADDRESS","0");
        }
        if(addrId != null && !addrId.trim().equals("")){
            map.put("ADDRID",addrId.trim().toUpperCase()+"%");
            hql += " and addr.id like :ADDRID ";
        }
        if(name != null && !name.trim().equals("")){
            // The name is always matched with surrounding wildcards, for example "acme" becomes
            // "%acme%", even when the list was filtered by translated names.
            map.put("NAME","%"+name.trim()+"%");
            hql += " and addr.name like :NAME ";
        }
        CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
        Company po = dao.getCompanySettingsPO();
        // The type rules, and the company-settings check that gates them, match those of the
        // master find.
        if(po!=null&&po.isSeparateCV()&&BB2Util.isNotEmptyString(addressType)){
            if(addressType.equals(Constant.CVAddressType.DEPARTMENT)){
                hql += " and addr.type= :TYPE ";
                map.put("TYPE", addressType);
            }else{
                hql += " and (addr.type= :TYPE or addr.type= '"+Constant.CVAddressType.ALL+"' or addr.type = '' )";
                map.put("TYPE", addressType);
            }
        }
        if(customerType != null && !customerType.trim().equalsIgnoreCase("")){
            map.put("CUSTOMERTYPE",customerType+"%");
            hql += " and addr.customerFlag like :CUSTOMERTYPE ";
        }
        if(vendorType != null && !vendorType.trim().equalsIgnoreCase("")){
            map.put("VENDORTYPE",vendorType+"%");
            hql += " and addr.vendorFlag like :VENDORTYPE ";
        }
        if(vendorCategory != null && !vendorCategory.trim().equalsIgnoreCase("")){
            map.put("VENDOR_CAT",vendorCategory.trim()+"%");
            hql += " and addr.vendorCategory like :VENDOR_CAT ";
        }
        if(criticalLevel != null && !criticalLevel.trim().equalsIgnoreCase("")){
            map.put("VENDOR_CRETICAL",criticalLevel.trim()+"%");
            hql += " and addr.criticalLevel like :VENDOR_CRETICAL ";
        }
        if(qualityStatus != null && !qualityStatus.trim().equalsIgnoreCase("")){
            map.put("VENDOR_QA",qualityStatus.trim()+"%");
            hql += " and addr.qualityStatus like :VENDOR_QA ";
        }
        // As in the master find, the count always selects either deleted or active rows.
        if(isDeleted){
            hql += "and addr.deleted = 1 ";
        }else{
            hql += "and addr.deleted = 0 ";
        }

        if(region != null && !"".equals(region)){
            hql += " and addr.region like :REGION ";
            map.put("REGION",region+"%");
        }
        if(BB2Util.isNotEmptyString(zipStart)){
            hql += " and addr.zip >= :START";
            map.put("START",zipStart);
        }
        if(BB2Util.isNotEmptyString(zipEnd)){
            hql += " and addr.zip <= :END";
            map.put("END",zipEnd);
        }
        return getCount(hql,map);
    }

    /**
     * Native SQL count that, with a language code, matches the translated name where one exists
     * and otherwise the base name. The IF syntax ties this to a database that supports it.
     */
    public int getCustomerVendorsCount(String name,String languageCode,String addressType) throws DBAccessException{
        // Native SQL on the tables ab and ad. The columns used here differ from the HQL property
        // names, for example isdeleted and addr_type.
        String sql = "select count(*) from ab as addr ";
        HashMap map = new HashMap();
        if(BB2Util.isNotEmptyString(languageCode)){
            // A left join keeps addresses that have no description in that language, with the ad
            // columns null for them.
            sql += " left join ad ";
            sql += " on addr.id = ad.add_id and ad.d = :LANGUAGE ";
            map.put("LANGUAGE",languageCode);
        }
        sql += " where addr.isdeleted = 0 ";
        if(BB2Util.isNotEmptyString(name)){
            if(BB2Util.isNotEmptyString(languageCode)){
                // Example: an address with base name "Acme" and no description row in that
                // language matches "%cm%" through addr.name. One whose description name is set is
                // matched only on that description name.
                sql += " and if(ad.name is null,addr.name like :NAME,ad.name like :NAME) ";
            }else{
                sql += " and addr.name like :NAME ";
            }
            // The name is not trimmed here, unlike in the HQL count.
            map.put("NAME","%"+name+"%");
        }
        CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
        Company po = dao.getCompanySettingsPO();
        if(po!=null&&po.isSeparateCV()&&BB2Util.isNotEmptyString(addressType)){
            if(addressType.equals(Constant.CVAddressType.DEPARTMENT)){
                sql += " and addr.addr_type= :TYPE ";
                map.put("TYPE", addressType);
            }else{
                sql += " and (addr.addr_type= :TYPE or addr.addr_type= '"+Constant.CVAddressType.ALL+"' or addr.addr_type = '' )";
                map.put("TYPE", addressType);
            }
        }
        // Sales addresses are always excluded, with no flag to turn this off.
        sql += " and addr.isSalesAddr = '0' ";
        return getSqlCount(sql,map);
    }

    /**
     * Looks up the id as given, without trimming or upper-casing. Other types also accept ALL,
     * blank and DEPARTMENT rows, and the method returns whatever getVO makes of a missing row.
     */
    public CustomerVendorAddressVO getCustomerVendorById(String id, String addressType) throws DBAccessException{
        String hql = "from CustomerVendorAddress ab where ab.id = :ADDREDDID ";
        HashMap map = new HashMap();
        // The parameter key ADDREDDID is only a label. It must match the placeholder in the HQL
        // above.
        map.put("ADDREDDID",id);
        if(BB2Util.isNotEmptyString(addressType)){
            if(addressType.equals(Constant.CVAddressType.DEPARTMENT)){
                hql += " and ab.type= :TYPE ";
                map.put("TYPE", addressType);
            }else{
                // Along with ALL, blank and DEPARTMENT, this is the same widened match as
                // isCustomerVendorIdExist.
                hql += " and (ab.type= :TYPE or ab.type= '" + Constant.CVAddressType.ALL + "' or ab.type = '' or ab.type = '" + Constant.CVAddressType.DEPARTMENT + "')";
                map.put("TYPE", addressType);
            }
        }
        // queryObject's single result is cast to CustomerVendorAddress, and PVFactory converts it
        // to the VO.
        return (CustomerVendorAddressVO)PVFactory.getInstance().getVO((CustomerVendorAddress)queryObject(hql,map));
    }

    /**
     * Loads the id/name list once per system and caches it. A null result is cached as an empty
     * list, so the query is not repeated until a write clears the entry.
     */
    public List findAllCVAddress() throws DBAccessException {
        // The cache is filled lazily. The first call for a system runs the query, and later calls
        // reuse the stored list.
        if (cvAddressIds.get(getSystem())==null) {
            // Sales addresses are excluded and the list is ordered by id. Deleted addresses are
            // not filtered out.
            String hql = "select addr.id as identifier, addr.name as description from CustomerVendorAddressInfo as addr where addr.salesAddress = '0' order by addr.id asc";
            List result = findByHqlTransformer(hql, null, BB2DoubleString.class);
            if(result==null){
                result=new ArrayList<BB2DoubleString>();
            }
            cvAddressIds.put(getSystem(), result);
        }
        // The cached list itself is returned, so a caller that changes it changes what later
        // callers in the same system see.
        return cvAddressIds.get(getSystem());
    }

    /**
     * Collects AR and AP figures for one address. Amounts are rounded half-up to 2 decimals, and
     * null figures are left unset.
     */
    public CustomerVendorAddressTotalInfo getCVAddressTotalInfo(String cvAddressID) throws DBAccessException, BizException {
        CustomerVendorAddressTotalInfo result = new CustomerVendorAddressTotalInfo();
        // The currency comes from the address row. An unknown id gives "", while the AR and AP
        // figures are still queried.
        result.setCurrency(getCustomerVendorOfCurrencyById(cvAddressID));
        //get account data
        Money money = new AccountARDao(getBB2Account()).getARCurrentBalance(cvAddressID);
        if (money!=null && money.getValue()!=null) {
            // Example of the rounding: 1234.565 becomes 1234.57 and 1234.564 becomes 1234.56.
            result.setARCurrentBalance(money.getValue().setScale(2, BigDecimal.ROUND_HALF_UP));
        }
        money = new AccountARDao(getBB2Account()).getARPaseDueBalance(cvAddressID);
        if (money!=null && money.getValue()!=null) {
            result.setARPaseDueBalance(money.getValue().setScale(2, BigDecimal.ROUND_HALF_UP));
        }
        money = new AccountARDao(getBB2Account()).getARSalesOrder12Months(cvAddressID);
        if (money!=null && money.getValue()!=null) {
            result.setARSalesOrder12Months(money.getValue().setScale(2, BigDecimal.ROUND_HALF_UP));
        }
        // Element 0 is the due amount and element 1 the due days, truncated to int.
        BigDecimal[] paymentDue = new AccountARDao(getBB2Account()).getARPaymentDue(cvAddressID);
        if (paymentDue!=null) {
            // The array is read at indexes 0 and 1 without a length check, so the AR helper must
            // return at least two elements.
            if (paymentDue[0]!=null) {
                result.setARPaymentDue(paymentDue[0].setScale(2, BigDecimal.ROUND_HALF_UP));
            }
            if (paymentDue[1]!=null) {
                // intValue drops the fraction, so 12.9 due days is stored as 12.
                result.setARPaymentDueDays(paymentDue[1].intValue());
            }
        }
        // The AP block mirrors the AR block: current balance, past due, 12-month purchase orders,
        // then payment due amount and days.
        money = new AccountAPDao(getBB2Account()).getAPCurrentBalance(cvAddressID);
        if (money!=null && money.getValue()!=null) {
            result.setAPCurrentBalance(money.getValue().setScale(2, BigDecimal.ROUND_HALF_UP));
        }
        money = new AccountAPDao(getBB2Account()).getAPPaseDueBalance(cvAddressID);
        if (money!=null && money.getValue()!=null) {
            result.setAPPaseDueBalance(money.getValue().setScale(2, BigDecimal.ROUND_HALF_UP));
        }
        money = new AccountAPDao(getBB2Account()).getAPPurchaseOrder12Months(cvAddressID);
        if (money!=null && money.getValue()!=null) {
            result.setAPPurchaseOrder12Months(money.getValue().setScale(2, BigDecimal.ROUND_HALF_UP));
        }
        paymentDue = new AccountAPDao(getBB2Account()).getAPPaymentDue(cvAddressID);
        if (paymentDue!=null) {
            if (paymentDue[0]!=null) {
                result.setAPPaymentDue(paymentDue[0].setScale(2, BigDecimal.ROUND_HALF_UP));
            }
            if (paymentDue[1]!=null) {
                result.setAPPaymentDueDays(paymentDue[1].intValue());
            }
        }
        return result;
    }

    public boolean isVendorCategoryExist(String vendorCategory) throws DBAccessException{
        // Exact match on the category value as given, including deleted and sales addresses.
        String hql = "select count(*) from CustomerVendorAddress where vendorCategory = :VENDORCATEGORY  ";
        HashMap map = new HashMap();
        map.put("VENDORCATEGORY",vendorCategory);
        return isExist(hql,map);
    }

    public boolean isVendorCriticalLevelUsed(String criticalLevel) throws DBAccessException {
        // Exact match on the critical level as given, across all addresses, deleted ones included.
        String hql = "select count(*) from CustomerVendorAddress where criticalLevel = :VENDOR_CRITICAL_LEVEL ";
        HashMap map = new HashMap();
        map.put("VENDOR_CRITICAL_LEVEL",criticalLevel);
        return isExist(hql,map);
    }

    public CustomerVendorAddressVO addCustomer(CustomerVendorAddressVO vo) throws DBAccessException{
        // The VO passed in is changed so its type is CUSTOMER before the insert. Any type the
        // caller had set is overwritten.
        vo.setType(Constant.CVAddressType.CUSTOMER);
        return addCustomerVendor(vo);
    }

    public void updateCustomer(CustomerVendorAddressVO vo) throws DBAccessException{
        // Any type already on the VO is kept, because this delegates without setting one.
        updateCustomerVendor(vo);
    }

    public boolean isCustomerExist(String id) throws DBAccessException{
        // A CUSTOMER check also accepts rows typed ALL, DEPARTMENT or blank. This check ignores
        // the company's separation setting.
        return isCustomerVendorIdExist(id, Constant.CVAddressType.CUSTOMER);
    }

    public CustomerVendorAddressVO getCustomerById(String id) throws DBAccessException{
        // Uses the type-aware lookup, so the id is not trimmed or upper-cased here.
        return getCustomerVendorById(id, Constant.CVAddressType.CUSTOMER);
    }

    public List findAllCustomers(int firstIndex, int maxLength) throws DBAccessException{
        // The CUSTOMER type takes effect only when the company separates customers and vendors.
        // Otherwise this lists every active non-sales address.
        return findCustomerVendors(null, null, Constant.CVAddressType.CUSTOMER, null, null,null,null,null,false, null, true,firstIndex,maxLength);
    }

    public int getAllCustomersCount() throws DBAccessException{
        return getCustomerVendorsCount(null, null, Constant.CVAddressType.CUSTOMER, null, null,null,null,null,false, true);
    }

    public List findDeletedCustomersById(String customerId, int firstIndex, int maxLength) throws DBAccessException{
        return findCustomerVendors(customerId, null, Constant.CVAddressType.CUSTOMER, null, null,null,null,null,true, null, true,firstIndex,maxLength);
    }

    public int getDeletedCustomersCountById(String customerId) throws DBAccessException{
        return getCustomerVendorsCount(customerId, null, Constant.CVAddressType.CUSTOMER, null, null,null,null,null,true, true);
    }

    public List findCustomersById(String customerId, int firstIndex, int maxLength) throws DBAccessException{
        return findCustomerVendors(customerId, null, Constant.CVAddressType.CUSTOMER, null, null,null,null,null,false, null, true,firstIndex,maxLength);
    }

    public int getCustomersCountById(String customerId,boolean incloudSalesAddress) throws DBAccessException{
        // The caller picks the sales-address flag here, while findCustomersById always passes
        // true.
        return getCustomerVendorsCount(customerId, null, Constant.CVAddressType.CUSTOMER, null, null,null,null,null,false, incloudSalesAddress);
    }

    public List findCustomersByName(String name, String languageCode, int firstIndex, int maxLength) throws DBAccessException{
        return findCustomerVendors(null, name, Constant.CVAddressType.CUSTOMER, null, null,null,null,null,false,languageCode, true,firstIndex,maxLength);
    }

    public int getCustomersCountByName(String name) throws DBAccessException{
        // Goes through the nine-argument count, which passes false for the sales-address flag, so
        // sales addresses are included.
        return getCustomerVendorsCount(null, name, Constant.CVAddressType.CUSTOMER, null, null,null,null,null,false);
    }

    public List findCustomers(String addrId, String name, String customerType, int firstIndex, int maxLength) throws DBAccessException{
        // Customer flag prefix plus id prefix and a name substring, with sales addresses excluded.
        return findCustomerVendors(addrId, name, Constant.CVAddressType.CUSTOMER, customerType, null,null,null,null,false, null, true,firstIndex,maxLength);
    }

    public int getCustomersCount(String addrId, String name, String customerType) throws DBAccessException{
        // Count matching findCustomers, with the same type, flag and sales-address settings.
        return getCustomerVendorsCount(addrId, name, Constant.CVAddressType.CUSTOMER, customerType, null,null,null,null,false, true);
    }

    /**
     * Takes the customer whose id equals each given id. Ids with no match are skipped.
     */
    public List findCustomersByIds(List customerIds) throws DBAccessException{
        List list = new java.util.ArrayList();
        Iterator iter = customerIds.iterator();
        while(iter.hasNext()){
            String customerId = (String)iter.next();
            // The id is searched as a prefix, so "AB" also returns AB01 and ABC. The loop below
            // keeps only the exact match. This overload keeps sales addresses in the search.
            List customerList = findCustomerVendors(customerId, null, Constant.CVAddressType.CUSTOMER, null, null,null,null,null,false,0, Integer.MAX_VALUE);
            for(Object customer : customerList){
                // Matching ignores case, and the output follows the order of the input list. A
                // repeated id adds the same customer twice, and a null id in the list throws
                // NullPointerException.
                if(((CustomerVendorAddressInfoVO)customer).getId().equalsIgnoreCase(customerId)){
                    list.add(customer);
                    break;
                }
            }
        }
        return list;
    }

    /**
     * Same exact-id match as findCustomersByIds, without a type filter.
     */
    public List findCustomersVendorByIds(List customerIds) throws DBAccessException{
        List list = new java.util.ArrayList();
        Iterator iter = customerIds.iterator();
        while(iter.hasNext()){
            String customerId = (String)iter.next();
            // Same prefix-search-then-exact-match loop. With no type, the result does not depend
            // on the company's separation setting.
            List customerList = findCustomerVendors(customerId, null, null, null, null,null,null,null,false,0, Integer.MAX_VALUE);
            for(Object customer : customerList){
                if(((CustomerVendorAddressInfoVO)customer).getId().equalsIgnoreCase(customerId)){
                    list.add(customer);
                    break;
                }
            }
        }
        return list;
    }

    public CustomerVendorAddressVO addCustomerAndVendor(CustomerVendorAddressVO vo) throws DBAccessException {
        // Overwrites the VO's type with ALL before the insert, so one row serves both roles.
        vo.setType(Constant.CVAddressType.ALL);
        return  addCustomerVendor(vo);
    }

    public void updateAddressToAllType(CustomerVendorAddressVO vo) throws DBAccessException {
        // Changes the caller's VO to type ALL and saves it. The cached id list is cleared by the
        // update it delegates to.
        vo.setType(Constant.CVAddressType.ALL);
        updateCustomerVendor(vo);
    }

    public CustomerVendorAddressVO addVendor(CustomerVendorAddressVO vo) throws DBAccessException{
        // Overwrites the VO's type with VENDOR before the insert.
        vo.setType(Constant.CVAddressType.VENDOR);
        return addCustomerVendor(vo);
    }

    public void updateVendor(CustomerVendorAddressVO vo) throws DBAccessException{
        updateCustomerVendor(vo);
    }

    public boolean isVendorExist(String id) throws DBAccessException{
        // A VENDOR check also accepts ALL, DEPARTMENT and blank rows.
        return isCustomerVendorIdExist(id, Constant.CVAddressType.VENDOR);
    }

    public CustomerVendorAddressVO getVendorById(String id) throws DBAccessException{
        return getCustomerVendorById(id, Constant.CVAddressType.VENDOR);
    }

    public List findAllVendors(int firstIndex, int maxLength) throws DBAccessException{
        // The VENDOR type applies only when customers and vendors are separated. Sales addresses
        // are excluded.
        return findCustomerVendors(null, null, Constant.CVAddressType.VENDOR, null, null,null,null,null,false, null, true,firstIndex,maxLength);
    }

    public int getAllVendorsCount() throws DBAccessException{
        return getCustomerVendorsCount(null, null, Constant.CVAddressType.VENDOR, null, null,null,null,null,false, true);
    }

    public List findDeletedVendorsById(String vendorId, int firstIndex, int maxLength) throws DBAccessException{
        // Deleted vendors whose id starts with vendorId, with sales addresses excluded.
        return findCustomerVendors(vendorId, null, Constant.CVAddressType.VENDOR, null, null,null,null,null,true, null, true,firstIndex,maxLength);
    }

    public int getDeletedVendorsCountById(String vendorId) throws DBAccessException{
        return getCustomerVendorsCount(vendorId, null, Constant.CVAddressType.VENDOR, null, null,null,null,null,true, true);
    }

    public List findVendorsById(String vendorId, int firstIndex, int maxLength) throws DBAccessException{
        return findCustomerVendors(vendorId, null, Constant.CVAddressType.VENDOR, null, null,null,null,null,false, null, true,firstIndex,maxLength);
    }

    public int getVendorsCountById(String vendorId) throws DBAccessException{
        return getCustomerVendorsCount(vendorId, null, Constant.CVAddressType.VENDOR, null, null,null,null,null,false, true);
    }

    public List findVendorsByName(String name,String languageCode, int firstIndex, int maxLength) throws DBAccessException{
        // A non-blank languageCode sends the search down the in-memory, translated-name path of
        // the master find.
        return findCustomerVendors(null, name, Constant.CVAddressType.VENDOR, null, null,null,null,null,false,languageCode, true,firstIndex,maxLength);
    }

    public int getVendorsCountByName(String name) throws DBAccessException{
        return getCustomerVendorsCount(null, name, Constant.CVAddressType.VENDOR, null, null,null,null,null,false);
    }

    public List findVendors(String addrId, String name, String vendorType,String vendorCategory,String criticalLevel,String qualityStatus, int firstIndex, int maxLength) throws DBAccessException{
        // This overload ends with a false sales-address flag, so sales addresses can appear.
        // findVendorsForSeparate below passes true instead.
        return findCustomerVendors(addrId, name, Constant.CVAddressType.VENDOR, null, vendorType,vendorCategory,criticalLevel,qualityStatus,false, firstIndex,maxLength);
    }

    public List findVendorsForSeparate(String addrId, String name, String vendorType,String vendorCategory,String criticalLevel,String qualityStatus, int firstIndex, int maxLength) throws DBAccessException{
        // Same filters as findVendors, but the sales-address flag is true, so only non-sales
        // addresses are returned.
        return findCustomerVendors(addrId, name, Constant.CVAddressType.VENDOR, null, vendorType,vendorCategory,criticalLevel,qualityStatus,false, null,true,firstIndex,maxLength);
    }

    public int getVendorsCount(String addrId, String name, String vendorType,String vendorCategory,String criticalLevel,String qualityStatus) throws DBAccessException{
        // Count for findVendors, with sales addresses included.
        return getCustomerVendorsCount(addrId, name, Constant.CVAddressType.VENDOR, null, vendorType,vendorCategory,criticalLevel,qualityStatus,false);
    }

    public int getVendorsCountForSeparate(String addrId, String name, String vendorType,String vendorCategory,String criticalLevel,String qualityStatus) throws DBAccessException{
        // Count for findVendorsForSeparate, with sales addresses excluded.
        return getCustomerVendorsCount(addrId, name, Constant.CVAddressType.VENDOR, null, vendorType,vendorCategory,criticalLevel,qualityStatus,false,true);
    }

    public CustomerVendorAddressVO addDepartment(CustomerVendorAddressVO vo) throws DBAccessException{
        // Overwrites the VO's type with DEPARTMENT before the insert.
        vo.setType(Constant.CVAddressType.DEPARTMENT);
        return addCustomerVendor(vo);
    }

    public void updateDepartment(CustomerVendorAddressVO vo) throws DBAccessException{
        updateCustomerVendor(vo);
    }

    public boolean isDepartmentExist(String id) throws DBAccessException{
        // DEPARTMENT is matched exactly, so ALL or blank rows do not count as departments.
        return isCustomerVendorIdExist(id, Constant.CVAddressType.DEPARTMENT);
    }

    public CustomerVendorAddressVO getDepartmentById(String id) throws DBAccessException{
        // Exact DEPARTMENT type match, with the id used as given.
        return getCustomerVendorById(id, Constant.CVAddressType.DEPARTMENT);
    }

    public Collection<CustomerVendorAddressInfoVO> findAllDepartments(int firstIndex, int maxLength) throws DBAccessException {
        // Unlike isDepartmentExist, this list applies the DEPARTMENT type only when the company
        // separates customers and vendors.
        return findCustomerVendors(null, null, Constant.CVAddressType.DEPARTMENT, null, null,null,null,null,false, null, true, firstIndex, maxLength);
    }

    public int getAllDepartmentsCount() throws DBAccessException{
        return getCustomerVendorsCount(null, null, Constant.CVAddressType.DEPARTMENT, null, null,null,null,null,false, true);
    }

    public List findDeletedDepartmentsById(String id, int firstIndex, int maxLength) throws DBAccessException{
        return findCustomerVendors(id, null, Constant.CVAddressType.DEPARTMENT, null, null,null,null,null,true, null, true, firstIndex, maxLength);
    }

    public int getDeletedDepartmentsCountById(String id) throws DBAccessException{
        return getCustomerVendorsCount(id, null, Constant.CVAddressType.DEPARTMENT, null, null,null,null,null,true, true);
    }

    public List findDepartmentsById(String id, int firstIndex, int maxLength) throws DBAccessException{
        return findCustomerVendors(id, null, Constant.CVAddressType.DEPARTMENT, null, null,null,null,null,false, null, true, firstIndex, maxLength);
    }

    public int getDepartmentsCountById(String id) throws DBAccessException{
        return getCustomerVendorsCount(id, null, Constant.CVAddressType.DEPARTMENT, null, null,null,null,null,false, true);
    }

    public List findDepartmentsByName(String name, String languageCode, int firstIndex, int maxLength) throws DBAccessException{
        // The translated-name path is used when languageCode is non-blank.
        return findCustomerVendors(null, name, Constant.CVAddressType.DEPARTMENT, null, null,null,null,null,false,languageCode, true, firstIndex, maxLength);
    }

    public int getDepartmentsCountByName(String name) throws DBAccessException{
        // Passes through the nine-argument count, so sales addresses are included.
        return getCustomerVendorsCount(null, name, Constant.CVAddressType.DEPARTMENT, null, null,null,null,null,false);
    }

    public ManufacturerAddressVO addManufacturerAddress(ManufacturerAddressVO vo) throws DBAccessException{
        ManufacturerAddress po = (ManufacturerAddress)PVFactory.getInstance().getPO(vo);
        // add receives the manufacturer id as the key, and the returned object replaces the local
        // one before conversion to a VO.
        po = (ManufacturerAddress)add(po, po.getId());
        mfrAddressIds.remove(getSystem());
        return (ManufacturerAddressVO)PVFactory.getInstance().getVO(po);
    }

    public void deleteAllManuvacturerContact(String id) throws DBAccessException{
        String hql = "delete from ManufacturerContact  where add_id = :ID ";
        HashMap map  = new HashMap();
        // The id is trimmed and upper-cased here, unlike deleteCustomerVendorContact.
        map.put("ID",id.trim().toUpperCase());
        delete(hql,map);
    }

    public void deleteManufacturerAddress(String id) throws DBAccessException {
        // The key is normalized before the delete, and the manufacturer cache entry is removed
        // after it.
        deletePO(ManufacturerAddress.class,id.trim().toUpperCase());
        mfrAddressIds.remove(getSystem());
    }

    public void updateManufacturerAddress(ManufacturerAddressVO vo) throws DBAccessException {
        ManufacturerAddress po = (ManufacturerAddress)PVFactory.getInstance().getPO(vo);
        // The update is by the object built from the VO, followed by removal of this system's
        // manufacturer cache entry.
        update(po);
        mfrAddressIds.remove(getSystem());
    }

    public boolean isManufacturerIdExist(String manufacturerId) throws DBAccessException{
        String hql ="select count(*) from ManufacturerAddress mab  where mab.id = :ID";
        HashMap map  = new HashMap();
        // Same trim and upper-case normalization as the customer/vendor existence check. A null id
        // throws NullPointerException.
        map.put("ID",manufacturerId.trim().toUpperCase());
        return isExist(hql,map);
    }

    /**
     * The id is used as given, not normalized.
     */
    public boolean isManufacturerIdDeleted(String manufacturerId) throws DBAccessException {
        String hql = "select count(*) from ManufacturerAddress mab  where mab.id = :ID and mab.deleted = 1 ";
        HashMap map  = new HashMap();
        map.put("ID",manufacturerId);
        return isExist(hql,map);
    }

    public String getManufacturerNameById(String vendorId) throws DBAccessException{
        String manufacturerName ="";
        // The name comes from the info mapping, and the id is bound as given. An unknown id
        // returns "".
        String hql = "select pma.name from ManufacturerAddressInfo pma  where pma.id = :ID";
        HashMap map  = new HashMap();
        map.put("ID",vendorId);
        Object obj = queryObject(hql,map);
        if(obj!=null){
            manufacturerName = ((String)obj);
        }
        return manufacturerName;
    }

    /**
     * Stamps the user and date only when the deleted flag actually changes.
     */
    public void updateManufacturerAddressDeletedFlag(String id, boolean isDeleted, String userName) throws DBAccessException{
        // The key is used as given. An unknown id gives null and nothing is written.
        ManufacturerAddress po =  (ManufacturerAddress)findPoByPk(ManufacturerAddress.class, id);
        if(po != null && isDeleted != po.isDeleted()){
            po.setDeleted(isDeleted);
            po.setLastChangeUser(userName);
            // The change date is set to the current time on each write that actually happens.
            po.setLastChangeDate(new Date());
            update(po);
        }
    }

    public ManufacturerAddressVO getManufacturerAddress(String id) throws DBAccessException{
        // Plain primary-key lookup with no normalization and no translation.
        return (ManufacturerAddressVO)findByPk(ManufacturerAddress.class,id);
    }

    /**
     * Same field-by-field translation override as getCustomerVendorInfoVOById, applied to a
     * manufacturer address.
     */
    public ManufacturerAddressVO getManufacturerAddressById(String id, String languageCode) throws DBAccessException{
        // The VO from findByPk is used below without a null check, so an unknown id that has a
        // description row fails when the first field is copied.
        ManufacturerAddressVO vo = (ManufacturerAddressVO)findByPk(ManufacturerAddress.class, id.trim().toUpperCase());
        // A non-blank code is trimmed and lowercased. A missing one falls back to the literal
        // "en_US".
        languageCode = languageCode != null && !"".equals(languageCode.trim()) ? languageCode.trim().toLowerCase() : "en_US";//设为默认值
        id = id != null && !"".equals(id.trim()) ? id.trim().toUpperCase() : "";
        ManufacturerDescriptionPK pk = new ManufacturerDescriptionPK(id, languageCode);//拼成联合主键
        ManufacturerDescription cd = (ManufacturerDescription)findPoByPk(ManufacturerDescription.class, pk);
        if(cd != null){
            if(cd.getName() != null && !"".equals(cd.getName().trim())){
                vo.setName(cd.getName());
            }
            if(cd.getAddressOne() != null && !"".equals(cd.getAddressOne().trim())){
                vo.setAddressOne(cd.getAddressOne());
            }
            if(cd.getAddressTwo() != null && !"".equals(cd.getAddressTwo().trim())){
                vo.setAddressTwo(cd.getAddressTwo());
            }
            if(cd.getCity() != null && !"".equals(cd.getCity().trim())){
                vo.setCity(cd.getCity());
            }
            if(cd.getState() != null && !"".equals(cd.getState().trim())){
                vo.setState(cd.getState());
            }
            if(cd.getZip() != null && !"".equals(cd.getZip().trim())){
                vo.setZip(cd.getZip());
            }
            if(cd.getCountry() != null && !"".equals(cd.getCountry().trim())){
                vo.setCountry(cd.getCountry());
            }
        }
        return vo;
    }

    public List findAllManufacturerAddresses(int firstIndex, int maxLength) throws DBAccessException{
        // Lists active manufacturer addresses with no id or name filter, ordered by id.
        return findManufacturerAddresses(null,null,false, firstIndex, maxLength);
    }

    public int getAllManufacturerAddressesCount() throws DBAccessException{
        // Count matching findAllManufacturerAddresses.
        return getManufacturerAddressesCount(null, null, false);
    }

    public List findManufacturerAddressesById(String id, int firstIndex, int maxLength) throws DBAccessException{
        return findManufacturerAddresses(id,null,false, firstIndex, maxLength);
    }

    public int getManufacturerAddressesCountById(String id) throws DBAccessException{
        return getManufacturerAddressesCount(id, null, false);
    }

    public List findManufacturerAddressesByName(String name, int firstIndex, int maxLength) throws DBAccessException{
        return findManufacturerAddresses(null,name,false, firstIndex, maxLength);
    }

    public int getManufacturerAddressesCountByName(String name) throws DBAccessException{
        return getManufacturerAddressesCount(null, name, false);
    }

    /**
     * Both id and name match by prefix, and results are ordered by id.
     */
    private List findManufacturerAddresses(String addrId,String name, boolean deleted,int firstIndex, int maxLength) throws DBAccessException {
        String hql = "from ManufacturerAddressInfo as pma where 1=1 ";
        HashMap map = new HashMap();
        if(addrId != null && !addrId.trim().equals("")){
            map.put("ADDRID",addrId.trim().toUpperCase()+"%");
            hql += " and pma.id like :ADDRID ";
        }
        if(name != null && !name.trim().equals("")){
            // The name is a prefix match, for example "Ac" matches "Acme". This differs from the
            // customer/vendor HQL search, which matches the name anywhere.
            map.put("NAME",name.trim()+"%");
            hql += " and pma.name like :NAME ";
        }
        // As in the customer/vendor search, exactly one deleted state is selected per call.
        if(deleted){
            hql += " and pma.deleted = 1 ";
        }else{
            hql += " and pma.deleted = 0 ";
        }
        // Ordering by id gives stable paging across page requests.
        hql += " order by pma.id asc";
        return PVFactory.getInstance().getVOList(query(hql,map,firstIndex,maxLength));
    }
    private int getManufacturerAddressesCount(String addrId,String name, boolean deleted) throws DBAccessException{
        // Same conditions as findManufacturerAddresses, without ordering, so the total matches the
        // listed pages.
        String hql = "select count(*) from ManufacturerAddressInfo as pma where 1=1 ";
        HashMap map = new HashMap();
        if(addrId != null && !addrId.trim().equals("")){
            map.put("ADDRID",addrId.trim().toUpperCase()+"%");
            hql += " and pma.id like :ADDRID ";
        }
        if(name != null && !name.trim().equals("")){
            map.put("NAME",name.trim()+"%");
            hql += " and pma.name like :NAME ";
        }
        if(deleted){
            hql += " and pma.deleted = 1 ";
        }else{
            hql += " and pma.deleted = 0 ";
        }
        return getCount(hql,map);
    }

    public Collection<ManufacturerAddressInfoVO> findDeletedManufacturerAddresses(String manufacturerId, String name, int firstIndex, int maxLength) throws DBAccessException {
        // Deleted manufacturer addresses, filtered by id prefix and name prefix.
        return findManufacturerAddresses(manufacturerId,name,true, firstIndex, maxLength);
    }

    public int getDeletedManufacturerAddressesCount(String manufacturerId, String name) throws DBAccessException {
        return getManufacturerAddressesCount(manufacturerId,name,true);
    }

    /**
     * Grouping by expiry date makes the count per group. The value returned depends on how
     * getCount handles multiple rows, not on the number of documents.
     */
    public int getAllExpireDateDocCount() throws DBAccessException{
        // The current moment is wrapped as java.sql.Date, and documents whose expiry date is
        // strictly before it are counted.
        Date today = new java.sql.Date(System.currentTimeMillis());
        String hql = "select count(*)  from AddressQualityDocuments as doc where doc.expireDate <:TODAY ";
        HashMap map = new HashMap();
        map.put("TODAY",today);
        hql += " group by doc.expireDate ";
        return getCount(hql,map);
    }

    /**
     * Returns every expired document, with no paging. Dates are stripped of their time part.
     */
    public List findAllExpireDateDoc(int firstIndex, int maxLength) throws DBAccessException{
        Date today = new java.sql.Date(System.currentTimeMillis());
        String hql = "select doc.documentDescription as description , doc.uploadDate as uploadDate,doc.expireDate as expireDate," +
                "doc.docType as type,doc.documentLength as length,doc.docName as name,doc.lastChangeUser as lastChangeUser,doc.lastChangeDate as lastChangeDate," +
                "doc.documentExtension as documentExtension,doc.ii as ii from AddressQualityDocuments as doc where expireDate <:TODAY ";
        HashMap map = new HashMap();
        map.put("TODAY",today);
        List list = query(hql,map);
        List result = new java.util.ArrayList();
        Iterator iter = list.iterator();
        while(iter.hasNext()){
            // Column order follows the select list: description, upload, expire, type, length,
            // name, user, change date, extension, ii.
            Object[] element = (Object[])iter.next();
            String description = (String)element[0];
            Date uploadDate = (Date)element[1];
            Date expireDate = (Date)element[2];
            String type = (String)element[3];
            // The length and ii values are cast to Long, so their mapped properties must produce
            // Long values.
            Long length = (Long)element[4];
            String name = (String)element[5];
            String lastChangeUser = (String)element[6];
            Date lastChangeDate = (Date)element[7];
            String documentExtension = (String)element[8];
            Long ii = (Long)element[9];
            AddressQualityDocumentsVO info = new AddressQualityDocumentsVO();
            info.setDocumentDescription(description);
            // Time is stripped from the three dates before they are put on the VO.
            info.setUploadDate(BB2Util.getDateWithoutTime(uploadDate));
            info.setExpireDate(BB2Util.getDateWithoutTime(expireDate));
            info.setDocType(type);
            info.setDocumentLength(length);
            info.setDocName(name);
            info.setLastChangeUser(lastChangeUser);
            info.setLastChangeDate(BB2Util.getDateWithoutTime(lastChangeDate));
            info.setDocumentExtension(documentExtension);
            info.setIi(ii);
            result.add(info);
        }
        return result;
    }

    /**
     * Reads the single Company row, and a missing row throws NullPointerException. "Vendor"
     * selects V, blank and A types, and anything else selects C, blank and A.
     */
    public int getAddressContactCount(String addressID, String addressName,boolean idLike,String addressType,boolean hasEmail) throws DBAccessException {
        // The company row is read here with a plain query rather than through CompanySettingsDao.
        Company cp = (Company)queryObject("from Company");
        // Native SQL on the table abaa. "1=1" lets the optional conditions be appended with AND.
        String sql = "select count(*) from abaa ab where 1=1";
        java.util.HashMap<String,Object> map = new java.util.HashMap<String,Object>();
        if(cp.isSeparateCV()){
            // The comparison with "Vendor" is exact and case-sensitive, so "vendor", null or any
            // other value takes the customer branch.
            if("Vendor".equals(addressType)){
                sql += " and (ab.type = 'V' or ab.type = '' or ab.type = 'A') ";
            }else{
                sql += " and (ab.type = 'C' or ab.type = '' or ab.type = 'A') ";
            }
        }
        // idLike switches between prefix matching and exact matching for both id and name.
        if(idLike){
            if(BB2Util.isNotEmptyString(addressID)){
                sql += " and ab.add_id like :ADDID ";
                // In prefix mode, "AB" matches ids AB, AB1 and ABC. The value is trimmed but not
                // upper-cased.
                map.put("ADDID",addressID.trim() +"%");
            }
            if(BB2Util.isNotEmptyString(addressName)){
                sql += " and ab.name like :ADDNAME ";
                map.put("ADDNAME", addressName.trim() + "%");
            }
        }else{
            if(BB2Util.isNotEmptyString(addressID)){
                // In exact mode, id and name must equal the trimmed input.
                sql += " and ab.add_id = :ADDID ";
                map.put("ADDID",addressID.trim());
            }
            if(BB2Util.isNotEmptyString(addressName)){
                sql += " and ab.name = :ADDNAME ";
                map.put("ADDNAME", addressName.trim());
            }
        }
        if(hasEmail){
            // Rows with an empty email are left out. In SQL a null email also fails the !=
            // comparison, so those rows are left out too.
            sql += " and ab.email != '' ";
        }
        return getSqlCount(sql, map);
    }

    /**
     * Only id, name and email are copied into the VOs, and the selected type is dropped.
     */
    public java.util.List findAllAddressContact(String addressID, String addressName, boolean idLike,String addressType, boolean hasEmail,  int firstIndex, int maxLength) throws DBAccessException {
        // The contact id is read through the composite key path pk.id, which carries the address
        // id.
        String hql = " select  cvc.pk.id as id,  cvc.name as name,  cvc.email as email,  cvc.type as type  from CustomerVendorContact as cvc where 1=1 ";
        Company cp = (Company)queryObject("from Company");
        java.util.HashMap<String,Object> map = new java.util.HashMap<String,Object>();
        // Same company-settings type rule as getAddressContactCount, here applied to the contact's
        // type.
        if(cp.isSeparateCV()){
            if("Vendor".equals(addressType)){
                hql += " and (cvc.type = 'V' or cvc.type = '' or cvc.type = 'A')";
            }else{
                hql += " and (cvc.type = 'C' or cvc.type = '' or cvc.type = 'A')";
            }
        }
        if(idLike){
            if(BB2Util.isNotEmptyString(addressID)){
                hql += " and cvc.pk.id like :ADDID ";
                map.put("ADDID",addressID.trim() +"%");
            }
            if(BB2Util.isNotEmptyString(addressName)){
                hql += " and cvc.name like :ADDNAME ";
                map.put("ADDNAME", addressName.trim() + "%");
            }
        }else{
            if(BB2Util.isNotEmptyString(addressID)){
                hql += " and cvc.pk.id = :ADDID ";
                map.put("ADDID",addressID.trim());
            }
            if(BB2Util.isNotEmptyString(addressName)){
                hql += " and cvc.name = :ADDNAME ";
                map.put("ADDNAME", addressName.trim());
            }
        }
        if(hasEmail){
            hql += " and cvc.email != '' ";
        }
        // The query helper pages the rows. Each row comes back as an Object array in select order.
        List list = query(hql, map, firstIndex, maxLength);
        java.util.List result = new java.util.ArrayList();
        java.util.Iterator iter = list.iterator();
        while(iter.hasNext()){
            Object[] element = (Object[])iter.next();
            String id = (String)element[0];
            String name = (String)element[1];
            String email = (String)element[2];
            CustomerVendorContactVO info = new CustomerVendorContactVO();
            // Only the id part of the composite key is filled in. Other key fields stay at
            // whatever the new PK starts with.
            CustomerVendorContactPK pk = new CustomerVendorContactPK();
            pk.setId(id);
            info.setPk(pk);
            info.setName(name);
            info.setEmail(email);
            result.add(info);
        }
        return result;
    }

    public int getAddressContactCount(String addressID, String addressName) throws DBAccessException {
        // Fixed defaults: prefix matching, the "Vendor" type rule and contacts with an email.
        return getAddressContactCount(addressID,addressName,true,"Vendor",true);
    }

    public java.util.List findAllAddressContact(String addressID, String addressName,int firstIndex,int maxLength) throws DBAccessException {
        // Same defaults as the count above, so the list and its total agree.
        return findAllAddressContact(addressID,addressName,true,"Vendor",true,firstIndex,maxLength);
    }

    public List findCustomerVendorsByValidDate(Date validDate,int firstIndex, int maxLength) throws DBAccessException {
        // A null type means no type condition.
        return findCustomerVendorsByValidDate(validDate,null,firstIndex,maxLength);
    }

    /**
     * Duty-free, non-deleted, non-sales addresses whose valid date is before the given date. ALL
     * or blank means no type filter.
     */
    public List findCustomerVendorsByValidDate(Date validDate,String addressType,int firstIndex, int maxLength) throws DBAccessException {
        // The duty-free flag is bound as Boolean.TRUE. The salesAddress property is written
        // without the alias, which HQL resolves against the single entity.
        String hql = "from CustomerVendorAddressInfo as addr where addr.dutyFree = :DUTYFREE and addr.deleted = '0' and salesAddress = '0' ";
        HashMap map = new HashMap();
        map.put("DUTYFREE",Boolean.TRUE);
        if(validDate != null){
            // The valid date is compared strictly, so an address valid exactly on validDate is not
            // listed. A null date adds no date condition.
            hql += "and addr.validDate < :VALIDDATE";
            map.put("VALIDDATE",validDate);
        }
        // This type match is exact and does not depend on company settings. A VENDOR request does
        // not include ALL or blank rows here, unlike the master search.
        if(BB2Util.isNotEmptyString(addressType) && !Constant.CVAddressType.ALL.equalsIgnoreCase(addressType)){
            hql += " and addr.type = :TYPE";
            map.put("TYPE",addressType);
        }
        // Ordering by id gives stable paging.
        hql += " order by addr.id asc";
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }

    public int getCustomerVendorsCountByValidDate(Date validDate) throws DBAccessException {
        return getCustomerVendorsCountByValidDate(validDate,null);
    }

    public int getCustomerVendorsCountByValidDate(Date validDate, String addressType) throws DBAccessException {
        // Same conditions as findCustomerVendorsByValidDate, without ordering.
        String hql = "select count(*) from CustomerVendorAddressInfo as addr where addr.dutyFree = :DUTYFREE and addr.deleted = '0' and addr.salesAddress = '0' ";
        HashMap map = new HashMap();
        map.put("DUTYFREE",Boolean.TRUE);
        if(validDate != null){
            hql += "and addr.validDate < :VALIDDATE";
            map.put("VALIDDATE",validDate);
        }
        if(BB2Util.isNotEmptyString(addressType) && !Constant.CVAddressType.ALL.equalsIgnoreCase(addressType)){
            hql += " and addr.type = :TYPE";
            map.put("TYPE",addressType);
        }
        return getCount(hql, map);
    }

    /**
     * Even levels count by id prefix. Odd levels count ids whose first (level+1)/2 characters fall
     * in the pageTag range "X_Y". For example, level 3 with start "A" and tag "B_D" compares the
     * first 2 characters between "AB" and "AD".
     */
    public int getCustomerVendorsCountByIDLike(String start,String pageTag,int level) throws DBAccessException{
        String hql = "";
        HashMap map = new HashMap();
        // Unlike getCustomerVendorsByIDLike, this upper-cases start in the even branch and not
        // pageTag in the odd branch.
        if(level%2==0){
            hql = "select count(*) from CustomerVendorAddressInfo as addr where addr.id like :START and addr.salesAddress = '0' ";
            // start is upper-cased and used as a prefix, so with level 2 and start "ab" ids
            // starting with AB are counted. A null start throws NullPointerException.
            map.put("START",start.toUpperCase()+"%");
        }else{
            // pageTag must be non-null on odd levels, because split runs before the later null
            // check. A tag like "A_B_C" splits into three parts and takes the else branch.
            String[] str = pageTag.split("_");
            // The prefix width grows by one every two levels: level 1 gives 1, level 3 gives 2 and
            // level 5 gives 3.
            int strLevel = (level + 1)/2;
            if(str.length == 2){
                String begin = str[0];
                String end = str[1];
                // The width is written into the HQL text as a number, and the bounds are start
                // plus each part of the tag, compared inclusively.
                hql = "select count(*) from CustomerVendorAddressInfo as addr where substring(addr.id,1,"+strLevel+") between :BEGIN and :END and addr.salesAddress = '0' ";
                map.put("BEGIN",start+begin);
                map.put("END",start+end);
            }else{
                // A tag without "_" counts ids outside the "0".."z" range at that depth. An empty
                // tag counts all non-sales addresses.
                if(pageTag != null && !"".equals(pageTag)){
                    // The fixed bounds "0" and "z" define the range whose complement is counted.
                    String begin = "0";
                    String end = "z";
                    if(level !=1 ){
                        hql = "select count(*) from CustomerVendorAddressInfo as addr where  substring(addr.id,1,"+strLevel+")=:START " +
                                "and substring(addr.id,1,"+strLevel+") not between :BEGIN and :END and addr.salesAddress = '0' ";
                        // Deeper levels also require the prefix to equal start, and the bounds are
                        // start plus "0" and start plus "z".
                        map.put("START",start);
                        map.put("BEGIN",start+begin);
                        map.put("END",start+end);
                    }else{
                        // At level 1 there is no start prefix, so the bounds are "0" and "z"
                        // themselves.
                        hql = "select count(*) from CustomerVendorAddressInfo as addr where substring(addr.id,1,"+strLevel+") not between :BEGIN and :END and addr.salesAddress = '0' ";
                        map.put("BEGIN",begin);
                        map.put("END",end);
                    }
                }else{
                    // A null or empty tag falls back to counting every non-sales address.
                    hql = "select count(*) from CustomerVendorAddressInfo as addr where addr.salesAddress = '0' ";
                }
            }
        }
        return getCount(hql,map);
    }

    public List getCustomerVendorsByIDLike(String start, String pageTag, int level) throws DBAccessException{
        String hql = "";
        HashMap map = new HashMap();
        if(level%2==0){
            hql = " from CustomerVendorAddressInfo as addr where addr.id like :START and addr.salesAddress = '0'";
            // start is not upper-cased here, so the list can differ from the count when start
            // holds lower-case letters.
            map.put("START",start+"%");
        }else{
            // pageTag is upper-cased before the split, so "a_c" gives bounds start+"A" and
            // start+"C".
            String[] str = pageTag.toUpperCase().split("_");
            int strLevel = (level + 1)/2;
            if(str.length == 2){
                String begin = str[0];
                String end = str[1];
                hql = " from CustomerVendorAddressInfo as addr where substring(addr.id,1,"+strLevel+") between :BEGIN and :END and addr.salesAddress = '0'";
                map.put("BEGIN",start+begin);
                map.put("END",start+end);
            }else{
                if(pageTag != null && !"".equals(pageTag)){
                    String begin = "0";
                    String end = "z";
                    if(level !=1 ){
                        // Same complement-range logic as the count method at levels above 1.
                        hql = " from CustomerVendorAddressInfo as addr where substring(addr.id,1,"+strLevel+")=:START " +
                                "and substring(addr.id,1,"+strLevel+") not between :BEGIN and :END and addr.salesAddress = '0'";
                        map.put("START",start);
                        map.put("BEGIN",start+begin);
                        map.put("END",start+end);
                    }else{
                        // At level 1 the bounds are "0" and "z" with no start prefix.
                        hql = " from CustomerVendorAddressInfo as addr where substring(addr.id,1,"+strLevel+") not between :BEGIN and :END and addr.salesAddress = '0'";
                        map.put("BEGIN",begin);
                        map.put("END",end);
                    }
                }else{
                    // This fallback doesn't filter out sales addresses, whereas the count version
                    // does.
                    hql = " from CustomerVendorAddressInfo as addr ";
                }
            }
        }
        // All matching rows are loaded and converted, with no paging.
        return PVFactory.getInstance().getVOList(query(hql, map, Integer.MIN_VALUE, Integer.MAX_VALUE));
    }

    public boolean isParent(String id) throws DBAccessException {
        String hql = "select count(*) from CustomerVendorAddressInfo as addr where addr.parent = :ID";
        HashMap map = new HashMap();
        // The parent id is matched exactly as given.
        map.put("ID",id);
        return isExist(hql, map);
    }

    public List<String> getAllTaxType() throws DBAccessException {
        // Distinct non-blank tax types among non-sales addresses. Deleted addresses are included.
        String hql = "select distinct taxType from CustomerVendorAddress as addr where taxType != '' and addr.salesAddress = '0'";
        return query(hql);
    }
    
    public int getCustomerVendorsByRegionCount(String region, String addressType) throws DBAccessException{
    	// Passes true for the sales-address flag and leaves name, id and flag filters empty, so
    	// only the region prefix and the type narrow the count.
    	return getCustomerVendorsCount(null,null,addressType,null,null,null,null,null,false,true,region);
    }
    
    public List findCustomerVendorsByRegion(String region, String addressType,int firstIndex, int maxLength) throws DBAccessException{
    	// List counterpart of getCustomerVendorsByRegionCount, with the same filters and no
    	// language code.
    	return findCustomerVendors(null,null,addressType,null,null,null,null,null,false,null,region,true,firstIndex,maxLength);
    }

    public List<String> findCustomerVendorByParentId(String parentId) throws DBAccessException {
        // Returns the ids of the direct children only. Deeper descendants need repeated calls.
        String hql = "select id from CustomerVendorAddress as addr where parent = :PARENT";
        HashMap map  = new HashMap();
        map.put("PARENT",parentId);
        return query(hql,map);
    }

    public CustomerVendorAddressVO getSalesAddressById(String id) throws DBAccessException {
        // The id is matched exactly, and only rows flagged as sales addresses qualify.
        String hql = "from CustomerVendorAddress as addr where addr.id = :ID and addr.salesAddress = '1' ";
        HashMap map = new HashMap();
        map.put("ID", id);
        return (CustomerVendorAddressVO)PVFactory.getInstance().getVO((CustomerVendorAddress)queryObject(hql,map));
    }

    public int getSalesAddressesCountById(String idRegex) throws DBAccessException {
        String hql = "select count(*) from CustomerVendorAddress as addr where addr.salesAddress = '1' ";
        HashMap map = new HashMap();
        if(BB2Util.isNotEmptyString(idRegex)){
            hql += " and addr.id like :ID ";
            // The value is used as a LIKE prefix, so "S1" becomes "S1%". A blank value counts
            // every sales address.
            map.put("ID",idRegex+"%");
        }
        return getCount(hql,map);
    }

    public Collection<CustomerVendorAddressInfoVO> findSalesAddressesById(String idRegex, int firstIndex, int maxLength) throws DBAccessException {
        String hql = "from CustomerVendorAddressInfo as addr where addr.salesAddress = '1' ";
        HashMap map = new HashMap();
        if(BB2Util.isNotEmptyString(idRegex)){
            hql += " and addr.id like :ID ";
            // Same prefix rule as getSalesAddressesCountById, so the count and the list agree.
            map.put("ID",idRegex+"%");
        }
        return PVFactory.getInstance().getVOList(query(hql,map,firstIndex,maxLength));
    }

    /**
     * With a blank id, the condition is skipped and every address gets the new sales flag.
     */
    public void updateAddressType(String addrId, boolean isSalesAddress) throws DBAccessException {
        String hql = "update CustomerVendorAddressInfo as addr set addr.salesAddress = :ISSALESADDRESS where 1=1 ";
        HashMap map = new HashMap();
        // The flag is bound as a Java boolean, while the reads in this class compare salesAddress
        // with the strings '0' and '1'.
        map.put("ISSALESADDRESS",isSalesAddress);
        if(BB2Util.isNotEmptyString(addrId)){
            hql += " and addr.id = :ADDRID ";
            map.put("ADDRID",addrId);
        }
        update(hql,map);
    }

    public int getSalesAddressesCountByName(String nameRegex) throws DBAccessException {
        String hql = "select count(*) from CustomerVendorAddress as addr where addr.salesAddress = '1' ";
        HashMap map = new HashMap();
        if(BB2Util.isNotEmptyString(nameRegex)){
            hql += " and addr.name like :NAME ";
            // The name is a prefix match, for example "Ac" becomes "Ac%".
            map.put("NAME",nameRegex+"%");
        }
        return getCount(hql,map);
    }

    public Collection<CustomerVendorAddressInfoVO> findSalesAddressesByName(String nameRegex, int firstIndex, int maxLength) throws DBAccessException {
        String hql = "from CustomerVendorAddressInfo as addr where addr.salesAddress = '1' ";
        HashMap map = new HashMap();
        if(BB2Util.isNotEmptyString(nameRegex)){
            hql += " and addr.name like :NAME ";
            // Same prefix rule as getSalesAddressesCountByName.
            map.put("NAME",nameRegex+"%");
        }
        return PVFactory.getInstance().getVOList(query(hql,map,firstIndex,maxLength));
    }

    /**
     * Builds the next sales call report number as "SCR" + two-digit year + a zero-padded sequence.
     * Before the company's change-rule year the sequence has 4 digits, from then on 5. For
     * example, in a 5-digit year where the highest existing number is SCR2400041, the result is
     * SCR2400042; with no match it is SCR2400001.
     */
    public String getNextSCRNumber() throws DBAccessException {
        Calendar rightNow = Calendar.getInstance();
        int currentYear = rightNow.get(Calendar.YEAR);
        String nextSCRNumber = "";

        String hqlLike = "";
        String numberRule = "";
        int suffixDigit = 4;
        // "yy" takes the last two digits of the current year for the prefix, while currentYear
        // keeps all four digits for the rule check.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yy");
        String year =dateFormat.format(rightNow.getTime());
        String gcPrefix = "SCR";
        gcPrefix += year;
        // The year is compared as a full four-digit calendar year against the change-rule value
        // from the company settings.
        if(currentYear < new CompanySettingsDao(getBB2Account()).getCompanySettings().getChangeRule()){
            nextSCRNumber = gcPrefix + "0001";
            // Four underscores give a four-character suffix pattern, so a five-digit number from a
            // later year never matches.
            hqlLike = "____";
            numberRule = "0000";
            suffixDigit = 4;
        }else{
            nextSCRNumber = gcPrefix + "00001";
            hqlLike = "_____";
            numberRule = "00000";
            suffixDigit = 5;
        }
        // Each '_' matches exactly one character in LIKE, so only numbers with the current prefix
        // and exactly the current suffix width are considered. Ordering descending by string works
        // because every match has the same length.
        final String hql = "select scrNumber from SalesCallReport where scrNumber like '"+gcPrefix+hqlLike+"' order by scrNumber desc";
        // The query runs inside the execute callback with its own Session, and max results is set
        // to 1, so only the highest matching number is read.
        Object obj = execute(new HibernateInvoker(){
            public Object invoke(Session session) throws HibernateException{
                Query query = session.createQuery(hql);
                query.setFirstResult(0);
                query.setMaxResults(1);
                List list = query.list();
                // With no match the callback returns null, and the initial value ending in 0001 or
                // 00001 is kept.
                if(list == null || list.size() == 0){
                   return null;
                }
                return list.get(0);
            }
        });
        if(obj != null){
            String rfqNumber =obj.toString();
            // Everything after the prefix is parsed as an integer, so the matched suffix must be
            // all digits or parseInt throws NumberFormatException.
            String oldNum = rfqNumber.substring(gcPrefix.length());
            // For example, "00041" parses to 41, and the next value is 42.
            int num = Integer.parseInt(oldNum) + 1;
            // The pattern "0000" or "00000" pads with leading zeros, so 42 formats as "0042" or
            // "00042".
            DecimalFormat numberFormat = new DecimalFormat(numberRule);
            numberFormat.setParseIntegerOnly(true);
            // Setting the maximum integer digits to the suffix width means a value that outgrows
            // the width keeps only its low-order digits. For example, 9999 + 1 with width 4
            // formats as "0000", which repeats an earlier number.
            numberFormat.setMaximumIntegerDigits(suffixDigit);
            numberFormat.setMinimumIntegerDigits(suffixDigit);
            String newNum = numberFormat.format(num);
            nextSCRNumber=gcPrefix+newNum;
        }
        return nextSCRNumber;
    }

    public SalesCallReportVO addSalesCallReport(SalesCallReportVO vo) throws DBAccessException {
        SalesCallReport po =  (SalesCallReport) PVFactory.getInstance().getPO(vo);
        // add receives the report number as the key, and the returned object is converted back to
        // a VO.
        SalesCallReport po2 = (SalesCallReport)add(po, po.getScrNumber());
        return (SalesCallReportVO)PVFactory.getInstance().getVO(po2);
    }

    /**
     * Returns only the first 10 reports in query order.
     */
    public List<SalesCallReportVO> findAllSCR() throws DBAccessException {
        String hql = " from SalesCallReport scr where 1 = 1";
        // Uses the query helper that takes only a start and a limit, with start 0 and limit 10,
        // and no map of parameters.
        return PVFactory.getInstance().getVOList(query(hql,0,10));
    }

    public SalesCallReportVO getSCRByID(String scrNumber) throws DBAccessException {
        String hql = " from SalesCallReport scr where scrNumber = :NUMBER";
        HashMap map = new HashMap();
        // Exact number match. queryObject's result is cast to PO before conversion.
        map.put("NUMBER",scrNumber);
        return (SalesCallReportVO)PVFactory.getInstance().getVO((PO)queryObject(hql,map));
    }

    /**
     * Returns the open action, the one with blank status, that has the earliest due date, or null
     * if there is none.
     */
    public SCRActionVO getFirstScrActionVOOrderByDueDate() throws DBAccessException {
        String hql = " from SCRAction action where action.status=:STATUS order by action.dueDate ";
        HashMap map = new HashMap();
        // Only actions whose status is the empty string count as open. A null status does not
        // match the = comparison.
        map.put("STATUS","");
        // Ordered by due date and limited to one row, so only the earliest-due open action is
        // fetched.
        List result = query(hql,map,0,1);
        if(result!=null&&result.size() != 0){
            return (SCRActionVO)PVFactory.getInstance().getVO((PO)result.get(0));
        }
        return null;
    }

    /**
     * Returns only the first 10 actions in query order.
     */
    public List<SCRActionVO> findAllSCRAction() throws DBAccessException {
        String hql = " from SCRAction action where 1 = 1";
        // Same first-10 limit as findAllSCR, with no ordering set.
        return PVFactory.getInstance().getVOList(query(hql,0,10));
    }
}
