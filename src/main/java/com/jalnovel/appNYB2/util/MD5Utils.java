/*
 * Declares an empty class with no fields or methods.
 */
package com.jalnovel.appNYB2.util;

public class MD5Utils {
}
