/*
 * Generic abstract base with no members; subclasses supply all behaviour for element type T.
 */
package com.chad.library.adapter.base.util;

public abstract class MultiTypeDelegate<T> {
}
