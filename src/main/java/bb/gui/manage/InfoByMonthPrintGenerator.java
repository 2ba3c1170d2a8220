/*
 * Turns a chart picture held as PNG bytes into a one-page PDF. The constructor stores the image,
 * the page orientation, the CO flag and the title, and the small getters return the header
 * settings from those fields. addCustomInfo then places the picture below the header, scaled to
 * fit the area inside the page margins.
 */
package bb.gui.manage;

import bb.gui.print.TemplateGenerator;

import java.io.ByteArrayOutputStream;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Image;
import com.lowagie.text.pdf.PdfWriter;

/**
 * The PDF print of a chart window: the picture of its chart (a PNG), scaled to the page, under
 * the page header with the chart's title.
 */
public class InfoByMonthPrintGenerator extends TemplateGenerator {

	private ByteArrayOutputStream image;

	private boolean printCO;

	private boolean landscape;

	private String title;

	/**
	 * @param image the chart as PNG
	 * @param printCO whether the header shows the company "CO" mark
	 * @param landscape print on the page turned sideways
	 * @param title the title of the page header
	 */
	public InfoByMonthPrintGenerator(ByteArrayOutputStream image, boolean printCO, boolean landscape, String title) {
		this.image = image;
		this.printCO = printCO;
		this.landscape = landscape;
		this.title = title;
	}

	protected boolean shouldRotate() {
		return landscape;
	}

	protected boolean isPrintCO() {
		return printCO;
	}

	protected String getHeadTableTitle() {
		// A null title becomes an empty string, so the header never gets null text.
		return title == null ? "" : title;
	}

	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
		// With no bytes there is nothing to decode, so the page keeps only its header.
		if (image == null || image.size() == 0) {
			return;
		}
		Image picture = Image.getInstance(image.toByteArray());
		float width = document.getPageSize().getWidth() - document.leftMargin() - document.rightMargin();
		float height = document.getPageSize().getHeight() - document.topMargin() - document.bottomMargin();
		// scaleToFit keeps the aspect ratio: a 1000 by 500 picture in a 770 by 523 area becomes
		// 770 by 385.
		picture.scaleToFit(width, height);
		picture.setAlignment(Element.ALIGN_CENTER);
		document.add(picture);
	}
}
