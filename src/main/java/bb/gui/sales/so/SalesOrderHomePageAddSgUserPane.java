/*
 * Backs a home-page add pane whose button opens an SG user add form. The type string chosen at
 * construction picks the form that is built and the text shown on the button and window title.
 */
package bb.gui.sales.so;

import bb.common.Constant;
import bb.gui.addr.AddressUtil;
import bb.gui.addr.cv.SGUserAddPane;
import bb.gui.base.AddActionPane;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.homepage.HomePageAddPane;

public class SalesOrderHomePageAddSgUserPane extends HomePageAddPane {
	private String type = Constant.SGType.C;
	
	public SalesOrderHomePageAddSgUserPane() {
		this(Constant.SGType.C);
	}
	
	public SalesOrderHomePageAddSgUserPane(String type) {
		this.type = type;
		// Runs after the type is assigned, because getButtonText reads it; for example, type D
		// gives the sales label.
		getSearchButton().setText(getButtonText());
	}
	
	@Override
	public AddActionPane getAddActionPane() {
		return new SGUserAddPane(type);
	}
	
	@Override
	public String getAddUiTitle() {
		// Compares case-insensitively. Any other type, including null, falls through to the
		// address label.
		if (Constant.SGType.D.equalsIgnoreCase(type))
			return SalesUtil.getString("SalesOrderHomePageAddSgUserPane.2AddDGSGUser"); //$NON-NLS-1$
		else return AddressUtil.getString("CVAddressHomePage.2AddSGUser"); //$NON-NLS-1$
	}
	
	@Override
	public String getButtonText() {
		if (Constant.SGType.D.equalsIgnoreCase(type))
			return SalesUtil.getString("SalesOrderHomePageAddSgUserPane.2AddDGSGUser"); //$NON-NLS-1$
		else return AddressUtil.getString("CVAddressHomePage.2AddSGUser"); //$NON-NLS-1$
	}
}
