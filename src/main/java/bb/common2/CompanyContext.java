/*
 * Holds named options for each system in a static registry keyed by the trimmed, lowercased system
 * name. getInstance creates entries on first use, while containCompany and isEncryptOptionSeted
 * only read the registry. Two typed options, password encryption and login lock, sit on top of a
 * generic property map, and a missing option reads as false. A static ready flag decides whether
 * initServer runs its three loading steps.
 */
package bb.common2;

import bb.access.dao.BaseDao;
import bb.login.SecurityCenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CompanyContext implements Serializable{
	
	private String system = "";
	private HashMap<String, Object> properties = 
		new HashMap<String, Object>();
	/**
	 * Keyed by normalised name; only getInstance adds entries, and none are ever removed.
	 */
	private static HashMap<String, CompanyContext> contexts = 
		new HashMap<String, CompanyContext>();
	private static boolean ready = false;
	private static final String ENCRYPT_PW_OPTION = "ENCRYPT_PW_OPTION";
	private static final String SYSTEM_LOGIN_LOCKED_OPTION = "SYSTEM_LOGIN_LOCKED_OPTION";
	
	private CompanyContext(String system){
		this.system = system;
	}
	
	public static boolean containCompany(String system){
		system = system.trim().toLowerCase();
		return contexts.containsKey(system);
	}
	
	/**
	 * Returns true only if the context exists and a value, true or false, was ever stored for the
	 * option; it never creates a context.
	 */
	public static boolean isEncryptOptionSeted(String system){
		system = system.trim().toLowerCase();
		boolean isSet = false;
		if(contexts.containsKey(system)){
			CompanyContext context = contexts.get(system);
			isSet = context.getProperty(CompanyContext.ENCRYPT_PW_OPTION) != null;
		}
		return isSet;
	}
	
	public Object getProperty(String optionKey){
		return properties.get(optionKey);
	}
	
	public void setProperty(String optionKey, Object option){
		properties.put(optionKey, option);
	}
	
	public static CompanyContext getInstance(String system){
		system = system.trim().toLowerCase();
		if(!contexts.containsKey(system))
			contexts.put(system, new CompanyContext(system));
		return contexts.get(system);
	}
	
	public synchronized Boolean isEncryptPW() {
		// Returns FALSE when the option was never set. The cast throws ClassCastException if
		// setProperty stored something other than a Boolean under this key.
		Object obj = this.getProperty(ENCRYPT_PW_OPTION);
		Boolean result = Boolean.FALSE;
		if(obj != null){
			result = (Boolean)obj;
		}
		return result;
	}

	public synchronized void setEncryptPW(boolean valve) {
		this.setProperty(ENCRYPT_PW_OPTION, valve);
	}
	
	public synchronized Boolean isLoginLocked() {
		Object obj = this.getProperty(SYSTEM_LOGIN_LOCKED_OPTION);
		Boolean result = Boolean.FALSE;
		if(obj != null){
			result = (Boolean)obj;
		}
		return result;
	}

	public synchronized void setLoginLocked(boolean valve) {
		this.setProperty(SYSTEM_LOGIN_LOCKED_OPTION, valve);
	}

	/**
	 * Returns a copy of the registered names, so later registrations do not change a list already
	 * returned.
	 */
	public static List<String> getCompanyList(){
		List<String> list = new ArrayList<String>();
		list.addAll(contexts.keySet());
		return list;
	}

	public static boolean isReady() {
		return ready;
	}

	public static synchronized void setReady(boolean ready) {
		CompanyContext.ready = ready;
	}
	
	/**
	 * Loads permissions, initialises the DAO layer, then loads the log method, in that order.
	 * ready is not changed here, so the steps run again on every call until setReady(true).
	 */
	public static void initServer(){
		if(!ready){
			SecurityCenter.loadSystemPemissions();
			BaseDao.init();
			SecurityCenter.loadLogMethod();
		}
	}

}
