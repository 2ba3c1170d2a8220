/*
 * Serves as the entry point for address work: customer, vendor, department, manufacturer and sales
 * addresses, plus their carriers, customer and vendor types, vendor categories and critical
 * levels, and vendor-group and client-program users. Each public method builds a fresh DAO or
 * executer with the account from getBB2Account(), makes one call and returns the result, so this
 * bean holds no query results between calls. Reads and simple writes go straight to the DAOs. Adds
 * and most updates run through executer objects, and the Object returned by execute() is cast to
 * the expected type. DAO failures (DBAccessException) and executer failures (BizException) are
 * rethrown wrapped in InvokeException, and isParent is the one method with no try block. Many
 * listing methods come in pairs: a paged find taking firstIndex and maxLength, and a count taking
 * the same filters without them.
 */
package bb.access.bean;

import bb.access.dao.AccountARDao;
import bb.access.dao.AddressDao;
import bb.access.dao.CustomerVendorTypeDao;
import bb.access.dao.SalesAffixDao;
import bb.access.dao.SgClientProgramDao;
import bb.access.dao.VgDao;
import bb.biz.addr.executer.AddAddressIdExecuter;
import bb.biz.addr.executer.AddCarrierExecuter;
import bb.biz.addr.executer.AddCustomerVendorTypeExecuter;
import bb.biz.addr.executer.AddManufacturerIdExecuter;
import bb.biz.addr.executer.AddSgClientProgramUserExecuter;
import bb.biz.addr.executer.AddVendorCriticalLevelExecuter;
import bb.biz.addr.executer.AddVgUserExecuter;
import bb.biz.addr.executer.ConstructAddressFromCustRFQExecuter;
import bb.biz.addr.executer.CopyCustomerVendorAdressExecuter;
import bb.biz.addr.executer.DeleteCarrierExecuter;
import bb.biz.addr.executer.DeleteVendorCategoriesExecuter;
import bb.biz.addr.executer.DeleteVendorCriticalLevelExecuter;
import bb.biz.addr.executer.UpdateAddressCarrierExecuter;
import bb.biz.addr.executer.UpdateAddressIdExecuter;
import bb.biz.addr.executer.UpdateCustomerVendorDeletedFlagExecuter;
import bb.biz.addr.executer.UpdateManufacturerAddressDeletedFlagExecuter;
import bb.biz.addr.executer.UpdateManufacturerIdExecuter;
import bb.biz.addr.executer.UpdateSgClientProgramUserExecuter;
import bb.common.AddressQualityDocumentsVO;
import bb.common.BizException;
import bb.common.CV2CVAgent;
import bb.common.CarrierPK;
import bb.common.CarrierVO;
import bb.common.Constant;
import bb.common.CustomerCLimitResult;
import bb.common.CustomerVendorAddressInfoVO;
import bb.common.CustomerVendorAddressTotalInfo;
import bb.common.CustomerVendorAddressVO;
import bb.common.CustomerVendorContactVO;
import bb.common.CustomerVendorTypeVO;
import bb.common.DBAccessException;
import bb.common.InvokeException;
import bb.common.ManufacturerAddressInfoVO;
import bb.common.ManufacturerAddressVO;
import bb.common.SgClientProgramUserVO;
import bb.common.VendorCategoriesVO;
import bb.common.VendorCriticalLevelVO;
import bb.common.VendorGroupUserVO;
import bb.common.box.AddressBox;
import bb.common2.BB2Account;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

/**
 * Implements AddressBox purely by delegation. Apart from the two marker constants it declares no
 * fields, so each method's behaviour depends only on the account kept by BasicBean and on the DAO
 * or executer it calls.
 */
public class AddressAccessBean extends BasicBean implements AddressBox {
    /**
     * Passed as the first argument to AddCustomerVendorTypeExecuter. It is the only argument that
     * tells adding a customer type apart from adding a vendor type, so changing this text changes
     * what the executer is asked to create.
     */
    private final static String FOR_CUSTOMER = "FOR_CUSTOMER";
    /**
     * Vendor counterpart of FOR_CUSTOMER, used by addVendorType and addVendorTypeBySeparateCV.
     */
    private final static String FOR_VENDOR = "FOR_VENDOR";
    
    
    /**
     * The account is handed to BasicBean and read back through getBB2Account() on every call. Each
     * DAO and executer this bean creates therefore works under the account given here.
     */
    public AddressAccessBean(BB2Account account) {
        super(account);        
    }

    /**
     * Unlike addCustomer, addVendor and addDepartment, this uses the two-argument
     * AddAddressIdExecuter constructor, so no address type is fixed here. Any type handling is
     * left to the executer and the fields of cvAddress. A null result from execute() passes
     * through the cast unchanged.
     */
    public CustomerVendorAddressVO addCustomerVendorAddress(CustomerVendorAddressVO cvAddress) throws InvokeException{
        try {
            return (CustomerVendorAddressVO)new AddAddressIdExecuter(cvAddress, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }       

    /**
     * The false second argument is what separates this from updateAddressQualityInfo and
     * updateVendorQualityInfo, which pass true to the same executer. updateCustomer, updateVendor
     * and updateDepartment make this exact call as well.
     */
    public CustomerVendorAddressVO updateCustomerVendorAddress(CustomerVendorAddressVO cvAddress) throws InvokeException{
        try {
            return (CustomerVendorAddressVO)new UpdateAddressIdExecuter(cvAddress, false, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }
    
    /**
     * The RFQ number is the only input besides the account. The executer builds the address
     * object, and this method only casts it, returns it and wraps any BizException.
     */
    public CustomerVendorAddressVO constructCustomerVendorAddressForCRFQ(String crfqNumber) 
            throws InvokeException{
        try {
            return (CustomerVendorAddressVO)new ConstructAddressFromCustRFQExecuter(crfqNumber, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }
    
    /**
     * Existence and deletion state come from two separate DAO queries. A caller that needs both
     * makes two calls, and each call creates its own AddressDao.
     */
    public boolean isAddressExistent(String id) throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).isCustomerVendorIdExist(id);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Asks only about the deleted state through isAddressIdDeleted and does not first check that
     * the id exists. Combining it with isAddressExistent is left to the caller.
     */
    public boolean isAddressDeleted(String id) throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).isAddressIdDeleted(id);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }    

    /**
     * The agent object carries the whole copy request. The executer's result is cast to String,
     * and that cast is the only handling of the result here.
     */
    public String copyCVFormCV(CV2CVAgent agent) throws InvokeException{
        try {
            return (String)new CopyCustomerVendorAdressExecuter(agent, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }
    
    /**
     * Takes no paging arguments, so the DAO's whole result comes back in one collection. The paged
     * variant below is the one that pairs with getAllCustomerVendorAddressCount.
     */
    public Collection<CustomerVendorAddressInfoVO> findAllCVAddress() throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).findAllCVAddress();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }          
    
    /**
     * firstIndex and maxLength reach the DAO untouched. Taking maxLength as the page size, a total
     * of 45 from getAllCustomerVendorAddressCount with maxLength 20 needs three calls to cover
     * every row: 20, 20, then 5.
     */
    public Collection<CustomerVendorAddressInfoVO> findAllCustomerVendorAddresses(int firstIndex, int maxLength) 
            throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).findAllCustomerVendors(firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }       

    public int getAllCustomerVendorAddressCount() throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).getAllCustomerVendorsCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }      
    
