/*
 * Builds a Swing accounting dashboard: four stacked sections list open and past-due receivables
 * and payables per currency, and a button grid below opens statements and reports as tabs in the
 * main window. The constructor lays out empty sections; retrieveVO fetches an
 * AccountInfoCenterResult and setVO adds one four-cell row per currency to each section. Most
 * report buttons query the server on a new thread and show the shared WaitingUI via invokeLater.
 * Back on the event thread, each then shows the filled tab, reports no data, or hands the error to
 * showFailure. Title rows depend on the col counter, so sections must be added in a fixed order.
 */
package bb.gui.manage;

import bb.common.AccountInfoCenterItemResult;
import bb.common.AccountInfoCenterResult;
import bb.common.BalanceSheetSideBySideResult;
import bb.common.ClosingStatementResult;
import bb.common.ProfitLossStatementResult;
import bb.common.TwelveMonthCashFlowReportResult;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.FontStyle;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.ap.APHomePageDueSearchPane;
import bb.gui.acc.ap.APHomePageOpenSearchPane;
import bb.gui.acc.ar.ARHomePageDueSearchPane;
import bb.gui.acc.ar.ARHomePageOpenSearchPane;
import bb.gui.acc.gl.category.AccountCategoryReportAdvanceUI;
import bb.gui.base.DetailUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.ManageServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.LinkButton;
import bb.gui.swing.SingleFiledLayout;
import bb.gui.swing.WaitingUI;

import free.FreeUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * 
 * This is a info center pane for showing the accounting information, including account receivable,
 * Account Payable, some tool buttons, etc,
 */
public class AccountingInfoCenterPane extends JPanel implements DetailUI {

  /**
   * Value passed as the grace argument of the twelve-month cash flow query when that report is
   * opened from this pane's button.
   */
  private static final int GRACE = 10;

  /**
   * Fixed preferred width, in pixels, of the four section title links, so all four share one width
   * while each keeps its computed height.
   */
  private static final int BUTTON_WIDTH = 200;

  /**
   * Holds the report buttons in a four-column grid; it is added to this pane last, below the four
   * account sections.
   */
  private JPanel centerPane = new JPanel();

  /**
   * Each of these four panes receives cells in groups of four (count, currency, percent, total)
   * from setAccountInfoCenterItemResult; zero rows and four columns make the GridLayout wrap every
   * fourth cell onto a new row, with 5-pixel gaps.
   */
  private JPanel arDuePane = new JPanel(new GridLayout(0, 4, 5, 5));

  private JPanel apOpenPane = new JPanel(new GridLayout(0, 4, 5, 5));

  private JPanel apDuePane = new JPanel(new GridLayout(0, 4, 5, 5));

  private JPanel arOpenPane = new JPanel(new GridLayout(0, 4, 5, 5));

  /**
   * Counts getTitlePane calls, one per section, so a title row can tell which section it heads.
   * With the constructor's order it is 1 for receivables open, 2 for receivables past due, 3 for
   * payables open and 4 for payables past due. It is never reset, so a call to getTitlePane from
   * anywhere else would shift those numbers.
   */
  int col = 0;

  /**
   * Title link of the open receivables section; a click builds a new search pane and opens its
   * result UI as a tab, showing any server error over the clicked component.
   */
  private LinkButton btAccountsReceivable = new LinkButton() {
    public void actionPerfomed(Component parent) {
      try {
        AbstractMainUI.getInstance().showTab(new ARHomePageOpenSearchPane().getSearchResultUI());
      } catch (ServerActionException e) {
        CommonUI.showException(parent, e);
      }
    }

    // Keeps the computed preferred height but forces the width; a label that would measure 140
    // pixels wide still reports 200.
    public Dimension getPreferredSize() {
      Dimension size = super.getPreferredSize();
      size.width = BUTTON_WIDTH;
      return size;
    }
  };

  /**
   * Title link of the past-due receivables section, working like the open receivables link but
   * with the due search pane.
   */
  private LinkButton btAccountsReceivablePastDue = new LinkButton() {
    public void actionPerfomed(Component parent) {
      try {
        AbstractMainUI.getInstance().showTab(new ARHomePageDueSearchPane().getSearchResultUI());
      } catch (ServerActionException e) {
        CommonUI.showException(parent, e);
      }
    }

    public Dimension getPreferredSize() {
      Dimension size = super.getPreferredSize();
      size.width = BUTTON_WIDTH;
      return size;
    }
  };

