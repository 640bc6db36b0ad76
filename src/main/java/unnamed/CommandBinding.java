/*
 * Callback that adds its command to the form when a task starts and hands reported exceptions to
 * the form's handleError; complete and cancel do nothing.
 */
package unnamed;

import javax.microedition.lcdui.Command;

// adds a command to the form on onStart
final class CommandBinding implements Callback {
	
	private final AdHelper form;
	
	private final Command command;
	
	public CommandBinding(AdHelper form, Command command) {
		this.form = form;
		this.command = command;
	}
	
	public final void onStart() {
		form.addCommand(command);
	}
	
	public final void onComplete() {}
	
	public final void onError(Exception e) {
		form.handleError(e);
	}
	
	public final void onCancel() {}
	
}
