/*
 * Home-page add entry that opens a QuoteOrderCreateByVGPane, titled from the
 * "2AddQuotebyExchangeData" resource key.
 */
package bb.gui.sales.quote;

import bb.gui.base.AddActionPane;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.homepage.HomePageAddPane;

public class QuoteHomepageAddByVG extends HomePageAddPane
{
    @Override
    public AddActionPane getAddActionPane()
    {
        return new QuoteOrderCreateByVGPane();
    }

    @Override
    public String getAddUiTitle()
    {
        return SalesUtil.getString("QuoteOrderHomepageAddByVG.2AddQuotebyExchangeData");
    }
}
