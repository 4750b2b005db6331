/*
 * Turns the script download result into a message code for its session.
 */
package cylalix.session;

import app.network2.NetworkRequest;

public final class OmLoadCallback {
    public final OmSessionBase owner;

    public OmLoadCallback(final OmSessionBase owner) {
        super();
        this.owner = owner;
    }

    public final void handleResult(final int resultType, final NetworkRequest request) {
        // Result 1 with a non-empty body posts 0, result 1 with a null or empty body posts
        // nothing, and any other result posts 1.
        if (resultType == 1) {
            if (request.responseText != null && !"".equals(request.responseText)) {
                this.owner.postMessage(0);
            }
        } else {
            this.owner.postMessage(1);
        }
    }
}
