/*
 * Holds the app's custom permission names as string constants, grouped in a nested permission
 * class so other code can refer to them by field instead of repeating the literals.
 */
package com.selnetix.syt;

public final class Manifest {
  /**
   * A holder for constants only: neither class has instance state, and each value is prefixed with
   * the app package so the names stay unique.
   */
  public static final class permission {
    public static final String ACCS = "com.selnetix.syt.ACCS";
    public static final String AGOO = "com.selnetix.syt.AGOO";
    public static final String C2D_MESSAGE = "com.selnetix.syt.permission.C2D_MESSAGE";
    public static final String MESSAGE = "com.selnetix.syt.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.selnetix.syt.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "com.selnetix.syt.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_PROVIDER = "com.selnetix.syt.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER = "com.selnetix.syt.permission.PUSH_WRITE_PROVIDER";
  }
}
