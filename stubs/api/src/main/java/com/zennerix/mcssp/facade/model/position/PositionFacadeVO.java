package com.zennerix.mcssp.facade.model.position;

import lombok.Data;

@Data
public class PositionFacadeVO {
}
