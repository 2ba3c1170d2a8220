package bb.access.bean;

import bb.access.dao.AppStoreDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.CustomDao;
import bb.access.dao.ImportDataDao;
import bb.access.dao.PointOfSaleDao;
import bb.biz.company.executer.MakeAllActionForReceiptFromAdding;
import bb.biz.company.executer.MakeAllActionForReturnFromAdding;
import bb.biz.company.executer.UpdateSignatureExecuter;
import bb.biz.sales.executer.MakeOrderByRunningAccountOrderExecuter;
import bb.biz.sales.executer.MakeSalesOrderAndShipperAndInvoiceExecuter;
import bb.common.AccountingTotalMoneyResult;
import bb.common.AppColumnVO;
import bb.common.BizException;
import bb.common.CheckInvoiceItemListResult;
import bb.common.CustomTranslationVO;
import bb.common.CustomerVendorAddressVO;
import bb.common.DBAccessException;
import bb.common.ImportDataVO;
import bb.common.InvokeException;
import bb.common.PartPK;
import bb.common.RunningAccountOrderItemPK;
import bb.common.RunningAccountOrderItemResult;
import bb.common.RunningAccountOrderItemVO;
import bb.common.RunningAccountOrderVO;
import bb.common.ServerClientPropertyVO;
import bb.common.ToolOnhandWithAverageCostResult;
import bb.common.box.CompanyBox;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CompanySettingsAccessBean extends BasicBean implements CompanyBox {
    
    @Override
    public int getReceiptOrdersCount(final String raoNumber, final String[] allowSupplierIds, final String[] disabledSupplierIds,
                                                       final String payableMethod, final Date startTime, final Date endTime, final String orderType, final boolean isMakeOrder) throws InvokeException {
        try {
            return new PointOfSaleDao(getBB2Account()).getReceiptOrdersCount(raoNumber, allowSupplierIds, disabledSupplierIds, payableMethod, startTime, endTime, orderType, isMakeOrder);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
  	public AccountingTotalMoneyResult findReceiptOrderTotal(final String raoNumber, final String[] allowSupplierIds, final String[] disabledSupplierIds,
                                                       final String payableMethod, final Date startTime, final Date endTime, final String orderType, final boolean isMakeOrder) throws InvokeException {
        try {
            return new PointOfSaleDao(getBB2Account()).findReceiptOrderTotal(raoNumber, allowSupplierIds, disabledSupplierIds, payableMethod, startTime, endTime, orderType, isMakeOrder);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void makeSalesOrderAndShipperAndARAndGL(final Date startDate, final Date endDate) throws InvokeException {
        try {
            new MakeSalesOrderAndShipperAndInvoiceExecuter(startDate, endDate, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }
    
    @Override
    public List findSalesDateNoExistSalesOder() throws InvokeException{
    	try {
            return new PointOfSaleDao(getBB2Account()).findSalesDateNoExistSalesOder();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public List<String> makeReturnMaterialAuthorization(final ArrayList<RunningAccountOrderItemResult> raoItemResults, final String vendorId, String sourceType)throws InvokeException{
        try {
            boolean takingIsBySerial = false;
            return (List<String>)new MakeOrderByRunningAccountOrderExecuter(raoItemResults, takingIsBySerial, vendorId, sourceType, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }


    @Override
	public List<String> makeSalesOrder(final ArrayList<RunningAccountOrderItemResult> raoItemResults, final String customerId, String sourceType)throws InvokeException{
        try {
            boolean takingIsBySerial = true;
            return (List<String>)new MakeOrderByRunningAccountOrderExecuter(raoItemResults, takingIsBySerial, customerId, sourceType, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public String[] makeAllActionForReceiptFromAdding(final RunningAccountOrderVO raVO) throws InvokeException{
    	try {
            return (String[])new MakeAllActionForReceiptFromAdding(raVO, getBB2Account()).execute();
        }catch(BizException e){
        	throw new InvokeException(e);
        }
    }

    @Override
    public String makeAllActionForReturnFromAdding(final RunningAccountOrderVO raVO, final String receiptRaoId) throws InvokeException{
        try {
            return (String)new MakeAllActionForReturnFromAdding(raVO, receiptRaoId, getBB2Account()).execute();
        }catch(BizException e){
        	throw new InvokeException(e);
        }
    }

    @Override
    public RunningAccountOrderVO getRunningAccountOrderById(final String raoId)throws InvokeException{
       try {
            return new PointOfSaleDao(getBB2Account()).getRunningAccountOrderById(raoId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
	public void updateSignature(final List<CheckInvoiceItemListResult> list, final byte[] customerOrVendorSignature) throws InvokeException{
    	try {
            new UpdateSignatureExecuter(getBB2Account(), list, customerOrVendorSignature).execute();
        }catch(BizException e){
        	throw new InvokeException(e);
        }
    }

    @Override
    public RunningAccountOrderVO getCaneRunningAccountOrder(final String raoId) throws InvokeException{
        try {
            return new PointOfSaleDao(getBB2Account()).getCaneRunningAccountOrder(raoId);
        }catch(DBAccessException e){
        	throw new InvokeException(e);
        }
    }

    @Override
    public RunningAccountOrderItemVO getRunningAccountOrderItem(final RunningAccountOrderItemPK itemPk) throws InvokeException {
        try {
            return new PointOfSaleDao(getBB2Account()).getRunningAccountOrderItem(itemPk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public BigDecimal getDiscountofPartByCustomer(final String cusId, final PartPK partPK) throws InvokeException {
    	 try {
            return new PointOfSaleDao(getBB2Account()).getDiscountofPartByCustomer(cusId,partPK);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void initDatabase(String languageCode) throws InvokeException {
        try {
            new CompanySettingsDao(getBB2Account()).initDatabase(languageCode);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        } catch (BizException e) {
        	throw new InvokeException(e);
		}
    }

    @Override
	public CustomerVendorAddressVO getAddressOfCompanyID() throws Exception {
		try {
            return new CompanySettingsDao(getBB2Account()).getAddressOfCompanyID();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
	}

    @Override
	public Collection<ImportDataVO> findTempTool(final int firstIndex,final int maxLength) throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findTempTool(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

    @Override
	public int getTempToolCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).getTempToolCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

    @Override
	public void importTool(boolean update) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importTool(update);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

    @Override
	public void deleteTempTool(final int ii) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).deleteTempTool(ii);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

    @Override
	public void updateTempTool(final ImportDataVO tool) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).updateTempTool(tool);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

    @Override
	public Collection<ImportDataVO> findDuplicateTempTool(final int firstIndex,final int maxLength) throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findDuplicateTempTool( firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

    @Override
	public int getDuplicateTempToolCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).getDuplicateTempToolCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

    @Override
	public Collection<ImportDataVO> findExistTool() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findExistTool();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

    @Override
	public void importTempToolInventory(final ArrayList<ToolOnhandWithAverageCostResult> newTempToolInventory) throws InvokeException{
	try {
			new ImportDataDao(getBB2Account()).importTempToolInventory(newTempToolInventory);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}

    @Override
	public Collection<ImportDataVO> findTempToolInventory(final int firstIndex, final int maxLength) throws InvokeException{
		try {
			return new ImportDataDao(getBB2Account()).findTempToolInventory(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}

    @Override
	public int getTempToolInventoryCount() throws InvokeException{
		try {
			return new ImportDataDao(getBB2Account()).getTempToolInventoryCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}

    @Override
	public void importToolInventory(boolean update) throws InvokeException{
		try {
			new ImportDataDao(getBB2Account()).importToolInventory(update);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}

    @Override
	public void deleteTempToolInventory(final int ii) throws InvokeException{
		try {
			new ImportDataDao(getBB2Account()).deleteTempToolInventory(ii);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

    @Override
	public void updateTempToolInventory(final ImportDataVO tool) throws InvokeException{
		try {
			new ImportDataDao(getBB2Account()).updateTempToolInventory(tool);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

    @Override
	public Collection<ImportDataVO> findDuplicateTempToolInventory(final int firstIndex, final int maxLength) throws InvokeException{
		try {
			return new ImportDataDao(getBB2Account()).findDuplicateTempToolInventory(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

    @Override
	public int getDuplicateTempToolInventoryCount() throws InvokeException{
		try {
			return new ImportDataDao(getBB2Account()).getDuplicateTempToolInventoryCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}

    @Override
	public Collection<ImportDataVO> findExistToolInventory() throws InvokeException{
		try {
			return new ImportDataDao(getBB2Account()).findExistToolInventory();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

    @Override
	public Collection<ImportDataVO> findNotToolInventory() throws InvokeException{
		try {
			return new ImportDataDao(getBB2Account()).findNotToolInventory();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
    @Override
	public String getMysqlVersion() throws InvokeException {
		try {
	        return new CompanySettingsDao(getBB2Account()).getMysqlVersion();
	    } catch (DBAccessException e) {
	        throw new InvokeException(e);
	    }
	}

    @Override
	public String getBB2DatabaseVersion() throws InvokeException {
		try {
	        return new CompanySettingsDao(getBB2Account()).getBB2DatabaseVersion();
	    } catch (DBAccessException e) {
	        throw new InvokeException(e);
	    }
	}

    @Override
	public void updateCustomTranslation(final Set<CustomTranslationVO> customTranslations) throws InvokeException {
		try {
			new CompanySettingsDao(getBB2Account()).updateCustomTranslation(customTranslations);
	    } catch (DBAccessException e) {
	        throw new InvokeException(e);
	    }

	}

    @Override
	public Collection<CustomTranslationVO> findAllCustomTranslation() throws InvokeException {
		 try {
	            return new CompanySettingsDao(getBB2Account()).findAllCustomTranslation();
	        } catch (DBAccessException e) {
	            throw new InvokeException(e);
	        }
	}
	
    @Override
	public void putServerClientProperty(final String property, final String value) throws InvokeException {
		try {
			new CustomDao(getBB2Account()).putServerClientProperty(property, value);
	    } catch (DBAccessException e) {
	        throw new InvokeException(e);
	    }
	}
	
    @Override
	public ServerClientPropertyVO getMyServerClientProperty(final String property) throws InvokeException {
		try {
			return new CustomDao(getBB2Account()).getMyServerClientProperty(property);
	    } catch (DBAccessException e) {
	        throw new InvokeException(e);
	    }
	}
	
    @Override
	public Collection<ServerClientPropertyVO> getServerClientProperties(final String property) throws InvokeException {
		try {
			return new CustomDao(getBB2Account()).getServerClientProperties(property);
	    } catch (DBAccessException e) {
	        throw new InvokeException(e);
	    }
	}

    @Override
	public void updateBySql(final String sql) throws InvokeException {
		try {
			new CustomDao(getBB2Account()).updateBySql(sql);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}
	
    @Override
	public void createAppTable(final String tableName, final String fields) throws InvokeException {
		try {
			new AppStoreDao(getBB2Account()).createAppTable(tableName, fields);
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
    @Override
	public void createAppColumn(final String tableName, final String columnName, final String field) throws InvokeException {
		try {
			new AppStoreDao(getBB2Account()).createAppColumn(tableName, columnName, field);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
    @Override
	public void dropAppTable(final String tableName) throws InvokeException {
		try {
			new AppStoreDao(getBB2Account()).dropAppTable(tableName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

    @Override
	public void dropAppColumn(final String tableName,final String columnName) throws InvokeException {
		try {
			new AppStoreDao(getBB2Account()).dropAppColumn(tableName, columnName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
    @Override
	public void updateAppData(final String sql, final HashMap parameters) throws InvokeException {
		try {
			new AppStoreDao(getBB2Account()).updateAppData(sql, parameters);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}
	
    @Override
	public void updateAppData(final Collection<Object[]> sqlList) throws InvokeException {
		try {
			new AppStoreDao(getBB2Account()).updateAppData(sqlList);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}

    @Override
	public Collection<Map> findAppDataBySql(final String sql, final HashMap parameters, final int startNo, final int maxCount) throws InvokeException {
		try {
			return new AppStoreDao(getBB2Account()).findAppDataBySql(sql, parameters, startNo, maxCount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}
	
    @Override
	public Collection<Map> findAppDataBySqlWithOutOrderBy(final String sql, final HashMap parameters, final int startNo, final int maxCount) throws InvokeException {
		try {
			return new AppStoreDao(getBB2Account()).findAppDataBySqlWithOutOrderBy(sql, parameters, startNo, maxCount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}
	
    @Override
	public Collection<Map> findBySql(final String sql, final HashMap parameters, final int startNo, final int maxCount) throws InvokeException {
		try {
			return new AppStoreDao(getBB2Account()).findBySql(sql, parameters, startNo, maxCount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}

    @Override
	public int getAppDataCountBySql(final String sql, final HashMap parameters) throws InvokeException {
		try {
			return new AppStoreDao(getBB2Account()).getAppDataCountBySql(sql, parameters);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}

    @Override
	public String getAppProperty(final String property) throws InvokeException {
		try {
			return new AppStoreDao(getBB2Account()).getAppProperty(property);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}

    @Override
	public boolean isAppPropertyExist(final String property) throws InvokeException {
		try {
			return new AppStoreDao(getBB2Account()).isAppPropertyExist(property);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}

    @Override
	public boolean isAppTableExist(final String tableName)
			throws InvokeException {
		try {
			return new AppStoreDao(getBB2Account()).isAppTableExist(tableName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}

    @Override
	public boolean isAppTableColumnExist(final String tableName,final String columnName)
			throws InvokeException {
		try {
			return new AppStoreDao(getBB2Account()).isAppTableColumnExist(tableName, columnName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}

    @Override
	public Collection<Map> getTableAppColumns(String tableName) throws InvokeException {
		try {
			return new AppStoreDao(getBB2Account()).getTableAppColumns(tableName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}			
	}

    @Override
	public void setAppProperty(String property, String value)
			throws InvokeException {
		try {
			new AppStoreDao(getBB2Account()).setAppProperty(property, value);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}

    @Override
	public void removeAppProperty(String property) throws InvokeException {
		try {
			new AppStoreDao(getBB2Account()).removeAppProperty(property);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}			
	}

    @Override
	public HashMap<String, ArrayList<AppColumnVO>> findAllAppColumns()
			throws Exception {
		try {
			return new AppStoreDao(getBB2Account()).findAllAppColumns();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}				
	}

    @Override
	public void reloadServer() throws InvokeException {
		try {
			new AppStoreDao(getBB2Account()).reloadServer();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}					
	}

    @Override
	public void addCustomColumn(AppColumnVO column) throws InvokeException {
		try {
			new AppStoreDao(getBB2Account()).addCustomColumn(column);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} catch (BizException e) {
			throw new InvokeException(e);
		}								
	}

    @Override
	public void deleteCustomColumn(AppColumnVO column) throws InvokeException {
		try {
			new AppStoreDao(getBB2Account()).deleteCustomColumn(column);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} catch (BizException e) {
			throw new InvokeException(e);
		}										
	}

    @Override
	public void updateCustomColumn(AppColumnVO column) throws Exception {
		try {
			new AppStoreDao(getBB2Account()).updateCustomColumn(column);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} catch (BizException e) {
			throw new InvokeException(e);
		}													
	}
    
    @Override
	public Collection<Map> findTableColumnsByName(final String tableName, final String columnName) throws InvokeException{
		try{
			return new AppStoreDao(getBB2Account()).findTableColumnsByName(tableName, columnName);
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
}
