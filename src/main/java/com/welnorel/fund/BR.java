/*
 * Declares one binding id constant, _all, with the value zero.
 */
package com.welnorel.fund;

public class BR {
  public static final int _all = 0;
}
