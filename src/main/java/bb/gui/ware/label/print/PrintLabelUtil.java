/*
 * Builds printer command text for part, asset and location labels from the server's active label
 * template and sends it over TCP to the printer address kept in client properties. Each public
 * print method fetches the template, finds the address (asking the user when none is stored, then
 * saving it back), scales template geometry by 0.8 and walks the template items. Item text comes
 * from getPartValueFromField, getAssetValueFromField, the location string or the item name, and
 * appendText, appendBarCode or appendQRBarCode add commands to one StringBuilder. The header goes
 * first and FORM and PRINT go last, then printData sends the bytes; errors are shown in the given
 * component.
 */
package bb.gui.ware.label.print;

import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.LabelTemplateItemVO;
import bb.common.LabelTemplateVO;
import bb.common.PartOnhandResult;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.StringUtil;
import bb.gui.base.BB2Node;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.TableLayout;
import bb.gui.ware.WareHouseUtil;

import java.awt.Component;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Has only static methods and no fields; each call builds its own command text and opens its own
 * connection.
 */
public class PrintLabelUtil {

    /**
     * Prints one label per selected node with the active "Part" template and never asks for
     * quantity or count. Each label uses count 1 and quantity zero, so a "qtyReceivedOrShipped"
     * field falls back to the node's on-hand total. A null or empty selection only shows the
     * no-data message.
     */
    public static void printPartLabel(Component contentPanel, Collection<BB2Node> selectedParts) {
        try {
            if (selectedParts == null || selectedParts.isEmpty()) {
                CommonUI.showNoData(contentPanel);
                return;
            }
            
            // A null template ends the call silently, with no message.
            LabelTemplateVO labelTemplate = WarehouseServerActionManager.getInstance().getActiveLabelTemplateByType("Part");
            if (labelTemplate == null)
                return;
            
            String printIpAddress = ClientUtil.getClientProperty("MOBILE_LABEL_PRINTER_IP_ADDRESS");
            // The port is parsed before the address is checked; text that is not a number throws
            // NumberFormatException, which the catch at the end shows to the user, so nothing
            // prints.
            int printIpAddressPort = Integer.valueOf(ClientUtil.getClientProperty("MOBILE_LABEL_PRINTER_IP_ADDRESS_PORT").trim());
            
            // With no stored address the user is asked for one; a blank answer fails the second
            // check and ends the call.
            if (!BB2Util.isNotEmptyString(printIpAddress))
                printIpAddress = CommonUI.getInputText(contentPanel, WareHouseUtil.getString("PrintPartLabelHomepagePane.PrinterIPAddress"));
            if (!BB2Util.isNotEmptyString(printIpAddress))
                return;
            
            // The address, whether typed or already stored, is saved back so later prints skip the
            // prompt.
            ClientUtil.saveClientProperty("MOBILE_LABEL_PRINTER_IP_ADDRESS", printIpAddress);
            int labelCount = 1;
            BigDecimal qty = BigDecimal.ZERO;

            // Template sizes are scaled by 0.8 and truncated toward zero, so a width of 125
            // becomes 100; each item below gets the same factor so positions keep their
            // proportions.
            int labelWidth = (int)(labelTemplate.getWidth() * 0.8);
            int labelHeight = (int)(labelTemplate.getHeight() * 0.8);
            
            // Each node gets its own command text and its own connection in printData. An
            // exception stops the loop, so labels for earlier nodes are already sent and later
            // ones are not.
            for (BB2Node partNode : selectedParts) {
                DatagramSocket ds = new DatagramSocket();
                
                StringBuilder sb = new StringBuilder();
                // The header must come first; its fourth value is the scaled label height and its
                // last value is labelCount.
                sb.append("! 0 200 200 " + labelHeight + " " + labelCount + "\n");
                sb.append("GAP-SENSE\n");
                sb.append("COUNTRY CHINA\n");
                
                for (LabelTemplateItemVO item : labelTemplate.getItems()) {
                    int x = (int)(item.getX() * 0.8);
                    int y = (int)(item.getY() * 0.8);
                    int width = (int)(item.getWidth() * 0.8);
                    int height = (int)(item.getHeight() * 0.8);
                    // A font size of 0 is treated as 1, so charWidth and the 20-dot line step are
                    // never zero.
                    int fontSize = item.getFontSize() == 0 ? 1 : item.getFontSize();
                    
                    // Data items (Property, Barcode, QRBarcode) look up their text through the
                    // item name; Label items print the name itself; any other type leaves text
                    // null and is skipped.
                    String text = null;
                    if ("Property".equals(item.getItemType()) || 
                        "Barcode".equals(item.getItemType()) ||
                        "QRBarcode".equals(item.getItemType()))
                        text = getPartValueFromField(partNode, item.getName(), qty, fontSize);
                    else if ("Label".equals(item.getItemType()))
                        text = item.getName();
                    // Empty values add no command, including the "" that getPartValueFromField
                    // returns for field names it does not know.
                    if (text == null || text.isEmpty())
                        continue;
                    
                    // Text items pass y both as the item top and as the first line position:
                    // appendText uses the first to limit wrapping and the second to place each
                    // line. QR items get the unscaled item height.
                    if ("Label".equals(item.getItemType()) || "Property".equals(item.getItemType()))
                        appendText(sb, text, x, y, y, width, height, labelWidth, labelHeight, labelTemplate.isPortraitOrientation(), fontSize);
                    else if ("Barcode".equals(item.getItemType()))
                        appendBarCode(sb, text, x, y, height, labelWidth, labelHeight, item.isLabelVisible(), labelTemplate.isPortraitOrientation(), fontSize);
                    else if ("QRBarcode".equals(item.getItemType()))
                        appendQRBarCode(sb, text, x, y, item.getHeight(), labelWidth, labelHeight, item.isLabelVisible(), fontSize);
                }
                
                // FORM and PRINT close the command text and must follow every item command.
                sb.append("FORM\n");
                sb.append("PRINT\n");
                
                // getBytes uses the platform default charset, so the bytes sent for non-ASCII text
                // depend on the client JVM's setting.
                byte[] data = sb.toString().getBytes();
                
                printData(printIpAddress, data, printIpAddressPort);
            }
        } catch (Exception e) {
            // Any failure, including connection errors and cast errors in the field lookup, is
            // shown in the panel instead of being thrown.
            ClientUtil.showException(contentPanel, e);
        }
    }

