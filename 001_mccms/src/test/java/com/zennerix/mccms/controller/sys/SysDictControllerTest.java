package com.zennerix.mccms.controller.sys;

import static org.assertj.core.api.Assertions.assertThat;

import com.jayway.jsonpath.JsonPath;
import com.zennerix.mccms.McCmsTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

class SysDictControllerTest extends McCmsTestBase {

    /**
     * The nanoTime suffix gives each run its own dictionary values, so keyword and typeCode
     * lookups match only rows made by this run, and id() finds exactly one row.
     */
    private final String type = "t" + System.nanoTime();

    /**
     * queryForObject throws unless exactly one row has this dict_value, so every value a test
     * inserts must be unique.
     */
    private Long id(String dictValue) {
        return jdbc.queryForObject("select id from sys_dict where dict_value = ?", Long.class, dictValue);
    }

    @Test
    void classifiesAndChildrenAreManagedAndListedByTheFacade() {
        call(HttpMethod.POST, "/sysDict/classify/add", Map.of("dictName", "颜色", "dictValue", type), ADMIN);
        call(HttpMethod.POST, "/sysDict/classify/add", Map.of("dictName", "尺寸", "dictValue", type + "s"), ADMIN);
        String classes = call(HttpMethod.GET, "/sysDict/classify/page?size=50&keyword=" + type, null, ADMIN).getBody();
        // Both classifies share the prefix type, so a keyword search for type must return both of
        // them.
        assertThat(JsonPath.<List<String>>read(classes, "$.records[*].typeCode")).containsExactlyInAnyOrder(type, type + "s");
        assertThat(call(HttpMethod.PUT, "/sysDict/classify/update", Map.of("id", id(type), "dictName", "色彩"), ADMIN).getBody())
                .isEqualTo("true");

        for (String v : List.of("red", "blue")) {
            call(HttpMethod.POST, "/sysDict/child/add",
                    Map.of("parentDictValue", type, "typeCode", type, "dictName", v, "dictValue", type + v), ADMIN);
        }
        // The child's value is changed from type + "blue" to type + "b", which is why the facade
        // below returns type + "b".
        call(HttpMethod.PUT, "/sysDict/child/update", Map.of("id", id(type + "blue"), "dictName", "蓝", "dictValue", type + "b"), ADMIN);
        String children = call(HttpMethod.GET, "/sysDict/child/page?typeCode=" + type, null, ADMIN).getBody();
        assertThat(JsonPath.<List<String>>read(children, "$.records[*].dictName")).containsExactlyInAnyOrder("red", "蓝");
        assertThat(JsonPath.<List<String>>read(children, "$.records[*].createUser")).containsOnly("admin");

        call(HttpMethod.DELETE, "/sysDict/child/delete?id=" + id(type + "red"), null, ADMIN);
        // The facade is called with no token and must still answer. Only the renamed child is
        // left, because "red" was deleted just before.
        String facade = call(HttpMethod.GET, "/facade/sysdict/list?typeCode=" + type + "&parentDictValue=" + type, null, null).getBody();
        assertThat(JsonPath.<List<String>>read(facade, "$[*].dictValue")).containsExactly(type + "b");
        // The classify keeps the name "色彩" set by the update at the start of the test.
        assertThat(call(HttpMethod.GET, "/sysDict/classify/page?dictValue=" + type, null, ADMIN).getBody()).contains("色彩");
    }

    @Test
    void missingFieldsAndClassifiesAreRefused() {
        assertRefused(call(HttpMethod.POST, "/sysDict/classify/add", Map.of("dictName", "x"), ADMIN), "名称，字典值 不能为空！");
        assertRefused(call(HttpMethod.PUT, "/sysDict/classify/update", Map.of("id", -1, "dictName", "x"), ADMIN), "数据不存在");
        assertRefused(call(HttpMethod.POST, "/sysDict/child/add", Map.of("dictName", "x", "dictValue", "y"), ADMIN),
                "父类值，分类code, 名称，字典值 不能为空！");
        // dictValue is left out, so the update is refused on the missing fields before id 1 is
        // ever looked up.
        assertRefused(call(HttpMethod.PUT, "/sysDict/child/update", Map.of("id", 1, "dictName", "x"), ADMIN), "ID，名称，字典值 不能为空！");

        call(HttpMethod.POST, "/sysDict/classify/add", Map.of("dictName", "分类", "dictValue", type), ADMIN);
        // A classify row is refused by the child update and delete endpoints, while an unknown id
        // gets "数据不存在".
        Long classify = id(type);
        assertRefused(call(HttpMethod.PUT, "/sysDict/child/update", Map.of("id", classify, "dictName", "x", "dictValue", "y"), ADMIN),
                "字典分类不允许操作");
        assertRefused(call(HttpMethod.DELETE, "/sysDict/child/delete?id=" + classify, null, ADMIN), "字典分类不允许操作");
        assertRefused(call(HttpMethod.DELETE, "/sysDict/child/delete?id=-1", null, ADMIN), "数据不存在");
    }
}
