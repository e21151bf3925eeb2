/*
 * Stand-in for the ACL service's signed-in user.
 */
package com.zennerix.acl.facade.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class UserVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String token;

    private String username;

    private String realname;

    private List<String> roleCodes;
}
