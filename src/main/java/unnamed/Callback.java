package unnamed;

/**
 * Hooks run when a task starts, when it completes, when an exception is reported, and on cancel.
 */
interface Callback {

	public void onStart();
	public void onComplete();
	public void onError(Exception e);
	public void onCancel();
}
