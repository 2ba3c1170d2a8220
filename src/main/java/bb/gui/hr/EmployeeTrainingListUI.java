/*
 * Fixes the row type to CustomEmployeeTrainVO. No action manager is chosen here, so that is left
 * to AbstractListUI or a subclass.
 */
package bb.gui.hr;

import bb.common.CustomEmployeeTrainVO;
import bb.gui.base.AbstractListUI;

/**
 * A list of the training records of employees or temporary workers; the search pane that makes
 * it gives the query and the titles.
 */
public abstract class EmployeeTrainingListUI extends AbstractListUI {

    protected Class getVOClass() {
        return CustomEmployeeTrainVO.class;
    }
}
