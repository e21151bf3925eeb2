/*
 * Stand-in for the ACL service's user facade: the users of acl-users.json (the same users
 * the sign-in stand-in knows) that hold a role.
 */
package com.zennerix.stubs.acl;

import com.zennerix.acl.facade.AclAuthInterceptor;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.acl.facade.service.AclUserFacadeService;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.RestController;

@RestController
public class AclUserFacadeController implements AclUserFacadeService {

    @Override
    public List<UserVo> findByRoleCode(String roleCode) {
        List<UserVo> users = AclAuthInterceptor.users().stream()
                .filter(u -> u.getRoleCodes() != null && u.getRoleCodes().contains(roleCode))
                .collect(Collectors.toList());
        users.forEach(u -> u.setToken(null));
        return users;
    }
}
