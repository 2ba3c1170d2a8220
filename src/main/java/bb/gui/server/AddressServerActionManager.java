/*
 * Exposes the AddressBox operations for customer, vendor, department, manufacturer, carrier, type,
 * category, critical-level and user records through one shared instance, and nearly every method
 * hands its arguments to a helper inherited from AbstractServerActionManager. Plain reads, adds,
 * updates, deletes, paged listings and counts go through getObject, addObject, updateObject,
 * deleteObject, findAllObjects, findObjectsWithRestriction, getAllCount and
 * getObjectsCountByRestriction. The rest pack their arguments into an Object array for invoke,
 * sometimes with an explicit Class array of parameter types. Most finders taking firstIndex and
 * maxLength sit next to a count method with the same filters. Customer, vendor and department
 * lookups and updates query CompanySettingsUtil.isSeparateCVAddress on each call to choose between
 * a separate-mode call and the combined customer/vendor address path.
 */
package bb.gui.server;

import bb.common.AddressQualityDocumentsVO;
import bb.common.CV2CVAgent;
import bb.common.CarrierPK;
import bb.common.CarrierVO;
import bb.common.CustomerCLimitResult;
import bb.common.CustomerVendorAddressInfoVO;
import bb.common.CustomerVendorAddressTotalInfo;
import bb.common.CustomerVendorAddressVO;
import bb.common.CustomerVendorContactVO;
import bb.common.CustomerVendorTypeVO;
import bb.common.ManufacturerAddressInfoVO;
import bb.common.ManufacturerAddressVO;
import bb.common.SgClientProgramUserVO;
import bb.common.VendorCategoriesVO;
import bb.common.VendorCriticalLevelVO;
import bb.common.VendorGroupUserVO;
import bb.common.box.AddressBox;
import bb.gui.ServerActionException;
import bb.gui.company.CompanySettingsUtil;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

public class AddressServerActionManager extends AbstractServerActionManager implements AddressBox {
    
    /**
     * Initialization-on-demand holder. The JVM initializes this nested class, and so builds the
     * instance, only on the first access to it. Class initialization runs once under the JVM's own
     * lock, so concurrent first callers all see the same object without explicit synchronization
     * here.
     */
    static class AddressServerActionManagerHolder {
        /**
         * Built when the holder class is initialized. getInstance is the only reader in this
         * class, and nothing in this class assigns it again.
         */
        static AddressServerActionManager instance = new AddressServerActionManager();
    }
    
    /**
     * The first call triggers the holder's initialization and construction; later calls just read
     * the static field.
     */
    public static AddressServerActionManager getInstance() {
        return AddressServerActionManagerHolder.instance;
    }
    
    /**
     * Base-class hook answered with one fixed module name, so every method on this manager reports
     * the same module whichever operation is running.
     */
    @Override
    protected String getModuleName() {
        return "AddressAccess";
    }
    
    /**
     * firstIndex and maxLength pass straight through unchanged. getAllCustomerVendorAddressCount
     * is the matching total for building pages.
     */
    @Override
    public Collection<CustomerVendorAddressInfoVO> findAllCustomerVendorAddresses(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }
    
    @Override
    public int getAllCustomerVendorAddressCount() throws ServerActionException {
        return getAllCount();
    }
    
    @Override
    public boolean isAddressExistent(String id) throws ServerActionException {
        // getObject returns Object, and the (boolean) cast unboxes a Boolean. A null result
        // therefore throws NullPointerException and a non-Boolean result throws
        // ClassCastException, rather than either reading as false.
        return (boolean) getObject(id);
    }
    
    @Override
    public Collection<CustomerVendorAddressInfoVO> findAllCVAddress() throws ServerActionException {
        // The argument array is empty, so invoke receives no values. The raw Collection cast does
        // not check element types; a wrong element only fails later, when a caller reads it as
        // CustomerVendorAddressInfoVO.
        return (Collection) invoke(new Object[0]);
    }
    
    /**
     * In separate mode, tries the customer lookup first and then the vendor lookup, returning null
     * when neither finds the id. Example: for an id held only as a vendor, getCustomerById gives
     * null, so the vendor record is returned. Otherwise a single getObject call answers.
     */
    @Override
    public CustomerVendorAddressVO getCustomerVendorAddressById(String id) throws ServerActionException {
        // The setting is queried each time this method runs. With it on, getCustomerById and
        // getVendorById also see separate mode and go straight to getObject, so the calls do not
        // loop back here as long as the setting reads the same throughout the call.
        if (CompanySettingsUtil.isSeparateCVAddress(null)) {
            CustomerVendorAddressVO vo = getCustomerById(id);
            // Only a null customer result triggers the vendor lookup. An exception from
            // getCustomerById propagates, and the vendor lookup is then never tried.
            if (vo == null) {
                vo = getVendorById(id);
            }
            return vo;
        } else {
            return (CustomerVendorAddressVO) getObject(id);
        }
    }

    /**
     * idRegex is forwarded unchanged as the single restriction, with the same paging values.
     */
    @Override
    public Collection<CustomerVendorAddressInfoVO> findCustomerVendorAddressesById(String idRegex, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(idRegex, firstIndex, maxLength);
    }
    
    /**
     * Same restriction path as findCustomerVendorAddressesById, so both accept identical
     * arguments.
     */
    @Override
    public Collection<CustomerVendorAddressInfoVO> findAddressesById(String idRegex, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(idRegex, firstIndex, maxLength);
    }

    @Override
    public Collection<CustomerVendorAddressInfoVO> findCustomerVendorAddressesById(String addrId, String withoutId, 
            String addressType) throws ServerActionException {
        // The explicit Class array declares three Strings alongside the values. A null entry has
        // no runtime class of its own, so this list is the only place its type is stated.
        return (Collection) invoke(new Object[] { addrId, withoutId, addressType },
                new Class[]{String.class, String.class, String.class});
    }
    
    public Collection<CustomerVendorAddressInfoVO> findCustomerVendorAddressesByName(String nameRegex, 
            int firstIndex, int maxLength) throws ServerActionException {
        return findCustomerVendorAddressesByName(nameRegex, "", firstIndex, maxLength);
    }
    
    @Override
    public Collection<CustomerVendorAddressInfoVO> findCustomerVendorAddressesByName(String nameRegex,
            String languageCode, int firstIndex, int maxLength) throws ServerActionException {
        // Inside the Object array, firstIndex and maxLength are autoboxed to Integer, because an
        // Object array cannot hold primitive ints.
        return (Collection) invoke(new Object[] { nameRegex, languageCode, firstIndex, maxLength });
    }
    
    @Override
    public CustomerVendorAddressVO addCustomerVendorAddress(CustomerVendorAddressVO cvAddress) throws ServerActionException {
        // Returns whatever addObject hands back, cast to the address type. A result of another
        // type throws ClassCastException here.
        return (CustomerVendorAddressVO) addObject(cvAddress);
    }
    
