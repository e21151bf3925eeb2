/*
 * Stand-in for the assembly (component) platform that AssemblyIntegration calls: its components
 * from assembly-platform.json, and in memory the components each position is bound to; pages are
 * answered in the PageHelper form (pageNum, pageSize, total, pages, list).
 */
package com.zennerix.stubs.assembly;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class AssemblyPlatformController {

    private final List<JSONObject> assemblies;

    /** positionId -> ids of its components */
    private final Map<String, Set<Integer>> bound = new ConcurrentHashMap<>();

    public AssemblyPlatformController() throws IOException {
        try (InputStream in = getClass().getResourceAsStream("/assembly-platform.json")) {
            assemblies = JSON.parseArray(new String(in.readAllBytes(), StandardCharsets.UTF_8), JSONObject.class);
        }
    }

    @GetMapping("/assembly/list")
    public List<JSONObject> list() {
        return assemblies;
    }

    @GetMapping("/assembly/page")
    public JSONObject page(@RequestParam(required = false) String positionId, @RequestParam(required = false) String name,
                           @RequestParam int pageNum, @RequestParam int pageSize) {
        Set<Integer> ids = bound.getOrDefault(String.valueOf(positionId), Set.of());
        List<JSONObject> found = assemblies.stream().filter(a -> StringUtils.isEmpty(name) || a.getString("name").contains(name)).map(a -> {
            JSONObject copy = new JSONObject(a);
            copy.put("isConfig", ids.contains(a.getInteger("id")) ? 1 : 0);
            return copy;
        }).collect(Collectors.toList());
        JSONObject page = new JSONObject();
        page.put("pageNum", pageNum);
        page.put("pageSize", pageSize);
        page.put("total", found.size());
        page.put("pages", (found.size() + pageSize - 1) / pageSize);
        page.put("list", found.stream().skip((long) (pageNum - 1) * pageSize).limit(pageSize).collect(Collectors.toList()));
        return page;
    }

    /** the position's components become the ids (comma separated); false when an id is no component */
    @PostMapping("/assembly/bind")
    public boolean bind(@RequestParam String positionId, @RequestParam(required = false) String ids) {
        Set<Integer> wanted = Arrays.stream(StringUtils.defaultString(ids).split(",")).filter(StringUtils::isNotBlank)
                .map(id -> Integer.valueOf(id.trim())).collect(Collectors.toSet());
        if (!wanted.stream().allMatch(id -> assemblies.stream().anyMatch(a -> id.equals(a.getInteger("id"))))) {
            return false;
        }
        bound.put(positionId, wanted);
        return true;
    }
}
