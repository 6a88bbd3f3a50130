/*
 * Declares an empty class in the pay center util package with no members.
 */
package com.cd673.app.paycenter.util;

public class PayCenterUtil {

}