    @Override
    public CustomerVendorAddressVO updateCustomerVendorAddress(CustomerVendorAddressVO cvAddress) throws ServerActionException {
        // updateCustomer, updateVendor and updateDepartment fall back to this method when separate
        // mode is off.
        return (CustomerVendorAddressVO) updateObject(cvAddress);
    }
    
    @Override
    public CustomerVendorAddressInfoVO getCustomerVendorInfoVoById(String id) throws ServerActionException {
        // The one-argument overload goes through getObject. The two-argument overload below sends
        // the language code through invoke instead.
        return (CustomerVendorAddressInfoVO) getObject(id);
    }
    
    @Override
    public CustomerVendorAddressInfoVO getCustomerVendorInfoVoById(String id, String languageCode)
            throws ServerActionException {
        // id and languageCode travel as a two-element array with no type list.
        return (CustomerVendorAddressInfoVO) invoke(new Object[] { id, languageCode });
    }
    
    @Override
    public int getCustomerVendorsCountById(String customerId) throws ServerActionException {
        // The customer id is passed as the only restriction. The name-based count below takes the
        // same helper path with a name.
        return getObjectsCountByRestriction(customerId);
    }
    
    @Override
    public int getCustomerVendorsCountByName(String name) throws ServerActionException {
        return getObjectsCountByRestriction(name);
    }
    
    /**
     * The three-string overload leaves the restriction helper and calls invoke with an explicit
     * type list, adding languageCode and addressType to the name.
     */
    @Override
    public int getCustomerVendorsCountByName(String name, String languageCode, String addressType)
            throws ServerActionException {
        return (int) invoke(new Object[] { name, languageCode, addressType },
                new Class[]{String.class, String.class, String.class});
    }
    
    @Override
    public boolean isCustomer(String addressId) throws ServerActionException {
        // Same unboxing rule as isAddressExistent: a null or non-Boolean result raises an
        // exception rather than giving false.
        return (boolean) invoke(new Object[] { addressId });
    }
    
    @Override
    public boolean isVendor(String addressId) throws ServerActionException {
        return (boolean) invoke(new Object[] { addressId });
    }
    
    /**
     * Manufacturer listing uses the same generic paged helper as the customer/vendor listing, with
     * results typed by the declared return.
     */
    @Override
    public Collection<ManufacturerAddressInfoVO> findAllManufacturerAddresses(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }
    
    @Override
    public int getAllManufacturerAddressesCount() throws ServerActionException {
        return getAllCount();
    }
    
    /**
     * The one-argument lookup uses getObject. The language-aware overload further down uses
     * invoke.
     */
    @Override
    public ManufacturerAddressVO getManufacturerAddressById(String id) throws ServerActionException {
        return (ManufacturerAddressVO) getObject(id);
    }

    @Override
    public boolean isManufacturerIdExist(String manufacturerId) throws ServerActionException {
        // A Boolean result is unboxed at the cast, so a null result throws NullPointerException.
        return (boolean) invoke(new Object[] { manufacturerId });
    }

    @Override
    public String updateManufacturerAddressDeletedFlag(String manufacturerId, boolean isDeleted) throws ServerActionException {
        // The value isDeleted is boxed to Boolean in the array, while the type list declares
        // primitive boolean.class, so the declared type and the stored value's class differ.
        return (String) invoke(new Object[] { manufacturerId, isDeleted },
                new Class[]{String.class, boolean.class});
    }

    @Override
    public Collection<ManufacturerAddressInfoVO> findDeletedManufacturerAddresses(String manufacturerId, String name, int firstIndex, int maxLength)
            throws ServerActionException {
        // Both filters and the paging values go into one four-element array. The matching count
        // below takes the same two filters without paging.
        return (Collection) invoke(new Object[] { manufacturerId, name, firstIndex, maxLength });
    }

    @Override
    public int getDeletedManufacturerAddressesCount(String manufacturerId, String name) throws ServerActionException {
        return (int) invoke(new Object[] { manufacturerId, name });
    }
    
    @Override
    public ManufacturerAddressVO addManufacturerAddress(ManufacturerAddressVO vo) throws ServerActionException {
        return (ManufacturerAddressVO) addObject(vo);
    }

    @Override
    public ManufacturerAddressVO updateManufacturerAddress(ManufacturerAddressVO vo) throws ServerActionException {
        return (ManufacturerAddressVO) updateObject(vo);
    }

    /**
     * The id and name finders both call findObjectsWithRestriction with one string, so the filter
     * string alone carries the difference.
     */
    @Override
    public Collection<ManufacturerAddressInfoVO> findManufacturerAddressesById(String idRegex, int firstIndex, int maxLength)
            throws ServerActionException {
        return findObjectsWithRestriction(idRegex, firstIndex, maxLength);
    }

    @Override
    public Collection<ManufacturerAddressInfoVO> findManufacturerAddressesByName(String nameRegex, int firstIndex, int maxLength)
            throws ServerActionException {
        return findObjectsWithRestriction(nameRegex, firstIndex, maxLength);
    }

    /**
     * Id and name counts share getObjectsCountByRestriction, each with a single string
     * restriction.
     */
    @Override
    public int getManufacturerAddressesCountById(String id) throws ServerActionException {
        return getObjectsCountByRestriction(id);
    }

    @Override
    public int getManufacturerAddressesCountByName(String name) throws ServerActionException {
        return getObjectsCountByRestriction(name);
    }

    @Override
    public Collection<CarrierVO> findCarriersByAddressId(String addressId) throws ServerActionException {
        // The result of invoke is cast to a raw Collection, so no element checking happens here.
        return (Collection) invoke(new Object[] { addressId });
    }

    @Override
    public int getCarriersCountByAddressId(String addressId) throws ServerActionException {
        // The address id is the count's only restriction, pairing with findCarriersByAddressId.
        return getObjectsCountByRestriction(addressId);
    }

    /**
     * Unlike the other update methods in this class, this one returns a Collection of carriers
     * from updateObject rather than the single updated value object.
     */
    @Override
     public Collection<CarrierVO> updateCarrier(CarrierVO vo) throws ServerActionException {
        return (Collection) updateObject(vo);
    }

    @Override
    public Collection<CarrierVO> updateCarrier(Vector carrierVoList, String addressId) throws ServerActionException {
        // The raw Vector and the address id form a two-element array. The Vector's contents reach
        // invoke as they are.
        return (Collection)invoke(new Object[] {carrierVoList, addressId });
    }
    
    @Override
    public CarrierVO addCarrier(CarrierVO vo) throws ServerActionException {
        return (CarrierVO) addObject(vo);
    }
    
    @Override
    public void deleteCarrier(CarrierVO vo) throws ServerActionException {
        // deleteObject receives the whole carrier value object, not a key.
        deleteObject(vo);
    }

    @Override
    public CarrierVO getCarrierByPk(CarrierPK pk) throws ServerActionException {
        // The composite CarrierPK is the getObject key, where most other lookups here use a String
        // or int.
        return (CarrierVO) getObject(pk);
    }

