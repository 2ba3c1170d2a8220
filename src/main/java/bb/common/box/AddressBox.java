/*
 * Declares the operations a backing service offers for customer, vendor, department, manufacturer
 * and sales address records and the data attached to them: carriers, customer and vendor types,
 * vendor categories and critical levels, vendor group users, SG client program users, contacts and
 * quality documents. Many listing queries come in pairs: a find method returns one slice chosen by
 * an offset and a range, and a count method takes the same filters without them. Single records
 * travel as value objects from bb.common. Every method declares throws Exception, so callers must
 * catch failures generically.
 */
package bb.common.box;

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

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

/**
 * Only abstract methods are declared, with no default bodies, so an implementing class must supply
 * every one of them.
 */
public interface AddressBox {

    /**
     * Slices the whole address list by offset and range; getAllCustomerVendorAddressCount is the
     * unpaged counterpart.
     */
    public Collection<CustomerVendorAddressInfoVO> findAllCustomerVendorAddresses(int offset, int range) throws Exception;

    public int getAllCustomerVendorAddressCount() throws Exception;

    /**
     * Returns CustomerVendorAddressVO, the type addCustomerVendorAddress and
     * updateCustomerVendorAddress take and return, whereas the list queries return
     * CustomerVendorAddressInfoVO.
     */
    public CustomerVendorAddressVO getCustomerVendorAddressById(String id) throws Exception;

    public Collection<CustomerVendorAddressInfoVO> findCustomerVendorAddressesById(String id, int offset, int range) throws Exception;

    public Collection<CustomerVendorAddressInfoVO> findAddressesById(String id, int offset, int range) throws Exception;

    /**
     * Overload of the id search with no paging; it narrows by two extra String filters, customer
     * and vendor, whose accepted values the signature leaves open.
     */
    public Collection<CustomerVendorAddressInfoVO> findCustomerVendorAddressesById(String id, String customer, String vendor) throws Exception;

    /**
     * The isCustomer argument is a String, not a boolean; an overload further down takes the id
     * alone.
     */
    public CustomerVendorAddressInfoVO getCustomerVendorInfoVoById(String id, String isCustomer) throws Exception;

    public Collection<CustomerVendorAddressInfoVO> findCustomerVendorAddressesByName(String name, String type, int offset, int range) throws Exception;


    public CustomerVendorAddressVO addCustomerVendorAddress(CustomerVendorAddressVO address) throws Exception;

    public CustomerVendorAddressVO updateCustomerVendorAddress(CustomerVendorAddressVO address) throws Exception;

    public CustomerVendorAddressVO constructCustomerVendorAddressForCRFQ(String clientAddressId)
            throws Exception;

    public CustomerVendorAddressInfoVO getCustomerVendorInfoVoById(String id) throws Exception;

    /**
     * Existence and deletion are separate boolean queries on the same id. The deleted-flag setters
     * further down take a boolean, so the deleted state can be set to either value.
     */
    public boolean isAddressExistent(String id) throws Exception;

    public boolean isAddressDeleted(String id) throws Exception;

    public String copyCVFormCV(CV2CVAgent agent) throws Exception;

    public Collection<CustomerVendorAddressInfoVO> findAllCVAddress() throws Exception;

    public int getCustomerVendorsCountById(String id) throws Exception;

    public int getCustomerVendorsCountByName(String name) throws Exception;

    public int getCustomerVendorsCountByName(String name, String customer, String vendor) throws Exception;

    /**
     * Seven String filters come before offset and range. getCustomerVendorsCount below takes the
     * same seven in the same order, so the two signatures must change together or pages and totals
     * stop matching.
     */
    public Collection<CustomerVendorAddressInfoVO> findCustomerVendors(String id, String name, String customer, String vendor, String customerOrVendor, String region, String code, int offset, int range) throws Exception;

    public int getCustomerVendorsCount(String id, String name, String customer, String vendor, String customerOrVendor, String region, String code) throws Exception;

