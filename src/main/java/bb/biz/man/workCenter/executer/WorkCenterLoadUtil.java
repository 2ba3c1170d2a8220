/*
 * Turns a work center's machine or worker figures into hours, with null figures counted as zero.
 * It then spreads those hours over calendar days according to the work center's working days per
 * week.
 */
package bb.biz.man.workCenter.executer;

import bb.common.WorkCenterVO;

import java.math.BigDecimal;

/**
 * The capacity of a work center, shared by the load lists.
 */
class WorkCenterLoadUtil {

	private static final BigDecimal SEVEN = new BigDecimal(7);

	private WorkCenterLoadUtil() {
	}

	/**
	 * The hours a work center can work in one working day: its machines times their hours per
	 * day, or, for a work center without machines, its workers times their hours per day.
	 */
	static BigDecimal getDailyCapacity(WorkCenterVO wc) {
		// Null quantity or hours count as zero, so a missing figure gives zero machine hours
		// rather than an error.
		BigDecimal machine = nz(wc.getMachineQty()).multiply(nz(wc.getMachineHoursPerDay()));
		// Machines take precedence, and worker figures count only when machine hours come to zero:
		// 0 machines with 3 workers at 8 hours gives 24.
		if (machine.signum() > 0)
			return machine;
		return nz(wc.getWorkerQty()).multiply(nz(wc.getWorkerHoursPerDay()));
	}

	/**
	 * The hours a work center can work in a number of calendar days, at its days per week (seven
	 * when none is set).
	 */
	static BigDecimal getCapacity(WorkCenterVO wc, int days) {
		// A null, zero or negative days-per-week falls back to seven, which makes the ratio 1.
		BigDecimal perWeek = nz(wc.getDaysPerWeek()).signum() > 0 ? wc.getDaysPerWeek() : SEVEN;
		// Example: 16 hours a day over 14 days at 5 days a week gives 16 × 14 × 5 / 7 = 160.00;
		// the division rounds half up to two decimals.
		return getDailyCapacity(wc).multiply(new BigDecimal(days)).multiply(perWeek).divide(SEVEN, 2,
				BigDecimal.ROUND_HALF_UP);
	}

	static BigDecimal nz(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}
}
