package bb.gui.ware.picklist;

import java.math.BigDecimal;

import bb.common.WorkOrderItemPK;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.TemplatePrintableDetailUI;
import bb.gui.server.WarehouseServerActionManager;

/**
 * For the tests: the work order item's pick list window, whose Print By Vendor takes the settings
 * as they come and Generate builds the PDF (not opened); its Print, and the work order's total pick
 * list's Print, take the rows checked as the windows open (all).
 */
public final class PickListByVendorProbe {

	private PickListByVendorProbe() {
	}

	public static byte[] pdf(WorkOrderItemPK item) throws Exception {
		PickListForWOUI ui = new PickListForWOUI();
		ui.setVO(WarehouseServerActionManager.getInstance().getWoItemPickListResult(item, BigDecimal.ZERO));
		ui.printSettingPane = new WorkOrderPicklistByVendorPrintSettingPane(ui);
		if (!ui.printSettingPane.checkInputAndGetData())
			return new byte[0];
		TemplateGenerator generator = ui.getConcretGenerator();
		generator.generate(null, true);
		return generator.getBytePdf();
	}

	public static byte[] checkedPdf(WorkOrderItemPK item) throws Exception {
		PickListForWOUI ui = new PickListForWOUI();
		ui.setVO(WarehouseServerActionManager.getInstance().getWoItemPickListResult(item, BigDecimal.ZERO));
		return generate(ui);
	}

	public static byte[] totalCheckedPdf(String workOrder) throws Exception {
		TotalPickListForWOUI ui = new TotalPickListForWOUI();
		ui.setVO(WarehouseServerActionManager.getInstance().getWoTotalPickListResult(workOrder, BigDecimal.ZERO, ""));
		return generate(ui);
	}

	private static byte[] generate(TemplatePrintableDetailUI ui) throws Exception {
		if (!ui.getConcretSettingPane().checkInputAndGetData())
			return new byte[0];
		TemplateGenerator generator = ui.getConcretGenerator();
		generator.generate(null, true);
		return generator.getBytePdf();
	}
}
