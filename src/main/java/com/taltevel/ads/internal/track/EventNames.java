package com.taltevel.ads.internal.track;

/**
 * 不同类型事件埋点
 * 广告加载信息，展示信息，点击信息等
 */
public final class EventNames {

  /**
   * 广告加载事件
   */
  public static String adLoadEvent = "event_ad_load";

  /**
   * 广告展示事件
   */
  public static String adShowEvent = "event_ad_show";

  /**
   * 广告点击事件
   */
  public static String adClickEvent = "event_ad_click";

  /**
   * 广告 sandwich 加载结果
   */
  public static String adSandwichLoadResultEvent = "event_ad_sandwich_load_result";

}
