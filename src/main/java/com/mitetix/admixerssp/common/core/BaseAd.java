/*
 * Declares no members; a subclass gains only the BaseAd type.
 */
package com.mitetix.admixerssp.common.core;

public abstract class BaseAd
{

}
