// Stand-in for the Admixer SDK's command result (com.mitetix.admixerssp.common.command.Command).
package com.mitetix.admixerssp.common.command;

public interface Command {
    int getTag();

    Object getData();
}
