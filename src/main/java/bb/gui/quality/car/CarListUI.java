/*
 * Supplies the list base with the row VO class, the header text and a CarActionManager bound to
 * this list; quick search stays off unless a subclass constructor asks for it.
 */
package bb.gui.quality.car;

import bb.common.CorrectiveActionRequestVO;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.quality.QualityUtil;

/**
 * Base paged list of corrective action requests; subclasses supply the count and page queries.
 * Rows open in CarUI (CarActionManager).
 */
public abstract class CarListUI extends AbstractListUI {

	public CarListUI() {
		this(false);
	}

	public CarListUI(boolean needQuickSearch) {
		super(needQuickSearch);
	}

	protected AbstractActionManager createActionManager() {
		return new CarActionManager(this);
	}

	protected Class getVOClass() {
		return CorrectiveActionRequestVO.class;
	}

	public String getHeaderTitle() {
		return QualityUtil.getString("CarListUI.ReturnText");
	}
}
