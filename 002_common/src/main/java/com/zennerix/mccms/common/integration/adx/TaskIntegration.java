/*
 * Spring service that fetches task counters from the adx task service and enables that facade
 * package as Feign clients.
 */
package com.zennerix.mccms.common.integration.adx;

import com.zennerix.adx.facade.model.task.TaskCounter;
import com.zennerix.adx.facade.service.TaskService;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.stereotype.Service;

@Service
@EnableFeignClients("com.zennerix.adx.facade.service")
public class TaskIntegration {

    private static final Logger log = LoggerFactory.getLogger(TaskIntegration.class);
    @Resource
    private TaskService taskService;

    public List<TaskCounter> list(String idsStr) {
        // The ids arrive as one string and are forwarded unchanged, and the list is returned with
        // no result wrapper to check.
        return taskService.getByIds(idsStr);
    }
}