    /**
     * Shorter variant with four filters; its count counterpart below takes the same four in the
     * same order.
     */
    public Collection<CustomerVendorAddressInfoVO> findCustomerVendors(String name, String customer, String vendor, String customerOrVendor, int offset, int range) throws Exception;

    public int getCustomerVendorsCount(String name, String customer, String vendor, String customerOrVendor) throws Exception;

    public boolean isCustomer(String id) throws Exception;

    public boolean isVendor(String id) throws Exception;

    /**
     * Declared without public, but every interface method is implicitly public, so this is
     * reachable like the rest; the same holds for the other declarations that omit the modifier.
     */
    boolean isExtCustomerArTotalDue(String id) throws Exception;

    /**
     * Returns a CustomerCLimitResult rather than a boolean despite the is prefix, so callers read
     * the outcome from that object; updateCustomerHold then sets the hold with a plain boolean.
     */
    public CustomerCLimitResult isCustomerHold(String id) throws Exception;

    public void updateCustomerHold(String id, boolean hold) throws Exception;


    /**
     * Filters by an array of type ids; getCustomerVendorbyTypeCount takes the same array, so both
     * should be given identical input.
     */
    public Collection<CustomerVendorAddressInfoVO> findCustomerVendorbyType(String[] typeId, int offset, int range) throws Exception;

    public int getCustomerVendorbyTypeCount(String[] typeId) throws Exception;

    /**
     * The set is a raw HashSet, so the compiler checks nothing about its elements. A same-named
     * overload further down takes a CustomerVendorTypeVO instead, and Java chooses between them by
     * argument type.
     */
    public void updateCustomerVendorType(HashSet types, String id) throws Exception;

    public CustomerVendorAddressVO addCustomer(CustomerVendorAddressVO address) throws Exception;

    public CustomerVendorAddressVO updateCustomer(CustomerVendorAddressVO address) throws Exception;

    public void updateCustomerToAllType(CustomerVendorAddressVO address) throws Exception;

    /**
     * The boolean is written as given, so one call covers both marking and unmarking a customer as
     * deleted.
     */
    public void updateCustomerDeletedFlag(String id, boolean deleted) throws Exception;

    public boolean isCustomerExist(String id) throws Exception;

    public CustomerVendorAddressVO getCustomerById(String id) throws Exception;

    public Collection<CustomerVendorAddressInfoVO> findAllCustomers(int offset, int range) throws Exception;

    public int getAllCustomersCount() throws Exception;

    /**
     * Its paging arguments are named currentPage and range, while most siblings use offset;
     * nothing in the signature fixes whether the value counts rows or pages.
     */
    public Collection<CustomerVendorAddressInfoVO> findCustomerAddressesById(String id, int currentPage, int range) throws Exception;

    public int getCustomerAddressesByIdCount(String id) throws Exception;

    public int getAddressesByIdCount(String id) throws Exception;

    public Collection<CustomerVendorAddressInfoVO> findDeletedCustomersById(String id, int offset, int range) throws Exception;

    public int getDeletedCustomersCountById(String id) throws Exception;

    /**
     * Takes a currencyId as well as the name, but getCustomerAddressesByNameCount takes the name
     * alone, and its later overload adds a type String rather than a currency.
     */
    public Collection<CustomerVendorAddressInfoVO> findCustomerAddressesByName(String name, String currencyId, int offset, int range) throws Exception;

    public int getCustomerAddressesByNameCount(String name) throws Exception;

    /**
     * Three filters (id, name and currencyId) come before paging; getCustomersListCount takes the
     * same three in the same order.
     */
    public Collection<CustomerVendorAddressInfoVO> findCustomersList(String id, String name, String currencyId, int offset, int range) throws Exception;

    public int getCustomersListCount(String id, String name, String currencyId) throws Exception;

