/*
 * Pairs a ViewerType with a UserData so both travel as one DisplayableItem. The constructor sets
 * both fields, and each getter and setter reads or replaces one field without touching the other.
 * toString joins the two for logs.
 */
package app.fortune.model;

import com.valvoria.goodday.Fortune.Adapters.Models.DisplayableItem;

import user.UserData;
import types.ViewerType;

public class GungHap implements DisplayableItem {

    /**
     * Either field can be replaced at any time through its setter, so an instance does not keep
     * the pair it was built with.
     */
    private ViewerType viewerType;
    private UserData userData;

    public GungHap(ViewerType viewerType, UserData userData) {
        this.viewerType = viewerType;
        this.userData = userData;
    }

    public UserData getUserData() {
        return userData;
    }

    public ViewerType getViewerType() {
        return viewerType;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    public void setViewerType(ViewerType viewerType) {
        this.viewerType = viewerType;
    }

    @Override
    public String toString() {
        // Each field is rendered by its own toString, and a null field prints as "null" through
        // string concatenation rather than throwing.
        return "GungHap{" +
                "viewerType=" + viewerType +
                ", userData=" + userData +
                '}';
    }
}
