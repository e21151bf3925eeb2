/*
 * Carries the DSP id, token and a batch of creative ids for one query request; Lombok generates
 * its accessors.
 */
package com.zennerix.mccms.common.review.uc;

import java.util.List;

import lombok.Data;

@Data
public class QueryRequestDto {

    private Long dsp_id; // 由UC分配给网盟的id
    private String token; // 鉴权token
    private List<Long> creative_ids; // 一次可以批量传入多个

}
