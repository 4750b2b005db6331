/*
 * Empty abstract class with no fields or methods to inherit.
 */
package com.valvoria.goodday.Https;

public abstract class RequestBase  {

}
