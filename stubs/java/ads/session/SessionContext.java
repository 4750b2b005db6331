// Stand-in for an IAB Open Measurement SDK internal (ads.session.SessionContext): what a session measures in.
package ads.session;

public class SessionContext {
}
