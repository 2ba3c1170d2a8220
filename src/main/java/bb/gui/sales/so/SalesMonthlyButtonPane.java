/*
 * Shows a button that, when clicked, loads sales totals for the last monthCount months from the
 * server in a background DetailThread and shows them in a SalesInfoByMonthUI.
 */
package bb.gui.sales.so;

import bb.common.InfoByMonthChartResult;
import bb.gui.ServerActionException;
import bb.gui.manage.MonthandInfoByMonthChartResult;
import bb.gui.manage.SalesInfoByMonthUI;
import bb.gui.server.ManageServerActionManager;
import bb.gui.swing.BrowserPane;
import bb.gui.swing.DetailThread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SalesMonthlyButtonPane extends BrowserPane
{
   private int monthCount = 0;

   public SalesMonthlyButtonPane(int monthCount)
   {
      this.monthCount = monthCount;
      getButton().setToolTipText("Click to show last " + monthCount + " months sales");
      addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            showMonthlyUI();
         }
      });
   }

   private void showMonthlyUI()
   {
      // A zero or negative count starts no query.
      if (monthCount > 0)
      {
         final int input = monthCount;
         new DetailThread(this, new SalesInfoByMonthUI())
         {
            public Object queryFromServer() throws ServerActionException
            {
               InfoByMonthChartResult result =
                       ManageServerActionManager.getInstance().getSalesInfoByMonth(monthCount, false);

               // A missing result or an empty month map returns null instead of a chart result.
               if (result == null || result.getInfoByMonthMap().isEmpty())
               {
                  return null;
               }
               else
               {
                  // The month count is passed as text together with the server result so the chart
                  // UI gets both.
                  return new MonthandInfoByMonthChartResult(input + "", result);
               }
            }
         }.execute();
      }
   }
}
