/*
 * Declares an empty Serializable type with no members.
 */
package com.valvoria.goodday.ads;

import java.io.Serializable;

public class AdsHelperView implements Serializable
{
}
