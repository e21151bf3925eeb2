/*
 * Stand-in for the datapark service's assembly (component) delivery statistics of a position.
 */
package com.zennerix.datapark.web.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class AssemblyData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 日期 yyyy-MM-dd (empty in a sum over days) */
    private String thedate;

    private String positionId;

    /** 组件曝光 */
    private Long exposurePv;

    /** 组件点击 */
    private Long clickPv;
}