    @Override
    public Collection<CarrierVO> findCarrierByAddressIds(String[] addressIds) throws ServerActionException {
        // addressIds becomes one element of the Object array, not spread into it, so invoke
        // receives a single argument holding the whole String array.
        return (Collection) invoke(new Object[] { addressIds });
    }
    
    /**
     * The four total-info methods below share one shape: a single id in, one
     * CustomerVendorAddressTotalInfo out, and a null result passes through uncast-checked.
     */
    @Override
    public CustomerVendorAddressTotalInfo getCVAddressTotalInfo(String vendorId) throws ServerActionException {
        return (CustomerVendorAddressTotalInfo) invoke(new Object[] { vendorId });
    }

    @Override
    public CustomerVendorAddressTotalInfo getCustomerTotalInfo(String vendorId) throws ServerActionException {
        return (CustomerVendorAddressTotalInfo) invoke(new Object[] { vendorId });
    }

    @Override
    public CustomerVendorAddressTotalInfo getVendorTotalInfo(String vendorId) throws ServerActionException {
        return (CustomerVendorAddressTotalInfo) invoke(new Object[] { vendorId });
    }

    @Override
    public CustomerVendorAddressTotalInfo getDepartmentTotalInfo(String vendorId) throws ServerActionException {
        return (CustomerVendorAddressTotalInfo) invoke(new Object[] { vendorId });
    }
    
    /**
     * The number is handed to getObject like an id, and the result is cast to the address value
     * type.
     */
    @Override
    public CustomerVendorAddressVO constructCustomerVendorAddressForCRFQ(String crfqNumber) 
            throws ServerActionException {
        return (CustomerVendorAddressVO) getObject(crfqNumber);
    }
    
    @Override
    public Integer addCustomerType(String customerType, String comments) 
            throws ServerActionException {
        // The cast is to Integer, not int, so a null result is returned as null rather than
        // failing at the cast.
        return (Integer) invoke(new Object[] { customerType, comments });
    }
    
    @Override
    public Integer addVendorType(String vendorType, String comments)
            throws ServerActionException {
        // Same shape as addCustomerType, with the vendor type string and comments.
        return (Integer) invoke(new Object[] { vendorType, comments });
    }

    /**
     * The int id is autoboxed when passed to getObject.
     */
    @Override
    public CustomerVendorTypeVO getCustomerVendorTypeByID(int id) throws ServerActionException {
        return (CustomerVendorTypeVO) getObject(id);
    }

    /**
     * Customer and vendor type lookups by name both pass a single string to getObject.
     */
    @Override
    public CustomerVendorTypeVO getCustomerTypeByType(String customerType) throws ServerActionException {
        return (CustomerVendorTypeVO) getObject(customerType);
    }

    @Override
    public CustomerVendorTypeVO getVendorTypeByType(String vendorType) throws ServerActionException {
        return (CustomerVendorTypeVO) getObject(vendorType);
    }
    
    @Override
    public CustomerVendorTypeVO updateCustomerVendorType(CustomerVendorTypeVO vo) throws ServerActionException {
        // The type value object goes through updateObject, and the result is cast back.
        return (CustomerVendorTypeVO) updateObject(vo);
    }

    @Override
    public void deleteCustomerVendorType(CustomerVendorTypeVO vo) throws ServerActionException {
        deleteObject(vo);
    }

