// Stand-in for the Admixer SDK's background command (com.mitetix.admixerssp.common.command.BaseCommand):
// execute() runs run() on its own thread and hands the finished command to the listener on the main
// looper, unless cancel() came first.
package com.mitetix.admixerssp.common.command;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class BaseCommand implements Command {
    public interface OnCommandResult {
        void onCommandResult(Command command);
    }

    protected final Context context;
    private final OnCommandResult listener;
    private volatile boolean cancelled;
    private int tag;
    private int priority = Thread.NORM_PRIORITY;
    protected Object data;

    protected BaseCommand(Context context, OnCommandResult listener) {
        this.context = context;
        this.listener = listener;
    }

    protected abstract void run();

    public void execute() {
        Thread thread = new Thread(() -> {
            run();
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!cancelled && listener != null) listener.onCommandResult(this);
            });
        });
        thread.setPriority(priority);
        thread.setDaemon(true);
        thread.start();
    }

    public void cancel() {
        cancelled = true;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setThreadPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public int getTag() {
        return tag;
    }

    @Override
    public Object getData() {
        return data;
    }
}
