package bb.gui.ware.picklist;

import java.lang.reflect.Field;
import java.math.BigDecimal;

import javax.swing.JTextField;

import bb.common.WoItemPickListItemResult;
import bb.common.WoItemPickListResult;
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

	/**
	 * Only static helpers; never instantiated.
	 */
	private PickListByVendorProbe() {
	}

	public static byte[] pdf(WorkOrderItemPK item) throws Exception {
		PickListForWOUI ui = new PickListForWOUI();
		ui.setVO(WarehouseServerActionManager.getInstance().getWoItemPickListResult(item, BigDecimal.ZERO));
		// A fresh setting pane holds the default settings, as Print By Vendor opens with them.
		ui.printSettingPane = new WorkOrderPicklistByVendorPrintSettingPane(ui);
		// Settings that fail their check give an empty array instead of a PDF.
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

	/**
	 * The Qty To Assemble the item's pick list window shows after its Refresh, with every part's
	 * on hand read as onhand.
	 */
	public static String qtyToAssembleAfterRefresh(WorkOrderItemPK item, BigDecimal onhand) throws Exception {
		PickListForWOUI ui = new PickListForWOUI();
		// The second setVO is the Refresh; on hand is overwritten both times before the window
		// reads it.
		for (int refresh = 0; refresh < 2; refresh++) {
			WoItemPickListResult vo = WarehouseServerActionManager.getInstance().getWoItemPickListResult(item, BigDecimal.ZERO);
			for (Object row : vo.getItems())
				((WoItemPickListItemResult) row).setOnhand(onhand);
			ui.setVO(vo);
		}
		// txtQtyToAssemble is private and is read by reflection.
		Field field = PickListForWOUI.class.getDeclaredField("txtQtyToAssemble");
		field.setAccessible(true);
		return ((JTextField) field.get(ui)).getText();
	}

	private static byte[] generate(TemplatePrintableDetailUI ui) throws Exception {
		// As in pdf, a failed settings check gives an empty array.
		if (!ui.getConcretSettingPane().checkInputAndGetData())
			return new byte[0];
		TemplateGenerator generator = ui.getConcretGenerator();
		generator.generate(null, true);
		return generator.getBytePdf();
	}
}
