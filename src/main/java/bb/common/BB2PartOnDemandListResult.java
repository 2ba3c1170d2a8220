/*
 * Holds one part's stock figures for the on-demand list: the BB2Part, its description, and six
 * BigDecimal quantities named insip, insit, inwip, ondemand, onhand and onorder. It has no logic
 * and never derives one figure from another, so each value is whatever the code building the row
 * set.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the BB2 part on demand list query.
 */
public class BB2PartOnDemandListResult implements Serializable {

	private String description;
	/**
	 * The quantities are BigDecimal objects, not primitives, so an unset figure reads as null
	 * rather than zero; pass it through BB2Util.getBigDecimal when zero is wanted.
	 */
	private BigDecimal insip;
	private BigDecimal insit;
	private BigDecimal inwip;
	private BigDecimal ondemand;
	private BigDecimal onhand;
	private BigDecimal onorder;
	private BB2Part part;

	/**
	 * The public no-argument constructor lets JavaBeans tools, such as the XMLEncoder/XMLDecoder
	 * pair in BB2Util, rebuild the row from its setters.
	 */
	public BB2PartOnDemandListResult() {
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getInsip() {
		return insip;
	}

	public void setInsip(BigDecimal insip) {
		this.insip = insip;
	}

	public BigDecimal getInsit() {
		return insit;
	}

	public void setInsit(BigDecimal insit) {
		this.insit = insit;
	}

	public BigDecimal getInwip() {
		return inwip;
	}

	public void setInwip(BigDecimal inwip) {
		this.inwip = inwip;
	}

	public BigDecimal getOndemand() {
		return ondemand;
	}

	public void setOndemand(BigDecimal ondemand) {
		this.ondemand = ondemand;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public BigDecimal getOnorder() {
		return onorder;
	}

	public void setOnorder(BigDecimal onorder) {
		this.onorder = onorder;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}
}
