/*
 * One page of Dcloud income results: page, page_size and total sit beside a list of Entitie rows,
 * each holding one ad slot's figures for a day or a month.
 */
package com.zennerix.mccms.common.model.income.datagrab;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Dcloud收益
 */
@Data
public class DcloudIncome implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 当前页码
     */
    private int page;
    /**
     * 每页显示数量
     */
    private int page_size;
    /**
     * 总数量
     */
    private int total;

    /**
     * 收益信息
     */
    private List<Entitie> list;

    /**
     * Each row must also be Serializable, because serializing the outer object writes out every
     * element of its list.
     */
    @Data
    public static class Entitie implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * 应用ID
         */
        private String app_id;

        /**
         * 广告位ID
         */
        private String adp_id;

        /**
         * 系统类型(ios/adrid/all:
         */
        private String os;
        /**
         * 广告位名称
         */
        private String ad_name;
        /**
         * 日期/月份 ,2021-12-12/2021-12
         */
        private String date;
        /**
         * 展示数量
         */
        private int pv;
        /**
         * 点击数量
         */
        private int click;
        /**
         * 点击率
         */
        private double click_rate;
        /**
         * 收益
         */
        private double revenue;

        /**
         * Held as given, like cpc below; nothing in this class derives either value from pv, click
         * or revenue.
         */
        private double cpm;

        private double cpc;
    }
}
