/*
 * Declares an empty Serializable type with no fields or methods.
 */
package com.valvoria.goodday.ads;

import java.io.Serializable;

public class AdsHelper implements Serializable
{
}
