/*
 * Integer ids for bindable property names; each value must match the key under which
 * DataBinderMapperImpl's InnerBrLookup stores the same name.
 */
package com.peldatro.pictureps;

public class BR {
  public static final int _all = 0;

  public static final int checkedIndex = 1;

  public static final int funcationIndex = 2;

  public static final int modelIndex = 3;

  public static final int modelRes = 4;

  public static final int onCheckedChangeListener = 5;

  public static final int onClickListener = 6;

  public static final int onClickModel = 7;
}
