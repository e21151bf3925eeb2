package com.zennerix.mccms.common.model.position;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 广告位流量分配的一条分流配置及其DSP分析数据
 */
@Data
public class PositionDspPosConfigVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String positionId;

    private String name;

    private Integer start;

    private Integer end;

    private String createUser;

    private Date createTime;

    private String modifyUser;

    private Date modifyTime;

    private List<PositionDspPosAnalyzeVO> positionDspPosList;
}
