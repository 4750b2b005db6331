/*
 * Singleton that keeps every registered session plus the subset marked visible. When the visible
 * list goes from empty to non-empty it starts the session manager, and when it goes back to empty
 * it stops it. The getters return unmodifiable views of the live lists, so callers see later
 * changes but cannot make them.
 */
package ads.viewability;

import ads.session.TrackedAdSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class AdSessionRegistry {
    private static AdSessionRegistry instance = new AdSessionRegistry();
    private final ArrayList<TrackedAdSession> allSessions;
    private final ArrayList<TrackedAdSession> visibleSessions;

    private AdSessionRegistry() {
        allSessions = new ArrayList<>();
        visibleSessions = new ArrayList<>();
    }

    public static AdSessionRegistry getInstance() {
        return instance;
    }

    public Collection<TrackedAdSession> getVisibleSessions() {
        return Collections.unmodifiableCollection(visibleSessions);
    }

    public Collection<TrackedAdSession> getAllSessions() {
        return Collections.unmodifiableCollection(allSessions);
    }

    public boolean hasVisibleSessions() {
        return visibleSessions.size() > 0;
    }

    /**
     * Registering adds to the full list only; the session counts as visible only after
     * markVisible.
     */
    public void register(TrackedAdSession session) {
        allSessions.add(session);
    }

    /**
     * The visibility state is read before removal, so stop fires only when this call empties a
     * list that had entries. Removing an unvisible session, or one that is not present, starts
     * nothing and stops nothing.
     */
    public void unregister(TrackedAdSession session) {
        boolean wasVisible = hasVisibleSessions();
        allSessions.remove(session);
        visibleSessions.remove(session);

        if (wasVisible && !hasVisibleSessions()) {
            AdSessionManager.getInstance().stop();
        }
    }

    /**
     * There is no duplicate check, so marking a session twice stores it twice, and one unregister
     * removes only one copy.
     */
    public void markVisible(TrackedAdSession session) {
        boolean wasEmpty = !hasVisibleSessions();
        visibleSessions.add(session);
        if (wasEmpty) {
            AdSessionManager.getInstance().start();
        }
    }
}