  /**
   * Title link of the open payables section, working like the receivables links with the payables
   * open search pane.
   */
  private LinkButton btAccountsPayable = new LinkButton() {
    public void actionPerfomed(Component parent) {
      try {
        AbstractMainUI.getInstance().showTab(new APHomePageOpenSearchPane().getSearchResultUI());
      } catch (ServerActionException e) {
        CommonUI.showException(parent, e);
      }
    }

    public Dimension getPreferredSize() {
      Dimension size = super.getPreferredSize();
      size.width = BUTTON_WIDTH;
      return size;
    }
  };

  /**
   * Title link of the past-due payables section, using the payables due search pane.
   */
  private LinkButton btAccountsPayablePastDue = new LinkButton() {
    public void actionPerfomed(Component parent) {
      try {
        AbstractMainUI.getInstance().showTab(new APHomePageDueSearchPane().getSearchResultUI());
      } catch (ServerActionException e) {
        CommonUI.showException(parent, e);
      }
    }

    public Dimension getPreferredSize() {
      Dimension size = super.getPreferredSize();
      size.width = BUTTON_WIDTH;
      return size;
    }
  };

  /**
   * The constructor is to set the layout of the AccountingInfoCenterPane and add all the necessary
   * components to this pane.
   */
  public AccountingInfoCenterPane() {

    // Every section part and the button grid are added to this pane in sequence, so the order of
    // the add calls below is the order on screen.
    this.setLayout(new SingleFiledLayout(0, 2, 10));

    btAccountsReceivable.setText(ManagementUtil.getString("AccountingInfoCenterPane.AccountsReceivable"));
    btAccountsReceivablePastDue.setText(ManagementUtil.getString("AccountingInfoCenterPane.AccountsReceivablePastDue"));
    btAccountsPayable.setText(ManagementUtil.getString("AccountingInfoCenterPane.AccountsPayable"));
    btAccountsPayablePastDue.setText(ManagementUtil.getString("AccountingInfoCenterPane.AccountsPayablePastDue"));

    Font font = FontStyle.getInstance().getCurrentFont().deriveFont(Font.BOLD, (float) 20.0);
    font = FreeUtil.getFont12Plain();
    btAccountsReceivable.setFont(font);
    btAccountsReceivablePastDue.setFont(font);
    btAccountsPayable.setFont(font);
    btAccountsPayablePastDue.setFont(font);

    btAccountsReceivable.setForeground(Color.blue);
    btAccountsReceivablePastDue.setForeground(Color.blue);
    btAccountsPayable.setForeground(Color.blue);
    btAccountsPayablePastDue.setForeground(Color.blue);
    // The call order fixes the col value each getTitlePane call sees; swapping these lines would
    // put the past-due percent headers over the wrong sections.
    addAccountPane(btAccountsReceivable, arOpenPane);
    addAccountPane(btAccountsReceivablePastDue, arDuePane);
    addAccountPane(btAccountsPayable, apOpenPane);
    addAccountPane(btAccountsPayablePastDue, apDuePane);

    // Buttons fill left to right and wrap after four; seven buttons make two rows, and the extra
    // income statement button added when local settings equal CHINA makes eight, still two rows.
    centerPane.setLayout(new GridLayout(0, 4));

    // Added before the configuration lookup, so the closing statement button appears even if that
    // lookup fails.
    centerPane.add(createCloseStatementButton());
    // If reading the configuration or building any button throws, the error is shown and the
    // buttons after the failing step are left out, but the button grid is still added below.
    try {
      // True only when the local settings string is exactly CHINA, case-sensitive; it picks which
      // balance sheet category report opens and whether the extra income statement button is
      // added.
      boolean isChina = CompanySettingServerActionManager.getInstance()
          .getAccountingConfiguration()
          .getLocalSettings()
          .equals("CHINA");
      centerPane.add(createBalanceSheetCategoryButton(isChina));
      centerPane.add(createBalanceSheetSbsButton());
      centerPane.add(createProfitLossStatementButton());
      centerPane.add(createTwelveMonthCashFlowButton());
      centerPane.add(createPaymentHistoryButton());
      centerPane.add(createIncomeStatementButton());
      if (isChina) {
        centerPane.add(createNewIncomeStatementButton());
      }
    } catch (Exception e) {
      ClientUtil.showException(e);
    }
    add(centerPane);
  }

