/*
 * Serializable cache of authentication values: an oceanengine cookie and X-CSRF token, plus an
 * adnet cookie.
 */
package com.zennerix.mccms.common.model.income.datagrab;

import java.io.Serializable;

import lombok.Data;

/**
 * 缓存的授权信息
 */
@Data
public class AuthenticationInfoCacheVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String oceanengineCookie;

    private String oceanengineXcsrfToken;

    private String adnetCookie;

}