    /**
     * Single-node variant that first asks for a quantity and a label count in a dialog, then sends
     * one command text whose header carries that count.
     */
    public static void printPartLabel(Component contentPanel, BB2Node partNode) {
        try {
            LabelTemplateVO labelTemplate = WarehouseServerActionManager.getInstance().getActiveLabelTemplateByType("Part");
            if (labelTemplate == null)
                return;
            
            String printIpAddress = ClientUtil.getClientProperty("MOBILE_LABEL_PRINTER_IP_ADDRESS");
            int printIpAddressPort = Integer.valueOf(ClientUtil.getClientProperty("MOBILE_LABEL_PRINTER_IP_ADDRESS_PORT").trim());
            
            if (!BB2Util.isNotEmptyString(printIpAddress))
                printIpAddress = CommonUI.getInputText(contentPanel, WareHouseUtil.getString("PrintPartLabelHomepagePane.PrinterIPAddress"));
            if (!BB2Util.isNotEmptyString(printIpAddress))
                return;
            
            ClientUtil.saveClientProperty("MOBILE_LABEL_PRINTER_IP_ADDRESS", printIpAddress);
            
            JPanel optionPane = new JPanel(new TableLayout());
            JTextField txtQty = new JTextField(10);
            JTextField txtLabelCount = new JTextField("1", 10);
            optionPane.add(new JLabel(WareHouseUtil.getString("PrintLabelUtil.QtyUOM")));
            optionPane.add(txtQty);
            optionPane.add(new JLabel(WareHouseUtil.getString("PrintLabelUtil.LabelCount")));
            optionPane.add(txtLabelCount);
            // Any result other than 0 returns without printing.
            int result = CommonUI.getInputValue(contentPanel, WareHouseUtil.getString("PrintLabelUtil.Title"), optionPane);
            if (result != 0)
                return;
            
            int labelCount = 1;
            BigDecimal qty = BigDecimal.ZERO;
            
            // Entries that cannot be parsed, including an empty field, keep the defaults of count
            // 1 and quantity zero.
            try {
                labelCount = new Integer(txtLabelCount.getText());
            } catch (NumberFormatException e) {
            }
            
            try {
                qty = new BigDecimal(txtQty.getText());
            } catch (NumberFormatException e) {
            }
            
            // A count of 0 or -2 becomes 1 and a quantity of -3 becomes 0. A zero quantity makes
            // the qtyReceivedOrShipped field use the on-hand total instead.
            labelCount = (labelCount < 1) ? 1 : labelCount;
            qty = (qty.compareTo(BigDecimal.ZERO) < 0) ? BigDecimal.ZERO : qty;

            int labelWidth = (int)(labelTemplate.getWidth() * 0.8);
            int labelHeight = (int)(labelTemplate.getHeight() * 0.8);
            
            StringBuilder sb = new StringBuilder();
            // Unlike the bulk version, the last header value is the user's count, giving "! 0 200
            // 200 100 3" for a scaled height of 100 and a count of 3.
            sb.append("! 0 200 200 " + labelHeight + " " + labelCount + "\n");
            sb.append("GAP-SENSE\n");
            sb.append("COUNTRY CHINA\n");
            
            for (LabelTemplateItemVO item : labelTemplate.getItems()) {
                int x = (int)(item.getX() * 0.8);
                int y = (int)(item.getY() * 0.8);
                int width = (int)(item.getWidth() * 0.8);
                int height = (int)(item.getHeight() * 0.8);
                int fontSize = item.getFontSize() == 0 ? 1 : item.getFontSize();
                
                String text = null;
                if ("Property".equals(item.getItemType()) || 
                    "Barcode".equals(item.getItemType()) ||
                    "QRBarcode".equals(item.getItemType()))
                    text = getPartValueFromField(partNode, item.getName(), qty, fontSize);
                else if ("Label".equals(item.getItemType()))
                    text = item.getName();
                if (text == null || text.isEmpty())
                    continue;
                
                if ("Label".equals(item.getItemType()) || "Property".equals(item.getItemType()))
                    appendText(sb, text, x, y, y, width, height, labelWidth, labelHeight, labelTemplate.isPortraitOrientation(), fontSize);
                else if ("Barcode".equals(item.getItemType()))
                    appendBarCode(sb, text, x, y, height, labelWidth, labelHeight, item.isLabelVisible(), labelTemplate.isPortraitOrientation(), fontSize);
                else if ("QRBarcode".equals(item.getItemType()))
                    appendQRBarCode(sb, text, x, y, item.getHeight(), labelWidth, labelHeight, item.isLabelVisible(), fontSize);
            }
            
            sb.append("FORM\n");
            sb.append("PRINT\n");
            
            byte[] data = sb.toString().getBytes();
            
            // All labels go over one connection; the typed quantity applies only to this node.
            printData(printIpAddress, data, printIpAddressPort);
            
        } catch (Exception e) {
            ClientUtil.showException(contentPanel, e);
        }
    }
    
