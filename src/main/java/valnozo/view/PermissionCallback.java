/*
 * A main-thread task that notifyPermission posts to pass a permission-setting callback on to the
 * owning page's listener.
 */
package valnozo.view;

import listener.AdListener2;

class PermissionCallback implements Runnable {
    public final Object source;
    public final String status;
    public final AdManPage owner;

    public PermissionCallback(AdManPage owner, Object source, String status) {
        this.owner = owner;
        this.source = source;
        this.status = status;
    }

    @Override
    public void run() {
        // The listener is read when the task runs, and the callback is dropped if it is null at
        // that point.
        AdListener2 callback = owner.listener;
        if (callback != null) {
            callback.onPermissionSetting(source, status);
        }
    }
}
