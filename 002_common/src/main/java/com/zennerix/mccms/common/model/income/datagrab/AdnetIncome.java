/*
 * Models a paged ad-revenue report. list holds one Entitie per placement and report day, conf
 * gives the page number, page size and totals, and have_price_strategy is an integer flag. Field
 * names keep snake_case, and Lombok builds accessors such as getPer_page and getTotal_number from
 * them, so renaming a field changes the name that any name-based binding looks for. Conf and
 * Entitie are static nested classes, so each can be built without an outer instance.
 */
package com.zennerix.mccms.common.model.income.datagrab;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 广告收益数据返回结果
 */
@Data
public class AdnetIncome implements Serializable {
    /**
     * Every numeric field here and in the nested classes is primitive, so a value that is never
     * set stays 0: have_price_strategy and total_page both read as 0 until assigned.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 媒体对象列表
     */
    private List<Entitie> list;

    /**
     * 是否有价格策略
     */
    private int have_price_strategy;

    /**
     * 返回数据信息
     */
    private Conf conf;


    /**
     * 分页信息
     */
    @Data
    public static class Conf implements Serializable {

        /**
         * 请求的页码
         */
        private int page;

        /**
         * 每页条数
         */
        private int per_page;

        /**
         * 总页数
         */
        private int total_page;

        /**
         * 总条数
         */
        private int total_number;
    }


    /**
     * 媒体对象列表对象
     */
    @Data
    public static class Entitie implements Serializable {

        /**
         * revenue, ecpm, cpc and the rate fields are double, while base_revenue and
         * encourage_revenue are int and hold only whole numbers. Counts such as pv, click and
         * request_count are int as well.
         */
        private static final long serialVersionUID = 1L;

        /**
         * 广告商id
         */
        private int member_id;

        /**
         * 日期
         */
        private String report_day;

        /**
         * 媒体ID
         */
        private int media_id;

        /**
         * 媒体名称
         */
        private String medium_name;

        /**
         * 广告位类型
         */
        private String placement_type;

        /**
         * 应用ID
         */
        private int app_id;

        /**
         * 广告位号
         */
        private String placement_id;

        /**
         * 广告位名称
         */
        private String placement_name;

        /**
         * 本广告位广告收益
         */
        private double revenue;

        /**
         * 本广告位的eCPM值
         */
        private double ecpm;

        /**
         * 本广告位的广告请求数量
         */
        private int request_count;

        /**
         * 本广告位的广告请求返回数量
         */
        private int return_count;

        /**
         * 本广告位的广告请求数量
         */
        private int ad_request_count;

        /**
         * 本广告位的广告请求返回数量
         */
        private int ad_return_count;

        /**
         * 广告展示量
         */
        private int pv;

        /**
         * 广告点击量
         */
        private int click ;

        /**
         * 填充率
         */
        private double fill_rate;

        /**
         * 曝光率
         */
        private double exposure_rate;

        /**
         * 点击率
         */
        private double click_rate;

        /**
         * 广告+激励填充率
         */
        private double ad_fill_rate;

        /**
         * 广告+激励曝光率
         */
        private double ad_exposure_rate;

        /**
         * eCPC
         */
        private double cpc;

        /**
         * 本广告位广告基础收益
         */
        private int base_revenue;

        /**
         * 本广告位广告提升激励收益
         */
        private int encourage_revenue;

    }
}