    /**
     * addCustomerVendorAddress, addCustomer, addCustomerAndVendor, addVendor and addDepartment all
     * take and return CustomerVendorAddressVO, so one value type carries each of these kinds of
     * address record.
     */
    public CustomerVendorAddressVO addCustomerAndVendor(CustomerVendorAddressVO address) throws Exception;

    public void updateVendorToAllType(CustomerVendorAddressVO address) throws Exception;

    public void deleteAllAddresWhenInit() throws Exception;

    public CustomerVendorAddressVO addVendor(CustomerVendorAddressVO address) throws Exception;

    public CustomerVendorAddressVO updateVendor(CustomerVendorAddressVO address) throws Exception;

    /**
     * Quality data has its own update path here and in updateAddressQualityInfo further down; both
     * take and return a CustomerVendorAddressVO.
     */
    public CustomerVendorAddressVO updateVendorQualityInfo(CustomerVendorAddressVO vo) throws Exception;

    public void updateVendorDeletedFlag(String id, boolean deleted) throws Exception;

    public boolean isVendorExist(String id) throws Exception;

    public CustomerVendorAddressVO getVendorById(String id) throws Exception;

    public Collection<CustomerVendorAddressInfoVO> findAllVendors(int offset, int range) throws Exception;

    public int getAllVendorsCount() throws Exception;

    public Collection<CustomerVendorAddressInfoVO> findDeletedVendorsById(String id, int offset, int range) throws Exception;

    public int getDeletedVendorsCountById(String id) throws Exception;

    public Collection<CustomerVendorAddressInfoVO> findVendorAddressesById(String id, int offset, int range) throws Exception;

    public int getVendorAddressesByIdCount(String id) throws Exception;

    public Collection<CustomerVendorAddressInfoVO> findVendorAddressesByName(String name, String currencyId, int offset, int range) throws Exception;

    public int getVendorAddressesByNameCount(String name) throws Exception;

    /**
     * Six String filters precede offset and range. findVendorsListForSeparate and the two count
     * methods after it use the same six in the same order, so all four signatures must change
     * together.
     */
    public Collection<CustomerVendorAddressInfoVO> findVendorsList(String id, String name, String currencyId, String taxTypeId, String supplyId, String receiveId, int offset, int range) throws Exception;

    public Collection<CustomerVendorAddressInfoVO> findVendorsListForSeparate(String id, String name, String currencyId, String taxTypeId, String supplyId, String receiveId, int offset, int range) throws Exception;

    public int getVendorsListCount(String id, String name, String currencyId, String taxTypeId, String supplyId, String receiveId) throws Exception;

    public int getVendorsListForSeparateCount(String id, String name, String currencyId, String taxTypeId, String supplyId, String receiveId) throws Exception;

    public CustomerVendorAddressVO addDepartment(CustomerVendorAddressVO address) throws Exception;


    public CustomerVendorAddressVO updateDepartment(CustomerVendorAddressVO address) throws Exception;

    public void updateDepartmentDeletedFlag(String id, boolean deleted) throws Exception;

    public boolean isDepartmentExist(String id) throws Exception;

    public CustomerVendorAddressVO getDepartmentById(String id) throws Exception;

    public Collection<CustomerVendorAddressInfoVO> findAllDepartments(int offset, int range) throws Exception;

    public int getAllDepartmentsCount() throws Exception;

    /**
     * Like the customer id search, both department id searches name their second argument
     * currentPage rather than offset.
     */
    public Collection<CustomerVendorAddressInfoVO> findDeletedDepartmentsById(String id, int currentPage, int range) throws Exception;

    public int getDeletedDepartmentsCountById(String id) throws Exception;

    public Collection<CustomerVendorAddressInfoVO> findDepartmentsById(String id, int currentPage, int range) throws Exception;

    public int getDepartmentsCountById(String id) throws Exception;

    /**
     * As with customers, the name search takes a currencyId that getDepartmentsCountByName does
     * not; an overload of that count further down adds a type String.
     */
    public Collection<CustomerVendorAddressInfoVO> findDepartmentsByName(String name, String currencyId, int offset, int range) throws Exception;

