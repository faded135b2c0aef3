package com.evnorex.hktproject.model;

/**
 * 一项贷款利率（RateInfoBeanResult 的列表元素）
 */
public class RateInfoBean {
}
