/*
 * Forwards events to one optional AdEventHandler. Both dispatch methods return silently until
 * setListener supplies a handler. dispatchEvent sends flag 0 and null data.
 */
package com.mitetix.admixerssp.common.core;

abstract class EventSource
{

    protected AdEventHandler listener;

    public void dispatchEvent(int what,int msg)
    {
        if (listener == null) return;
        listener.handleSingleEvent(what, msg, 0, null);
    }

    public void dispatchEventWithData(int what, int msg, int flag, Object data)
    {
        if (listener == null) return;
        listener.handleSingleEvent(what, msg, flag, data);
    }

    /**
     * Replaces any earlier listener; passing null turns every later dispatch into a no-op.
     */
    public void setListener(AdEventHandler listener)
    {
        this.listener = listener;
    }

}
