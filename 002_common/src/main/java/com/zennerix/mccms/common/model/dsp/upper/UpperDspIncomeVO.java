/*
 * Adds display names for the platform, app and position to the stored income entity, and its
 * equality compares only these three names and ignores the parent's fields.
 */
package com.zennerix.mccms.common.model.dsp.upper;

import com.zennerix.mccms.common.core.entity.UpperDspIncomeInfo;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class UpperDspIncomeVO extends UpperDspIncomeInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String dspName;

	private String appName;

	private String positionName;
}
