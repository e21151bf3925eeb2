/*
 * Stand-in for the ACL sign-in interceptor. A request is let through when its "token"
 * header names a user of acl-users.json (the users the stand-in knows); that user is
 * then kept on the request for getUser. Any other request is answered 401. The error page
 * of a request (e.g. a /facade/** call, which needs no user) is let through.
 */
package com.zennerix.acl.facade;

import com.alibaba.fastjson.JSON;
import com.zennerix.acl.facade.model.UserVo;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.servlet.DispatcherType;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.servlet.HandlerInterceptor;

public class AclAuthInterceptor implements HandlerInterceptor {

    public static final String TOKEN_HEADER = "token";

    private static final String USER_ATTRIBUTE = AclAuthInterceptor.class.getName() + ".user";

    private final Integer systemId;

    public AclAuthInterceptor(Integer systemId) {
        this.systemId = systemId;
    }

    /** The users the stand-in knows. */
    public static List<UserVo> users() {
        try (InputStream in = AclAuthInterceptor.class.getResourceAsStream("/acl-users.json")) {
            return JSON.parseArray(new String(in.readAllBytes(), StandardCharsets.UTF_8), UserVo.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws IOException {
        if (request.getDispatcherType() == DispatcherType.ERROR) {
            return true;
        }
        String token = request.getHeader(TOKEN_HEADER);
        UserVo user = users().stream().filter(u -> u.getToken().equals(token)).findFirst().orElse(null);
        if (user == null) {
            response.sendError(HttpServletResponse.SC_UNAUTHORIZED, "not signed in to system " + systemId);
            return false;
        }
        request.setAttribute(USER_ATTRIBUTE, user);
        return true;
    }

    /** The signed-in user of the request, or null. */
    public static UserVo getUser(HttpServletRequest request) {
        return (UserVo) request.getAttribute(USER_ATTRIBUTE);
    }

    /** The signed-in user of the current request, or null. */
    public static UserVo currentUser() {
        Object user = RequestContextHolder.currentRequestAttributes().getAttribute(USER_ATTRIBUTE, RequestAttributes.SCOPE_REQUEST);
        return (UserVo) user;
    }
}
