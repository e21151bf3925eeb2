package com.zennerix.mccms.controller.base;

/**
 * 实体控制器基类
 */
public abstract class BaseController<T> extends WithoutAnnotationBaseController<T> {
}
