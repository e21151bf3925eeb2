package com.zennerix.mcssp.facade.model.position.sdkconfig;

import lombok.Data;

@Data
public class PositionSdkConfigFacadeVO {
}
