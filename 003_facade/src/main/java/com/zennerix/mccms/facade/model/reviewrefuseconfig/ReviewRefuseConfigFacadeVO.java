/*
 * Serializable data carrier for one review-refusal setting; Lombok @Data generates its getters,
 * setters, equals, hashCode and toString.
 */
package com.zennerix.mccms.facade.model.reviewrefuseconfig;

import java.io.Serializable;

import lombok.Data;

@Data
public class ReviewRefuseConfigFacadeVO implements Serializable
{

    private static final long serialVersionUID = 1L;
    
    private Long id;

    /** 1app 2pos */
    private Byte sector;

    /** 拒绝原因 */
    private String refuseReason;

    /** 拒绝后的审核建议 */
    private String advise;

    /** 媒体方返回结果 */
    private String showReason;

}
