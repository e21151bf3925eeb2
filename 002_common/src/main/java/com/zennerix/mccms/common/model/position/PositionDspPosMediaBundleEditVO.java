/*
 * Wraps a list of bundle configuration edits for bean validation; the list must be non-null, and
 * @Valid cascades the checks into each element.
 */
package com.zennerix.mccms.common.model.position;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class PositionDspPosMediaBundleEditVO implements Serializable {

@NotNull(message = "不能为空")
@Valid
    private List<PositionDspPosMediaBundleConfigEditVO> bundleConfigEditVOList;
}
