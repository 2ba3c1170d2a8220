/*
 * Each map value carries a sequence key and average run and setup hours. For each value the stored
 * sequence is loaded, its averages and estimates are set to the audited values in both decimal and
 * hour, minute and second form, and it is written back. Values of other types are skipped. A null
 * key or an unknown sequence fails the call after earlier sequences have already been passed to
 * updateWorkInstructionSequence.
 */
package bb.biz.man.wi.executer;

import bb.access.dao.WorkInstructionDao;
import bb.access.po.WorkInstructionSequence;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.WorkInstructionSeqAuditListResult;
import bb.common.WorkInstructionSequencePK;
import bb.common.WorkInstructionSequenceVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Map;

/**
 * The proofreader's audit of the measured average hours of work instruction sequences: the map
 * holds, per sequence key, the audited sequence (a WorkInstructionSeqAuditListResult or
 * WorkInstructionSequenceVO) whose average run and setup hours become the sequence's averages and
 * estimates.
 */
public class AuditWorkInstructionAvgHrsExecuter extends Executer {

	/**
	 * split uses this to turn decimal hours into whole seconds.
	 */
	private static final BigDecimal SECONDS_PER_HOUR = new BigDecimal(3600);

	private Map audits;

	public AuditWorkInstructionAvgHrsExecuter(Map audits, BB2Account account) throws BizException {
		super(account);
		this.audits = audits;
		append(new NotNullChecker("WORK_INSTRUCTION_SEQUENCE", audits));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		WorkInstructionDao dao = new WorkInstructionDao(getAccount());
		try {
			// Only the map's values are used; its keys play no part.
			for (Iterator it = audits.values().iterator(); it.hasNext();) {
				Object audit = it.next();
				WorkInstructionSequencePK pk;
				BigDecimal avgHours;
				BigDecimal avgSetup;
				if (audit instanceof WorkInstructionSeqAuditListResult) {
					WorkInstructionSeqAuditListResult r = (WorkInstructionSeqAuditListResult) audit;
					pk = r.getPk();
					avgHours = r.getAvgHours();
					avgSetup = r.getAvgSetup();
				} else if (audit instanceof WorkInstructionSequenceVO) {
					WorkInstructionSequenceVO r = (WorkInstructionSequenceVO) audit;
					pk = r.getPk();
					avgHours = r.getAvgHours();
					avgSetup = r.getAvgSetup();
				} else {
					// Values of any other type are ignored silently.
					continue;
				}
				// A null key skips the lookup and leads straight to the failure, which then
				// reports a null sequence number.
				WorkInstructionSequence seq = pk == null ? null : dao.getWorkInstructionSequencePoByPk(pk);
				if (seq == null)
					throw new BizException("WORK_INSTRUCTION_SEQUENCE", BIZReason.WORK_INSTRUCTION_NOT_EXIST,
							pk == null ? null : pk.getSequenceNumber());
				// A null average leaves all run-hour fields as stored; a present one sets the
				// average and the estimate to the same value.
				if (avgHours != null) {
					seq.setAvgHours(avgHours);
					seq.setEstHours(avgHours);
					// For example, 2.3456 hours gives 2 h, 20 m and 44 s for both the estimate and
					// the average fields.
					int[] hms = split(avgHours);
					seq.setEstHoursH(hms[0]);
					seq.setEstHoursM(hms[1]);
					seq.setEstHoursS(hms[2]);
					seq.setAvgHoursH(hms[0]);
					seq.setAvgHoursM(hms[1]);
					seq.setAvgHoursS(hms[2]);
				}
				// Setup hours follow the same rule as run hours, independently, so a value may
				// update one and not the other.
				if (avgSetup != null) {
					seq.setAvgSetup(avgSetup);
					seq.setEstSetup(avgSetup);
					int[] hms = split(avgSetup);
					seq.setEstSetupH(hms[0]);
					seq.setEstSetupM(hms[1]);
					seq.setEstSetupS(hms[2]);
					seq.setAvgSetupH(hms[0]);
					seq.setAvgSetupM(hms[1]);
					seq.setAvgSetupS(hms[2]);
				}
				dao.updateWorkInstructionSequence(seq);
			}
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_INSTRUCTION_SEQUENCE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Hours as whole hours, minutes and seconds.
	 */
	private static int[] split(BigDecimal hours) {
		// Worked example: 2.3456 h × 3600 = 8444.16 s, rounded half up to 8444, giving 8444/3600 =
		// 2 h, 1244/60 = 20 m and 8444 % 60 = 44 s. intValue keeps only the int range, which
		// covers up to about 596,523 hours.
		int seconds = hours.multiply(SECONDS_PER_HOUR).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
		return new int[] { seconds / 3600, seconds % 3600 / 60, seconds % 60 };
	}
}
