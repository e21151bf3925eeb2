/*
 * Adds one pids string to the fields inherited from PositionAssemblyFacadeDTO, with
 * Lombok-generated accessors and a fixed serialization id.
 */
package com.zennerix.mccms.common.model.position;

import com.zennerix.mcssp.facade.model.position.PositionAssemblyFacadeDTO;

import java.io.Serializable;

import lombok.Data;

/**
 * Description: 编辑跳转页面实体
 */
@Data
public class PositionAssemblyUpdateDTO extends PositionAssemblyFacadeDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String pids;
}
