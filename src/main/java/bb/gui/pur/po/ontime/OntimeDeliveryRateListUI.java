/*
 * Shared base for on-time delivery rate lists: it hides the standard search pane and print button
 * and adds its own print button. It also supplies a lazily created print setting pane and a print
 * generator built from that pane. Ten typed getters read the search inputs by position 0 to 9.
 * Subclasses provide the server count and query, which the print setting pane also calls when
 * printing.
 */
package bb.gui.pur.po.ontime;

import bb.common.OntimeDeliveryRateListResult;
import bb.gui.base.AbstractListUI;
import bb.gui.i18n.BB2Translator;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.PrintableDetailUI;
import bb.gui.print.TemplateGenerator;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.PrintButton;

import free.FreeIconStore;

import java.util.Date;

public abstract class OntimeDeliveryRateListUI extends AbstractListUI
		implements PrintableDetailUI {

    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh|close");

    private PrintButton btnPrint = (PrintButton) windowButtonPane.getPrintButton();

	/**
	 * Created on the first getConcretSettingPane call and then reused, so print choices persist
	 * between prints.
	 */
	OntimeDeliveryRateListPrintSettingPane settingPane = null;

	public OntimeDeliveryRateListUI() {
		super();
		getOperationPane().getSearchPane().setVisible(false);
        getOperationPane().getPrintButton().setVisible(false);
        getOperationPane().add(btnPrint);
        btnPrint.setToolTipText(BB2Translator.getString("ListOperationPane.Print"));
        btnPrint.setIcon(FreeIconStore.PRINT_ICON);
        btnPrint.setText(BB2Translator.getString("PrintButton.Print"));
        btnPrint.setOpaque(false);
	}

	protected Class getVOClass() {
		return OntimeDeliveryRateListResult.class;
	}

	public TemplateGenerator getConcretGenerator() {
		// Receives whatever settingPane holds at call time; it is null if the setting pane has not
		// been requested yet.
		return new OntimeDeliveryRateListPrintGenerator(settingPane);
	}

	public PrintSettingPane getConcretSettingPane() {
		if (settingPane == null)
			settingPane = new OntimeDeliveryRateListPrintSettingPane(this);

		return settingPane;
	}

	public Object[] getTemplatePrintData() {
		return null;
	}
    
    /**
     * Indexes 0 to 9 follow the order of the search inputs: date type, address id, from, to, delay
     * days, advance days, salesman, part number, part type and incoterm.
     */
    public String getDateType() {
        return (String) getValue(0);
    }
    
    public String getAddressId() {
        return (String) getValue(1);
    }

    public Date getFrom() {
        return (Date) getValue(2);
    }
    
    public Date getTo() {        
        return (Date) getValue(3);
    }
    
    public Integer getDelayDays() {
        // The input is text; non-numeric or null text makes the Integer constructor throw
        // NumberFormatException.
        return new Integer((String) getValue(4));
    }
    
    public Integer getBeforeDays() {
        return new Integer((String) getValue(5));
    }
    
    public String getSalesman() {
        return (String) getValue(6);
    }
    
    public String getPartNumber() {
        return (String) getValue(7);
    }
    
    public String getPartType() {
        return (String) getValue(8);
    }
    
    public String getIncoterm() {
        return (String) getValue(9);
    }
}
