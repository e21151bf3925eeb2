/*
 * Serializable value object carrying an advertiser's id and name, with accessors generated by
 * Lombok @Data.
 */
package com.zennerix.mccms.common.integration.advertiser;

import java.io.Serializable;

import lombok.Data;

/**
 * 广告主服务返回的广告主信息
 */
@Data
public class Advertiser implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 广告主id
     */
    private Long id;

    /**
     * 广告主名称
     */
    private String name;
}