    public int getDepartmentsCountByName(String name) throws Exception;


    /**
     * Manufacturers use their own types, ManufacturerAddressVO for single records and
     * ManufacturerAddressInfoVO for lists, rather than the customer-vendor ones.
     */
    public Collection<ManufacturerAddressInfoVO> findAllManufacturerAddresses(int offset, int range) throws Exception;

    public int getAllManufacturerAddressesCount() throws Exception;

    public ManufacturerAddressVO getManufacturerAddressById(String id) throws Exception;

    public ManufacturerAddressVO getManufacturerAddressById(String id, String mnemonic) throws Exception;

    public boolean isManufacturerIdExist(String id) throws Exception;

    /**
     * Unlike the void deleted-flag setters for customers, vendors and departments, this one
     * returns a String; the signature does not say what it holds.
     */
    public String updateManufacturerAddressDeletedFlag(String id, boolean deleted) throws Exception;

    /**
     * Filters deleted manufacturers by id and name together; the count below takes the same two.
     */
    public Collection<ManufacturerAddressInfoVO> findDeletedManufacturerAddresses(String id, String name, int offset, int range) throws Exception;

    public int getDeletedManufacturerAddressesCount(String id, String name) throws Exception;

    public ManufacturerAddressVO updateManufacturerAddress(ManufacturerAddressVO address) throws Exception;

    public ManufacturerAddressVO addManufacturerAddress(ManufacturerAddressVO address) throws Exception;

    public Collection<ManufacturerAddressInfoVO> findManufacturerAddressesById(String id, int offset, int range) throws Exception;

    public Collection<ManufacturerAddressInfoVO> findManufacturerAddressesByName(String name, int offset, int range) throws Exception;

    public int getManufacturerAddressesCountById(String id) throws Exception;

    public int getManufacturerAddressesCountByName(String name) throws Exception;


    /**
     * Carriers are listed per address without paging, and getCarriersCountByAddressId counts by
     * the same address id.
     */
    public Collection<CarrierVO> findCarriersByAddressId(String addressId) throws Exception;

    public int getCarriersCountByAddressId(String addressId) throws Exception;

    public Collection<CarrierVO> updateCarrier(CarrierVO carrier) throws Exception;

    /**
     * This overload takes a raw Vector plus the address id, so element types are unchecked at
     * compile time; both overloads return a Collection of CarrierVO.
     */
    public Collection<CarrierVO> updateCarrier(Vector carriers, String addressId) throws Exception;

    public CarrierVO addCarrier(CarrierVO carrier) throws Exception;

    void deleteCarrier(CarrierVO carrierVO) throws Exception;

    /**
     * Carriers are keyed by a CarrierPK object rather than a single String id, so lookups need the
     * whole key.
     */
    public CarrierVO getCarrierByPk(CarrierPK carrierPK) throws Exception;

    /**
     * Batch lookup over an array of address ids, returning one Collection of CarrierVO.
     */
    public Collection<CarrierVO> findCarrierByAddressIds(String[] addressIds) throws Exception ;


    /**
     * The four total-info readers, for an address, a customer, a vendor and a department, all
     * return CustomerVendorAddressTotalInfo keyed by a String id.
     */
    public CustomerVendorAddressTotalInfo getCVAddressTotalInfo(String id) throws Exception;

    public CustomerVendorAddressTotalInfo getCustomerTotalInfo(String id) throws Exception;

    public CustomerVendorAddressTotalInfo getVendorTotalInfo(String id) throws Exception;

    public CustomerVendorAddressTotalInfo getDepartmentTotalInfo(String id) throws Exception;

    public CustomerVendorAddressVO updateAddressQualityInfo(CustomerVendorAddressVO address) throws Exception;

