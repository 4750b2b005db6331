/*
 * Marker interface with no members; implementers gain no methods from it.
 */
package com.valvoria.goodday.Fortune.Adapters.Models;

public interface DisplayableItem {
}
