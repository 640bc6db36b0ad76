package unnamed;

/**
 * Hooks run on attach, on detach, and when an exception is reported.
 */
interface Callback {

	public void onAttach();
	public void onDetach();
	public void onError(Exception e);
}
