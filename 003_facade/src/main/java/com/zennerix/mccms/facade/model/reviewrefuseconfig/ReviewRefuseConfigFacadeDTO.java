/*
 * Serializable transfer object for review-refusal config, carrying only its sector and deletion
 * flag.
 */
package com.zennerix.mccms.facade.model.reviewrefuseconfig;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok supplies getters, setters, equals, hashCode and toString.
 */
@Data
public class ReviewRefuseConfigFacadeDTO implements Serializable
{

    private static final long serialVersionUID = 1L;

    /** 1app 2pos */
    private Byte sector;

    /** 0 有效 1 删除 */
    private Integer deleted;

}
