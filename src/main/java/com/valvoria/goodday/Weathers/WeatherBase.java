/*
 * Empty abstract class with no fields or methods to inherit.
 */
package com.valvoria.goodday.Weathers;

public abstract class WeatherBase {

}
