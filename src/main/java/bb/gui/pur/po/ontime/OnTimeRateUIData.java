/*
 * Holds the values of one on-time delivery search and the rate it returned, as a plain set of
 * getters and setters. The item list's checkInput stores the address, date type and days here.
 * getInfoPaneData builds a new instance with the address, date type and result for the info pane.
 * The info pane's chart button reads the stored search values back.
 */
package bb.gui.pur.po.ontime;

import bb.common.OntimeDeliveryRateResult;

/**
 * The values of the last on time delivery rate search (address, date type, days delayed and
 * advanced, the sales order filters) and the rate found, shared by the list, its info pane, the
 * print and the 12 month chart.
 */
public class OnTimeRateUIData {

    private String addressID;

    private String dateType;

    /**
     * Days may be null; the chart button then sends 0.
     */
    private Integer overDueDays;

    private Integer advanceDays;

    /**
     * Salesman, part number, part type and incoterm are only passed on to last12MonthsChartAction;
     * the purchase order pane's version ignores them.
     */
    private String salesman;

    private String partNumber;

    private String partType;

    private String incoterm;

    /**
     * When the result is null, the info pane shows only the address id and blanks the counts and
     * rate.
     */
    private OntimeDeliveryRateResult vo;

    public OnTimeRateUIData() {
    }

    public String getAddressID() {
        return addressID;
    }

    public void setAddressID(String addressID) {
        this.addressID = addressID;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public Integer getOverDueDays() {
        return overDueDays;
    }

    public void setOverDueDays(Integer overDueDays) {
        this.overDueDays = overDueDays;
    }

    public Integer getAdvanceDays() {
        return advanceDays;
    }

    public void setAdvanceDays(Integer advanceDays) {
        this.advanceDays = advanceDays;
    }

    public String getSalesman() {
        return salesman;
    }

    public void setSalesman(String salesman) {
        this.salesman = salesman;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public String getPartType() {
        return partType;
    }

    public void setPartType(String partType) {
        this.partType = partType;
    }

    public String getIncoterm() {
        return incoterm;
    }

    public void setIncoterm(String incoterm) {
        this.incoterm = incoterm;
    }

    public OntimeDeliveryRateResult getVo() {
        return vo;
    }

    public void setVo(OntimeDeliveryRateResult vo) {
        this.vo = vo;
    }
}
