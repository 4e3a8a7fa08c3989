package com.zenralix.meetyou;

/**
 * Ids of the data binding variables, in name order as a data binding build numbers them.
 */
public class BR {
    public static final int _all = 0;
    public static final int actionHandler = 1;
    public static final int activity = 2;
    public static final int detailCallback = 3;
    public static final int detailModel = 4;
    public static final int editWheel = 5;
    public static final int featureHandler = 6;
    public static final int featureInfo = 7;
    public static final int filterHandler = 8;
    public static final int filterItem = 9;
    public static final int handler = 10;
    public static final int info = 11;
    public static final int mePresenter = 12;
    public static final int model = 13;
    public static final int presenter = 14;
    public static final int shopItem = 15;
    public static final int tagsPage = 16;
    public static final int userInfo = 17;
    public static final int viewModel = 18;
}
