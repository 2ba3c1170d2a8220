/*
 * Lines are gathered from the agent or, when it names none, from the proforma receiver itself, and
 * the receiver numbers of lines already received are noted by PO number. Each remaining line is
 * given only the packing box lines for its own PO item and is received by
 * FinishProformaReceiverByItemExecuter. That executer is told which warehouse receiver already
 * holds the same PO, and the receivers map carries this from one line to the next. The numbers
 * that come back are collected in first-seen order.
 */
package bb.biz.pur.executer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import bb.access.dao.VgDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.FinishProformaReceiverAgent;
import bb.common.PfReceiverItemResult;
import bb.common.PfReceiverVO;
import bb.common.PrPackingBoxItemVO;
import bb.common.PrPackingBoxVO;
import bb.common.PurchaseOrderItemPK;
import bb.common2.BB2Account;

/**
 * Receives a whole proforma receiver into warehouse receivers, one line at a time through
 * FinishProformaReceiverByItemExecuter as the proforma receiver window does: the lines the agent
 * names (all of the receiver's when it names none), lines already received skipped, each with the
 * packing box lines on its PO item, one warehouse receiver per purchase order. execute() returns
 * the receiver numbers made or added to, comma separated.
 */
public class FinishProformaReceiverExecuter extends Executer {

	private String pfReceiverNumber;

	private FinishProformaReceiverAgent agent;

	public FinishProformaReceiverExecuter(String pfReceiverNumber, FinishProformaReceiverAgent agent, BB2Account account) throws BizException {
		super(account);
		this.pfReceiverNumber = pfReceiverNumber == null ? null : pfReceiverNumber.trim().toUpperCase();
		this.agent = agent;
		append(new NotEmptyStringChecker("PROFORMA_RECEIVER_NUMBER", this.pfReceiverNumber));
	}

	@Override
	public Object execute() throws BizException {
		// The base execute runs before any DAO work, unlike most executers here, so the
		// constructor's checker applies before the receiver is read.
		super.execute();
		VgDao dao = new VgDao(getAccount());
		try {
			PfReceiverVO pr = dao.getPfReceiver(pfReceiverNumber);
			if (pr == null)
				throw new BizException("PROFORMA_RECEIVER_NUMBER", BIZReason.RECEIVER_NOT_EXIST, pfReceiverNumber);
			// A null or empty agent list means the whole receiver is handled, using the item
			// results the DAO builds for it.
			Set<PfReceiverItemResult> items = agent != null && agent.getItems() != null && !agent.getItems().isEmpty() ? agent.getItems()
					: dao.getPfReceiverItemResult(pfReceiverNumber);
			Map<String, String> receivers = new HashMap<String, String>();
			List<PfReceiverItemResult> toReceive = new ArrayList<PfReceiverItemResult>();
			if (items != null) {
				for (PfReceiverItemResult item : items) {
					if (item == null || item.getPk() == null)
						continue;
					// The test for RECEIVED is case-sensitive. Such a line is not received again,
					// but its receiver is recorded for its PO so later lines of that PO go onto
					// the same receiver. A RECEIVED line with a blank receiver is received like
					// any other line.
					if ("RECEIVED".equals(item.getStatus()) && BB2Util.isNotEmptyString(item.getReceiver())) {
						receivers.put(item.getPk().getPurchaseOrderNumber(), item.getReceiver());
						continue;
					}
					toReceive.add(item);
				}
			}
			Set<String> made = new LinkedHashSet<String>();
			for (PfReceiverItemResult item : toReceive) {
				PurchaseOrderItemPK itemPk = new PurchaseOrderItemPK(item.getPk().getPurchaseOrderNumber(), item.getPk().getPurchaseOrderItemNumber());
				// Box lines are kept in box order, and every box is searched, so one PO item
				// packed in three boxes passes three box lines.
				HashSet<PrPackingBoxItemVO> boxItems = new LinkedHashSet<PrPackingBoxItemVO>();
				if (pr.getPrPackingBoxes() != null) {
					for (PrPackingBoxVO box : pr.getPrPackingBoxes()) {
						if (box == null || box.getPackingBoxItems() == null)
							continue;
						for (PrPackingBoxItemVO boxItem : box.getPackingBoxItems()) {
							// Box and line keys are matched by PO number and item number only,
							// each rebuilt as a PurchaseOrderItemPK.
							if (boxItem != null && boxItem.getPk() != null
									&& itemPk.equals(new PurchaseOrderItemPK(boxItem.getPk().getPurchaseOrderNumber(), boxItem.getPk().getPurchaseOrderItemNumber())))
								boxItems.add(boxItem);
						}
					}
				}
				// The receiver found so far for this PO is passed in, or null when there is none
				// yet, in which case the per-line executer makes one.
				String receiverNumber = (String) new FinishProformaReceiverByItemExecuter(pfReceiverNumber, item, boxItems,
						receivers.get(item.getPk().getPurchaseOrderNumber()), getAccount()).execute();
				// A blank result records nothing. Otherwise it becomes the receiver for the PO, so
				// for lines PO1/1, PO1/2 and PO2/1 the second PO1 line lands on the first line's
				// receiver.
				if (BB2Util.isNotEmptyString(receiverNumber)) {
					receivers.put(item.getPk().getPurchaseOrderNumber(), receiverNumber);
					made.add(receiverNumber);
				}
			}
			// The ordered set removes repeats, so three lines across two POs give "R1,R2". An
			// empty string results when nothing was received, and receivers of lines received
			// earlier are not listed.
			StringBuilder result = new StringBuilder();
			for (String number : made) {
				if (result.length() > 0)
					result.append(",");
				result.append(number);
			}
			return result.toString();
		} catch (DBAccessException e) {
			throw new BizException(e, "PROFORMA_RECEIVER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
