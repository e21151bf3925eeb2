/*
 * Adds no fields to BaseIncomeSyncDTO, giving position income sync its own serializable type.
 */
package com.zennerix.mccms.common.model.income;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
@Data
public class PositionIncomeSyncDTO extends BaseIncomeSyncDTO implements Serializable {
    private static final long serialVersionUID = 1L;
}
