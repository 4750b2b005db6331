/*
 * Mutable holder for a response's text, null until assigned.
 */
package app.data;

final public class ResponseBody {
    public String text = null;
}
