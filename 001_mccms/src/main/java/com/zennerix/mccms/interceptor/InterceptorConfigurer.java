/*
 * Registers the ACL authentication interceptor for Spring MVC requests, built with the system id
 * from ApplicationGlobalConfig, and exempts a fixed set of paths from it.
 */
package com.zennerix.mccms.interceptor;

import com.zennerix.acl.facade.AclAuthInterceptor;
import com.zennerix.mccms.common.helper.autoconfigure.config.ApplicationGlobalConfig;
import com.google.common.collect.Lists;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class InterceptorConfigurer implements WebMvcConfigurer {
    @Autowired
    private ApplicationGlobalConfig configuration;

    private static final List<String> EXCLUDE_PATH_SET = Lists.newArrayList("/common/**", "/facade/**", "/positionIncome/init", "/developerIncome/init",
            "/developerBill/init", "/companyIncome/init");

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(aclAuthInterceptor()).addPathPatterns("/*/**").excludePathPatterns(EXCLUDE_PATH_SET);
    }

    @Bean
    public AclAuthInterceptor aclAuthInterceptor() {
        return new AclAuthInterceptor(configuration.getAclSystemId());
    }
}