    /**
     * Opens a TCP connection, writes every byte in one call and closes it. InetAddress.getByName
     * resolves the text, so a host name or a dotted address both work. Resolve and connect
     * failures propagate to the caller's catch.
     */
    private static void printData(String ipAddress, byte[] data, int ipAddressPort) throws IOException, UnknownHostException {
        Socket s = new Socket(InetAddress.getByName(ipAddress), ipAddressPort);
        s.getOutputStream().write(data);
        s.close();
    }

    /**
     * Appends one or more text commands for an item, wrapping onto further lines until the text or
     * the item's height runs out. orientationY is the y of the current line, while y and height
     * describe the item box so recursive calls can test its bottom edge. When isHorizontalPortrait
     * is false the text is rotated: the line y becomes x, y is counted back from the label height,
     * and commands get a V prefix.
     */
    private static void appendText(StringBuilder sb, String text, int x, int y, int orientationY,
            int width, int height, int labelWidth, int labelHeight, boolean isHorizontalPortrait, int size) {
        
        // Keeps the original values because x, y and labelWidth are reassigned below, and each
        // recursive call needs the unrotated item box.
        int originalX = x;
        int originalY = y;
        int originalWidth = width;
        int originalHeight = height;
        int originalLabelWidth = labelWidth;
        int originalLabelHeight = labelHeight;
        
        int nextLineY = orientationY;
        
        // Rotation example: with labelHeight 300, item x 40 and line y 60, a rotated line starts
        // at x 60, y 260.
        if (!isHorizontalPortrait) {
            x = nextLineY;
            y = originalLabelHeight - originalX;
        } else {
            x = originalX;
            y = nextLineY;
        }
        
        // Letters and digits take 12 dots per size unit, other characters 16; a line is 20 dots high.
        
        labelWidth = isHorizontalPortrait ? labelWidth : originalLabelHeight;
        // Counts how many leading characters fit. At size 1 with start 10 and item width 50, six
        // characters that StringUtil.isLetterOrDigit accepts end at 22, 34, 46, 58 and then 70.
        // The fifth would pass the item edge at 60, so four fit and the rest moves to the next
        // line.
        int expectCharsLength = 0;
        // Measuring starts at the item's own x in both orientations; in portrait, x still equals
        // originalX at this point.
        int expectWidth = isHorizontalPortrait ? x : originalX;
        
        for (int i = 0; i < text.length(); i++) {
            // default size = 12 is for the letter and digit
            boolean flag = StringUtil.isLetterOrDigit(text.codePointAt(i));
            int delta = charWidth(flag, size);
            int nextWidth = expectWidth + delta;
            
            // The limit is the label edge (the label height when rotated, since rotated text runs
            // along it) or the item's right edge. The first character that would cross either one
            // ends the count, even if narrower characters after it would fit.
            if (nextWidth > labelWidth ||
                nextWidth > (isHorizontalPortrait ? x : originalX) + originalWidth) {
                break;
            }
            
            expectCharsLength = i + 1;
            expectWidth += delta;
        }
        
        // Text that did not fit carries to the next line. If no character fits, the whole text
        // carries over and this line writes nothing.
        String nextLineText = "";
        if (expectCharsLength < text.length())
            nextLineText = text.substring(expectCharsLength);
        
        text = text.substring(0, expectCharsLength);
        
        // Splits the fitted text into runs of letters/digits and runs of other characters so each
        // run is sent with its own font, 7 or 55. The start point is advanced past each run by its
        // measured width, so runs of one line follow each other.
        for (int i = 0; i < text.length(); i++) {
            // beginIndex marks where the run starts; i then moves past every following character
            // of the same class.
            int beginIndex = i;
            boolean isLetterOrDigit = StringUtil.isLetterOrDigit(text.codePointAt(i));
            int font = isLetterOrDigit ? 7 : 55;
            // use different font to print English and Chinese characters
            int yMultiplier = 0;
            i++;
            for (; i < text.length(); i++) {
                if (!(isLetterOrDigit && StringUtil.isLetterOrDigit(text.codePointAt(i))) &&
                    !(!isLetterOrDigit && !StringUtil.isLetterOrDigit(text.codePointAt(i))))
                    break;
            }
            
            // Steps i back onto the last character of the run, so the outer loop's i++ lands on
            // the first character of the next run.
            i--;
            // For text whose first two characters are letters or digits and whose third is not, at
            // size 1, this writes a font 7 command for the first two at x, then a font 55 command
            // for the third at x + 24.
            sb.append((isHorizontalPortrait ? "" : "V") + "TEXT " + font + " " + yMultiplier + " " + x + " " + y + " "
                    + text.substring(beginIndex, i + 1) + " " + "\r\n");
            // In portrait the next run moves right; rotated runs move toward smaller y, matching y
            // counted back from the label height.
            int runWidth = (i + 1 - beginIndex) * charWidth(isLetterOrDigit, size);
            if (isHorizontalPortrait)
                x += runWidth;
            else
                y -= runWidth;
        }
        
        // Lines are 20 dots per size unit apart, and a further line is written only if it fits
        // inside the item box. With item top 100, height 50 and size 1, lines at 100 and 120 are
        // written; a third at 140 would end at 160, past 150, so it and its text are dropped.
        nextLineY += 20 * size;
        if (!"".equalsIgnoreCase(nextLineText) && nextLineY + 20 * size <= originalY + originalHeight)
            appendText(sb, nextLineText, originalX, originalY, nextLineY, originalWidth, originalHeight, originalLabelWidth,
                    originalLabelHeight, isHorizontalPortrait, size);
    }
    
