package bb.gui.ware.picklist;

import java.math.BigDecimal;

import bb.common.WorkOrderItemPK;
import bb.gui.print.TemplateGenerator;
import bb.gui.server.WarehouseServerActionManager;

/**
 * For the tests: the work order item's pick list window, whose Print By Vendor takes the settings
 * as they come and Generate builds the PDF (not opened).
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
}
