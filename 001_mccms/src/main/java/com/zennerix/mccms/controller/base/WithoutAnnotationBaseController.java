/*
 * Base for controllers bound to one entity type T, whose subclasses supply the MyBatis-Plus
 * service for T.
 */
package com.zennerix.mccms.controller.base;

import com.baomidou.mybatisplus.extension.service.IService;

/**
 * 带实体服务的控制器基类
 */
public abstract class WithoutAnnotationBaseController<T> extends HelperBaseController {

    protected abstract IService<T> getService();
}
