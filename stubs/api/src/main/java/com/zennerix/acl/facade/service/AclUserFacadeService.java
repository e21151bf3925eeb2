/*
 * Stand-in for the ACL service's user facade (Feign client of ACL-WEB): the users holding a role.
 */
package com.zennerix.acl.facade.service;

import com.zennerix.acl.facade.model.UserVo;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "ACL-WEB")
public interface AclUserFacadeService {

    @GetMapping("/facade/user/findByRoleCode")
    List<UserVo> findByRoleCode(@RequestParam("roleCode") String roleCode);
}
