/*
 * Stand-in for the ADX service's task facade (Feign client of ADX-WEB): today's counters of tasks.
 */
package com.zennerix.adx.facade.service;

import com.zennerix.adx.facade.model.task.TaskCounter;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "ADX-WEB")
public interface TaskService {

    /** 任务计数，ids 以逗号分隔 */
    @GetMapping("/facade/task/getByIds")
    List<TaskCounter> getByIds(@RequestParam("ids") String ids);
}