    /**
     * The width in dots of one character: 12 per size unit for a letter or digit, 16 for others.
     */
    private static int charWidth(boolean isLetterOrDigit, int size) {
        return (isLetterOrDigit ? 12 : 16) * size;
    }
    
    /**
     * Appends a bar code of type "128" at the item position with bar height height, rotated the
     * same way as appendText when not portrait. numberHeightScalar is the item font size and
     * scales the printed digits when the readable line is shown.
     */
    private static void appendBarCode(StringBuilder sb, String text, int x, int y, int height, int labelWidth, int labelHeight, boolean isLabelVisible,
            boolean isHorizontalPortrait, int numberHeightScalar) {
        if (!isHorizontalPortrait) {
            int temp = x;
            x = y;
            y = labelHeight - temp;
        }
        
        String barCodeType = "128";
        
        String direction = "0";
        
        int lineWidth = 1;
        
        // CENTER, SETMAG and BARCODE-TEXT before the bar code turn on the readable line. The three
        // commands after it reset these to OFF, 0 0 and LEFT so later items are not affected. Both
        // blocks test the same flag and must stay paired.
        if (isLabelVisible) {
            sb.append("CENTER\n");
            sb.append("SETMAG " + numberHeightScalar + " " + numberHeightScalar + "\n");
            sb.append("BARCODE-TEXT 7 0 5\n");
        }
        
        // Rotated bar codes use the V form with the swapped coordinates computed above.
        sb.append((isHorizontalPortrait ? "" : "V") + "BARCODE " + barCodeType + " " + direction + " " + lineWidth + " "
                + height + " " + x + " " + y + " " + text + "\n");
        
        if (isLabelVisible) {
            sb.append("BARCODE-TEXT OFF\n");
            sb.append("SETMAG 0 0\n");
            sb.append("LEFT\n");
        }
    }
    
