/*
 * Builds a submit request in which one object holds the DSP id and token plus a list of Material
 * entries, and each Material holds a list of Creative attribute entries.
 */
package com.zennerix.mccms.common.review.uc;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
public class SubmitRequestDto {

    private Long dsp_id; // 由UC分配给网盟的id
    private String token; // 鉴权token
    private List<Material> material; // 创意信息list，一次可以传入多条

    @Data
    public static class Material {
        private Long creative_id; // 创意id
        private List<Creative> creative; // 创意信息list
        private Integer type; // 创意类型
        private String monitor_url; // 曝光监测链接
        private String click_monitor_url; // 点击监测链接
        private String template_id; // 创意模板id
        /**
         * Start and end dates are plain strings, so nothing here checks their format or that start
         * precedes end.
         */
        private String start_date; // 生效日期
        private String end_date; // 过期日期
    }

    @Data
    @Builder
    public static class Creative {
        private String attr_name; // 模板属性名
        private String attr_value; // 模版属性的值，字符类型
        private Integer width; // 素材宽度
        private Integer height; // 素材高度
        private String ext; // 素材ext
    }



}
