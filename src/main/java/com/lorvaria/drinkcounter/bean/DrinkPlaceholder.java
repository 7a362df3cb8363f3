/*
 * Declares an empty class with no fields or methods.
 */
package com.lorvaria.drinkcounter.bean;

public class DrinkPlaceholder {}