    /**
     * Appends a QR code block at the scaled item position. It takes no orientation flag, so the
     * position is never rotated. The readable-line setup and reset match appendBarCode.
     */
    private static void appendQRBarCode(StringBuilder sb, String text, int x, int y, int height, int labelWidth, int labelHeight, boolean isLabelVisible, int numberHeightScalar) {
        if (isLabelVisible) {
            sb.append("CENTER\n");
            sb.append("SETMAG " + numberHeightScalar + " " + numberHeightScalar + "\n");
            sb.append("BARCODE-TEXT 7 0 5\n");
        }
        
        // module size is derived from the item height
        sb.append("BARCODE QR " + x + " " + y + " M 2 U " + (height / 27) + "\n");
        // The data line follows the QR command and ENDQR must close the block; the text is written
        // without change.
        sb.append("MA," + text + "\n");
        sb.append("ENDQR\n");
        
        if (isLabelVisible) {
            sb.append("BARCODE-TEXT OFF\n");
            sb.append("SETMAG 0 0\n");
            sb.append("LEFT\n");
        }
    }
    
    /**
     * Prints one label with the active "Location" template, where every data item shows the
     * location string itself instead of a node field. A null or blank location shows the no-data
     * message before any server call.
     */
    public static void printLocationLabel(Component contentPanel, String location) {
        if (location == null || "".equals(location.trim())) {
            CommonUI.showNoData(contentPanel);
            return;
        }
        
        try {
            LabelTemplateVO labelTemplate = WarehouseServerActionManager.getInstance().getActiveLabelTemplateByType("Location");
            if (labelTemplate == null)
                return;
            
            String printIpAddress = ClientUtil.getClientProperty("MOBILE_LABEL_PRINTER_IP_ADDRESS");
            int printIpAddressPort = Integer.valueOf(ClientUtil.getClientProperty("MOBILE_LABEL_PRINTER_IP_ADDRESS_PORT").trim());
            
            if (!BB2Util.isNotEmptyString(printIpAddress))
                printIpAddress = CommonUI.getInputText(contentPanel, WareHouseUtil.getString("PrintPartLabelHomepagePane.PrinterIPAddress"));
            if (!BB2Util.isNotEmptyString(printIpAddress))
                return;
            
            ClientUtil.saveClientProperty("MOBILE_LABEL_PRINTER_IP_ADDRESS", printIpAddress);
            
            int labelWidth = (int)(labelTemplate.getWidth() * 0.8);
            int labelHeight = (int)(labelTemplate.getHeight() * 0.8);
            
            DatagramSocket ds = new DatagramSocket();
            
            StringBuilder sb = new StringBuilder();
            // The label count is fixed at 1 here.
            sb.append("! 0 200 200 " + labelHeight + " " + 1 + "\n");
            sb.append("GAP-SENSE\n");

            sb.append("COUNTRY CHINA\n");
            
            for (LabelTemplateItemVO item : labelTemplate.getItems()) {
                int x = (int)(item.getX() * 0.8);
                int y = (int)(item.getY() * 0.8);
                int width = (int)(item.getWidth() * 0.8);
                int height = (int)(item.getHeight() * 0.8);
                int fontSize = item.getFontSize() == 0 ? 1 : item.getFontSize();
                
                String text = null;
                if ("Property".equals(item.getItemType()) || 
                    "Barcode".equals(item.getItemType()) ||
                    "QRBarcode".equals(item.getItemType()))
                    text = location;
                else if ("Label".equals(item.getItemType()))
                    text = item.getName();
                // Only null is skipped. Data items always get the non-blank location, and a Label
                // with an empty name reaches appendText, which writes nothing for empty text.
                if (text == null)
                    continue;
                
                if ("Label".equals(item.getItemType()) || "Property".equals(item.getItemType()))
                    appendText(sb, text, x, y, y, width, height, labelWidth, labelHeight, labelTemplate.isPortraitOrientation(), fontSize);
                else if ("Barcode".equals(item.getItemType()))
                    appendBarCode(sb, text, x, y, height, labelWidth, labelHeight, item.isLabelVisible(), labelTemplate.isPortraitOrientation(), fontSize);
                else if ("QRBarcode".equals(item.getItemType()))
                    appendQRBarCode(sb, text, x, y, item.getHeight(), labelWidth, labelHeight, item.isLabelVisible(), fontSize);
            }
            
            sb.append("FORM\n");
            sb.append("PRINT\n");
            
            byte[] data = sb.toString().getBytes();
            
            printData(printIpAddress, data, printIpAddressPort);
        } catch (Exception e) {
            ClientUtil.showException(contentPanel, e);
        }
    }
    
