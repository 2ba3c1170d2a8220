/*
 * Base for paged lists of part drawings: the rows are PartDwfWithPartInfoResult records, and their
 * actions come from DwfDrawingActionManager. Subclasses, such as the one in showDwfUI, supply the
 * server queries and may replace the header title.
 */
package bb.gui.eng.drawing;

import bb.common.PartDwfWithPartInfoResult;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.eng.EngineeringUtil;

/**
 * Paged list of part drawings; subclasses supply the queries. A double click opens the drawing.
 */
public abstract class DwfDrawingListUI extends AbstractListUI {

    public DwfDrawingListUI() {
        super(true);
    }

    protected AbstractActionManager createActionManager() {
        return new DwfDrawingActionManager(this);
    }

    protected Class getVOClass() {
        return PartDwfWithPartInfoResult.class;
    }

    public String getHeaderTitle() {
        return EngineeringUtil.getString("DwfDrawingListUI.HeaderTitle");
    }
}
