/*
 * Reads quality-module text from one bundle through BB2Translator, turns inspection type codes
 * into labels, and decides whether receiving an item must wait for an inspection report. The
 * receiving check reads the company settings first. Only then, for a real part or tool, does it
 * ask the tool room or engineering server for the item's inspection type.
 */
package bb.gui.quality;

import bb.common.Constant;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.common.ToolVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.ManServerActionManager;

import java.awt.Component;

/**
 * Text of the quality module, read from the "QualityAccess" bundle, and the inspection rules the
 * receiving screens ask about.
 */
public final class QualityUtil {

	/**
	 * All three overloads use the same bundle name; they differ only in how the message arguments
	 * are passed.
	 */
	public static String getString(String key) {
		return BB2Translator.getString("QualityAccess", key);
	}

	public static String getString(String key, String arg) {
		return BB2Translator.getString("QualityAccess", key, arg);
	}

	public static String getString(String key, Object[] args) {
		return BB2Translator.getString("QualityAccess", key, args);
	}

	/**
	 * The label of an inspection type code (Constant.IRType); an unknown code is shown as it is.
	 */
	public static String getIrType(String irType) {
		// Null gives an empty label, so callers can show the result without a check.
		if (irType == null) {
			return "";
		}
		if (irType.equals(Constant.IRType.AllExamines)) {
			return getString("QualityUtil.AllExamines");
		} else if (irType.equals(Constant.IRType.Spotcheck)) {
			return getString("QualityUtil.Spotcheck");
		} else if (irType.equals(Constant.IRType.ExemptingFromInspection)) {
			return getString("QualityUtil.ExemptingFromInspection");
		}
		return irType;
	}

	/**
	 * Whether receiving the part needs an inspection report first: only when the company asks for
	 * inspection before receiving; an NA item then needs one when its order item says so, a part
	 * or tool unless it is exempt from inspection.
	 */
	public static boolean isReceiveNeedIr(Component parent, String partFrom, PartPK partPk, boolean icrRequiredWhenReceiverNa) {
		try {
			if (!CompanySettingServerActionManager.getInstance().getCompanySettings().isReceiveNeedIr()) {
				return false;
			}
			// A null key, or NA as part number or source, skips the item lookup; partPk is tested
			// for null first, so getPartNumber is never called on null.
			if (partPk == null || "NA".equalsIgnoreCase(partPk.getPartNumber()) || "NA".equalsIgnoreCase(partFrom)) {
				return icrRequiredWhenReceiverNa;
			}
			String irType = null;
			if ("TOOL ROOM".equalsIgnoreCase(partFrom)) {
				ToolVO tool = ManServerActionManager.getInstance().getToolByPk(partPk);
				irType = tool == null ? null : tool.getIrType();
			} else {
				PartVO part = EngServerActionManager.getInstance().findPart(partPk);
				irType = part == null ? null : part.getIrType();
			}
			// A missing tool or part leaves irType null, which is not the exempt code, so the
			// result is true: an unknown item still needs a report.
			return !Constant.IRType.ExemptingFromInspection.equals(irType);
		} catch (ServerActionException e) {
			// On a server failure the error is shown and false is returned, so receiving is not
			// held for a report.
			ClientUtil.showException(parent, e);
			return false;
		}
	}
}
