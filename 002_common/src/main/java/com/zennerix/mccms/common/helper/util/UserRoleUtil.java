/*
 * Reads the logged-in user from the ACL interceptor and tests whether a user holds the MJ role
 * code.
 */
package com.zennerix.mccms.common.helper.util;

import com.zennerix.acl.facade.AclAuthInterceptor;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.helper.enums.RoleEnum;

/**
 * 当前登录用户及其角色
 */
public final class UserRoleUtil {

    private UserRoleUtil() {
    }

    public static UserVo getUser() {
        return AclAuthInterceptor.currentUser();
    }

    public static boolean isMj(UserVo user) {
        // A null role list counts as not MJ. A null user throws NullPointerException.
        return user.getRoleCodes() != null && user.getRoleCodes().contains(RoleEnum.MJ.getCode());
    }
}
