package bb.gui.swing.renderer;

/**
 * The due date of an engineering change request, in red when it has passed and the request of the
 * row is still open (OPEN or NOT APPROVED).
 */
public class ECRPastDueDateRenderer extends ECNPastDueDateRenderer {
}
