/*
 * Called by PreparedDbInitializer when setup ends, whether it succeeded or not.
 */
package com.valvoria.goodday.DbMangers;

import java.io.Serializable;

public interface OnDatabasePreparedListener extends Serializable {
    void onDatabasePrepared();
}