    /**
     * Maps a template field name to display text for a part node, reading the node's client
     * properties or its user object. Names it does not know return "", which callers skip. Casts
     * expect the stored objects to have the named types; any other type throws ClassCastException
     * into the caller's catch.
     */
    public static String getPartValueFromField(BB2Node partNode, String fieldName, BigDecimal qty, int fontSize) {
        String result = "";
        if (fieldName.equals("partNumber")) {
            BB2Part part = (BB2Part)partNode.getClientProperty("bb2.part");
            String relatedDoc = (String)partNode.getClientProperty("relatedDoc");
            // Font sizes above 1 get only the part number. At size 1 the part type follows, then
            // the related document when it is not "", as in "P-100,A,PO7".
            if (fontSize > 1)
                result = part.getPartNumber();
            else
                result = part.getPartNumber() + "," + part.getPartType() + ("".equals(relatedDoc) ? "" : ("," + relatedDoc));
        } else if (fieldName.equals("description")) {
            result = (String)partNode.getClientProperty("bb2.description");
        } else if (fieldName.equals("relatedDoc")) {
            result = (String)partNode.getClientProperty("relatedDoc");
        } else if (fieldName.equals("addressName")) {
            result = (String)partNode.getClientProperty("vendorName");
        } else if (fieldName.equals("qtyReceivedOrShipped")) {
            // A positive quantity from the dialog is used as is. Zero, the value the bulk methods
            // always pass, falls back to the on-hand total of the node's PartOnhandResult.
            if (qty != null && qty.signum() > 0) {
                result = qty.toString();
            } else {
                PartOnhandResult vo = (PartOnhandResult)partNode.getUserObject();
                result = vo.getTotalOnhand().toString();
            }
        } else if (fieldName.equals("date")) {
            // The date is formatted by ClientUtil.getDateLocalString.
            result = ClientUtil.getDateLocalString((Date)partNode.getClientProperty("date"));
        } else if (fieldName.equals("operator")) {
            result = (String)partNode.getClientProperty("operator");
        } else if (fieldName.equals("unit")) {
            result = (String)partNode.getClientProperty("bb2.partUnit");
        } else if (fieldName.equals("addressID")) {
            result = (String)partNode.getClientProperty("vendorID");
        } else if (fieldName.equals("location")) {
            PartOnhandResult vo = (PartOnhandResult)partNode.getUserObject();
            // With several locations, the first key the map's iterator returns is used, so the
            // choice follows that map's order. With no locations the result is "" and the item is
            // skipped.
            if (vo.getLocates() == null || vo.getLocates().isEmpty())
                result = "";
            else
                result = (String)vo.getLocates().keySet().iterator().next();
        }
        return result;
    }
    
