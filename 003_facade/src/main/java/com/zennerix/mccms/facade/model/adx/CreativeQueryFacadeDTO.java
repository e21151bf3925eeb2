/*
 * Request carrying a DSP id and the list of that DSP's creative ids to query.
 */
package com.zennerix.mccms.facade.model.adx;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class CreativeQueryFacadeDTO implements Serializable {

    /**
     * dsp的创意id
     */
    private List<String> dspCrtids;
    /**
     * dspId
     */
    private Long dspId;
}
