/*
 * Stand-in for the doris service's creative statistics row: a day's exposures and clicks of a
 * creative on an SSP position and DSP slot.
 */
package com.zennerix.doris.facade.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class CreativeReviewResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String thedate;

    private String sspTagId;

    private String dspId;

    private String dspTagId;

    private String dspAppId;

    private String createId;

    private Integer expourseNum;

    private Integer clickNum;
}