    /**
     * Returns the full address VO, while getCustomerVendorInfoVoById returns the info VO. Both
     * take only the id but query through different DAO methods.
     */
    public CustomerVendorAddressVO getCustomerVendorAddressById(String id) 
            throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).getCustomerVendorById(id);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }     
    
    public CustomerVendorAddressInfoVO getCustomerVendorInfoVoById(String id) 
        throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).getCustomerVendorInfoVOById(id);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
    
    /**
     * Same lookup as the one-argument overload, but a language code is forwarded to the DAO's
     * two-argument getCustomerVendorInfoVOById.
     */
    public CustomerVendorAddressInfoVO getCustomerVendorInfoVoById(String id, String languageCode)
    throws InvokeException {
    try {
        return new AddressDao(getBB2Account()).getCustomerVendorInfoVOById(id, languageCode);
    } catch (DBAccessException e) {
        throw new InvokeException(e);
    }
}
    
    /**
     * Passes true as the second DAO argument. findAddressesById below passes false to the same DAO
     * method, and that flag is the only difference between the two.
     */
    public Collection<CustomerVendorAddressInfoVO> findCustomerVendorAddressesById(String idRegex, int firstIndex, int maxLength) 
            throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).findCustomerVendorsById(idRegex, true, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public Collection<CustomerVendorAddressInfoVO> findAddressesById(String idRegex, int firstIndex, int maxLength) 
            throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).findCustomerVendorsById(idRegex, false, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
    
    /**
     * Unpaged search taking an id, an id to leave out and an address type. All three are forwarded
     * unchanged to a three-string overload of findCustomerVendorsById.
     */
    public Collection<CustomerVendorAddressInfoVO> findCustomerVendorAddressesById(String addrId, String withoutId, String addressType) 
    		throws InvokeException {
    	try {
    		return new AddressDao(getBB2Account()).findCustomerVendorsById(addrId, withoutId, addressType);
    	} catch (DBAccessException e) {
    		throw new InvokeException(e);
    	}
     }
    
    /**
     * The counts that also take a language code are the three-argument
     * getCustomerVendorsCountByName and the fixed-type overloads near the end. The one-argument
     * getCustomerVendorsCountByName has no language parameter.
     */
    public Collection<CustomerVendorAddressInfoVO> findCustomerVendorAddressesByName(String nameRegex, String languageCode, int firstIndex, int maxLength) 
            throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).findCustomerVendorsByName(nameRegex, languageCode, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
    
    public int getCustomerVendorsCountById(String customerId) throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).getCustomerVendorsCountById(customerId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }  

    /**
     * Counts by name only. No language code reaches the DAO here, unlike
     * findCustomerVendorAddressesByName.
     */
    public int getCustomerVendorsCountByName(String name) throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).getCustomerVendorsCountByName(name);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }  
    
    /**
     * The caller chooses the address type here. The two-argument getCustomerAddressesByNameCount,
     * getVendorAddressesByNameCount and getDepartmentsCountByName make this same DAO call with the
     * type fixed.
     */
    public int getCustomerVendorsCountByName(String name, String languageCode, String addressType) throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).getCustomerVendorsCount(name, languageCode, addressType);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    } 
    
    /**
     * The DAO overload takes sixteen arguments. Null goes in the third slot, which
     * findDepartmentsList fills with the department type in a shorter overload. Four nulls follow
     * the false flag, then true comes before the paging values. Most slots are Strings, so
     * reordering them here would move a filter into another slot without a compile error.
     */
    public Collection<CustomerVendorAddressInfoVO> findCustomerVendors(String addrId, String name, String customerType, String vendorType, String vendorCategory, String criticalLevel, String qualityStatus, int firstIndex, int maxLength) throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).findCustomerVendors(addrId, name, null, customerType, vendorType, vendorCategory, criticalLevel, qualityStatus, false, null, null, null, null, true, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
    
    /**
     * Counts with the same seven filters as the nine-argument findCustomerVendors. Its DAO
     * overload has thirteen arguments, with three nulls rather than four between the false flag
     * and the true.
     */
    public int getCustomerVendorsCount(String addrId, String name, String customerType, String vendorType, String vendorCategory, String criticalLevel, String qualityStatus) throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).getCustomerVendorsCount(addrId, name, null, customerType, vendorType, vendorCategory, criticalLevel, qualityStatus, false, null, null, null, true);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
    
    /**
     * Fills every filter except id, name and the zip range with empty strings rather than null.
     * The DAO overload has fifteen arguments, with zipStart and zipEnd just before the paging
     * values.
     */
    public Collection<CustomerVendorAddressInfoVO> findCustomerVendors(String addrId, String name, String zipStart, String zipEnd, int firstIndex, int maxLength) throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).findCustomerVendors
            		(addrId, name, "", "", "", "", "","", false, "", "", zipStart, zipEnd, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
    
    /**
     * Count for the zip-range search. Its DAO overload has twelve arguments, with one empty string
     * between the false flag and zipStart where the find has two.
     */
    public int getCustomerVendorsCount(String addrId, String name, String zipStart, String zipEnd) throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).getCustomerVendorsCount(addrId, name, "", "", "", "", "","", false, "",zipStart, zipEnd);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }    
    
    
    /**
     * isCustomer and isVendor ask the DAO about one role each. isCustomerExist and isVendorExist
     * further down call different DAO methods.
     */
    public boolean isCustomer(String addressId) throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).isCustomer(addressId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
    
    public boolean isVendor(String addressId) throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).isVendor(addressId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
    
    
    /**
	 * @param customerId
	 * @return true : Exceed customer's AR Credit Limit
	 * @throws InvokeException
	 */
	public boolean isExtCustomerArTotalDue(String customerId)
			throws InvokeException {
		// The DAO makes the whole credit comparison. A DBAccessException becomes InvokeException,
		// so a database failure is never reported as false.
		try {
			return new AddressDao(getBB2Account())
					.isExtCustomerArTotalDue(customerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}	

	/**
	 * Unlike isExtCustomerArTotalDue, this returns the DAO's CustomerCLimitResult object rather
	 * than a boolean, so callers read the hold outcome from that object.
	 */
	public CustomerCLimitResult isCustomerHold(String customerId) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).isCustomerHold(customerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * The acting user's name is read from the current account at call time and passed to the DAO
	 * together with the id and the new hold value.
	 */
	public void updateCustomerHold(String id, boolean cHold) throws InvokeException {
		try {
			new AddressDao(getBB2Account()).updateCustomerHold(id, cHold, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
    /**
     * The types array is forwarded as given. getCustomerVendorbyTypeCount takes the same array for
     * the matching total.
     */
    public Collection<CustomerVendorAddressInfoVO> findCustomerVendorbyType(String[] types, int firstIndex, int maxLength)throws InvokeException{
    	try {
    		return new AddressDao(getBB2Account()).findCustomerVendorbyType(types, firstIndex, maxLength);
    	}catch(DBAccessException e) {
    		throw new InvokeException(e);
    	}
    }
    
    /**
     * Declares throws Exception but converts only DBAccessException. The raw HashSet and the type
     * string go to the DAO unchanged, so element types are not checked here.
     */
    public void updateCustomerVendorType(HashSet customerVendors, String type)throws Exception{
    	try {
    		new AddressDao(getBB2Account()).updateCustomerVendorType(customerVendors, type);
    	}catch(DBAccessException e) {
    		throw new InvokeException(e);
    	}	
    }


	public int getCustomerVendorbyTypeCount(String[] types) throws InvokeException {
		try {
    		return new AddressDao(getBB2Account()).getCustomerVendorbyTypeCount(types);
    	}catch(DBAccessException e) {
    		throw new InvokeException(e);
    	}
	}    
    
    /**
     * Fixes the address type to CUSTOMER through the three-argument executer constructor.
     * addVendor and addDepartment differ only in that constant.
     */
    public CustomerVendorAddressVO addCustomer(CustomerVendorAddressVO vo) throws InvokeException{
        try {
            return (CustomerVendorAddressVO)new AddAddressIdExecuter(
                    vo, getBB2Account(), Constant.CVAddressType.CUSTOMER).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }
    
    /**
     * Identical to updateCustomerVendorAddress: the same executer with false as the second
     * argument.
     */
    public CustomerVendorAddressVO updateCustomer(CustomerVendorAddressVO vo) throws InvokeException{
        try {            
            return (CustomerVendorAddressVO)new UpdateAddressIdExecuter(vo, false, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Calls the same DAO method with the same argument as updateVendorToAllType, so the two
     * methods do the same thing.
     */
    public void updateCustomerToAllType(CustomerVendorAddressVO vo) throws InvokeException{
        try {
            new AddressDao(getBB2Account()).updateAddressToAllType(vo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }         
    }
    
    /**
     * Shares UpdateCustomerVendorDeletedFlagExecuter with the vendor, department and generic
     * deleted-flag methods. The executer receives only the id, the flag and the account, and its
     * result is discarded.
     */
    public void updateCustomerDeletedFlag(String id, boolean isDeleted) throws InvokeException{
    	try{
    		new UpdateCustomerVendorDeletedFlagExecuter(id, isDeleted, getBB2Account()).execute();
    	}catch(BizException ex){
    		throw new InvokeException(ex);
    	}
    }
    
    /**
     * Uses a different DAO method from isCustomer above; each returns what its own query decides.
     */
    public boolean isCustomerExist(String id) throws InvokeException{
        try {
            return new AddressDao(getBB2Account()).isCustomerExist(id);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }        
    }

    /**
     * Reads through the customer-specific DAO lookup, whereas getCustomerVendorAddressById uses
     * the general one.
     */
    public CustomerVendorAddressVO getCustomerById(String addressId)
            throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).getCustomerById(addressId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Paged list of customers. getAllCustomersCount gives the total for the same set.
     */
    public Collection<CustomerVendorAddressInfoVO> findAllCustomers(int firstIndex, int maxLength) throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).findAllCustomers(firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }        
    }
    
    public int getAllCustomersCount() throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).getAllCustomersCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }        
    }

    /**
     * The nearby count getCustomerAddressesByIdCount goes through getCustomersCountById with a
     * true flag, not through a count named after findCustomersById.
     */
    public Collection<CustomerVendorAddressInfoVO> findCustomerAddressesById(String idRegex, int firstIndex, int maxLength) throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).findCustomersById(idRegex, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }        
    }

    /**
     * The true here and the false in getAddressesByIdCount are the only difference between the two
     * counts. findCustomerVendorAddressesById and findAddressesById pass true and false in the
     * same way.
     */
    public int getCustomerAddressesByIdCount(String idRegex) throws InvokeException{
        try {
            return new AddressDao(getBB2Account()).getCustomersCountById(idRegex, true);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int getAddressesByIdCount(String idRegex) throws InvokeException{
        try {
            return new AddressDao(getBB2Account()).getCustomersCountById(idRegex, false);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
    
    
    /**
     * Takes a language code that getCustomerAddressesByNameCount(String) does not. The
     * two-argument overload of that count passes one, together with the CUSTOMER type.
     */
    public Collection<CustomerVendorAddressInfoVO> findCustomerAddressesByName(String nameRegex, String languageCode, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).findCustomersByName(nameRegex, languageCode, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
    
    public int getCustomerAddressesByNameCount(String nameRegex) throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).getCustomersCountByName(nameRegex);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }  

    /**
     * Three filters are forwarded in order: id, name and customer type. getCustomersListCount
     * takes the same three for the total.
     */
    public Collection<CustomerVendorAddressInfoVO> findCustomersList(String addrId, String name, String customerType, int firstIndex, int maxLength) throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).findCustomers(addrId, name, customerType, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    } 

    public int getCustomersListCount(String addrId, String name, String customerType) throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).getCustomersCount(addrId, name, customerType);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }    
    
    /**
     * Goes straight to the DAO instead of through AddAddressIdExecuter. Whatever that executer
     * does for addCustomer or addVendor is not run from this method.
     */
    public CustomerVendorAddressVO addCustomerAndVendor(CustomerVendorAddressVO vo) throws InvokeException{
        try {
            return new AddressDao(getBB2Account()).addCustomerAndVendor(vo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }         
    }
    
    /**
     * Same DAO call as updateCustomerToAllType.
     */
    public void updateVendorToAllType(CustomerVendorAddressVO vo) throws InvokeException{
        try {
            new AddressDao(getBB2Account()).updateAddressToAllType(vo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }         
    }      

    /**
     * Takes no arguments, so nothing in this method narrows what the DAO deletes. Any limit on
     * scope lies inside deleteAllAddressWhenInit.
     */
    public void deleteAllAddresWhenInit() throws InvokeException{
        try {
            new AddressDao(getBB2Account()).deleteAllAddressWhenInit();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }   
    }
    
    /**
     * Fixes the address type to VENDOR. Otherwise this is the same call as addCustomer.
     */
    public CustomerVendorAddressVO addVendor(CustomerVendorAddressVO vo) throws InvokeException{
        try {
            return (CustomerVendorAddressVO)new AddAddressIdExecuter(vo, getBB2Account(), Constant.CVAddressType.VENDOR).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }
    
    /**
     * The false flag makes this a plain update. updateVendorQualityInfo below differs only by
     * passing true.
     */
    public CustomerVendorAddressVO updateVendor(CustomerVendorAddressVO vo) throws InvokeException{
        try {
            return (CustomerVendorAddressVO)new UpdateAddressIdExecuter(vo, false, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }
    
    /**
     * Passes true to UpdateAddressIdExecuter, which makes it the same call as
     * updateAddressQualityInfo.
     */
    public CustomerVendorAddressVO updateVendorQualityInfo(CustomerVendorAddressVO vo) throws InvokeException{
        try {
            return (CustomerVendorAddressVO)new UpdateAddressIdExecuter(vo, true, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }
    
    /**
     * Declares throws Exception, but BizException is the only exception converted to
     * InvokeException.
     */
    public void updateVendorDeletedFlag(String id, boolean isDeleted) throws Exception{
    	try{
    		new UpdateCustomerVendorDeletedFlagExecuter(id, isDeleted, getBB2Account()).execute();
    	}catch(BizException ex){
    		throw new InvokeException(ex);
    	}
    } 
    
    /**
     * Vendor-specific existence check, distinct from the isVendor role query above.
     */
    public boolean isVendorExist(String id) throws InvokeException{
        try {
            return new AddressDao(getBB2Account()).isVendorExist(id);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }        
    }

    public CustomerVendorAddressVO getVendorById(String addressId)
            throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).getVendorById(addressId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Paged list of vendors. getAllVendorsCount gives the total for the same set.
     */
    public Collection<CustomerVendorAddressInfoVO> findAllVendors(int firstIndex, int maxLength) throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).findAllVendors(firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }        
    }
    
    public int getAllVendorsCount() throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).getAllVendorsCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }        
    }    
    
    /**
     * Searches deleted vendors by id with paging. getDeletedVendorsCountById gives the total under
     * the same id.
     */
    public Collection<CustomerVendorAddressInfoVO> findDeletedVendorsById(String vendorId, int firstIndex, int maxLength)
    	throws InvokeException{
		try {
			return new AddressDao(getBB2Account()).findDeletedVendorsById(vendorId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
    } 
    
    public int getDeletedVendorsCountById(String vendorId) throws InvokeException{
    	try {
    		return new AddressDao(getBB2Account()).getDeletedVendorsCountById(vendorId);
    	} catch (DBAccessException e) {
    		throw new InvokeException(e);
    	}
    }
    
    /**
     * Catches Exception rather than DBAccessException, so every exception from the DAO, unchecked
     * ones included, is wrapped in InvokeException. getDeletedCustomersCountById does the same.
     */
    public Collection<CustomerVendorAddressInfoVO> findDeletedCustomersById(String customerId, int firstIndex, int maxLength)
		throws InvokeException{
        try {
        	return new AddressDao(getBB2Account()).findDeletedCustomersById(customerId, firstIndex, maxLength);
        } catch (Exception e) {
            throw new InvokeException(e);
        }
    }
    
    public int getDeletedCustomersCountById(String customerId) throws InvokeException{
        try {
        	return new AddressDao(getBB2Account()).getDeletedCustomersCountById(customerId);
        } catch (Exception e) {
            throw new InvokeException(e);
        }
    }    
    
    /**
     * Paged search by vendor id pattern. getVendorAddressesByIdCount counts with an id.
     */
    public Collection<CustomerVendorAddressInfoVO> findVendorAddressesById(String idRegex, int firstIndex, int maxLength) 
        throws InvokeException {
      try {
          return new AddressDao(getBB2Account()).findVendorsById(idRegex, firstIndex, maxLength);
      } catch (DBAccessException e) {
          throw new InvokeException(e);
      }        
    }

    public int getVendorAddressesByIdCount(String vendorId) throws InvokeException{
        try {
            return new AddressDao(getBB2Account()).getVendorsCountById(vendorId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
    
    /**
     * Takes a language code. getVendorAddressesByNameCount(String) does not, while its
     * two-argument overload near the end passes one with the VENDOR type.
     */
    public Collection<CustomerVendorAddressInfoVO> findVendorAddressesByName(String nameRegex, String languageCode, int firstIndex, int maxLength) 
        throws InvokeException {
      try {
          return new AddressDao(getBB2Account()).findVendorsByName(nameRegex, languageCode, firstIndex, maxLength);
      } catch (DBAccessException e) {
          throw new InvokeException(e);
      }        
    }


    public int getVendorAddressesByNameCount(String nameRegex) throws InvokeException{
        try {
            return new AddressDao(getBB2Account()).getVendorsCountByName(nameRegex);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
    
    /**
     * Six filters go to the DAO in the same order as the parameters. getVendorsListCount takes the
     * same six for the total.
     */
    public Collection<CustomerVendorAddressInfoVO> findVendorsList(String addrId, String name, String vendorType, String vendorCategory, String criticalLevel, String qualityStatus, int firstIndex, int maxLength) throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).findVendors(addrId, name, vendorType, vendorCategory, criticalLevel, qualityStatus, firstIndex ,maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }   
    
    public int getVendorsListCount(String addrId, String name, String vendorType, String vendorCategory, String criticalLevel, String qualityStatus ) throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).getVendorsCount(addrId, name, vendorType, vendorCategory, criticalLevel, qualityStatus);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }  
    
    /**
     * Same filters as findVendorsList but sent to the DAO's ForSeparate queries.
     * getVendorsListForSeparateCount is its count.
     */
    public Collection<CustomerVendorAddressInfoVO> findVendorsListForSeparate(String addrId, String name, String vendorType, String vendorCategory, String criticalLevel, String qualityStatus, int firstIndex, int maxLength) throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).findVendorsForSeparate(addrId, name, vendorType, vendorCategory, criticalLevel, qualityStatus, firstIndex ,maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }   
    
    public int getVendorsListForSeparateCount(String addrId, String name, String vendorType, String vendorCategory, String criticalLevel, String qualityStatus ) throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).getVendorsCountForSeparate(addrId, name, vendorType, vendorCategory, criticalLevel, qualityStatus);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }          
    
    /**
     * Fixes the address type to DEPARTMENT. Otherwise this is identical to addCustomer.
     */
    public CustomerVendorAddressVO addDepartment(CustomerVendorAddressVO vo) throws InvokeException{
        try {
            return (CustomerVendorAddressVO)new AddAddressIdExecuter(vo, getBB2Account(), Constant.CVAddressType.DEPARTMENT).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }    
       
    
    /**
     * Same executer call with false as updateCustomer and updateVendor. Nothing here marks the
     * address as a department.
     */
    public CustomerVendorAddressVO updateDepartment(CustomerVendorAddressVO vo) throws InvokeException{
        try {
            return (CustomerVendorAddressVO)new UpdateAddressIdExecuter(vo, false, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }
    
    /**
     * Same executer as the other deleted-flag methods. It declares throws Exception but converts
     * only BizException.
     */
    public void updateDepartmentDeletedFlag(String id, boolean isDeleted) throws Exception{
       	try{
       		new UpdateCustomerVendorDeletedFlagExecuter(id, isDeleted, getBB2Account()).execute();
       	}catch(BizException ex){
       		throw new InvokeException(ex);
       	}        
   }
    
    /**
     * Department-specific existence check through its own DAO method.
     */
    public boolean isDepartmentExist(String id) throws InvokeException{
        try {
            return new AddressDao(getBB2Account()).isDepartmentExist(id);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }        
    }

    public CustomerVendorAddressVO getDepartmentById(String id)
            throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).getDepartmentById(id);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Paged list of departments. getAllDepartmentsCount gives the total.
     */
    public Collection<CustomerVendorAddressInfoVO> findAllDepartments(int firstIndex, int maxLength) 
            throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).findAllDepartments(firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }        
    }

    public int getAllDepartmentsCount() throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).getAllDepartmentsCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }        
    }
    
    /**
     * Searches deleted departments by id with paging. getDeletedDepartmentsCountById counts the
     * same id.
     */
    public Collection<CustomerVendorAddressInfoVO> findDeletedDepartmentsById(String id,  int firstIndex, int maxLength) 
    		throws InvokeException{
    	try{
    		return new AddressDao(getBB2Account()).findDeletedDepartmentsById(id, firstIndex ,maxLength);
    	}catch(DBAccessException e){
    		throw new InvokeException(e);
    	}
    }
    
    public int getDeletedDepartmentsCountById(String id) throws InvokeException{
    	try{
    		return new AddressDao(getBB2Account()).getDeletedDepartmentsCountById(id);
    	}catch(DBAccessException e){
    		throw new InvokeException(e);
    	}
    }
    
    /**
     * Paged search by department id. getDepartmentsCountById counts with the same id.
     */
    public Collection<CustomerVendorAddressInfoVO> findDepartmentsById(String id,  int firstIndex, int maxLength) 
        throws InvokeException {
      try {
          return new AddressDao(getBB2Account()).findDepartmentsById(id, firstIndex, maxLength);
      } catch (DBAccessException e) {
          throw new InvokeException(e);
      }        
    }

    public int getDepartmentsCountById(String id) throws InvokeException{
        try {
            return new AddressDao(getBB2Account()).getDepartmentsCountById(id);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
    
    /**
     * Takes a language code. getDepartmentsCountByName(String) does not, while the two-argument
     * overload near the end passes one with the DEPARTMENT type.
     */
    public Collection<CustomerVendorAddressInfoVO> findDepartmentsByName(String name, String languageCode, int firstIndex, int maxLength) 
        throws InvokeException {
      try {
          return new AddressDao(getBB2Account()).findDepartmentsByName(name, languageCode, firstIndex, maxLength);
      } catch (DBAccessException e) {
          throw new InvokeException(e);
      }        
    }

    public int getDepartmentsCountByName(String name) throws InvokeException{
        try {
            return new AddressDao(getBB2Account()).getDepartmentsCountByName(name);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }    
    
    /**
     * Manufacturer addresses use ManufacturerAddressInfoVO and ManufacturerAddressVO and their own
     * DAO methods, separate from the customer and vendor queries.
     */
    public Collection<ManufacturerAddressInfoVO> findAllManufacturerAddresses(int firstIndex, int maxLength) throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).findAllManufacturerAddresses(firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
    
    public int getAllManufacturerAddressesCount() throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).getAllManufacturerAddressesCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
    
    /**
     * The two overloads call different DAO methods: getManufacturerAddress here, and
     * getManufacturerAddressById with a language code in the two-argument version.
     */
    public ManufacturerAddressVO getManufacturerAddressById(String id) throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).getManufacturerAddress(id);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
    
    public ManufacturerAddressVO getManufacturerAddressById(String id, String languageCode) throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).getManufacturerAddressById(id, languageCode);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
    
    /**
     * Existence check by manufacturer id, used on its own. The add executer receives only the VO.
     */
    public boolean isManufacturerIdExist(String manufacturerId)throws InvokeException{
        try {
            return new AddressDao(getBB2Account()).isManufacturerIdExist(manufacturerId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
    
    /**
     * Returns the executer's result cast to String. The manufacturer id and the flag are the only
     * inputs.
     */
    public String updateManufacturerAddressDeletedFlag(String manufacturerId, boolean isDeleted)
            throws InvokeException {
        try {
            return (String) new UpdateManufacturerAddressDeletedFlagExecuter(manufacturerId, isDeleted, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }
    
    /**
     * Filters by id and name together. getDeletedManufacturerAddressesCount takes the same pair.
     */
    public Collection<ManufacturerAddressInfoVO> findDeletedManufacturerAddresses(String manufacturerId, String name, int firstIndex, int maxLength) 
    	throws InvokeException{
    	try {
            return new AddressDao(getBB2Account()).findDeletedManufacturerAddresses(manufacturerId, name, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
    
    public int getDeletedManufacturerAddressesCount(String manufacturerId, String name) throws InvokeException{
    	try {
            return new AddressDao(getBB2Account()).getDeletedManufacturerAddressesCount(manufacturerId, name);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }	
    }
    
    /**
     * Adds go through AddManufacturerIdExecuter and updates through UpdateManufacturerIdExecuter.
     * Each result is cast back to ManufacturerAddressVO.
     */
    public ManufacturerAddressVO addManufacturerAddress(ManufacturerAddressVO vo) 
            throws InvokeException {
        try {
            return (ManufacturerAddressVO) new AddManufacturerIdExecuter(vo, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }
    
    public ManufacturerAddressVO updateManufacturerAddress(ManufacturerAddressVO vo)
            throws InvokeException {
        try {
            return (ManufacturerAddressVO) new UpdateManufacturerIdExecuter(vo, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    
    /**
     * Paged search by id pattern. getManufacturerAddressesCountById counts with an id.
     */
    public Collection<ManufacturerAddressInfoVO> findManufacturerAddressesById(String idRegex, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).findManufacturerAddressesById(idRegex, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
    
    /**
     * Paged search by name pattern. getManufacturerAddressesCountByName counts with a name.
     */
    public Collection<ManufacturerAddressInfoVO> findManufacturerAddressesByName(String nameRegex, int firstIndex, int maxLength)
        throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).findManufacturerAddressesByName(nameRegex, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }    
    
    public int getManufacturerAddressesCountById(String id) throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).getManufacturerAddressesCountById(id);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
    
    public int getManufacturerAddressesCountByName(String name) throws InvokeException {
        try {
            return new AddressDao(getBB2Account()).getManufacturerAddressesCountByName(name);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }    
    

    /**
     * Carrier reads go to SalesAffixDao, not AddressDao. The address id selects the carriers, and
     * getCarriersCountByAddressId counts the same set.
     */
    public Collection<CarrierVO> findCarriersByAddressId(String addressId) throws InvokeException {
        try {            
            return new SalesAffixDao(getBB2Account()).findCarriersByAddressId(addressId);
        } 
        catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }  
    
    public int getCarriersCountByAddressId(String addressId) throws InvokeException {
        try {            
            return new SalesAffixDao(getBB2Account()).getCarriersCountByAddressId(addressId);
        } 
        catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }    
    
    /**
     * The executer result is cast to the raw List type and returned as Collection<CarrierVO>, so
     * element types are not checked here. A wrong element would fail only where a caller reads it
     * as CarrierVO.
     */
    public Collection<CarrierVO> updateCarrier(CarrierVO vo) throws InvokeException {
        try {
            return (List)new UpdateAddressCarrierExecuter(vo, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }
    
    /**
     * Bulk form: a raw Vector of carrier objects and the owning address id go to a second executer
     * constructor. The result is cast to List as in the single-object version.
     */
    public Collection<CarrierVO> updateCarrier(Vector carrierVoList, String addressId) throws InvokeException {
        try {
            return (List)new UpdateAddressCarrierExecuter(carrierVoList, addressId, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The result of execute() is discarded, so a failure shows only as InvokeException.
     */
    public void deleteCarrier(CarrierVO vo) throws InvokeException {
        try {
            new DeleteCarrierExecuter(vo, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        } 
    }
    
    /**
     * The added carrier is returned as the executer's result cast to CarrierVO.
     */
    public CarrierVO addCarrier(CarrierVO vo) throws InvokeException {
        try {
            return (CarrierVO)new AddCarrierExecuter(vo, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        } 
    }
    
    /**
     * Looks up one carrier by the composite CarrierPK key through SalesAffixDao.
     */
    public CarrierVO getCarrierByPk(CarrierPK pk) throws InvokeException {
        try {
            return new SalesAffixDao(getBB2Account()).getCarrierByPk(pk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
    
    /**
     * Accepts several address ids at once and forwards them as one array to SalesAffixDao.
     */
    public Collection<CarrierVO> findCarrierByAddressIds(String[] addressIds) throws InvokeException {
        try {
            return new SalesAffixDao(getBB2Account()).findCarrierByAddressIds(addressIds);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
    
    /**
     * getCVAddressTotalInfo, getCustomerTotalInfo, getVendorTotalInfo and getDepartmentTotalInfo
     * all call the same DAO method with the id, so they return the same data for the same id. All
     * four catch Exception, not only DBAccessException.
     */
    public CustomerVendorAddressTotalInfo getCVAddressTotalInfo(String vendorId) throws InvokeException{
        try{
            return new AddressDao(getBB2Account()).getCVAddressTotalInfo(vendorId);
        }catch(Exception e){
            throw new InvokeException(e);
        }
    }

    public CustomerVendorAddressTotalInfo getCustomerTotalInfo(
            String vendorId)throws InvokeException {
        try{
            return new AddressDao(getBB2Account()).getCVAddressTotalInfo(vendorId);
        }catch(Exception e){
            throw new InvokeException(e);
        }
    }

    public CustomerVendorAddressTotalInfo getVendorTotalInfo(String vendorId)
            throws InvokeException {
        try{
            return new AddressDao(getBB2Account()).getCVAddressTotalInfo(vendorId);
        }catch(Exception e){
            throw new InvokeException(e);
        }
    }

    public CustomerVendorAddressTotalInfo getDepartmentTotalInfo(String vendorId)
            throws InvokeException {
        try{
            return new AddressDao(getBB2Account()).getCVAddressTotalInfo(vendorId);
        }catch(Exception e){
            throw new InvokeException(e);
        }
    }

    /**
     * Same call as updateVendorQualityInfo: UpdateAddressIdExecuter with true.
     */
    public CustomerVendorAddressVO updateAddressQualityInfo(CustomerVendorAddressVO cvAddress) throws InvokeException {
        try {
            return (CustomerVendorAddressVO)new UpdateAddressIdExecuter(cvAddress, true, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }    
    
    /**
     * Looks up a type by numeric id without stating whether it is a customer or vendor type.
     * getCustomerTypeByID and getVendorTypeByID make this same call.
     */
    public CustomerVendorTypeVO getCustomerVendorTypeByID(int id) throws InvokeException {
        try {
            return new CustomerVendorTypeDao(getBB2Account()).getCustomerVendorTypeByID(id);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }
    
    /**
     * Lookups by name use separate customer and vendor DAO methods, unlike the shared lookup by
     * id.
     */
    public CustomerVendorTypeVO getCustomerTypeByType(String customerType)
            throws InvokeException {
        try {
            return new CustomerVendorTypeDao(getBB2Account())
                    .getCustomerTypeByType(customerType);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }
    
    public CustomerVendorTypeVO getVendorTypeByType(String vendorType)
            throws InvokeException {
        try {
            return new CustomerVendorTypeDao(getBB2Account())
                    .getVendorTypeByType(vendorType);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    /**
     * The executer's result is cast to Integer. addCustomerTypeBySeparateCV makes this same call
     * with the same arguments.
     */
    public Integer addCustomerType(String customerType, String comments) throws InvokeException {
        try {
            return (Integer)new AddCustomerVendorTypeExecuter(
                    FOR_CUSTOMER, customerType, comments, getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }
    
    /**
     * Same as addCustomerType but with FOR_VENDOR as the marker.
     */
    public Integer addVendorType(String vendorType, String comments) throws InvokeException {
        try {
            return (Integer)new AddCustomerVendorTypeExecuter(
                    FOR_VENDOR, vendorType, comments,getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }
    
    /**
     * Deletes by the whole VO through the DAO directly, whereas type adds go through
     * AddCustomerVendorTypeExecuter.
     */
    public void deleteCustomerVendorType(CustomerVendorTypeVO vo) throws InvokeException {
        try {
            new CustomerVendorTypeDao(getBB2Account()).deleteCustomerVendorType(vo);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }
    
    /**
     * Paged list of customer types. getAllCustomerTypeCount gives the total.
     */
    public Collection<CustomerVendorTypeVO> findAllCustomerType(int firstIndex, int maxLength) throws InvokeException {
        try {
            return new CustomerVendorTypeDao(getBB2Account()).findAllCustomerType(firstIndex, maxLength);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }
    
    public int getAllCustomerTypeCount() throws InvokeException {
        try {
            return new CustomerVendorTypeDao(getBB2Account()).getAllCustomerTypeCount();
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }
    
    /**
     * Paged list of vendor types. getAllVendorTypeCount gives the total.
     */
    public Collection<CustomerVendorTypeVO> findAllVendorType(int firstIndex, int maxLength) throws InvokeException {
        try {
            return new CustomerVendorTypeDao(getBB2Account()).findAllVendorType(firstIndex, maxLength);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }
    
    public int getAllVendorTypeCount() throws InvokeException {
        try {
            return new CustomerVendorTypeDao(getBB2Account()).getAllVendorTypeCount();
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }
    
    /**
     * updateCustomerType and updateVendorType make this exact DAO call too.
     */
    public CustomerVendorTypeVO updateCustomerVendorType(CustomerVendorTypeVO vo) throws InvokeException {
        try {
            return new CustomerVendorTypeDao(getBB2Account()).updateCustomerVendorType(vo);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    /**
     * Vendor categories are added, read, updated, found and counted through CustomerVendorTypeDao
     * directly, but deleted through DeleteVendorCategoriesExecuter.
     */
    public VendorCategoriesVO addVendorCategories(VendorCategoriesVO vo) throws InvokeException {
        try {
            return new CustomerVendorTypeDao(getBB2Account()).addVendorCategories(vo);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    public VendorCategoriesVO getVendorCategoriesById(String vendorCategory) throws InvokeException {
        try {
            return new CustomerVendorTypeDao(getBB2Account()).getVendorCategoriesById(vendorCategory);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    public VendorCategoriesVO updateVendorCategories(VendorCategoriesVO vo) throws InvokeException {
        try {
            return new CustomerVendorTypeDao(getBB2Account()).updateVendorCategories(vo);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    /**
     * The only category operation that runs through an executer. It takes just the category key.
     */
    public void deleteVendorCategories(String vendorCategory) throws InvokeException {
        try {
            new DeleteVendorCategoriesExecuter(vendorCategory, getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    /**
     * The category filter and paging go to the DAO. getVendorCategoriesCount takes the same
     * filter.
     */
    public Collection<VendorCategoriesVO> findVendorCategories(String vendorCategory,
            int firstIndex, int maxLength) throws InvokeException {
        try {
            return new CustomerVendorTypeDao(getBB2Account()).
                findVendorCategories(vendorCategory, firstIndex, maxLength);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    public int getVendorCategoriesCount(String vendorCategory) throws InvokeException {
        try {
            return new CustomerVendorTypeDao(getBB2Account()).
                getVendorCategoriesCount(vendorCategory);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }
    
    /**
     * Critical levels are added through AddVendorCriticalLevelExecuter and deleted through
     * DeleteVendorCriticalLevelExecuter, while reads and updates call CustomerVendorTypeDao
     * directly.
     */
    public VendorCriticalLevelVO addVendorCriticalLevel(VendorCriticalLevelVO vo) throws InvokeException {
        try {
            return (VendorCriticalLevelVO)new AddVendorCriticalLevelExecuter(vo,getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }
	
	/**
	 * The parameter is named vendorCategory but is the key passed to getVendorCriticalLevelById.
	 * The delete, find and count methods below use the same parameter name.
	 */
	public VendorCriticalLevelVO getVendorCriticalLevelById(String
            vendorCategory) throws InvokeException {
        try {
            return new CustomerVendorTypeDao(getBB2Account()).
                getVendorCriticalLevelById(vendorCategory);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    public VendorCriticalLevelVO updateVendorCriticalLevel(VendorCriticalLevelVO vo) throws InvokeException {
        try {
            return new CustomerVendorTypeDao(getBB2Account()).updateVendorCriticalLevel(vo);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }
	
	public void deleteVendorCriticalLevel(String vendorCategory) throws InvokeException {
        try {
            new DeleteVendorCriticalLevelExecuter(vendorCategory, getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }
	
	/**
	 * Paged search filtered by the vendorCategory argument. getVendorCriticalLevelCount takes the
	 * same argument.
	 */
	public Collection<VendorCriticalLevelVO> findVendorCriticalLevel(String vendorCategory,
            int firstIndex, int maxLength) throws InvokeException {
        try {
            return new CustomerVendorTypeDao(getBB2Account()).
                findVendorCriticalLevel(vendorCategory, firstIndex, maxLength);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    public int getVendorCriticalLevelCount(String vendorCategory) throws InvokeException {
        try {
            return new CustomerVendorTypeDao(getBB2Account()).
                getVendorCriticalLevelCount(vendorCategory);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }
	
	/**
	 * Vendor-group users are added through AddVgUserExecuter and handled otherwise by VgDao. The
	 * executer's result is cast back to VendorGroupUserVO.
	 */
	public VendorGroupUserVO addVendorGroupUser(VendorGroupUserVO vo) throws InvokeException {
        try {
            return (VendorGroupUserVO) new AddVgUserExecuter(vo,
                    getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    /**
     * The update goes straight to VgDao with no executer, and nothing is returned.
     */
    public void updateVendorGroupUser(VendorGroupUserVO vo) throws InvokeException {
        try {
            new VgDao(getBB2Account()).updateVendorGroupUser(vo);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    /**
     * Lookup, existence check and delete are all keyed by user name.
     */
    public VendorGroupUserVO getVendorGroupUser(String userName)
            throws InvokeException {
        try {
            return new VgDao(getBB2Account()).getVendorGroupUser(userName);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public boolean isVendorGroupUserExistent(String userName)
            throws InvokeException {
        try {
            return new VgDao(getBB2Account())
                    .isVendorGroupUserExistent(userName);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    public void deleteVendorGroupUser(String userName)
            throws InvokeException {
        try {
            new VgDao(getBB2Account())
                    .deleteVendorGroupUser(userName);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }
	
	/**
	 * Returns whatever string VgDao produces for the reset. This method neither stores nor changes
	 * it.
	 */
	public String resetVendorGroupPassword(String userName) throws InvokeException {
        try {
            return new VgDao(getBB2Account()).resetVendorGroupPassword(userName);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    /**
     * Filters by address id and user name with paging. getVgUserCount takes the same pair.
     */
    public Collection<VendorGroupUserVO> findVgUser(String addressId,
            String userName, int firstIndex, int maxLength) throws InvokeException {
        try {
            return new VgDao(getBB2Account()).findVgUser(addressId,
                    userName, firstIndex, maxLength);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    public int getVgUserCount(String addressId, String userName)
            throws InvokeException {
        try {
            return new VgDao(getBB2Account()).getVgUserCount(
                    addressId, userName);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }
    
    /**
     * Client-program users are added and updated through executers, and read, checked, deleted and
     * reset through SgClientProgramDao.
     */
    public SgClientProgramUserVO addSgClientProgramUser(SgClientProgramUserVO vo) throws InvokeException {
        try {
            return (SgClientProgramUserVO) new AddSgClientProgramUserExecuter(vo, getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }
    
    /**
     * Keyed by address id, whereas getVendorGroupUser is keyed by user name.
     */
    public SgClientProgramUserVO getSgClientProgramUser(String addressId) throws InvokeException {
        try {
            return new SgClientProgramDao(getBB2Account()).getSgClientProgramUser(addressId);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }
    
    public void updateSgClientProgramUser(SgClientProgramUserVO vo) throws InvokeException {
        try {
            new UpdateSgClientProgramUserExecuter(vo, getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }
    
    public boolean isSgClientProgramUserExistent(String addressId) throws InvokeException {
        try {
            return new SgClientProgramDao(getBB2Account()).isSgClientProgramUserExistent(addressId);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }
    
    public void deleteSgClientProgramUser(String addressID) throws InvokeException {
        try {
            new SgClientProgramDao(getBB2Account()).deleteSgClientProgramUser(addressID);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }
    
    /**
     * Same shape as resetVendorGroupPassword, but keyed by address id and served by
     * SgClientProgramDao.
     */
    public String resetSgClientProgramPassword(String addressID) throws InvokeException {
        try {
            return new SgClientProgramDao(getBB2Account()).resetSgClientProgramPassword(addressID);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }
    
    /**
     * Returns address info VOs, not user VOs, filtered by address id and name.
     * getSgClientProgramUserCount counts with the same filter.
     */
    public Collection<CustomerVendorAddressInfoVO> findSgClientProgramUser
    			(String addressId, String addressName, int firstIndex, int maxLength) 	throws InvokeException {
        try {
            return new SgClientProgramDao(getBB2Account()).findSgClientProgramUser(addressId, addressName, firstIndex, maxLength);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }
    
    public int getSgClientProgramUserCount(String addressId, String addressName) 
    	throws InvokeException {
        try {
            return new SgClientProgramDao(getBB2Account()).getSgClientProgramUserCount(addressId, addressName);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    /**
     * Returns user VOs. The Object array of extra parameters goes to the DAO without inspection,
     * and getSGClientProgramUsersCount takes the same three filters.
     */
    public Collection<SgClientProgramUserVO> findSGClientProgramUsers(String addressID, String userName, Object[] parameters, int firstIndex, int maxLength) 
    					throws InvokeException {
        try {
            return new SgClientProgramDao(getBB2Account()).findSGClientProgramUsers(addressID, userName, parameters, firstIndex, maxLength);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }
    
    public int getSGClientProgramUsersCount(String addressID, String userName, Object[] parameters) 
    	throws InvokeException {
        try {
            return new SgClientProgramDao(getBB2Account()).
                getSGClientProgramUsersCount(addressID, userName, parameters);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }
    
	/**
	 * Generic form of the customer, vendor and department deleted-flag methods. It makes the same
	 * executer call.
	 */
	public void updateCustomerVendorDeletedFlag(String addressID,
			boolean isDeleted) throws InvokeException{
		try{
			new UpdateCustomerVendorDeletedFlagExecuter(addressID, isDeleted, getBB2Account()).execute();
		}catch(BizException ex){
			throw new InvokeException(ex);
		}
	}
	
	/**
	 * Deleted addresses by id pattern. getDeletedCustomerVendorAddressesByIdCount counts the same
	 * pattern.
	 */
	public Collection<CustomerVendorAddressInfoVO> findDeletedCustomerVendorAddressesById(String idRegex, int firstIndex, int maxLength)
		throws InvokeException{
		try {
			return new AddressDao(getBB2Account()).findDeletedCustomerVendorsById(idRegex, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public int getDeletedCustomerVendorAddressesByIdCount(String idRegex) throws InvokeException{
		try{
			return new AddressDao(getBB2Account()).getDeletedCustomerVendorsCountById(idRegex);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}		

    /**
     * Find the customers that are locked.
     * 
     * @param lockTypeIsOverCreditLimit
     *            if true lock type is over credit limit, if false lock type is
     *            over aging.
     * @param firstIndex
     *            The first index.
     * @param maxLength
     *            The max length.
     * @return A collection of CustomerVendorAddressInfoVO.
     * 
     */
    public Collection<CustomerVendorAddressInfoVO> findAllLockedCustomer(
            boolean lockTypeIsOverCreditLimit, int firstIndex, int maxLength)
            throws InvokeException {
        // Served by AccountARDao rather than AddressDao. getAllLockedCustomerCount takes the same
        // boolean for the total.
        try {
            return new AccountARDao(getBB2Account()).findAllLockedCustomers(lockTypeIsOverCreditLimit, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Makes the same AccountARDao call with the same arguments as findAllLockedCustomer, so both
     * return the same rows for the same inputs.
     */
    public Collection<CustomerVendorAddressInfoVO> findAllLockedCustomerWithCustomerPermission(
            boolean lockTypeIsOverCreditLimit, int firstIndex, int maxLength)
            throws InvokeException {
        try {
                return new AccountARDao(getBB2Account()).findAllLockedCustomers(lockTypeIsOverCreditLimit, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int getAllLockedCustomerCount(boolean lockTypeIsOverCreditLimit)
            throws InvokeException {
        try {
            return new AccountARDao(getBB2Account())
                    .getAllLockedCustomerCount(lockTypeIsOverCreditLimit);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Get the count of address contacts
     * 
     * @return the count of address contacts
     * 
     */
    public int findAddressContactCount(String addressID, String addressName)
            throws InvokeException {
        // This two-argument count and the matching find use DAO overloads without the idLike flag.
        // The three-argument count further down adds it.
        try {
            return new AddressDao(getBB2Account()).getAddressContactCount(addressID, addressName);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Get a collection of CustomerVendorContactVO that meet conditions
     * 
     * @throws Exception
     */
    public Collection<CustomerVendorContactVO> findAllAddressContact(
            String addressID, String addressName, int firstIndex, int maxLength)
            throws Exception {
        // Declares throws Exception but converts only DBAccessException.
        // findAddressContactCount(String, String) counts with the same id and name filter.
        try {
            return new AddressDao(getBB2Account()).findAllAddressContact(addressID,
					addressName, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public Collection<AddressQualityDocumentsVO> findAllExpireDateDoc(
            String ii, String type, String dateType, Date from,
            Date to, String addressId, int firstIndex, int maxLength)
            throws Exception {
        // Document expiry searches go to AccountARDao. The dates and the ii, type and dateType
        // strings are forwarded unchanged, so how a null from or to is treated is up to the DAO.
        try {
            return new AccountARDao(getBB2Account()).findAllExpireDateDoc(ii,
                    type, dateType, from, to, addressId,
                    firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int getAllExpireDateDocCount(String ii, String type, String dateType,
            Date from, Date to, String addressId)
            throws Exception {
        // Count for findAllExpireDateDoc, taking the same six filters without paging.
        try {
            return new AccountARDao(getBB2Account()).getAllExpireDateDocCount(
                    ii, type, dateType, from, to, addressId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }  
    
    
    /**
     * Returns a raw List, so element types are not checked here.
     * getCustomerVendorsCountByValidDate counts with the same date.
     */
    public List findCustomerVendorsByValidDate(Date validDate, int firstIndex, int maxLength) throws InvokeException{
        try {
            return new AddressDao(getBB2Account()).findCustomerVendorsByValidDate(validDate, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }    	
    }
    
    public int getCustomerVendorsCountByValidDate(Date validDate) throws InvokeException{
        try {
            return new AddressDao(getBB2Account()).getCustomerVendorsCountByValidDate(validDate);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }    	
    }
    
	public Collection<CustomerVendorAddressInfoVO> findDepartmentsList(
			String addrId, String name, int firstIndex, int maxLength)
			throws InvokeException {
		// Uses the eleven-argument findCustomerVendors overload, with the DEPARTMENT type in the
		// third slot and nulls in the five filter slots after it. getDepartmentsListCount uses the
		// nine-argument count with the same values.
		try {
			return new AddressDao(getBB2Account()).findCustomerVendors(addrId,
					name, Constant.CVAddressType.DEPARTMENT, null, null, null,
					null, null, false, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public int getDepartmentsListCount(String addrId, String name)
			throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).getCustomerVendorsCount(
					addrId, name, Constant.CVAddressType.DEPARTMENT, null, null,
					null, null, null, false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
    /**
     * The only method without a try block. Any exception from the DAO reaches the caller as
     * thrown, not wrapped in InvokeException, which matches its throws Exception clause.
     */
    public boolean isParent(String id) throws Exception {
        return new AddressDao(getBB2Account()).isParent(id);
    }
    
    /**
     * Get the count of customer address contacts
     * 
     * @return the count of address contacts
     * 
     */
    public int findAddressContactCount(String addressID, String addressName, 
    		boolean idLike) throws InvokeException {
        // Fixes the type string to Customer and passes true in the last flag slot. The matching
        // find passes false in that slot.
        try {
            return new AddressDao(getBB2Account()).getAddressContactCount(addressID, addressName, idLike, 
            		"Customer", true);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
    
    /**
     * Same fixed Customer type as the three-argument count, with false in the flag slot and paging
     * added.
     */
    public Collection<CustomerVendorContactVO> findAllAddressContact(
            String addressID, String addressName, boolean idLike, int firstIndex, int maxLength)
            throws Exception {
        try {
            return new AddressDao(getBB2Account()).findAllAddressContact(addressID, addressName, 
            		idLike, "Customer", false, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
	
    /**
     * Get the tax type
     *   
     * @throws InvokeException
     */
    public List<String> getAllTaxType() throws InvokeException {
        try {
            // The DAO returns the tax types as plain strings. No filter is applied here.
            return new AddressDao(getBB2Account()).getAllTaxType();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
    
    /**
     * The caller chooses the address type. getCustomersByRegionCount and findCustomersByRegion
     * make these DAO calls with CUSTOMER fixed.
     */
    public int getCustomerVendorsByRegionCount(String region,String addressType)throws InvokeException{
         try {
        	return new AddressDao(getBB2Account()).getCustomerVendorsByRegionCount(region,addressType);
        } catch (DBAccessException e) {
        	throw new InvokeException(e);
        }
    }
    
    public List findCustomerVendorsByRegion(String region,String addressType,int firstIndex, int maxLength) throws InvokeException{
    	try {
    		return new AddressDao(getBB2Account()).findCustomerVendorsByRegion(region,addressType,firstIndex,maxLength);
    	} catch (DBAccessException e) {
    		throw new InvokeException(e);
    	}    		
    }
    
    /**
     * Returns a list of strings from the DAO for the given parent id.
     */
    public List<String> findCustomerVendorByParentId(String parentId) throws InvokeException{
    	try{
    		return new AddressDao(getBB2Account()).findCustomerVendorByParentId(parentId);
    	} catch (DBAccessException e) {
    		throw new InvokeException(e);
    	}    		
    }

    /**
     * Shortcuts for the three-argument getCustomerVendorsCountByName, each fixing one address
     * type: CUSTOMER here, VENDOR and DEPARTMENT in the next two.
     */
    public int getCustomerAddressesByNameCount(String nameRegex, String languageCode)
    	throws InvokeException {
    	try {
    		return new AddressDao(getBB2Account()).getCustomerVendorsCount(nameRegex, languageCode, Constant.CVAddressType.CUSTOMER);
    	} catch (DBAccessException e) {
    		throw new InvokeException(e);
    	}
	}

	public int getVendorAddressesByNameCount(String nameRegex, String languageCode)
		throws InvokeException{
    	try {
    		return new AddressDao(getBB2Account()).getCustomerVendorsCount(nameRegex, languageCode, Constant.CVAddressType.VENDOR);
    	} catch (DBAccessException e) {
    		throw new InvokeException(e);
    	}
	}

	public int getDepartmentsCountByName(String nameRegex, String languageCode)
		throws InvokeException {
    	try {
    		return new AddressDao(getBB2Account()).getCustomerVendorsCount(nameRegex, languageCode, Constant.CVAddressType.DEPARTMENT);
    	} catch (DBAccessException e) {
    		throw new InvokeException(e);
    	}
	}
    
	/**
	 * Passes CUSTOMER to a typed overload of the DAO's valid-date search.
	 * findCustomerVendorsByValidDate uses the untyped one.
	 */
	public List findCustomersByValidDate(Date validDate, int firstIndex,
			int maxLength) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).findCustomerVendorsByValidDate(validDate,
					Constant.CVAddressType.CUSTOMER, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findCustomersByValidDate, with the same CUSTOMER type and date.
	 */
	public int getCustomersByValidDateCount(Date validDate)
			throws InvokeException {
		try {
			return new AddressDao(getBB2Account())
					.getCustomerVendorsCountByValidDate(validDate,
							Constant.CVAddressType.CUSTOMER);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Region search with CUSTOMER fixed. getCustomersByRegionCount gives the total.
	 */
	public List findCustomersByRegion(String region, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).findCustomerVendorsByRegion(region,
					Constant.CVAddressType.CUSTOMER, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getCustomersByRegionCount(String region) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).getCustomerVendorsByRegionCount(region,
					Constant.CVAddressType.CUSTOMER);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	 /**
	  * Existence checks by type name, split into customer and vendor DAO methods.
	  */
	 public boolean isCustomerTypeExist(String customerType)throws InvokeException{
	        try {
	            return new CustomerVendorTypeDao(getBB2Account()).isCustomerTypeExist(customerType);
	        } catch (DBAccessException ex) {
	            throw new InvokeException(ex);
	        }
	    }

	 public boolean isVendorTypeExist(String vendorType)throws InvokeException{
	        try {
	            return new CustomerVendorTypeDao(getBB2Account()).isVendorTypeExist(vendorType);
	        } catch (DBAccessException ex) {
	            throw new InvokeException(ex);
	        }
	    }
	 
	 /**
	  * Same arguments and executer as addCustomerType, so the two add a customer type in the same
	  * way.
	  */
	 public Integer addCustomerTypeBySeparateCV(String customerType, String comments) throws InvokeException {
	        try {
	            return (Integer)new AddCustomerVendorTypeExecuter(
	                    FOR_CUSTOMER, customerType, comments, getBB2Account()).execute();
	        } catch (BizException ex) {
	            throw new InvokeException(ex);
	        }
	    }
	 public Integer addVendorTypeBySeparateCV(String vendorType, String comments) throws InvokeException {
	        try {
	            return (Integer)new AddCustomerVendorTypeExecuter(
	                    FOR_VENDOR, vendorType, comments,getBB2Account()).execute();
	        } catch (BizException ex) {
	            throw new InvokeException(ex);
	        }
	    }
	 
	    /**
	     * Same DAO call as getCustomerVendorTypeByID. Nothing in this method checks whether the id
	     * belongs to a customer type.
	     */
	    public CustomerVendorTypeVO getCustomerTypeByID(int id) throws InvokeException {
	        try {
	            return new CustomerVendorTypeDao(getBB2Account()).getCustomerVendorTypeByID(id);
	        } catch (DBAccessException ex) {
	            throw new InvokeException(ex);
	        }
	    }

	    public CustomerVendorTypeVO getVendorTypeByID(int id) throws InvokeException {
	        try {
	            return new CustomerVendorTypeDao(getBB2Account()).getCustomerVendorTypeByID(id);
	        } catch (DBAccessException ex) {
	            throw new InvokeException(ex);
	        }
	    }
	    
	    /**
	     * updateCustomerType and updateVendorType both make the same DAO call as
	     * updateCustomerVendorType.
	     */
	    public CustomerVendorTypeVO updateCustomerType(CustomerVendorTypeVO vo) throws InvokeException {
	        try {
	            return new CustomerVendorTypeDao(getBB2Account()).updateCustomerVendorType(vo);
	        } catch (DBAccessException ex) {
	            throw new InvokeException(ex);
	        }
	    }

	    public CustomerVendorTypeVO updateVendorType(CustomerVendorTypeVO vo) throws InvokeException {
	        try {
	            return new CustomerVendorTypeDao(getBB2Account()).updateCustomerVendorType(vo);
	        } catch (DBAccessException ex) {
	            throw new InvokeException(ex);
	        }
	    }

		/**
		 * Sales addresses use their own AddressDao methods for lookups, counts and searches by id
		 * or by name.
		 */
		public CustomerVendorAddressVO getSalesAddressById(String id)
				throws InvokeException {
			try {
				return new AddressDao(getBB2Account()).getSalesAddressById(id);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}

		/**
		 * Count that pairs with findSalesAddressesById. It takes the same id pattern.
		 */
		public int getSalesAddressesCountById(String idRegex)
				throws InvokeException {
			try {
				return new AddressDao(getBB2Account()).getSalesAddressesCountById(idRegex);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}

		public Collection<CustomerVendorAddressInfoVO> findSalesAddressesById(
				String idRegex, int firstIndex, int maxLength)
				throws InvokeException {
			try {
				 return new AddressDao(getBB2Account()).findSalesAddressesById(idRegex, firstIndex, maxLength);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}

		/**
		 * Passes the id and the sales-address flag straight to the DAO, which decides the value
		 * written.
		 */
		public void updateAddressType(String addrId, boolean isSalesAddress) throws InvokeException {
			try {
				new AddressDao(getBB2Account()).updateAddressType(addrId, isSalesAddress);
			}  catch (DBAccessException e) {
				throw new InvokeException(e);
			}			
		}

		public int getSalesAddressCountByName(String name) throws InvokeException {
			try {
				return new AddressDao(getBB2Account()).getSalesAddressesCountByName(name);
			}  catch (DBAccessException e) {
				throw new InvokeException(e);
			}				
		}

		/**
		 * The parameter is named idRegex but is forwarded to findSalesAddressesByName.
		 * getSalesAddressCountByName counts with a name.
		 */
		public Collection<CustomerVendorAddressInfoVO> findSalesAddressesByName(
				String idRegex, int firstIndex, int maxLength)
				throws InvokeException {
			try {
				 return new AddressDao(getBB2Account()).findSalesAddressesByName(idRegex, firstIndex, maxLength);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
		}

		
	}
