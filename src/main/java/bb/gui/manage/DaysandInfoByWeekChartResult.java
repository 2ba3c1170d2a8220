/*
 * Pairs a days count kept as a String with an InfoByMonthChartResult and an includeCanceled flag,
 * exposing each through a getter and setter.
 */
package bb.gui.manage;

import bb.common.InfoByMonthChartResult;

public class DaysandInfoByWeekChartResult {
  String daysCount = "";
  InfoByMonthChartResult chartResult = null;
  public InfoByMonthChartResult getChartResult() {
    return chartResult;
  }
  public void setChartResult(InfoByMonthChartResult chartResult) {
    this.chartResult = chartResult;
  }

  /**
   * Defaults to true unless the three-argument constructor or the setter changes it.
   */
  boolean includeCanceled = true;

  /**
   * Leaves includeCanceled at its default of true.
   */
  public DaysandInfoByWeekChartResult(String daysCount2, InfoByMonthChartResult chartResult2) {
    daysCount = daysCount2;
    chartResult = chartResult2;
  }
  public DaysandInfoByWeekChartResult(String daysCount2, InfoByMonthChartResult chartResult2,boolean  includeCanceled2 ) {
    daysCount = daysCount2;
    chartResult = chartResult2;
    includeCanceled = includeCanceled2;
  }

  public String getDaysCount() {
    return daysCount;
  }

  public void setDaysCount(String daysCount) {
    this.daysCount = daysCount;
  }

  public boolean isIncludeCanceled() {
    return includeCanceled;
  }

  public void setIncludeCanceled(boolean includeCanceled) {
    this.includeCanceled = includeCanceled;
  }
  
}
