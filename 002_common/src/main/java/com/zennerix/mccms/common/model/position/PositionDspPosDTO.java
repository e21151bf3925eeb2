/*
 * Saves a position's traffic allocation as a list of split configurations. The creator and
 * creation time are recorded with it.
 */
package com.zennerix.mccms.common.model.position;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 广告位流量分配保存参数
 */
@Data
public class PositionDspPosDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String positionId;

    /** 分流配置集合 */
    private List<PositionDspPosConfigDTO> positionDspPosConfigs;

    /** 读取配置时的修改时间（版本校验） */
    private Date modifyTime;

    private String createUser;

    private Date createTime;
}
