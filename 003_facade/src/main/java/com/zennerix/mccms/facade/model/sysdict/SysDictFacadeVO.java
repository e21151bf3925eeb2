/*
 * Serializable name and value pair for one dictionary entry, with accessors and equality generated
 * by Lombok @Data.
 */
package com.zennerix.mccms.facade.model.sysdict;

import java.io.Serializable;

import lombok.Data;

/**
 * @description 字典值Facade视图对象
 */
@Data
public class SysDictFacadeVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 字典名称 */
    private String dictName;

    /** 字典值 */
    private String dictValue;
}
