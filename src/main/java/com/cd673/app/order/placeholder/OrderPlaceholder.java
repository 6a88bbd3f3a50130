/*
 * An empty class with no fields or methods.
 */
package com.cd673.app.order.placeholder;

public class OrderPlaceholder {
}
