/*
 * Holds one payable method: its numeric id, name, check account number, description and whether it
 * is the default. Fields are read and written only through plain accessors.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a payable method.
 */
public class PayableMethodVO extends VO implements Serializable {

	/**
	 * The id stays null until assigned, while the text fields start as empty strings and
	 * defaultMethod starts as false.
	 */
	private Integer id;
	private String name = "";
	private String checkAccountNumber = "";
	private String description = "";
	private boolean defaultMethod;


	public PayableMethodVO() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCheckAccountNumber() {
		return checkAccountNumber;
	}

	public void setCheckAccountNumber(String checkAccountNumber) {
		this.checkAccountNumber = checkAccountNumber;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isDefaultMethod() {
		return defaultMethod;
	}

	public void setDefaultMethod(boolean defaultMethod) {
		this.defaultMethod = defaultMethod;
	}
}