  /**
   * Helper method to adding account pane to the center pane "AccountingInfoCenterPane".
   * 
   * @param button
   *          the title button above the account pane
   * @param accountPane
   *          The account pane to show the accountPane information
   */
  private void addAccountPane(JButton button, JPanel accountPane) {
    // Each section is added as three parts in a fixed sequence: the title link in its own panel,
    // the column header row, then the data pane that setVO fills later.
    JPanel pane = new JPanel();
    pane.add(button, null);
    add(pane, null);
    add(getTitlePane(), null);
    add(accountPane, null);

  }

  /**
   * Create a title pane to hold the columns: count, currency, percent and total.
   * 
   * @return The title pane which holds several labels to describe what each column means
   */
  private JPanel getTitlePane() {

    // One header row of four bold, right-aligned labels matching the four data columns; only the
    // third label varies, by col.
    JPanel pane = new JPanel();
    pane.setLayout(new GridLayout(1, 4, 5, 5));

    pane.add(createHeaderLabel(ManagementUtil.getString("AccountingInfoCenterPane.Count")), null);
    pane.add(createHeaderLabel(ManagementUtil.getString("AccountingInfoCenterPane.Currency")), null);
    // Incremented before the check, so the first call sees 1. The second call (past-due
    // receivables) gets the receivable past-due percent header and the fourth (past-due payables)
    // the general past-due percent header; the first and third (open sections) fall to the else
    // branch.
    col++;

    if (2 == col) {
      pane.add(createHeaderLabel(ManagementUtil.getString("AccountingInfoCenterPane.ReceivablePastDuePercent")), null);

    } else if (4 == col) {
      pane.add(createHeaderLabel(ManagementUtil.getString("AccountingInfoCenterPane.PastDuePercent")), null);
    } else {
      pane.add(createHeaderLabel(ManagementUtil.getString("")), null);
    }

    pane.add(createHeaderLabel(ManagementUtil.getString("AccountingInfoCenterPane.Total")), null);
    return pane;
  }

  /**
   * This is a helper method for showing the header Label.
   * 
   * @param text
   *          header labels for the top row: count, currency, percent and total
   * @return a label to show the text in the title pane
   */
  private JLabel createHeaderLabel(String text) {
    JLabel label = new JLabel(text, SwingConstants.RIGHT);
    label.setFont(label.getFont().deriveFont(Font.BOLD));
    return label;
  }

  /**
   * Fills one section. Items in the set are indexed by currency, the currencies are sorted, and
   * one row of count, currency, percent and total is appended per currency. Every element must be
   * an AccountInfoCenterItemResult or the cast fails, and an empty set adds no rows, leaving only
   * the header.
   */
  private void setAccountInfoCenterItemResult(JPanel pane, Set set) {
    Iterator it = set.iterator();
    // Lets rows be emitted in sorted currency order: the plain array is sorted, then each currency
    // is looked up here to get its item back.
    HashMap <String,AccountInfoCenterItemResult> map = new HashMap<String,AccountInfoCenterItemResult>();
    String[] currencyVec = new String[set.size()];
    int i = 0;
    while (it.hasNext()) {
      AccountInfoCenterItemResult result = (AccountInfoCenterItemResult) it.next();
      String currency = result.getCurrency();
      map.put(currency,result);
      currencyVec[i++] = currency;
    }
    // Natural String order, so items for USD, EUR and JPY come out as EUR, JPY, USD whatever order
    // the set iterates in.
    Arrays.sort(currencyVec, new Comparator<String>() {

      public int compare(String o1, String o2) {
        return o1.compareTo(o2);
      }
    });
    for (i = 0; i < currencyVec.length; i++) {
      AccountInfoCenterItemResult result = map.get(currencyVec[i]);
      // Count and total go through ClientUtil's two-digit number formatting; the percent string is
      // shown exactly as the item returns it.
      pane.add(getRightField(ClientUtil.getNumberStringWithTwoDigits(result.getCount())));
      pane.add(getRightField(currencyVec[i]));
      pane.add(getRightField(result.getPercent()));
      pane.add(getRightField(ClientUtil.getNumberStringWithTwoDigits(result.getTotal())));
    }
  }

  /**
   * Right alignment makes figures in each column line up at their right edge.
   */
  private DisplayTextField getRightField(String text) {

    DisplayTextField txtField = new DisplayTextField(text);
    txtField.setHorizontalAlignment(SwingConstants.RIGHT);
    return txtField;
  }

