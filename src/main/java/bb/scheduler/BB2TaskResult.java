package bb.scheduler;

/**
 * The outcome of one run of a task: success or not, and what it has to say (its log).
 */
public class BB2TaskResult {

	private boolean sucess;

	private String context;

	public BB2TaskResult(boolean sucess, String context) {
		this.sucess = sucess;
		this.context = context == null ? "" : context;
	}

	public boolean isSucess() {
		return sucess;
	}

	public String getContext() {
		return context;
	}
}
