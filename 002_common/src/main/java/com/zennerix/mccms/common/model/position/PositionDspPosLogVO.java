/*
 * One change log entry: the stored log entity plus its individual changes as text lines.
 */
package com.zennerix.mccms.common.model.position;

import com.zennerix.mccms.common.core.entity.PositionDspPosLog;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 广告位DSP配置修改日志
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PositionDspPosLogVO extends PositionDspPosLog {

    private static final long serialVersionUID = 1L;

    /** 修改内容列表 */
    private List<String> contents;
}