    /**
     * Type ids are ints here, while the adders below return a boxed Integer; unboxing a null
     * Integer into an int throws NullPointerException.
     */
    public CustomerVendorTypeVO getCustomerVendorTypeByID(int id)
            throws Exception;
    public CustomerVendorTypeVO getCustomerTypeByType(String type)
            throws Exception;
    public CustomerVendorTypeVO getVendorTypeByType(String type)
            throws Exception;

    public Integer addCustomerType(String type,String description) throws Exception ;

    public Integer addVendorType(String type,String description) throws Exception;


    /**
     * Deletion takes the whole CustomerVendorTypeVO, unlike the category and critical-level
     * deletes, which take a String id.
     */
    public void deleteCustomerVendorType(CustomerVendorTypeVO type) throws Exception;

    /**
     * Type listings page with offset and pageSize instead of range; each has a count that takes no
     * arguments.
     */
    public Collection<CustomerVendorTypeVO> findAllCustomerType(int offset, int pageSize) throws Exception;

    public int getAllCustomerTypeCount() throws Exception;

    public Collection<CustomerVendorTypeVO> findAllVendorType(int offset, int pageSize) throws Exception;

    public int getAllVendorTypeCount() throws Exception;

    /**
     * Same name as the HashSet overload above; this one takes a type object and returns a
     * CustomerVendorTypeVO, and Java picks the overload from the argument types.
     */
    public CustomerVendorTypeVO updateCustomerVendorType(CustomerVendorTypeVO type) throws Exception;

    /**
     * Vendor categories follow a plain add, get, update and delete shape by String id, with a
     * paged listing per vendor and a matching count.
     */
    public VendorCategoriesVO addVendorCategories(VendorCategoriesVO categoriesVO) throws Exception;

    public VendorCategoriesVO getVendorCategoriesById(String id)
            throws Exception;

    public VendorCategoriesVO updateVendorCategories(VendorCategoriesVO
                                                             categoriesVO) throws Exception;

    public void deleteVendorCategories(String id)
            throws Exception;

    public Collection<VendorCategoriesVO> findVendorCategories(String
                                                                       vendorId, int offset, int pageSize) throws Exception;

    public int getVendorCategoriesCount(String vendorId)
            throws Exception;


    /**
     * Critical levels repeat the category shape: add and update return the value object, get and
     * delete work by String id, and the listing pages per vendor.
     */
    public VendorCriticalLevelVO addVendorCriticalLevel(
            VendorCriticalLevelVO levelVO) throws Exception;


    public VendorCriticalLevelVO getVendorCriticalLevelById(String id)
            throws Exception;

    public VendorCriticalLevelVO updateVendorCriticalLevel(
            VendorCriticalLevelVO levelVO) throws Exception;

    public void deleteVendorCriticalLevel(String id)
            throws Exception;


    public Collection<VendorCriticalLevelVO> findVendorCriticalLevel(
            String vendorId, int offset, int pageSize) throws Exception;

    public int getVendorCriticalLevelCount(String vendorId)
            throws Exception;


    /**
     * @param vendorGroupUserVO
     * @return VendorGroupUserVO
     * @throws Exception
     */
    public VendorGroupUserVO addVendorGroupUser(VendorGroupUserVO vendorGroupUserVO)
            throws Exception;


    /**
     * @param vendorGroupUserVO
     * @throws Exception
     */
    public void updateVendorGroupUser(VendorGroupUserVO vendorGroupUserVO)
            throws Exception;

    /**
     * @param vendorId
     * @return VendorGroupUserVO
     * @throws Exception
     */
    public VendorGroupUserVO getVendorGroupUser(String vendorId)
            throws Exception;

    /**
     * @param vendorId
     * @throws Exception
     */
    public boolean isVendorGroupUserExistent(String vendorId)
            throws Exception;

    /**
     * @param vendorId
     * @throws Exception
     */
    public void deleteVendorGroupUser(String vendorId)
            throws Exception;

