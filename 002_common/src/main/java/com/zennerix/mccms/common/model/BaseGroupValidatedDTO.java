/*
 * Provides Update and Add marker interfaces that serve as Bean Validation groups, so constraints
 * can be applied per operation.
 */
package com.zennerix.mccms.common.model;

import java.io.Serializable;

public class BaseGroupValidatedDTO implements Serializable {

    private static final long serialVersionUID = 1257020995526059895L;

    /**
     * 更新验证组
     */
    public interface Update {
    }

    /**
     * 添加验证组
     */
    public interface Add {
    }
}