    /**
     * Bulk asset variant with the same flow as the bulk part print, but it reads values through
     * getAssetValueFromField while still using the "Part" template type. Its header has no
     * GAP-SENSE line, unlike the other print methods.
     */
    public static void printAssetLabel(Component contentPanel, Collection<BB2Node> selectedParts) {
        try {
            if (selectedParts == null || selectedParts.isEmpty()) {
                CommonUI.showNoData(contentPanel);
                return;
            }
            
            LabelTemplateVO labelTemplate = WarehouseServerActionManager.getInstance().getActiveLabelTemplateByType("Part");
            if (labelTemplate == null)
                return;
            
            String printIpAddress = ClientUtil.getClientProperty("MOBILE_LABEL_PRINTER_IP_ADDRESS");
            int printIpAddressPort = Integer.valueOf(ClientUtil.getClientProperty("MOBILE_LABEL_PRINTER_IP_ADDRESS_PORT").trim());
            
            if (!BB2Util.isNotEmptyString(printIpAddress))
                printIpAddress = CommonUI.getInputText(contentPanel, WareHouseUtil.getString("PrintPartLabelHomepagePane.PrinterIPAddress"));
            if (!BB2Util.isNotEmptyString(printIpAddress))
                return;
            
            ClientUtil.saveClientProperty("MOBILE_LABEL_PRINTER_IP_ADDRESS", printIpAddress);
            int labelCount = 1;
            BigDecimal qty = BigDecimal.ZERO;

            int labelWidth = (int)(labelTemplate.getWidth() * 0.8);
            int labelHeight = (int)(labelTemplate.getHeight() * 0.8);
            
            for (BB2Node partNode : selectedParts) {
                DatagramSocket ds = new DatagramSocket();
                
                StringBuilder sb = new StringBuilder();
                // The count is fixed at 1 and the quantity at zero; getAssetValueFromField does
                // not read the quantity.
                sb.append("! 0 200 200 " + labelHeight + " " + labelCount + "\n");
                sb.append("COUNTRY CHINA\n");
                
                for (LabelTemplateItemVO item : labelTemplate.getItems()) {
                    int x = (int)(item.getX() * 0.8);
                    int y = (int)(item.getY() * 0.8);
                    int width = (int)(item.getWidth() * 0.8);
                    int height = (int)(item.getHeight() * 0.8);
                    int fontSize = item.getFontSize() == 0 ? 1 : item.getFontSize();
                    
                    String text = null;
                    if ("Property".equals(item.getItemType()) || 
                        "Barcode".equals(item.getItemType()) ||
                        "QRBarcode".equals(item.getItemType()))
                        text = getAssetValueFromField(partNode, item.getName(), qty, fontSize);
                    else if ("Label".equals(item.getItemType()))
                        text = item.getName();
                    if (text == null || text.isEmpty())
                        continue;
                    
                    if ("Label".equals(item.getItemType()) || "Property".equals(item.getItemType()))
                        appendText(sb, text, x, y, y, width, height, labelWidth, labelHeight, labelTemplate.isPortraitOrientation(), fontSize);
                    else if ("Barcode".equals(item.getItemType()))
                        appendBarCode(sb, text, x, y, height, labelWidth, labelHeight, item.isLabelVisible(), labelTemplate.isPortraitOrientation(), fontSize);
                    else if ("QRBarcode".equals(item.getItemType()))
                        appendQRBarCode(sb, text, x, y, item.getHeight(), labelWidth, labelHeight, item.isLabelVisible(), fontSize);
                }
                
                sb.append("FORM\n");
                sb.append("PRINT\n");
                
                byte[] data = sb.toString().getBytes();
                
                printData(printIpAddress, data, printIpAddressPort);
            }
        } catch (Exception e) {
            ClientUtil.showException(contentPanel, e);
        }
    }
    
