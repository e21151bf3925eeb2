package com.zennerix.mccms.facade.enums;

/**
 * 结算方式
 *
 */
public enum OfferSettle {
    /**
     * 按点击结算
     */
    CPC,
    /** 按千次展示结算 */
    CPM

}
