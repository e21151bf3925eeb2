/*
 * Stand-in for the datapark service's daily SSP creative statistics (also the query: day and creative).
 */
package com.zennerix.datapark.web.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class SspCreativeDaily implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 日期 yyyy-MM-dd */
    private String thedate;

    private String creativeId;

    private Long exposurePv;

    private Long clickPv;
}
