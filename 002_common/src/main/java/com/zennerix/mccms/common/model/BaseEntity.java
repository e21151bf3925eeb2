package com.zennerix.mccms.common.model;

import java.io.Serializable;

/**
 * 基础实体类
 */
public class BaseEntity implements Serializable {
    /**
     * 序列化
     */
    private static final long serialVersionUID = 1L;

}
