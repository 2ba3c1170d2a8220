/*
 * Shows images in table cells and writes the same images into Excel sheets through jxl and into
 * PDF cells through iText. A cell value can be an ImageIcon or raw image bytes. On screen, byte
 * arrays are turned into icons and scaled down to thumbnails; the export methods use the full-size
 * image. The last table rendered is kept and used as the image observer during export.
 */
package bb.gui.swing;

import bb.common.BB2Util;
import bb.gui.ClientUtil;

import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.pdf.PdfPCell;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import jxl.write.WritableCellFormat;
import jxl.write.WritableImage;
import jxl.write.WritableSheet;

import twaver.TWaverUtil;

public class PictureRenderer
      extends JLabel
      implements TableCellRenderer, MaxRowHeight, PrintInfoRenderer{

  /**
   * Set on each render call; it is still null if an export runs before the first render.
   */
  private JTable table = null;

  public PictureRenderer() {
      setHorizontalAlignment(JLabel.CENTER);
      setOpaque(true);
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value,
                                                 boolean isSelected, boolean hasFocus,
                                                 int row, int column) {

    setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
    setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
    this.table = table;
    // The renderer is reused for every cell, so the icon is cleared first; a value of any other
    // type then shows no image instead of an earlier row's picture.
    setIcon(null);
    if (value instanceof ImageIcon) {
      ImageIcon imageIcon = (ImageIcon) value;
        imageIcon.setImageObserver(table);
        setIcon(imageIcon);
    }else if(value instanceof byte[]){
      byte[] array = (byte[])value;
      ImageIcon imageIcon = BB2Util.getImageIconFromByteArray(array);
        // Byte arrays are decoded and scaled to 100 by 150 with a white background on every paint;
        // ImageIcon values are shown at their own size.
        imageIcon = ClientUtil.getThumbnail(imageIcon.getImage(),100, 150, Color.white);
        imageIcon.setImageObserver(table);
        setIcon(imageIcon);
    }
    return this;
  }

  /**
   * Encodes the image as PNG and anchors it at the given column and row, sized one cell by one
   * cell. Values that are neither type add nothing.
   */
  public void addPrintExcelCell(int colums, int row, Object vo,
                                Object value,
                                WritableCellFormat format,
                                WritableSheet sheet) throws Exception {
    ImageIcon icon = null;
    if (value instanceof ImageIcon) {
      icon = (ImageIcon) value;
    }else if (value instanceof byte[]) {
      byte[] array = (byte[]) value;
      icon = BB2Util.getImageIconFromByteArray(array);
    }
    if (icon != null) {
      icon.setImageObserver(table);
      WritableImage wi = new WritableImage(colums,
                                           row,
                                           1.0,
                                           1.0,
                                           TWaverUtil.getByteArrayFromImage(
          icon.getImage(), "png"));
      // jxl takes row height in twentieths of a point, so the height is pixels times 15; a
      // 100-pixel icon gives 1500, which is 75 points.
      sheet.setRowView(row,icon.getIconHeight() * 15);
      sheet.addImage(wi);
    }
  }

  /**
   * Always returns a cell; it has no image when the value is neither an ImageIcon nor a byte
   * array.
   */
  public PdfPCell getPrintCell(Object vo,
                               Object value,
                               Font font) throws Exception {
    ImageIcon icon = null;
    if (value instanceof ImageIcon) {
      icon = (ImageIcon) value;
    }else if (value instanceof byte[]) {
      byte[] array = (byte[]) value;
      icon = BB2Util.getImageIconFromByteArray(array);
    }
    PdfPCell cell = new PdfPCell();
    if (icon != null) {
      icon.setImageObserver(table);
      Image image = Image.getInstance(icon.getImage(), null);
      cell.setImage(image);
    }
    return cell;
  }


}
