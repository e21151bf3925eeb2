/*
 * Checks the task template endpoints: templates are stored per user, listed and read only by their
 * owner, and deleted by id. add posts a template whose json carries os, region and an apps value
 * built from the suffix. It then reads the id back from task_template by the time-based template
 * name.
 */
package com.zennerix.mccms.controller.task;

import static org.assertj.core.api.Assertions.assertThat;

import com.jayway.jsonpath.JsonPath;
import com.zennerix.mccms.McCmsTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

class TaskTemplateControllerTest extends McCmsTestBase {

    private final String name = "tpl" + System.nanoTime();

    private long add(String suffix) {
        Map<String, Object> json = Map.of("os", 2, "region", "110000", "apps", "com." + suffix);
        assertThat(call(HttpMethod.POST, "/taskTemplate/add", Map.of("templateName", name + suffix, "json", json), ADMIN).getBody())
                .isEqualTo("true");
        return jdbc.queryForObject("select id from task_template where template_name = ?", Long.class, name + suffix);
    }

    @Test
    void templatesOfTheUserAreAddedListedReadAndDeleted() {
        long a = add("a");
        long b = add("b");
        String list = call(HttpMethod.GET, "/taskTemplate/list", null, ADMIN).getBody();
        assertThat(JsonPath.<List<String>>read(list, "$[*].templateName")).contains(name + "a", name + "b");
        // The same list requested as the mj-token user must show none of these templates, so each
        // user's list holds only their own templates.
        assertThat(call(HttpMethod.GET, "/taskTemplate/list", null, "mj-token").getBody()).doesNotContain(name);

        String template = call(HttpMethod.GET, "/taskTemplate/get?id=" + b, null, ADMIN).getBody();
        // The stored json comes back as top-level fields of the template.
        assertThat(JsonPath.<String>read(template, "$.apps")).isEqualTo("com.b");
        assertThat(JsonPath.<Integer>read(template, "$.os")).isEqualTo(2);

        assertThat(call(HttpMethod.PUT, "/taskTemplate/delete", Map.of("id", a), ADMIN).getBody()).isEqualTo("true");
        list = call(HttpMethod.GET, "/taskTemplate/list", null, ADMIN).getBody();
        assertThat(JsonPath.<List<String>>read(list, "$[*].templateName")).contains(name + "b").doesNotContain(name + "a");
    }

    @Test
    void missingContentAndOtherUsersTemplatesAreRefused() {
        // A missing templateName and a missing json are refused separately. Another user's token
        // is refused on both get and delete, and id -1 is refused as absent or deleted.
        assertRefused(call(HttpMethod.POST, "/taskTemplate/add", Map.of("json", Map.of("os", 1)), ADMIN), "模板名称不能为空");
        assertRefused(call(HttpMethod.POST, "/taskTemplate/add", Map.of("templateName", name), ADMIN), "模板内容不能为空");
        long a = add("a");
        assertRefused(call(HttpMethod.GET, "/taskTemplate/get?id=" + a, null, "mj-token"), "非本人模板");
        assertRefused(call(HttpMethod.PUT, "/taskTemplate/delete", Map.of("id", a), "mj-token"), "非本人模板");
        assertRefused(call(HttpMethod.GET, "/taskTemplate/get?id=-1", null, ADMIN), "模板不存在或已删除");
        assertRefused(call(HttpMethod.PUT, "/taskTemplate/delete", Map.of("id", -1), ADMIN), "模板不存在或已删除");
    }
}
