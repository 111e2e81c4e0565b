/*
 * Holds a fixed table of public integer constants, one per name, numbered consecutively from 0
 * with no gaps or duplicates, so other code can refer to each named item by a small int.
 */
package com.velvira.component.android.adapter;

public class BR {
  /**
   * _all takes 0, the lowest value, and every other name gets a positive id.
   */
  public static final int _all = 0;

  public static final int add_content_message = 1;

  public static final int boatData = 2;

  public static final int channel = 3;

  public static final int contentType = 4;

  public static final int data = 5;

  public static final int dataList = 6;

  public static final int dimensions = 7;

  public static final int disclaimer = 8;

  public static final int facilities = 9;

  public static final int hideMMSI = 10;

  public static final int index = 11;

  public static final int isFromRoute = 12;

  public static final int isLoading = 13;

  public static final int listener = 14;

  public static final int message = 15;

  public static final int mode = 16;

  public static final int onClickListener = 17;

  public static final int optional = 18;

  public static final int photo = 19;

  public static final int photos = 20;

  public static final int poi = 21;

  public static final int review = 22;

  public static final int reviews = 23;

  public static final int state = 24;

  public static final int stringUtils = 25;

  public static final int times = 26;

  public static final int title = 27;

  /**
   * value holds 28, the highest id; a new constant would need 29 to keep the numbering unique and
   * gapless.
   */
  public static final int value = 28;
}
