/*
 * Gives controllers the logged-in user by delegating to the static lookup that the ACL interceptor
 * exposes for each request.
 */
package com.zennerix.mccms.controller.base;

import com.zennerix.acl.facade.AclAuthInterceptor;
import com.zennerix.acl.facade.model.UserVo;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 控制器基类：登录用户
 */
public abstract class HelperBaseController {

    protected UserVo getUser(HttpServletRequest request) {
        return AclAuthInterceptor.getUser(request);
    }

    /**
     * Ignores the response and returns the same user as the request-only overload.
     */
    protected UserVo getUser(HttpServletRequest request, HttpServletResponse response) {
        return getUser(request);
    }
}
