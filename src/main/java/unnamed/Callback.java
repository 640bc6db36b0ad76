package unnamed;

/**
 * Hooks run on attach, on detach, when an exception is reported, and on cancel.
 */
interface Callback {

	public void onAttach();
	public void onDetach();
	public void onError(Exception e);
	public void onCancel();
}