    /**
     * Single-node asset variant with the same quantity and count dialog as the single part print.
     * The entered count goes into the header, while the quantity does not change any asset field.
     */
    public static void printAssetLabel(Component contentPanel, BB2Node partNode) {
        try {
            LabelTemplateVO labelTemplate = WarehouseServerActionManager.getInstance().getActiveLabelTemplateByType("Part");
            if (labelTemplate == null)
                return;
            
            String printIpAddress = ClientUtil.getClientProperty("MOBILE_LABEL_PRINTER_IP_ADDRESS");
            int printIpAddressPort = Integer.valueOf(ClientUtil.getClientProperty("MOBILE_LABEL_PRINTER_IP_ADDRESS_PORT").trim());
            
            if (!BB2Util.isNotEmptyString(printIpAddress))
                printIpAddress = CommonUI.getInputText(contentPanel, WareHouseUtil.getString("PrintPartLabelHomepagePane.PrinterIPAddress"));
            if (!BB2Util.isNotEmptyString(printIpAddress))
                return;
            
            ClientUtil.saveClientProperty("MOBILE_LABEL_PRINTER_IP_ADDRESS", printIpAddress);
            
            JPanel optionPane = new JPanel(new TableLayout());
            JTextField txtQty = new JTextField(10);
            JTextField txtLabelCount = new JTextField("1", 10);
            optionPane.add(new JLabel(WareHouseUtil.getString("PrintLabelUtil.QtyUOM")));
            optionPane.add(txtQty);
            optionPane.add(new JLabel(WareHouseUtil.getString("PrintLabelUtil.LabelCount")));
            optionPane.add(txtLabelCount);
            // As in the part dialog, any result other than 0 cancels.
            int result = CommonUI.getInputValue(contentPanel, WareHouseUtil.getString("PrintLabelUtil.Title"), optionPane);
            if (result != 0)
                return;
            
            int labelCount = 1;
            BigDecimal qty = BigDecimal.ZERO;
            
            try {
                labelCount = new Integer(txtLabelCount.getText());
            } catch (NumberFormatException e) {
            }
            
            try {
                qty = new BigDecimal(txtQty.getText());
            } catch (NumberFormatException e) {
            }
            
            // Same clamping as in printPartLabel: counts below 1 become 1 and negative quantities
            // become zero.
            labelCount = (labelCount < 1) ? 1 : labelCount;
            qty = (qty.compareTo(BigDecimal.ZERO) < 0) ? BigDecimal.ZERO : qty;

            int labelWidth = (int)(labelTemplate.getWidth() * 0.8);
            int labelHeight = (int)(labelTemplate.getHeight() * 0.8);
            
            DatagramSocket ds = new DatagramSocket();
            
            StringBuilder sb = new StringBuilder();
            sb.append("! 0 200 200 " + labelHeight + " " + labelCount + "\n");
            sb.append("GAP-SENSE\n");
            sb.append("COUNTRY CHINA\n");
            
            for (LabelTemplateItemVO item : labelTemplate.getItems()) {
                int x = (int)(item.getX() * 0.8);
                int y = (int)(item.getY() * 0.8);
                int width = (int)(item.getWidth() * 0.8);
                int height = (int)(item.getHeight() * 0.8);
                int fontSize = item.getFontSize() == 0 ? 1 : item.getFontSize();
                
                String text = null;
                if ("Property".equals(item.getItemType()) || 
                    "Barcode".equals(item.getItemType()) ||
                    "QRBarcode".equals(item.getItemType()))
                    text = getAssetValueFromField(partNode, item.getName(), qty, fontSize);
                else if ("Label".equals(item.getItemType()))
                    text = item.getName();
                if (text == null || text.isEmpty())
                    continue;
                
                if ("Label".equals(item.getItemType()) || "Property".equals(item.getItemType()))
                    appendText(sb, text, x, y, y, width, height, labelWidth, labelHeight, labelTemplate.isPortraitOrientation(), fontSize);
                else if ("Barcode".equals(item.getItemType()))
                    appendBarCode(sb, text, x, y, height, labelWidth, labelHeight, item.isLabelVisible(), labelTemplate.isPortraitOrientation(), fontSize);
                else if ("QRBarcode".equals(item.getItemType()))
                    appendQRBarCode(sb, text, x, y, item.getHeight(), labelWidth, labelHeight, item.isLabelVisible(), fontSize);
            }
            
            sb.append("FORM\n");
            sb.append("PRINT\n");
            
            byte[] data = sb.toString().getBytes();
            
            printData(printIpAddress, data, printIpAddressPort);
            
        } catch (Exception e) {
            ClientUtil.showException(contentPanel, e);
        }
    }
    
    /**
     * Maps an asset template field name to text from the node's client properties, mostly by a
     * direct String cast; checkDate is a Date formatted with ClientUtil.getDateLocalString.
     * Unknown names give "", and a null property value is returned as null; callers skip both.
     */
    private static String getAssetValueFromField(BB2Node node, String fieldName, BigDecimal qty, int fontSize) {
        String result = "";
        if (fieldName.equals("assetNumber")) {
            result = (String)node.getClientProperty("bb2.assetNumber");
        } else if (fieldName.equals("description")) {
            result = (String)node.getClientProperty("bb2.description");
        } else if (fieldName.equals("assetType")) {
            result = (String)node.getClientProperty("assetType");
        } else if (fieldName.equals("assetType2")) {
            result = (String)node.getClientProperty("assetType2");
        } else if (fieldName.equals("checkDate")) {
            result = ClientUtil.getDateLocalString((Date)node.getClientProperty("checkDate"));
        } else if (fieldName.equals("location")) {
            result = (String)node.getClientProperty("location");
        } else if (fieldName.equals("departmentID")) {
            result = (String)node.getClientProperty("bb2.departmentID");
        }
        return result;
    }
}