    /**
     * Customer and vendor type listings each use findAllObjects with the same paging values.
     * getAllCustomerTypeCount and getAllVendorTypeCount are their totals.
     */
    @Override
    public Collection<CustomerVendorTypeVO> findAllCustomerType(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public int getAllCustomerTypeCount() throws ServerActionException {
        return getAllCount();
    }
    
    @Override
    public Collection<CustomerVendorTypeVO> findAllVendorType(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public int getAllVendorTypeCount() throws ServerActionException {
        return getAllCount();
    }

    @Override
    public Collection<CustomerVendorAddressInfoVO> findCustomerVendors(String addrId, String name, 
            String customerType, String vendorType, String vendorCategory, String creticalLevel, 
            String qualityStatus, int firstIndex, int maxLength)
            throws ServerActionException {
        // All nine values go into one array in declaration order with no type list, so null
        // filters arrive as untyped null entries. Reordering the parameters changes what invoke
        // receives.
        return (Collection) invoke(new Object[] { addrId, name, customerType, vendorType, vendorCategory, 
            creticalLevel, qualityStatus,firstIndex, maxLength });
    }
    
    @Override
    public int getCustomerVendorsCount(String addrId, String name, 
            String customerType, String vendorType, String vendorCategory, 
            String creticalLevel, String qualityStatus)
            throws ServerActionException {
        // The count takes the same seven filters as the finder, minus the two paging values.
        return (int) invoke(new Object[] { addrId, name, customerType, vendorType, vendorCategory, 
            creticalLevel, qualityStatus});
    }

    @Override
    public Collection<CustomerVendorAddressInfoVO> findCustomerVendors(String addrId, String name, String zipStart,
            String zipEnd, int firstIndex, int maxLength) throws ServerActionException {
        // The type list gives the paging values as Integer.class, whereas findVendorsList and
        // others here give int.class. When editing, copy the exact form used by the method being
        // matched.
        return (Collection) invoke(new Object[] { addrId, name, zipStart, zipEnd, firstIndex, maxLength },
                new Class[] { String.class, String.class, String.class, String.class, Integer.class, Integer.class });
    }

    @Override
    public int getCustomerVendorsCount(String addrId, String name, String zipStart, String zipEnd)
            throws ServerActionException {
        // The count pairs with the zip-range finder above, with the same four filters and types.
        return (int) invoke(new Object[] { addrId, name, zipStart, zipEnd },
                new Class[] { String.class, String.class, String.class, String.class });
    }
    
    @Override
    public VendorGroupUserVO addVendorGroupUser(VendorGroupUserVO vo) throws ServerActionException {
        // The value object is sent through invoke rather than addObject, and the result is cast
        // back to VendorGroupUserVO.
        return (VendorGroupUserVO) invoke(new Object[] {vo });
    }
    
    @Override
    public void updateVendorGroupUser(VendorGroupUserVO vo) throws ServerActionException {
         // The invoke result is discarded, so the update reports failure only through
         // ServerActionException.
         invoke(new Object[] {vo });
    }
    
    @Override
    public VendorGroupUserVO getVendorGroupUser(String userName) throws ServerActionException {
        return (VendorGroupUserVO) invoke(new Object[] {userName });
    }
    
    @Override
    public void deleteVendorGroupUser(String userName) throws ServerActionException {
        invoke(new Object[] {userName});
    }
    
    @Override
    public String resetVendorGroupPassword(String userName) throws ServerActionException {
        // Returns the String produced by invoke for the user name, uninspected.
        return (String) invoke(new Object[] {userName });
    }
    
    @Override
    public Collection<VendorGroupUserVO> findVgUser(String addressId, String userName, int firstIndex, int maxLength)
            throws ServerActionException {
        // The address id and user name filters come before the paging values. getVgUserCount takes
        // the same two filters.
        return (Collection) invoke(new Object[] { addressId, userName, firstIndex, maxLength });
    }

    @Override
    public int getVgUserCount(String addressId, String userName) throws ServerActionException {
        return (int) invoke(new Object[] { addressId, userName });
    }
    
    @Override
    public boolean isVendorGroupUserExistent(String userName) throws ServerActionException {
        // A null result from invoke throws NullPointerException at the boolean cast.
        return (boolean) invoke(new Object[] {userName});
    }
    
    @Override
    public SgClientProgramUserVO addSgClientProgramUser(SgClientProgramUserVO vo) throws ServerActionException {
        // Like the vendor group user methods, all SgClientProgramUser operations go through
        // invoke, never the generic add/update helpers.
        return (SgClientProgramUserVO) invoke(new Object[] {vo });
    }
    
    @Override
    public void updateSgClientProgramUser(SgClientProgramUserVO vo) throws ServerActionException {
        invoke(new Object[] {vo });
    }
    
    @Override
    public boolean isSgClientProgramUserExistent(String addressId) throws ServerActionException {
        return (boolean) invoke(new Object[] {addressId });
    }
    
    @Override
    public void deleteSgClientProgramUser(String addressId) throws ServerActionException {
        invoke(new Object[] {addressId });
    }
    
    @Override
    public String resetSgClientProgramPassword(String addressId) throws ServerActionException {
        return (String) invoke(new Object[] {addressId });
    }

    @Override
    public Collection<SgClientProgramUserVO> findSGClientProgramUsers(String addressID, String userName, Object[] parameters, int firstIndex, int maxLength) 
            throws ServerActionException {
        // The cast is to List, not Collection, so a result that is a Collection but not a List
        // throws ClassCastException. The parameters array is nested as one element.
        return (List) invoke(new Object[] { addressID, userName, parameters, firstIndex, maxLength });
    }

    @Override
    public int getSGClientProgramUsersCount(String addressID, String userName, Object[] parameters) throws ServerActionException {
        // The count mirrors the finder's three filters, with the parameters array again nested as
        // one element.
        return (int) invoke(new Object[] { addressID, userName, parameters });
    }

    @Override
    public Collection<CustomerVendorAddressInfoVO> findSgClientProgramUser(String addressId, String addressName, int firstIndex,
            int maxLength) throws ServerActionException {
        // Returns address info records rather than user records, filtered by address id and name.
        return (Collection) invoke(new Object[] { addressId, addressName, firstIndex, maxLength });
    }

    @Override
    public int getSgClientProgramUserCount(String addressId, String addressName) throws ServerActionException {
        return (int) invoke(new Object[] { addressId, addressName });
    }


    @Override
    public SgClientProgramUserVO getSgClientProgramUser(String addressId) throws ServerActionException {
        return (SgClientProgramUserVO) invoke(new Object[] { addressId });
    }
    
    
    @Override
    public VendorCategoriesVO addVendorCategories(VendorCategoriesVO vo) throws ServerActionException {
        // Add and update use the generic helpers, while the lookup and finder below use invoke.
        return (VendorCategoriesVO) addObject(vo);
    }

    @Override
    public VendorCategoriesVO getVendorCategoriesById(String vendorCategory) throws ServerActionException {
       // The category string is the only argument, and the result is cast to VendorCategoriesVO.
       return (VendorCategoriesVO) invoke(new Object[] { vendorCategory });
    }
    
    @Override
    public VendorCategoriesVO updateVendorCategories(VendorCategoriesVO vo) throws ServerActionException {
        return (VendorCategoriesVO) updateObject(vo);
    }
    
    @Override
    public Collection<VendorCategoriesVO> findVendorCategories(String vendorCategory, int firstIndex, int maxLength) 
            throws ServerActionException {
        // The result is cast to List, so a non-List Collection result would throw
        // ClassCastException.
        return (List) invoke(new Object[] { vendorCategory, firstIndex, maxLength });
    }

    @Override
    public int getVendorCategoriesCount(String vendorCategory) throws ServerActionException {
        // The count takes the same single category filter as findVendorCategories.
        return getObjectsCountByRestriction(vendorCategory);
    }
    
    @Override
    public void deleteVendorCategories(String vendorCategory) throws ServerActionException {
        // deleteObject receives the category string itself, unlike deleteCarrier, which passes a
        // value object.
        deleteObject(vendorCategory);
    }
    
    @Override
    public VendorCriticalLevelVO addVendorCriticalLevel(VendorCriticalLevelVO vo) throws ServerActionException {
        // Every critical-level operation goes through invoke, including add and update. The
        // lookup, delete, find and count take their key in a parameter named vendorCategory.
        return (VendorCriticalLevelVO) invoke(new Object[] {vo });
    }

    @Override
    public VendorCriticalLevelVO getVendorCriticalLevelById(String vendorCategory) throws ServerActionException {
        return (VendorCriticalLevelVO) invoke(new Object[] {vendorCategory });
    }

    @Override
    public VendorCriticalLevelVO updateVendorCriticalLevel(VendorCriticalLevelVO vo) throws ServerActionException {
        return (VendorCriticalLevelVO) invoke(new Object[] {vo });
    }

    @Override
    public void deleteVendorCriticalLevel(String vendorCategory) throws ServerActionException {
        invoke(new Object[] {vendorCategory });
    }

    @Override
    public Collection<VendorCriticalLevelVO> findVendorCriticalLevel(String vendorCategory, int firstIndex, int maxLength)
            throws ServerActionException {
        // The result is cast to List, so a non-List result throws ClassCastException.
        return (List) invoke(new Object[] {vendorCategory, firstIndex, maxLength });
    }

    @Override
    public int getVendorCriticalLevelCount(String vendorCategory) throws ServerActionException {
        // The result is unboxed to int, so a null result throws NullPointerException.
        return (int) invoke(new Object[] { vendorCategory });
    }
    
    @Override
    public CustomerVendorAddressVO updateAddressQualityInfo(CustomerVendorAddressVO vo) throws ServerActionException {
        // Sends the whole address value object and returns the object produced by invoke.
        return (CustomerVendorAddressVO) invoke(new Object[] { vo });
    }
    
    @Override
    public String copyCVFormCV(CV2CVAgent agent) throws ServerActionException {
        // The agent object is the only argument, and the String result is returned as is.
        return (String) invoke(new Object[] {agent});
    }

    @Override
    public void updateCustomerHold(String id, boolean cHold) throws ServerActionException {
        // cHold is boxed to Boolean in the array. No type list is given.
        invoke(new Object[] {id, cHold});
    }

    @Override
    public Collection<CustomerVendorAddressInfoVO> findCustomerVendorbyType(String[] types, int firstIndex, int maxLength)
            throws ServerActionException {
        // The types array becomes one element of the Object array, followed by the two paging
        // values.
        return (Collection) invoke(new Object[] {types, firstIndex, maxLength });
    }

    @Override
    public int getCustomerVendorbyTypeCount(String[] types) throws ServerActionException {
        return (int) invoke(new Object[] {types });
    }

    @Override
    public void updateCustomerVendorType(HashSet customerVendors, String type) throws ServerActionException {
        // The type list declares HashSet and String. This is the two-argument overload; the
        // single-argument updateCustomerVendorType goes through updateObject instead.
        invoke(new Object[] {customerVendors, type }, new Class[]{HashSet.class, String.class });     
    }

    @Override
    public CustomerCLimitResult isCustomerHold(String customerId) throws ServerActionException {
        // Returns a CustomerCLimitResult object rather than a boolean, so the answer arrives as a
        // result object.
        return (CustomerCLimitResult) invoke(new Object[] {customerId });
    } 

    @Override
    public ManufacturerAddressVO getManufacturerAddressById(String id, String languageCode) throws ServerActionException {
        // Language-aware overload of the manufacturer lookup, going through invoke rather than
        // getObject.
        return (ManufacturerAddressVO) invoke(new Object[] {id, languageCode});
    }

    @Override
    public void updateCustomerVendorDeletedFlag(String addressID, boolean isDeleted) throws ServerActionException {
        // The deleted flag is boxed in the array without a type list, unlike
        // updateManufacturerAddressDeletedFlag.
        invoke(new Object[] {addressID, isDeleted });
    }

    @Override
    public Collection<CustomerVendorAddressInfoVO> findDeletedCustomerVendorAddressesById(String idRegex, int firstIndex, int maxLength)
            throws ServerActionException {
        // The regex and the paging values form a three-element array.
        // getDeletedCustomerVendorAddressesByIdCount takes the same regex.
        return (Collection) invoke(new Object[] {idRegex, firstIndex, maxLength });
    }

    @Override
    public int getDeletedCustomerVendorAddressesByIdCount(String idRegex) throws ServerActionException {
        return (int) invoke(new Object[] {idRegex});
    }

    @Override
    public boolean isAddressDeleted(String id) throws ServerActionException {
        // The boolean cast unboxes the result, so null throws NullPointerException.
        return (boolean) invoke(new Object[] { id });
    }

    @Override
    public CustomerVendorAddressVO addCustomer(CustomerVendorAddressVO vo) throws ServerActionException {
        // Adding always goes through invoke, whatever the separate-mode setting. Only the update
        // checks the setting.
        return (CustomerVendorAddressVO) invoke(new Object[] {vo});
    }

    @Override
    public CustomerVendorAddressVO updateCustomer(CustomerVendorAddressVO vo) 
            throws ServerActionException {
        // With separate mode on, the customer-specific invoke path runs. Otherwise the combined
        // updateCustomerVendorAddress path runs.
        if (CompanySettingsUtil.isSeparateCVAddress(null)) {
            return (CustomerVendorAddressVO) invoke(new Object[] {vo});
        } else {
            return updateCustomerVendorAddress(vo);
        }
    }

    @Override
    public boolean isCustomerExist(String id) throws ServerActionException {
        return (boolean) invoke(new Object[] {id});
    }

    @Override
    public boolean isExtCustomerArTotalDue(String customerId) throws ServerActionException {
        // Same Boolean unboxing rule as the other existence checks, here reading through
        // getObject.
        return (boolean) getObject(customerId);
    }

    @Override
    public CustomerVendorAddressVO getCustomerById(String addressId) throws ServerActionException {
        // With separate mode on, getObject answers. Otherwise the call goes to
        // getCustomerVendorAddressById, which, seeing the same setting off, answers with getObject
        // too.
        if (CompanySettingsUtil.isSeparateCVAddress(null)) {
            return (CustomerVendorAddressVO) getObject(addressId);
        } else {
            return getCustomerVendorAddressById(addressId);
        }
    }

    @Override
    public Collection<CustomerVendorAddressInfoVO> findAllCustomers(int firstIndex, int maxLength) throws ServerActionException {
        // Customer and vendor listings both call findAllObjects with the paging values unchanged.
        // getAllCustomersCount and getAllVendorsCount are their totals.
        return findAllObjects(firstIndex, maxLength);
    }
    
    @Override
    public int getAllCustomersCount() throws ServerActionException {
        return getAllCount();
    }
        
    @Override
    public Collection<CustomerVendorAddressInfoVO> findCustomerAddressesById(String idRegex, int firstIndex, int maxLength)
            throws ServerActionException {
        // The id regex is passed as the single restriction, and getCustomerAddressesByIdCount is
        // the matching count.
        return findObjectsWithRestriction(idRegex, firstIndex, maxLength);
    }

    @Override
    public int getCustomerAddressesByIdCount(String idRegex)
            throws ServerActionException {
        return getObjectsCountByRestriction(idRegex);
    }

    @Override
    public int getAddressesByIdCount(String idRegex) throws ServerActionException {
        // The count uses the same single-restriction helper as findAddressesById.
        return getObjectsCountByRestriction(idRegex);
    }

    public Collection<CustomerVendorAddressInfoVO> findCustomerAddressesByName(String nameRegex, 
            int firstIndex, int maxLength) throws ServerActionException {
        return findCustomerAddressesByName(nameRegex, "", firstIndex, maxLength);
    }
    
    @Override
    public Collection<CustomerVendorAddressInfoVO> findCustomerAddressesByName(String nameRegex, 
            String languageCode, int firstIndex, int maxLength) throws ServerActionException {
        // The language-aware name finder goes through invoke, with the paging values boxed to
        // Integer.
        return (Collection) invoke(new Object[] { nameRegex, languageCode, firstIndex, maxLength });
    }
    
    @Override
    public int getCustomerAddressesByNameCount(String nameRegex)
            throws ServerActionException {
        // The one-argument name count uses the restriction helper, while the two-argument overload
        // below uses invoke with String types.
        return getObjectsCountByRestriction(nameRegex);
    }
    
    @Override
    public int getCustomerAddressesByNameCount(String nameRegex, String languageCode)
            throws ServerActionException {
        return (int) invoke(new Object[] { nameRegex, languageCode }, new Class[]{String.class, String.class});
    }
    
    @Override
    public int getVendorAddressesByNameCount(String nameRegex, String languageCode)
            throws ServerActionException {
        // The vendor and department name counts share this shape: two Strings with an explicit
        // type list.
        return (int) invoke(new Object[] { nameRegex, languageCode }, new Class[]{String.class, String.class});
    }
    
    @Override
    public int getDepartmentsCountByName(String nameRegex, String languageCode)
            throws ServerActionException {
        return (int) invoke(new Object[] { nameRegex, languageCode }, new Class[]{String.class, String.class});
    }

    @Override
    public Collection<CustomerVendorAddressInfoVO> findCustomersList(String addrId, String name, 
            String customerType, int firstIndex, int maxLength) throws ServerActionException {
        // The finder uses the five-argument findObjectsWithRestriction, while its count,
        // getCustomersListCount, goes through invoke with an explicit String type list.
        return findObjectsWithRestriction(addrId, name, customerType, firstIndex, maxLength);
    }

    @Override
    public int getCustomersListCount(String addrId, String name, String customerType) 
            throws ServerActionException {
        return (int) invoke(new Object[] { addrId, name, customerType }, new Class[]{String.class, String.class, String.class});
    }

    @Override
    public CustomerVendorAddressVO getVendorById(String addressId) throws ServerActionException {
        // Mirrors getCustomerById. With separate mode on, getObject answers; otherwise the
        // combined lookup does.
        if (CompanySettingsUtil.isSeparateCVAddress(null)) {
            return (CustomerVendorAddressVO) getObject(addressId);
        } else {
            return getCustomerVendorAddressById(addressId);
        }
    }

    @Override
    public Collection<CustomerVendorAddressInfoVO> findAllVendors(int firstIndex, int maxLength) 
            throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public int getAllVendorsCount() throws ServerActionException {
        return getAllCount();
    }

    @Override
    public Collection<CustomerVendorAddressInfoVO> findDeletedCustomersById(String customerId, 
            int firstIndex, int maxLength) throws ServerActionException {
        // Deleted customers and vendors are found with the same single-restriction helper as the
        // active ones.
        return findObjectsWithRestriction(customerId, firstIndex, maxLength);
    }
    
    @Override
    public int getDeletedCustomersCountById(String customerId) 
            throws ServerActionException {
        return getObjectsCountByRestriction(customerId);
    }

    @Override
    public Collection<CustomerVendorAddressInfoVO> findDeletedVendorsById(String vendorID, int firstIndex, int maxLength)
            throws ServerActionException {
        // The extra List cast narrows the restriction helper's result before it is returned as a
        // Collection. A non-List result throws ClassCastException.
        return (List) findObjectsWithRestriction(vendorID, firstIndex, maxLength);
    }

    @Override
    public int getDeletedVendorsCountById(String vendorId) throws ServerActionException {
        return getObjectsCountByRestriction(vendorId);
    }
    
    @Override
    public Collection<CustomerVendorAddressInfoVO> findVendorAddressesById(String idRegex, int firstIndex, int maxLength)
            throws ServerActionException {
        // The vendor id finder and its count use the restriction helpers with a single string.
        return findObjectsWithRestriction(idRegex, firstIndex, maxLength);
    }

    @Override
    public int getVendorAddressesByIdCount(String customerId)
            throws ServerActionException {
        return getObjectsCountByRestriction(customerId);
    }

    public Collection<CustomerVendorAddressInfoVO> findVendorAddressesByName(String nameRegex, 
            int firstIndex, int maxLength) throws ServerActionException {
        return findVendorAddressesByName(nameRegex, "", firstIndex, maxLength);
    }
    
    @Override
    public Collection<CustomerVendorAddressInfoVO> findVendorAddressesByName(String nameRegex,
            String languageCode, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection) invoke(new Object[] { nameRegex, languageCode, firstIndex, maxLength });
    }

    @Override
    public int getVendorAddressesByNameCount(String nameRegex) 
            throws ServerActionException {
        return getObjectsCountByRestriction(nameRegex);
    }
    
    @Override
    public Collection<CustomerVendorAddressInfoVO> findVendorsList(String addrId, String name, 
            String vendorType, String vendorCategory, String criticalLevel, 
            String qualityStatus, int firstIndex, int maxLength)
            throws ServerActionException {
        // The type list declares six Strings followed by primitive int.class for the paging
        // values, which reach invoke boxed as Integer.
        return (Collection) invoke(new Object[] { addrId, name, vendorType, vendorCategory, 
            criticalLevel, qualityStatus, firstIndex, maxLength },
            new Class[]{String.class, String.class, String.class, String.class, String.class,
            String.class, int.class, int.class});
    }
    
    @Override
    public int getVendorsListCount(String addrId, String name, 
            String vendorType, String vendorCategory, String criticalLevel, 
            String qualityStatus)
            throws ServerActionException {
        // The count takes the same six filters and String types as findVendorsList, without
        // paging.
        return (int) invoke(new Object[] { addrId, name, vendorType, vendorCategory, 
            criticalLevel, qualityStatus},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class});
    }

