/*
 * Wraps another callback so the helper is finished or reset before the wrapped one hears of each
 * event: completion and errors call finish, cancellation calls reset, and with no wrapped callback
 * an error goes to the helper's handleError.
 */
package unnamed;

final class ChainedCallback implements Callback {
    private final AdHelper owner;
    private final Callback next;

    public ChainedCallback(AdHelper owner, Callback next) {
        this.owner = owner;
        this.next = next;
    }

    public final void onStart() {
        if (this.next != null)
            this.next.onStart();
    }

    public final void onComplete() {
        this.owner.finish();
        if (this.next != null)
            this.next.onComplete();
    }

    public final void onError(Exception e) {
        this.owner.finish();
        if (this.next != null)
            this.next.onError(e);
        else
            this.owner.handleError(e);
    }

    public final void onCancel() {
        this.owner.reset();
        if (this.next != null)
            this.next.onCancel();
    }
}