  /**
   * This method is to pass the result back to the UI after retrieve data from the server
   */
  public void setVO(AccountInfoCenterResult vo) {
    // Each result set goes to the pane under the matching title: AR open, AR due, AP open, AP due.
    setAccountInfoCenterItemResult(arOpenPane, vo.getArOpenItems());
    setAccountInfoCenterItemResult(arDuePane, vo.getArDueItems());
    setAccountInfoCenterItemResult(apOpenPane, vo.getApOpenItems());
    setAccountInfoCenterItemResult(apDuePane, vo.getApDueItems());
  }

  /**
   * Payment history opens at once without the waiting dialog: the anonymous list UI pages through
   * the server itself, asking findPaymentHistory for pageSize rows from firstIndex and
   * getPaymentHistoryCount for the total.
   */
  protected BB2UIButton createPaymentHistoryButton() {
    BB2UIButton btnPaymentHistory = new BB2UIButton();
    btnPaymentHistory.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        PaymentHistoryListUI ui = new PaymentHistoryListUI() {
          public Collection queryFromServer(int firstIndex, int pageSize) throws ServerActionException {
            return AccountingServerActionManager.getInstance().findPaymentHistory(firstIndex, pageSize);
          }

          public int getTotalCount() throws ServerActionException {
            return AccountingServerActionManager.getInstance().getPaymentHistoryCount();
          }
        };
        ui.setHeaderTitle(ManagementUtil.getString("AccountingInfoCenterPane.CustomerVendorPaymentHistory"));
        ui.setTitle(ManagementUtil.getString("AccountingInfoCenterPane.CustomerVendorPaymentHistory"));
        AbstractMainUI.getInstance().showTab(ui);

      }
    });
    btnPaymentHistory.setText(ManagementUtil.getString("AccountingInfoCenterPane.CustomerVendorPaymentHistory"));

    return btnPaymentHistory;
  }

  /**
   * isChina is captured when the button is built, so the report chosen on click follows the
   * configuration read in the constructor, not any later change.
   */
  protected BB2UIButton createBalanceSheetCategoryButton(final boolean isChina) {
    BB2UIButton btnBalanceSheetCategory = new BB2UIButton();
    btnBalanceSheetCategory.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        if( isChina){
          AccountCategoryReportAdvanceUI.showBalanceSheetCategoryReportUI(AccountingInfoCenterPane.this);
        }else{
          BalanceSheetCategoryReportUI.showBalanceSheetCategoryReportUI(AccountingInfoCenterPane.this);
        }
        
      }
    });
    btnBalanceSheetCategory.setText(ManagementUtil.getString("AccountingInfoCenterPane.BalanceSheetCategory"));

    return btnBalanceSheetCategory;
  }

  /**
   * A click first closes the general ledger on the event thread, then loads the closing statement
   * in the background.
   */
  protected BB2UIButton createCloseStatementButton() {
    BB2UIButton btnCloseStatement = new BB2UIButton();
    btnCloseStatement.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        try {
          // A failure here is shown, but it does not stop the statement query that follows.
          AccountingServerActionManager.getInstance().closeGeneralLedger();
        } catch (ServerActionException e1) {
          ClientUtil.showException(e1);
        }
        final CloseStatementUI ui = new CloseStatementUI();

        // The server query runs on this worker thread; every Swing change, including showing and
        // disposing WaitingUI, is posted with invokeLater so those changes run in order on the
        // event thread.
        Thread thread = new Thread() {
          public void run() {
            try {
              SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                  WaitingUI waiting = WaitingUI.getInstance();
                  waiting.setVisible(true);
                }
              });

              // A null result means nothing to show, so the user is told and the report, never
              // shown as a tab, is disposed.
              final ClosingStatementResult result = AccountingServerActionManager.getInstance().findClosingStatement("", "0");
              if (result == null) {
                SwingUtilities.invokeLater(new Runnable() {
                  public void run() {
                    WaitingUI.getInstance().dispose();
                    CommonUI.showNoData(ui);
                    ui.dispose();
                  }
                });
              } else {
                SwingUtilities.invokeLater(new Runnable() {
                  public void run() {
                    // The raw result is wrapped in ClosingStatementUIResult before the report
                    // takes it, and the waiting dialog closes before the tab appears.
                    ui.setVO(new ClosingStatementUIResult(result));
                    WaitingUI.getInstance().dispose();

                    AbstractMainUI.getInstance().showTab(ui);
                  }
                });
              }
            } catch (ServerActionException ex) {
              showFailure(ex);
            }
          }
        };
        thread.start();

      }
    });
    btnCloseStatement.setText(ManagementUtil.getString("AccountingInfoCenterPane.ClosingStatement"));

    return btnCloseStatement;
  }

  /**
   * Same background pattern as the closing statement, without the ledger close step; the result is
   * wrapped in ProfitLossStatementUIResult.
   */
  protected BB2UIButton createProfitLossStatementButton() {
    BB2UIButton btnProfitLossStatement = new BB2UIButton();
    btnProfitLossStatement.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        final ProfitLossStatementUI ui = new ProfitLossStatementUI();

        Thread thread = new Thread() {
          public void run() {
            try {
              SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                  WaitingUI waiting = WaitingUI.getInstance();
                  waiting.setVisible(true);
                }
              });

              final ProfitLossStatementResult result = AccountingServerActionManager.getInstance().findProfitLossStatement();
              if (result == null) {
                SwingUtilities.invokeLater(new Runnable() {
                  public void run() {
                    WaitingUI.getInstance().dispose();
                    CommonUI.showNoData(ui);
                    ui.dispose();
                  }
                });
              } else {
                SwingUtilities.invokeLater(new Runnable() {
                  public void run() {
                    ui.setVO(new ProfitLossStatementUIResult(result));
                    WaitingUI.getInstance().dispose();

                    AbstractMainUI.getInstance().showTab(ui);
                  }
                });
              }
            } catch (ServerActionException ex) {
              showFailure(ex);
            }
          }
        };
        thread.start();
      }
    });
    btnProfitLossStatement.setText(ManagementUtil.getString("AccountingInfoCenterPane.ProfitLossStatement"));

    return btnProfitLossStatement;
  }

  protected BB2UIButton createBalanceSheetSbsButton() {
    BB2UIButton btnBalanceSheetSBS = new BB2UIButton();
    btnBalanceSheetSBS.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        final BalanceSheetSBSUI ui = new BalanceSheetSBSUI();

        Thread thread = new Thread() {
          public void run() {
            try {
              SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                  WaitingUI waiting = WaitingUI.getInstance();
                  waiting.setVisible(true);
                }
              });

              final BalanceSheetSideBySideResult result = AccountingServerActionManager.getInstance().findBalanceSheetSBS("");
              if (result == null) {
                SwingUtilities.invokeLater(new Runnable() {
                  public void run() {
                    WaitingUI.getInstance().dispose();
                    CommonUI.showNoData(ui);
                    ui.dispose();
                  }
                });
              } else {
                SwingUtilities.invokeLater(new Runnable() {
                  public void run() {
                    // Unlike the closing and profit-loss statements, BalanceSheetSBSUI takes the
                    // server result with no wrapper.
                    ui.setVO(result);
                    WaitingUI.getInstance().dispose();

                    AbstractMainUI.getInstance().showTab(ui);
                  }
                });
              }
            } catch (ServerActionException ex) {
              showFailure(ex);
            }
          }
        };
        thread.start();
      }
    });
    // The label joins two strings from different lookups, one from ManagementUtil and one from
    // AccountingUtil.
    btnBalanceSheetSBS.setText(
        ManagementUtil.getString("AccountingInfoCenterPane.BalanceSheet") + AccountingUtil.getString("AccountingInfoCenterPane.SideBySide"));

    return btnBalanceSheetSBS;
  }

  protected BB2UIButton createTwelveMonthCashFlowButton() {
    BB2UIButton btnTwelveMonthCashFlow = new BB2UIButton();
    btnTwelveMonthCashFlow.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        final TwelveMonthCashFlowUI ui = new TwelveMonthCashFlowUI();
        // The tab is shown before its data loads; doTwelveMonthCashFlow then fills it and shows it
        // again on success, or disposes it when the server returns null.
        AbstractMainUI.getInstance().showTab(ui);
        doTwelveMonthCashFlow(ui, GRACE);

      }
    });
    btnTwelveMonthCashFlow.setText(ManagementUtil.getString("AccountingInfoCenterPane.TwelveMonthCashFlow"));

    return btnTwelveMonthCashFlow;
  }

  /**
   * Reuses the closing statement query with the same arguments, but passes the raw
   * ClosingStatementResult to IncomeStatementUI and does not close the ledger first.
   */
  protected BB2UIButton createIncomeStatementButton() {
    BB2UIButton btnIncomeStatement = new BB2UIButton();
    btnIncomeStatement.setText(ManagementUtil.getString("AccountingInfoCenterPane.IncomeStatement"));
    btnIncomeStatement.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        final IncomeStatementUI ui = new IncomeStatementUI();

        Thread thread = new Thread() {
          public void run() {
            try {
              SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                  WaitingUI waiting = WaitingUI.getInstance();
                  waiting.setVisible(true);
                }
              });

              final ClosingStatementResult result = AccountingServerActionManager.getInstance().findClosingStatement("", "0");
              if (result == null) {
                SwingUtilities.invokeLater(new Runnable() {
                  public void run() {
                    WaitingUI.getInstance().dispose();
                    CommonUI.showNoData(ui);
                    ui.dispose();
                  }
                });
              } else {
                SwingUtilities.invokeLater(new Runnable() {
                  public void run() {
                    ui.setVO(result);
                    WaitingUI.getInstance().dispose();

                    AbstractMainUI.getInstance().showTab(ui);
                  }
                });
              }
            } catch (ServerActionException ex) {
              showFailure(ex);
            }
          }
        };
        thread.start();
      }
    });
    return btnIncomeStatement;
  }

  /**
   * Built only when local settings equal CHINA; opens the income statement category report with
   * this pane as parent.
   */
  protected BB2UIButton createNewIncomeStatementButton(){
    BB2UIButton btnIncomeStatementNew = new BB2UIButton();
    btnIncomeStatementNew.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        AccountCategoryReportAdvanceUI.showIncomeStatementCategoryReportUI(AccountingInfoCenterPane.this);
      }
    });
    btnIncomeStatementNew.setText(AccountingUtil.getString("AccountingInfoCenterPane.IncomeStatementNew"));
    return btnIncomeStatementNew;
  }

  /**
   * Opens the tax payable category report with this pane as parent; the constructor does not place
   * this button in the grid.
   */
  protected BB2UIButton createTaxPayableCategoryButton() {
    BB2UIButton btnBalanceSheetCategory = new BB2UIButton();
    btnBalanceSheetCategory.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        AccountCategoryReportAdvanceUI.showTaxPayableCategoryReportUI(AccountingInfoCenterPane.this);
      }
    });
    btnBalanceSheetCategory.setText(AccountingUtil.getString("AccountingInfoCenterPane.TaxPayableCategory"));

    return btnBalanceSheetCategory;
  }
  
  /**
   * Static, so any caller holding a TwelveMonthCashFlowUI can load it; grace goes straight to
   * findTwelveMonthCashFlowReport. On success the ui gets the result and is shown with showTab,
   * and when the server returns null it is disposed.
   */
  public static void doTwelveMonthCashFlow(final TwelveMonthCashFlowUI ui, final int grace) {
    Thread thread = new Thread() {
      public void run() {
        try {
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              WaitingUI waiting = WaitingUI.getInstance();
              waiting.setVisible(true);
            }
          });

          final TwelveMonthCashFlowReportResult result = AccountingServerActionManager.getInstance().findTwelveMonthCashFlowReport("", "0",
              grace);
          if (result == null) {
            SwingUtilities.invokeLater(new Runnable() {
              public void run() {
                WaitingUI.getInstance().dispose();
                CommonUI.showNoData(ui);
                ui.dispose();
              }
            });
          } else {
            SwingUtilities.invokeLater(new Runnable() {
              public void run() {
                ui.setVO(result);
                WaitingUI.getInstance().dispose();

                AbstractMainUI.getInstance().showTab(ui);
              }
            });
          }
        } catch (ServerActionException ex) {
          showFailure(ex);
        }
      }
    };
    thread.start();
  }
  /**
   * Returns null for every key.
   */
  public Object getLookUpPK(String LookUpPKKeys) {
    return null;
  }

  /**
   * To retrieve an AccountInfoCenterResult from the server.
   */
  public Object retrieveVO(Object pk) throws ServerActionException {
    // pk is ignored: the server returns one summary covering all four sections, the shape setVO
    // reads.
    return ManageServerActionManager.getInstance().getAccountInfoCenterResult();
  }

  /**
   * Closes the waiting dialog and shows a failed query's error, on the event thread like the
   * success and no-data paths.
   */
  private static void showFailure(final ServerActionException ex) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        WaitingUI.getInstance().dispose();
        ClientUtil.showException(ex);
      }
    });
  }
}
