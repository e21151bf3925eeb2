/*
 * Stand-in for the ADX service's task facade: today's counters of the tasks in
 * adx-task-counters.json, looked up by the comma-separated task ids.
 */
package com.zennerix.stubs.adx;

import com.alibaba.fastjson.JSON;
import com.zennerix.adx.facade.model.task.TaskCounter;
import com.zennerix.adx.facade.service.TaskService;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.RestController;

@RestController
public class TaskFacadeController implements TaskService {

    private final List<TaskCounter> counters;

    public TaskFacadeController() throws IOException {
        try (InputStream in = getClass().getResourceAsStream("/adx-task-counters.json")) {
            counters = JSON.parseArray(new String(in.readAllBytes(), StandardCharsets.UTF_8), TaskCounter.class);
        }
    }

    @Override
    public List<TaskCounter> getByIds(String ids) {
        List<String> wanted = Arrays.asList(ids.split(","));
        return counters.stream().filter(c -> wanted.contains(String.valueOf(c.getId()))).collect(Collectors.toList());
    }
}
