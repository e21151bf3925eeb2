/*
 * Registers the ACL Feign client and turns the users holding a role into a name map in either
 * direction.
 */
package com.zennerix.mccms.common.integration.acl;

import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.acl.facade.service.AclUserFacadeService;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Configuration;

/**
 * ACL 用户查询
 **/
@EnableFeignClients(clients = AclUserFacadeService.class)
@Configuration
public class AclUserIntegration {

    @Autowired
    private AclUserFacadeService aclUserFacadeService;

    /**
     * 查询拥有该角色的用户
     *
     * @param roleCode    角色code
     * @param realnameKey TRUE：姓名 -> 用户名；FALSE：用户名 -> 姓名
     * @return 用户映射
     */
    public Map<String, String> queryUserByRoleCode(String roleCode, Boolean realnameKey) {
        Function<UserVo, String> username = UserVo::getUsername;
        Function<UserVo, String> realname = UserVo::getRealname;
        // The Boolean is unboxed, so a null realnameKey throws NullPointerException. Duplicate
        // keys keep the first user, and a null name as a value makes toMap throw
        // NullPointerException. For example, user "a" named "Alice" with TRUE gives {Alice=a}.
        return aclUserFacadeService.findByRoleCode(roleCode).stream().collect(Collectors.toMap(
                realnameKey ? realname : username, realnameKey ? username : realname, (a, b) -> a));
    }
}
