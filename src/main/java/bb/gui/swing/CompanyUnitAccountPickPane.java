/*
 * A browse field that pairs a company-unit combo box with an account text field. Its browse action
 * opens a picker seeded with the current unit ID, type and types. It reads the picker's selection
 * once setVisible returns and copies any account into the field. Unit changes made inside the
 * picker are pushed back into this pane's combo box. A clear button empties the text and resets
 * the unit to "0". getValue and setValue exchange a two-element String array of unit ID then
 * account, so both must keep that order.
 */
package bb.gui.swing;

import bb.common.CompanyUnitVO;
import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.base.GeneralUtil;
import bb.gui.company.unit.CompanyUnitComboBox;
import bb.gui.swing.picker.AccountTarget;
import bb.gui.swing.picker.CompanyUnitAccountTarget;
import bb.gui.swing.picker.PickerUI;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class CompanyUnitAccountPickPane extends BrowserPane implements HomePageBrowsePane, CloneableComonent{
	private CompanyUnitComboBox cbCompanyUnit = null;
	private BrowserButton btnClear = new BrowserButton(IconStore.DELETE_ICON);
	/**
	 * compactSize, type and types are kept so cloneComponent can build a pane with the same
	 * settings.
	 */
	boolean compactSize=false;  
	String type="";
	String[] types = null; 
	public CompanyUnitAccountPickPane() {
		this(true);
	}
	
	public CompanyUnitAccountPickPane(String[] types) {
		this(true,null,types);
	}
	public CompanyUnitAccountPickPane(boolean compactSize) {
		this(compactSize,null,null);
	}
	public CompanyUnitAccountPickPane(String type) {
		this(true,type,null);
	}
	
	public CompanyUnitAccountPickPane(boolean compactSize, String type, String[] types) {
		super();
		this.compactSize = compactSize;
		this.type =type;
		this.types = types;
		cbCompanyUnit = new CompanyUnitComboBox(compactSize);
		// Registered on the pane's own browse action; each press builds a fresh target and picker,
		// so no picker state survives between presses.
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CompanyUnitAccountTarget target = new CompanyUnitAccountTarget(getCompanyUnitID(), null,type,types,true);
				// Selecting a unit in the picker's own combo box calls companyUnitChanged, keeping
				// this pane's unit in step with the picker.
				target.getCompanyUnitComboBox().addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						CompanyUnitVO selectedVO = target.getCompanyUnitComboBox().getSelectedCompanyUnitVO();
						companyUnitChanged(selectedVO);
					}
				});
				
				Window parent = ClientUtil.getWindowForComponent(CompanyUnitAccountPickPane.this);
				
				final PickerUI ui = new PickerUI(parent, target);
				// move the focus to the account number field whenever the picker gains focus
				WindowFocusListener windowFocusListener = new WindowFocusListener() {
					public void windowLostFocus(WindowEvent arg0) {
					}
					public void windowGainedFocus(WindowEvent arg0) {
						// Focus goes to the account number field only when the picker's first
						// target is an AccountTarget.
						if(ui.targets[0] != null && ui.targets[0] instanceof AccountTarget){
							 ((AccountTarget) ui.targets[0]).getTxtAccountNumber().requestFocus();
						}
					}
				};
				ui.addWindowFocusListener(windowFocusListener);
				
				ui.setVisible(true);
				
				// A null selection leaves the current text as it is; a non-null one goes through
				// setText, which also refreshes the tooltip.
				String account = (String) ui.getSelectedObject();
				if (account != null) {
					setText(account);
				}
			}
		});
		add(cbCompanyUnit, BorderLayout.WEST);
		// The combo box is shown only when it offers more than one unit.
		cbCompanyUnit.setVisible(cbCompanyUnit.getModel().getSize() > 1);
		JPanel buttonPane = new JPanel(new GridLayout(1,2));
		buttonPane.add(getButton());
		getTextField().setColumns(10);
		getTextField().setOpaque(false);
		setOpaque(false);
		getButton().setIcon(IconStore.PICK_PN_ICON);
		buttonPane.add(btnClear);
		
		add(buttonPane, BorderLayout.EAST);
		revalidate();
		btnClear.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				getTextField().setText("");
				getTextField().setToolTipText(null);
				// "0" is the same ID getCompanyUnitID reports when no unit is selected.
				cbCompanyUnit.setSelectedCompanyUnitID("0");
			}
			
		});
		btnClear.setToolTipText(GeneralUtil.getString("CompanyUnitAccountPickPane.Clear"));
		// Runs setText once so the pick button and tooltip start in the state setText sets up.
		setText((String)null);
	}
	
	public void setText(String text){
		super.setText(text);
		// Setting text keeps the pick button in step with the clear button, so setEnable(false) stays in effect.
		btnButton.setEnabled(btnClear.isEnabled());
		
		// A null or blank description clears the tooltip instead of showing empty text.
		String description = AccountPickPane.getDescriptionForAccount(text);
		if(description ==null || "".equals(description.trim()))
			getTextField().setToolTipText(null);
		else
			getTextField().setToolTipText(description);
	}
	
	public void setEnable(boolean enable){
		cbCompanyUnit.setEnabled(enable);
		btnClear.setEnabled(enable);
		btnButton.setEnabled(enable);
	}
	
	/**
	 * Returns "0" when nothing is selected, so callers never get a null ID.
	 */
	public String getCompanyUnitID() {
		if(cbCompanyUnit.getSelectedCompanyUnitVO()==null)
			return "0";
		else 
			return cbCompanyUnit.getSelectedCompanyUnitVO().getId();
	}
	
	/**
	 * Blank or all-space text gives null; otherwise the trimmed text, e.g. " 1001 " becomes
	 * "1001".
	 */
	public String getChartOfAccount() {
		if(getText().trim().isEmpty())
			return null;
		else 
			return getText().trim();
	}
	
	public void setCompanyUnitID(String companyUnitID) {
		cbCompanyUnit.setCompanyUnitID(companyUnitID);
	}
	
	public void setChartOfAccount(String account) {
		setText(account);
	}
	
	/**
	 * vo must not be null, since its ID is read directly.
	 */
	public void companyUnitChanged(CompanyUnitVO vo) {
		cbCompanyUnit.setCompanyUnitID(vo.getId());
	}
	
	public void setCompanyUnitEditable(boolean editable) {
		cbCompanyUnit.setEnabled(editable);
	}

	public Object getValue() {
		return new String[] { getCompanyUnitID(), getChartOfAccount()};
	}

	/**
	 * value must be a String array of at least two entries: index 0 is the unit ID and index 1 the
	 * account, matching getValue.
	 */
	public void setValue(Object value) {
		String[] values = (String[])value;
		setCompanyUnitID(values[0]);
		setChartOfAccount(values[1]);
	}
	
	/**
	 * The clone gets the same settings but none of the current unit or account text.
	 */
	public JComponent cloneComponent() throws Exception {
		return new CompanyUnitAccountPickPane(compactSize,type,types);
	}
}
