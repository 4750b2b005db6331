/*
 * Immutable record that ties an ad view, wrapped at construction, to its session context. It also
 * holds the view's canonical class name and an optional description.
 */
package ads.viewability;

import android.view.View;

import androidx.annotation.Nullable;

import ads.session.SessionContext;
import ads.view.ViewWrapper;

public class AdViewInfo {
    private final SessionContext sessionContext;
    private final ViewWrapper viewWrapper;
    private final String viewClassName;
    private final String description;

    public AdViewInfo(View view, SessionContext sessionContext, @Nullable String description) {
        this.viewWrapper = new ViewWrapper(view);
        // getCanonicalName returns null for anonymous and local classes, so this field can be
        // null; view itself must be non-null.
        this.viewClassName = view.getClass().getCanonicalName();
        this.sessionContext = sessionContext;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public SessionContext getSessionContext() {
        return sessionContext;
    }

    public ViewWrapper getViewWrapper() {
        return viewWrapper;
    }

    public String getViewClassName() {
        return viewClassName;
    }
}