    /**
     * Returns a String, unlike the other vendor group user methods, which work with
     * VendorGroupUserVO; resetSgClientProgramPassword below has the same shape, keyed by
     * cvAddressId.
     */
    public String resetVendorGroupPassword(String id)
            throws Exception;


    /**
     * Pages vendor group users by vendorId and userName; getVgUserCount takes the same two
     * filters.
     */
    public Collection<VendorGroupUserVO> findVgUser(
            String vendorId, String userName, int offset, int pageSize) throws Exception;

    public int getVgUserCount(String vendorId, String userName)
            throws Exception;


    //=========================SGClientProgramUser==============================
    public SgClientProgramUserVO addSgClientProgramUser(SgClientProgramUserVO sgClientProgramUserVO)
            throws Exception;

    /**
     * SG client program users are fetched, checked, deleted and reset by cvAddressId, and added or
     * updated as SgClientProgramUserVO.
     */
    public SgClientProgramUserVO getSgClientProgramUser(String cvAddressId)
            throws Exception;

    public void updateSgClientProgramUser(SgClientProgramUserVO sgClientProgramUserVO)
            throws Exception;

    public boolean isSgClientProgramUserExistent(String cvAddressId)
            throws Exception;

    public void deleteSgClientProgramUser(String cvAddressId)
            throws Exception;

    public String resetSgClientProgramPassword(String cvAddressId)
            throws Exception;

    /**
     * Returns CustomerVendorAddressInfoVO rather than SgClientProgramUserVO;
     * findSGClientProgramUsers below is the variant whose elements are user objects.
     */
    public Collection<CustomerVendorAddressInfoVO> findSgClientProgramUser(
            String userId, String userName, int offset, int pageSize) throws Exception;


    public int getSgClientProgramUserCount(String id,String userName)
            throws Exception;


    /**
     * The time window is an untyped Object[], so the compiler checks neither its length nor its
     * element types; getSGClientProgramUsersCount takes the same array with the same addressId and
     * userId.
     */
    public Collection<SgClientProgramUserVO> findSGClientProgramUsers(
            String addressId, String userId, Object[] fromAndToTime, int offset, int rangeSize)
            throws Exception ;


    public int getSGClientProgramUsersCount(String addressId, String
            userId, Object[] fromAndToTime) throws Exception ;

    /**
     * Generic deleted-flag setter and deleted search for customer-vendor addresses, alongside the
     * customer, vendor and department specific ones.
     */
    void updateCustomerVendorDeletedFlag(String id, boolean deleted)throws Exception;

    Collection<CustomerVendorAddressInfoVO> findDeletedCustomerVendorAddressesById(String id, int offset, int range) throws Exception;

    int getDeletedCustomerVendorAddressesByIdCount(String id) throws Exception;
    
	/**
	 * The locked boolean goes to both the page and getAllLockedCustomerCount, so the two should
	 * get the same value.
	 */
	public Collection<CustomerVendorAddressInfoVO> findAllLockedCustomer(boolean locked,int offset, int range) throws Exception;
	public int getAllLockedCustomerCount(boolean locked) throws Exception;
	/**
	 * Contacts are matched by a key and value String pair, and the signature does not restrict
	 * which keys are accepted. Overloads further down add an activity boolean.
	 */
	public int findAddressContactCount(String key, String value)throws Exception;
	public Collection<CustomerVendorContactVO> findAllAddressContact(String key, String value,int offset, int range)throws Exception;
    
    /**
     * The count precedes its find here. Both take key, value, customer, a start and end Date and
     * regionId; only the find adds offset and range.
     */
    int getAllExpireDateDocCount(String key, String value,String customer, Date startDate,Date endDate,String regionId) throws Exception;
    Collection<AddressQualityDocumentsVO> findAllExpireDateDoc(String key, String value,String customer, Date startDate,Date endDate,String regionId, int offset, int range) throws Exception;    
    /**
     * Returns a raw List paged by start and range rather than offset;
     * getCustomerVendorsCountByValidDate takes the same Date.
     */
    public List findCustomerVendorsByValidDate(Date validDate,int start,int range)throws Exception;
    public int getCustomerVendorsCountByValidDate(Date validDate)throws Exception;
    /**
     * getDepartmentsListCount, declared after isParent, takes the same id and name filters.
     */
    public Collection<CustomerVendorAddressInfoVO> findDepartmentsList(String id, String name,int offset, int range) throws Exception;
    
