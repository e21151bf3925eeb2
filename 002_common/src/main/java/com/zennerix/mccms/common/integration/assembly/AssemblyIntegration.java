/*
 * Calls the component platform over HTTP through a private RestTemplate, putting the configured
 * assembly URL in front of each path. list and page read components, and bind replaces the set of
 * components bound to a position. Every method returns the decoded response body directly. HTTP
 * error statuses surface as RestTemplate exceptions rather than as return values.
 */
package com.zennerix.mccms.common.integration.assembly;

import com.zennerix.mccms.common.helper.autoconfigure.config.ApplicationGlobalConfig;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpMethod;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

/**
 * 组件平台（global.assembly.url）：平台组件及广告位绑定的组件
 */
@Service
public class AssemblyIntegration {

    private final RestTemplate restTemplate = new RestTemplate();

    @Autowired
    private ApplicationGlobalConfig config;

    /**
     * 平台所有组件
     */
    public List<AssemblyList> list() {
        return restTemplate.exchange(config.getAssembly().getUrl() + "/assembly/list", HttpMethod.GET, null,
                new ParameterizedTypeReference<List<AssemblyList>>() { }).getBody();
    }

    /**
     * 组件分页（按名称），isConfig 标出广告位已绑定的组件
     */
    public PageModel<AssemblyList> page(String positionId, String name, long pageNum, long pageSize) {
        // The four URI placeholders are filled in order from the trailing arguments: positionId,
        // name, pageNum, pageSize.
        return restTemplate.exchange(config.getAssembly().getUrl() + "/assembly/page?positionId={positionId}&name={name}&pageNum={pageNum}&pageSize={pageSize}",
                HttpMethod.GET, null, new ParameterizedTypeReference<PageModel<AssemblyList>>() { }, positionId, name, pageNum, pageSize).getBody();
    }

    /**
     * 广告位绑定的组件改为 ids（逗号分隔，空时解除全部）
     */
    public Boolean bind(String positionId, String ids) {
        // Sends no request body. positionId and ids travel only as query parameters.
        return restTemplate.postForObject(config.getAssembly().getUrl() + "/assembly/bind?positionId={positionId}&ids={ids}", null,
                Boolean.class, positionId, ids);
    }
}
