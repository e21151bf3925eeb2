/*
 * Reads a user's role codes and, for a chosen non-leader role, returns that user's username rather
 * than a code. Each role check first rules out leaders through isLeader, then defers to
 * getUserNameContainRole. The result is one of three values: an empty string when the user is a
 * leader, has no role list or lacks the role; null when the role matches but the username is
 * empty; otherwise the username.
 */
package com.zennerix.mccms.common.helper.util;

import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.helper.enums.RoleEnum;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class UserRoleCodeUtil {


    public static String getMjOrBdCode(UserVo user) {
        String roleCode = "";
        if (null == user) {
            return roleCode;
        }
        // A leader gets an empty string even when also holding BD or MJ, so roles [BDLEADER, BD]
        // give "".
        if (isLeader(user) || user.getRoleCodes() == null) {
            return roleCode;
        }
        // BD is checked before MJ, so a user holding both gets the username through the BD branch.
        if (user.getRoleCodes().contains(RoleEnum.BD.getCode())) {
            roleCode = getUserNameContainRole(user,RoleEnum.BD.getCode());
        } else if (user.getRoleCodes().contains(RoleEnum.MJ.getCode())) {
            roleCode = getUserNameContainRole(user,RoleEnum.MJ.getCode());
        }
        return roleCode;
    }

    /**
     * Unlike getMjOrBdCode, this and the other single-role checks do not test user for null, so
     * callers must pass a non-null user.
     */
    public static String isMj(UserVo user) {
        String roleCode = "";
        if (isLeader(user) || user.getRoleCodes() == null) {
            return roleCode;
        }
        if (user.getRoleCodes().contains(RoleEnum.MJ.getCode())) {
            return getUserNameContainRole(user,RoleEnum.MJ.getCode());
        }
        return roleCode;
    }

    public static String isBd(UserVo user) {
        String roleCode = "";
        if (isLeader(user) || user.getRoleCodes() == null) {
            return roleCode;
        }
        if (user.getRoleCodes().contains(RoleEnum.BD.getCode())) {
            return getUserNameContainRole(user,RoleEnum.BD.getCode());
        }
        return roleCode;
    }

    public static String isAe(UserVo user) {
        String roleCode = "";
        if (isLeader(user) || user.getRoleCodes() == null) {
            return roleCode;
        }
        if (user.getRoleCodes().contains(RoleEnum.AE.getCode())) {
            return getUserNameContainRole(user,RoleEnum.AE.getCode());
        }
        return roleCode;
    }

    public static String isSale(UserVo user) {
        String roleCode = "";
        if (isLeader(user) || user.getRoleCodes() == null) {
            return roleCode;
        }
        if (user.getRoleCodes().contains(RoleEnum.SALE.getCode())) {
            return getUserNameContainRole(user,RoleEnum.SALE.getCode());
        }
        return roleCode;
    }


    /**
     * True when any of the four leader codes is present; a null role list counts as not a leader.
     * The user itself must be non-null.
     */
    public static Boolean isLeader(UserVo user) {
        if (user.getRoleCodes() == null) {
            return false;
        }
        if (user.getRoleCodes().contains(RoleEnum.BDLEADER.getCode())
                || user.getRoleCodes().contains(RoleEnum.MJLEADER.getCode())
                || user.getRoleCodes().contains(RoleEnum.SALELEADER.getCode())
                || user.getRoleCodes().contains(RoleEnum.AELEADER.getCode())) {
            return true;
        }
        return false;
    }

    public static String getUserNameContainRole(UserVo userVo,String roleCode){
        List<String> roleCodes = userVo.getRoleCodes();
        String username = userVo.getUsername();
        if (roleCodes == null ){
            return null;
        }
        if (roleCodes.contains(roleCode)){
            // A null or empty username becomes null rather than "", unlike the empty-string
            // results of the role checks.
            return StringUtils.isNotEmpty(username)?username:null;
        }
        return null;
    }

}
