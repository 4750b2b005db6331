/*
 * Declares an empty abstract base type with no members.
 */
package com.mitetix.admixerssp.common;

public abstract class AdMixerBase {
}
