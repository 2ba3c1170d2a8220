/*
 * Parses the custom search XML into CustomSearchModel objects, one per customsearch element, in
 * document order. Title, button and labels go through BB2Translator. Missing attributes fall back
 * to defaults: the button to the title, the parameter type to string, like to false and the sql
 * condition to null.
 */
package bb.gui.company.customsearch;

import bb.gui.i18n.BB2Translator;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the custom searches of a module from the XML the company keeps on the server:
 *
 * <pre>
 * &lt;customsearches&gt;
 *   &lt;customsearch title="Open orders of a customer" button="Search" class="bb.common.SalesOrderListResult"&gt;
 *     &lt;parameter name="CUSTOMER" label="Customer ID" type="string" like="true"/&gt;
 *     &lt;parameter name="FROM" label="From" type="date"/&gt;
 *     &lt;sql&gt;select ... from so where so.status = 'OPEN'&lt;/sql&gt;
 *     &lt;sql condition="CUSTOMER"&gt;and so.customerId like :CUSTOMER&lt;/sql&gt;
 *     &lt;sql condition="FROM"&gt;and so.orderDate &gt;= :FROM&lt;/sql&gt;
 *   &lt;/customsearch&gt;
 * &lt;/customsearches&gt;
 * </pre>
 *
 * The values go to the server as parameters of the SQL; the rows are made into the class's
 * objects by their column labels. Titles and labels are keys of the General bundle or plain text.
 */
public class CustomSearchUtil {

    private CustomSearchUtil() {
    }

    public static ArrayList<CustomSearchModel> createCustomSearchModelsFromXml(InputStream in) throws Exception {
        // Default DocumentBuilderFactory settings are not namespace-aware, so tag names are
        // matched literally.
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        ArrayList<CustomSearchModel> models = new ArrayList<CustomSearchModel>();
        // getElementsByTagName searches all descendants, not only children, so customsearch
        // elements nested anywhere below the root are picked up.
        NodeList searches = doc.getDocumentElement().getElementsByTagName("customsearch");
        for (int i = 0; i < searches.getLength(); i++) {
            Element e = (Element) searches.item(i);
            CustomSearchModel model = new CustomSearchModel();
            // A missing attribute reads as an empty string in DOM, so no null reaches the
            // translator.
            model.setTitle(BB2Translator.getString(e.getAttribute("title")));
            // Without a button attribute, the already translated title is reused rather than
            // translated again.
            model.setButtonText(e.getAttribute("button").length() > 0 ? BB2Translator.getString(e.getAttribute("button"))
                    : model.getTitle());
            model.setResultClass(e.getAttribute("class"));
            // Searched within this customsearch element only, so each model gets only its own
            // parameters and sql parts.
            NodeList parameters = e.getElementsByTagName("parameter");
            for (int j = 0; j < parameters.getLength(); j++) {
                Element p = (Element) parameters.item(j);
                // The type defaults to "string" when absent; like is true only for a
                // case-insensitive "true", so like="yes" counts as false.
                model.getParameters().add(new CustomSearchModel.Parameter(p.getAttribute("name"),
                        BB2Translator.getString(p.getAttribute("label")),
                        p.getAttribute("type").length() > 0 ? p.getAttribute("type") : "string",
                        "true".equalsIgnoreCase(p.getAttribute("like"))));
            }
            NodeList sqls = e.getElementsByTagName("sql");
            for (int j = 0; j < sqls.getLength(); j++) {
                Element s = (Element) sqls.item(j);
                // The text is trimmed, and an absent or empty condition becomes null, meaning the
                // fragment is always used; fragments keep their XML order.
                model.addSql(s.getTextContent().trim(), s.getAttribute("condition").length() > 0 ? s.getAttribute("condition") : null);
            }
            models.add(model);
        }
        // An empty list when the root holds no customsearch elements.
        return models;
    }
}
