package bb.gui.swing;

/**
 * Shows a cost right aligned with the decimals of the company setting.
 */
public class CostControlledDecimalRenderer extends ControlledDecimalRenderer {
}
