package bb.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.common.BizException;
import bb.gui.eng.EngineeringUtil;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.ServerUtil;
import javax.swing.JLabel;
import org.junit.Test;

/**
 * The words of a message: a required field named by its label (a required field's label is HTML
 * with a red star) reads "Required: Description", as ClientUtil.isNullString gives it to
 * CommonUI; a server reason whose value is empty (an AR with no credit account) fills its {0}
 * with nothing rather than showing it.
 */
public class MessageTextTest {

	static { System.setProperty("java.awt.headless", "true"); }

	@Test
	public void requiredFieldIsNamedByItsLabelText() {
		JLabel lbDescription = new JLabel(EngineeringUtil.getString("PartBasicInfo.Description"));
		// This turns the label's text into HTML with a red star; the message must still name just
		// "Description".
		ClientUtil.setRequisiteLabel(lbDescription);
		assertEquals("Required: Description",
				BB2Translator.getGeneralString("CommonUI.Required", StringUtil.removeLastColon(lbDescription.getText())));
	}

	@Test
	public void serverReasonWithoutValueLeavesNoPlaceholder() throws Exception {
		try {
			// An empty account number must be refused with a BizException.
			new AccountNumberExistChecker("CHART_OF_ACCOUNT", "").execute();
			fail("an empty account number was taken");
		} catch (BizException e) {
			// The message ends at ": ", the reason's {0} filled with the empty number.
			assertEquals("Account Number Not Exist: ",
					ServerUtil.getString(e.getReason().getReason(), String.valueOf(e.getParameter())));
		}
	}
}
