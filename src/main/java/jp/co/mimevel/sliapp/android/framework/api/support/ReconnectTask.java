/*
 * Runnable that, when run, invokes the owning client's failure callback through the listener's
 * back-reference.
 */
package jp.co.mimevel.sliapp.android.framework.api.support;

final class ReconnectTask implements Runnable {
    final SocketListener listener;

    ReconnectTask(SocketListener owner) {
        this.listener = owner;
    }

    @Override
    public final void run() {
        this.listener.owner.getOnFailerListener().invoke();
    }

}