    @Override
    public Collection<CustomerVendorAddressInfoVO> findVendorsListForSeparate(String addrId, String name,
            String vendorType, String vendorCategory, String criticalLevel,
            String qualityStatus, int firstIndex, int maxLength) throws ServerActionException {
        // The separate-mode variant takes the same filters, order and types as findVendorsList.
        return (Collection) invoke(new Object[] { addrId, name, vendorType, vendorCategory,
            criticalLevel, qualityStatus, firstIndex, maxLength },
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class,
            int.class, int.class });
    }

    @Override
    public int getVendorsListForSeparateCount(String addrId, String name,
            String vendorType, String vendorCategory, String criticalLevel,
            String qualityStatus) throws ServerActionException {
        // The count pairs with findVendorsListForSeparate, using the same six String filters.
        return (int) invoke(new Object[] { addrId, name, vendorType, vendorCategory,
            criticalLevel, qualityStatus },
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class});
    }

    @Override
    public CustomerVendorAddressVO addCustomerAndVendor(CustomerVendorAddressVO vo) 
            throws ServerActionException {
        // Adding a record as both customer and vendor is a single invoke with the whole value
        // object.
        return (CustomerVendorAddressVO) invoke(new Object[] { vo});
    }

    @Override
    public CustomerVendorAddressVO addVendor(CustomerVendorAddressVO vo)
            throws ServerActionException {
        return (CustomerVendorAddressVO) invoke(new Object[] { vo});
    }

    @Override
    public CustomerVendorAddressVO updateVendor(CustomerVendorAddressVO vo)
            throws ServerActionException {
        if (CompanySettingsUtil.isSeparateCVAddress(null)) {
            // With separate mode on, the vendor-specific invoke path runs. Otherwise the combined
            // updateCustomerVendorAddress path runs.
            return (CustomerVendorAddressVO) invoke(new Object[] { vo });
        } else {
            return updateCustomerVendorAddress(vo);
        }
    }

    @Override
    public boolean isVendorExist(String id) throws ServerActionException {
        return (boolean) invoke(new Object[] { id });
    }

    @Override
    public CustomerVendorAddressVO addDepartment(CustomerVendorAddressVO vo) throws ServerActionException {
        // Every department operation here uses invoke, including the listing and total that other
        // record kinds route through findAllObjects and getAllCount.
        return (CustomerVendorAddressVO) invoke(new Object[] {vo});
    }

    @Override
    public Collection<CustomerVendorAddressInfoVO> findAllDepartments(int firstIndex, int maxLength) throws ServerActionException {
        // Only the two paging values are sent, boxed to Integer.
        return (Collection) invoke(new Object[] { firstIndex, maxLength });
    }

    @Override
    public Collection<CustomerVendorAddressInfoVO> findDeletedDepartmentsById(String customerId, int firstIndex, int maxLength)
            throws ServerActionException {
        return (Collection) invoke(new Object[] { customerId, firstIndex, maxLength });
    }

    @Override
    public Collection<CustomerVendorAddressInfoVO> findDepartmentsById(String customerId, int firstIndex, int maxLength)
            throws ServerActionException {
        return (Collection) invoke(new Object[] { customerId, firstIndex, maxLength });
    }

    public Collection<CustomerVendorAddressInfoVO> findDepartmentsByName(String name, 
            int firstIndex, int maxLength) throws ServerActionException {
        // Carries no @Override. It forwards with an empty string as the language code to the
        // four-argument overload.
        return findDepartmentsByName(name, "", firstIndex, maxLength);
    }
    
    @Override
    public Collection<CustomerVendorAddressInfoVO> findDepartmentsByName(String name, String languageCode,
            int firstIndex, int maxLength)
            throws ServerActionException {
        return (Collection) invoke(new Object[] { name, languageCode, firstIndex, maxLength });
    }

    @Override
    public Collection<CustomerVendorAddressInfoVO> findDepartmentsList(String addrId, String name, int firstIndex, int maxLength) throws ServerActionException {
        // The address id and name filters come before the paging values. getDepartmentsListCount
        // takes the same two filters.
        return (Collection) invoke(new Object[] { addrId, name, firstIndex, maxLength });
    }

    @Override
    public int getDepartmentsListCount(String addrId, String name) throws ServerActionException {
        return (int) invoke(new Object[] { addrId, name });
    }

    @Override
    public int getAllDepartmentsCount() throws ServerActionException {
        // The argument array is empty, and the result is unboxed to int, so a null result throws
        // NullPointerException.
        return (int) invoke(new Object[] { });
    }

    @Override
    public int getDeletedDepartmentsCountById(String customerId) throws ServerActionException {
        return (int) invoke(new Object[] { customerId});
    }

    @Override
    public CustomerVendorAddressVO getDepartmentById(String id) throws ServerActionException {
        // A single id goes to invoke, and the result is cast to the address value type.
        return (CustomerVendorAddressVO) invoke(new Object[] {id});
    }

    @Override
    public int getDepartmentsCountById(String customerId) throws ServerActionException {
        return (int) invoke(new Object[] {customerId});
    }

    @Override
    public int getDepartmentsCountByName(String name) throws ServerActionException {
        return (int) invoke(new Object[] {name});
    }

    @Override
    public boolean isDepartmentExist(String id) throws ServerActionException {
        return (boolean) invoke(new Object[] {id});
    }

    @Override
    public CustomerVendorAddressVO updateDepartment(CustomerVendorAddressVO vo) throws ServerActionException {
        // With separate mode on, the department-specific invoke path runs. Otherwise the combined
        // updateCustomerVendorAddress path runs.
        if (CompanySettingsUtil.isSeparateCVAddress(null)) {
            return (CustomerVendorAddressVO) invoke(new Object[] {vo});
        } else {
            return updateCustomerVendorAddress(vo);
        }
    }

    @Override
    public void updateCustomerDeletedFlag(String id, boolean isDeleted) throws ServerActionException {
        // The customer, department and vendor deleted-flag methods share this shape: id and boxed
        // flag, result discarded.
        invoke(new Object[] {id, isDeleted});
    }

    @Override
    public void updateDepartmentDeletedFlag(String id, boolean isDeleted) throws ServerActionException {
        invoke(new Object[] {id, isDeleted});
    }

    @Override
    public void updateVendorDeletedFlag(String id, boolean isDeleted) throws ServerActionException {
        invoke(new Object[] {id, isDeleted});
    }

    @Override
    public void updateCustomerToAllType(CustomerVendorAddressVO vo) throws ServerActionException {
        // The customer-to-all-type and vendor-to-all-type updates send the whole value object and
        // return nothing.
        invoke(new Object[] {vo});
    }

    @Override
    public void updateVendorToAllType(CustomerVendorAddressVO vo) throws ServerActionException {
        invoke(new Object[] {vo});
    }

    @Override
    public CustomerVendorAddressVO updateVendorQualityInfo(CustomerVendorAddressVO vo) throws ServerActionException {
        // Returns the address object produced by invoke after the quality update.
        return (CustomerVendorAddressVO) invoke(new Object[] {vo});
    }

    @Override
    public Collection<CustomerVendorAddressInfoVO> findAllLockedCustomer(boolean lockTypeIsOverCreditLimit, int firstIndex, int maxLength)
            throws ServerActionException {
        // The boolean flag is boxed first, then the two paging values. getAllLockedCustomerCount
        // takes only the flag.
        return (Collection) invoke(new Object[] {lockTypeIsOverCreditLimit, firstIndex, maxLength});
    }

    @Override
    public Collection<AddressQualityDocumentsVO> findAllExpireDateDoc(String status, String docName, String dateType, 
            Date beginDate, Date endDate, String addressId, int firstIndex, int maxLength) throws ServerActionException {
        // Both Date bounds are passed as they are, null or not, and the explicit type list keeps
        // their declared Date type even when a value is null.
        return (Collection) invoke(new Object[] { status, docName, dateType, beginDate, endDate,
            addressId, firstIndex, maxLength}, 
            new Class[]{String.class, String.class, String.class, Date.class, Date.class, String.class, int.class, int.class});
    }
    
    @Override
    public int getAllLockedCustomerCount(boolean lockTypeIsOverCreditLimit) throws ServerActionException {
        return (int) invoke(new Object[] {lockTypeIsOverCreditLimit});
    }
    
    /**
     * Declares plain Exception rather than ServerActionException, so callers must handle the
     * broader checked type.
     */
    @Override
    public void deleteAllAddresWhenInit() throws Exception {
        invoke(new Object[] {});
    }
    
    @Override
    public int getAllExpireDateDocCount(String status, String docName, String dateType, Date beginDate, Date endDate, String addressId) throws ServerActionException {
        // The count takes the same six filters and types as findAllExpireDateDoc, minus paging.
        return (int) invoke(new Object[] { status, docName, dateType, beginDate, endDate, addressId},
                new Class[]{String.class, String.class, String.class, Date.class, Date.class, String.class});
    }
    
    @Override
    public int findAddressContactCount(String addressID, String addressName) throws Exception {
        // This count overload declares plain Exception. The three-argument overload further down
        // declares ServerActionException.
        return (int) invoke(new Object[] { addressID, addressName });
    }
    
    @Override
    public Collection<CustomerVendorContactVO> findAllAddressContact(String addressID, String addressName, int firstIndex, int maxLength) throws Exception{
        return (Collection) invoke(new Object[] { addressID, addressName, firstIndex, maxLength });
    }

    @Override
    public List findCustomerVendorsByValidDate(Date validDate, int firstIndex, int maxLength) throws ServerActionException {
        // The paging types are declared as Integer.class here. findCustomersByValidDate declares
        // int.class for the same positions.
        return (List) invoke(new Object[] { validDate, firstIndex, maxLength },
                new Class[] { Date.class, Integer.class, Integer.class});
    }
    
    @Override
    public int getCustomerVendorsCountByValidDate(Date validDate) throws ServerActionException {
        // The Integer cast is unboxed on return to int, so a null result throws
        // NullPointerException.
        return (Integer) invoke(new Object[] { validDate }, new Class[] { Date.class});
    }

    @Override
    public boolean isParent(String id) throws ServerActionException {
        // A single String with its declared type, and the result is unboxed as a boolean.
        return (boolean) invoke(new Object[] { id }, new Class[] { String.class });
    }
    
    @Override
    public int findAddressContactCount(String addressID, String addressName, boolean idLike) throws ServerActionException {
        // idLike is boxed between the name filter and the end of the array. The matching finder
        // puts it before the paging values.
        return (int) invoke(new Object[] { addressID, addressName, idLike });
    }
    
    @Override
    public Collection<CustomerVendorContactVO> findAllAddressContact(String addressID, String addressName, boolean idLike, int firstIndex, int maxLength)
            throws ServerActionException {
        return (Collection) invoke(new Object[] { addressID, addressName, idLike, firstIndex, maxLength });
    }
    
    @Override
    public List<String> getAllTaxType() throws ServerActionException {
        // Uses the no-argument form of invoke and casts the result to a raw List, so element types
        // are not checked here.
        return (List)invoke();
    }

    @Override
    public int getCustomerVendorsByRegionCount(String region, String addressType) throws ServerActionException {
        // Region and address type are declared as two Strings. findCustomerVendorsByRegion adds
        // int paging types.
        return (int) invoke(new Object[] { region, addressType }, new Class[]{String.class, String.class});
    }

    @Override
    public List findCustomerVendorsByRegion(String region, String addressType, int firstIndex, int maxLength) throws ServerActionException {
        return (List) invoke(new Object[] { region,addressType, firstIndex, maxLength }, new Class[]{String.class,String.class,int.class,int.class});
    }

    @Override
    public List<String> findCustomerVendorByParentId(String parentId) throws ServerActionException {
        // The cast is to a raw List, so the String element type is not checked here.
        return (List)invoke(new Object[] {parentId}, new Class[]{String.class});
    }

    @Override
    public Collection<CustomerVendorAddressInfoVO> findAllLockedCustomerWithCustomerPermission(boolean lockTypeIsOverCreditLimit, int firstIndex, int maxLength)
            throws ServerActionException {
        // Same argument layout as findAllLockedCustomer: the boxed flag followed by the two paging
        // values.
        return (Collection) invoke(new Object[] {lockTypeIsOverCreditLimit, firstIndex, maxLength});
    }

    @Override
    public List findCustomersByValidDate(Date validDate, int firstIndex, int maxLength) throws ServerActionException {
        // The paging types are declared as primitive int.class alongside the Date filter.
        return (List) invoke(new Object[] { validDate, firstIndex, maxLength },
                new Class[] { Date.class, int.class, int.class});
    }

    @Override
    public int getCustomersByValidDateCount(Date validDate) throws ServerActionException {
        // The Integer result is unboxed to int on return, so a null result throws
        // NullPointerException.
        return (Integer) invoke(new Object[] { validDate }, new Class[] { Date.class});
    }

    @Override
    public List findCustomersByRegion(String region, int firstIndex, int maxLength) throws ServerActionException {
        // The region filter is declared as String, followed by two int paging types.
        return (List) invoke(new Object[] { region, firstIndex, maxLength }, new Class[]{String.class, int.class, int.class});
    }

    @Override
    public int getCustomersByRegionCount(String region) throws ServerActionException {
        // Same unboxing rule as getCustomersByValidDateCount.
        return (Integer) invoke(new Object[] { region }, new Class[]{String.class});
    }

    @Override
    public boolean isCustomerTypeExist(String customerType) throws ServerActionException {
        // The type-existence checks use getObject and unbox a Boolean, so a null result throws
        // NullPointerException.
        return (boolean) getObject(customerType);
    }

    @Override
    public boolean isVendorTypeExist(String vendorType) throws ServerActionException {
        return (boolean) getObject(vendorType);
    }

    @Override
    public Integer addCustomerTypeBySeparateCV(String customerType, String comments) throws ServerActionException {
        // The Integer cast returns null as null, like addCustomerType.
        return (Integer) invoke(new Object[] {customerType, comments});
    }

    @Override
    public Integer addVendorTypeBySeparateCV(String vendorType, String comments) throws ServerActionException {
        return (Integer) invoke(new Object[] {vendorType, comments});
    }

    @Override
    public CustomerVendorTypeVO getCustomerTypeByID(int id) throws ServerActionException {
        // The customer and vendor type lookups by id both autobox the int id for getObject.
        return (CustomerVendorTypeVO) getObject(id);
    }

    @Override
    public CustomerVendorTypeVO getVendorTypeByID(int id) throws ServerActionException {
       return (CustomerVendorTypeVO) getObject(id);
    }

    @Override
    public CustomerVendorTypeVO updateCustomerType(CustomerVendorTypeVO vo) throws ServerActionException {
        // The separate customer and vendor type updates go through updateObject and cast the
        // result back.
        return (CustomerVendorTypeVO) updateObject(vo);
    }

    @Override
    public CustomerVendorTypeVO updateVendorType(CustomerVendorTypeVO vo) throws ServerActionException {
        return (CustomerVendorTypeVO) updateObject(vo);
    }

    @Override
    public CustomerVendorAddressVO getSalesAddressById(String id) throws ServerActionException {
        // The sales address lookup reads through getObject with the id.
        return (CustomerVendorAddressVO) getObject(id);
    }

    @Override
    public int getSalesAddressesCountById(String idRegex) throws ServerActionException {
        // The id regex is the only argument, and the result is unboxed to int.
        return (int) invoke(new Object[] { idRegex });
    }

    @Override
    public Collection<CustomerVendorAddressInfoVO> findSalesAddressesById(String idRegex, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection) invoke(new Object[] { idRegex, firstIndex, maxLength });
    }

    @Override
    public void updateAddressType(String addrId, boolean isSalesAddress) throws ServerActionException {
        // isSalesAddress is boxed to Boolean. No type list is given, and the result is discarded.
        invoke(new Object[] { addrId, isSalesAddress });
    }
    
    @Override
    public int getSalesAddressCountByName(String name) throws ServerActionException {
        // The name count uses the restriction helper, while the name finder below uses invoke.
        return getObjectsCountByRestriction(name);
    }
    
    @Override
    public Collection<CustomerVendorAddressInfoVO> findSalesAddressesByName(String idRegex, int firstIndex, int maxLength) throws ServerActionException {
        // The single filter string is passed first, followed by the two paging values.
        return (Collection)invoke(new Object[] { idRegex, firstIndex, maxLength });
    }
}