    public boolean isParent(String id)throws Exception;
    public int getDepartmentsListCount(String id, String name)throws Exception;


	public int findAddressContactCount(String key, String value,boolean activity)throws Exception;
	public Collection<CustomerVendorContactVO> findAllAddressContact(String key, String value,boolean activity,int offset, int range)throws Exception;
    /**
     * Tax types come back as plain Strings rather than value objects.
     */
    public List<String> getAllTaxType()throws Exception;

	/**
	 * Region and dueDate are both Strings, so the compiler enforces no date format;
	 * findCustomerVendorsByRegion returns a raw List.
	 */
	public int getCustomerVendorsByRegionCount(String regionId, String dueDate)throws Exception;
    public List findCustomerVendorsByRegion(String regionId,String dueDate,int start,int range)throws Exception;

    public List<String> findCustomerVendorByParentId(String parentId)throws Exception;
    public Collection<CustomerVendorAddressInfoVO> findAllLockedCustomerWithCustomerPermission(boolean withCustomerFlag,int offset, int range) throws Exception;
    /**
     * Two-argument count overloads that add a type String to the name-only counts above; Java
     * chooses between them by argument count.
     */
    public int getCustomerAddressesByNameCount(String name, String type) throws Exception;
    public int getVendorAddressesByNameCount(String name, String type) throws Exception;
    public int getDepartmentsCountByName(String name, String type)throws Exception;


    /**
     * Customer-only versions of the valid-date and region queries: each returns a raw List paged
     * by start and range and has a count that takes the same filter.
     */
    public List findCustomersByValidDate(Date validDate,int start,int range)throws Exception;
    public int getCustomersByValidDateCount(Date validDate)throws Exception;
    public List findCustomersByRegion(String regionId,int start,int range)throws Exception;
    public int getCustomersByRegionCount(String regionId)throws Exception;

	/**
	 * Customer and vendor types also have separate existence checks, adders, id getters and
	 * updaters alongside the combined getCustomerVendorTypeByID and updateCustomerVendorType.
	 */
	public boolean isCustomerTypeExist(String type)throws Exception;
	public boolean isVendorTypeExist(String type)throws Exception;
    public Integer addCustomerTypeBySeparateCV(String type,String description) throws Exception ;

    public Integer addVendorTypeBySeparateCV(String type,String description) throws Exception;

    public CustomerVendorTypeVO getCustomerTypeByID(int id)throws Exception;
    public CustomerVendorTypeVO getVendorTypeByID(int id)throws Exception;

    public CustomerVendorTypeVO updateCustomerType(CustomerVendorTypeVO type)throws Exception;
    public CustomerVendorTypeVO updateVendorType(CustomerVendorTypeVO type)throws Exception;

    /**
     * Sales addresses repeat the single-record, id-search and name-search pattern;
     * findSalesAddressesById names its paging argument currentPage, while findSalesAddressesByName
     * uses offset.
     */
    public CustomerVendorAddressVO getSalesAddressById(String id)throws Exception;
    public int getSalesAddressesCountById(String id)throws Exception;
    public Collection<CustomerVendorAddressInfoVO> findSalesAddressesById(String id, int currentPage, int range) throws Exception;
    /**
     * Apart from the id, the only input is the isCustomer boolean, so this call can express only
     * two states.
     */
    public void updateAddressType(String id,boolean isCustomer)throws Exception;
    public int getSalesAddressCountByName(String name)throws Exception;
    public	Collection<CustomerVendorAddressInfoVO> findSalesAddressesByName(String name,int offset,int range)throws Exception;

}
