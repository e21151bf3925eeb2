/*
 * Tests the creative library. It uploads files, adds them as creatives with a tag, pages and reads
 * them, and refuses duplicates by md5. It opens, closes and retags creatives and checks the Redis
 * lists and hash that mirror them, as well as scene settings that reference them. Each test gets a
 * fresh tag from tags, which adds a dictionary group and two child tags. The Redis checks open
 * their own Jedis on localhost instead of using the app's pool.
 */
package com.zennerix.mccms.controller.position;

import static org.assertj.core.api.Assertions.assertThat;

import com.jayway.jsonpath.JsonPath;
import com.zennerix.mccms.McCmsTestBase;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import redis.clients.jedis.Jedis;

class CreativeControllerTest extends McCmsTestBase {

    /**
     * Unique per test through nanoTime, so Redis lists, names and dictionary rows do not collide
     * with earlier runs.
     */
    String tag;

    @BeforeEach
    void tags() {
        tag = "t" + System.nanoTime();
        jdbc.update("insert into sys_dict(type_code, parent_dict_value, dict_name, dict_value, is_dict_group) values"
                + " ('creative_tag', 'creative_tag', 'Style', ?, 0), ('creative_tag', ?, 'Cartoon', ?, 0), ('creative_tag', ?, 'Real', ?, 0)",
                tag, tag, tag + "x", tag, tag + "y");
    }

    /**
     * Each map key is both the multipart field name and the file name sent.
     */
    String upload(Map<String, byte[]> files) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        headers.set("token", ADMIN);
        MultiValueMap<String, Object> body = new LinkedMultiValueMap<>();
        files.forEach((name, content) -> body.add(name, new ByteArrayResource(content) {
            @Override
            public String getFilename() {
                return name;
            }
        }));
        return rest.exchange("/creative/upload", HttpMethod.POST, new HttpEntity<>(body, headers), String.class).getBody();
    }

    /**
     * All creatives are added in one request with the same tag string.
     */
    String add(String tags, Map<String, Object>... creatives) {
        return call(HttpMethod.POST, "/creative/add", Map.of("tags", tags, "creatives", List.of(creatives)), ADMIN).getBody();
    }

    String update(Object id, String name, int opened, String tags) {
        return call(HttpMethod.PUT, "/creative/update", Map.of("id", id, "creativeName", name, "opened", opened, "tags", tags), ADMIN).getBody();
    }

    String get(String path) {
        return call(HttpMethod.GET, path, null, ADMIN).getBody();
    }

    /**
     * Reads the whole Redis list ADX:CREATIVES:TAG:<tag>, from index 0 to -1.
     */
    static List<String> tagged(String tag) {
        try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
            return jedis.lrange("ADX:CREATIVES:TAG:" + tag, 0, -1);
        }
    }

    @Test
    void uploadedFilesBecomeLibraryCreatives() {
        String uploaded = upload(Map.of(tag + "-a.png", (tag + "a").getBytes(StandardCharsets.UTF_8),
                tag + "-b.png", (tag + "b").getBytes(StandardCharsets.UTF_8)));
        // The upload answers with a JSON array holding each file's fileName, url and md5.
        List<Map<String, String>> files = JsonPath.read(uploaded, "$");
        assertThat(files).extracting(f -> f.get("fileName")).containsExactlyInAnyOrder(tag + "-a.png", tag + "-b.png");
        Map<String, String> a = files.stream().filter(f -> f.get("fileName").endsWith("-a.png")).findFirst().orElseThrow();
        // The returned url serves the uploaded bytes back.
        assertThat(rest.getForObject(a.get("url"), String.class)).isEqualTo(tag + "a");
        // 501 KB is over the 500K limit, and the refusal names the file.
        assertThat(upload(Map.of("big.png", new byte[501 * 1024]))).contains("上传文件[big.png]大小不能超过500K！");

        assertThat(add(tag + "x", files.stream().map(f -> Map.<String, Object>of("creativeName", f.get("fileName"),
                "creativePicture", f.get("url"), "md5", f.get("md5"), "width", 640, "height", 360)).toArray(Map[]::new))).isEqualTo("true");
        String page = get("/creative/page?creativeNameKeyword=" + tag);
        // The page lists the records in the reverse of the upload response's order.
        assertThat(JsonPath.<List<String>>read(page, "$.records[*].creativeName"))
                .containsExactly(files.get(1).get("fileName"), files.get(0).get("fileName"));
        // Tags are shown as group-child names with a trailing comma. New creatives come back with
        // opened 0.
        assertThat(JsonPath.<List<String>>read(page, "$.records[*].tags")).containsOnly("Style-Cartoon,");
        assertThat(JsonPath.<List<Integer>>read(page, "$.records[*].opened")).containsOnly(0);
        // Adding a creative whose md5 is already stored is refused, and the message names the
        // existing file.
        assertThat(add("", Map.of("creativeName", "again", "md5", a.get("md5")))).contains("已存在相同的文件：" + tag + "-a.png;");

        // Because the page order is reversed, index 1 − indexOf(a) is a's record.
        Integer id = JsonPath.read(page, "$.records[" + (1 - files.indexOf(a)) + "].id");
        String detail = get("/creative/get?id=" + id);
        assertThat(JsonPath.<String>read(detail, "$.creativePicture")).isEqualTo(a.get("url"));
        assertThat(JsonPath.<List<String>>read(detail, "$.tagInfoList[*].tagName")).containsExactly("Style-Cartoon");
    }

    @Test
    void openingClosingAndRetaggingKeepTheCacheAndScenes() {
        // The creatives are added without pictures, only names, md5 and sizes.
        add(tag + "x", Map.of("creativeName", tag + "-1", "md5", tag + "1", "width", 640, "height", 360),
                Map.of("creativeName", tag + "-2", "md5", tag + "2", "width", 720, "height", 1280));
        List<Integer> ids = JsonPath.read(get("/creative/page?creativeNameKeyword=" + tag), "$.records[*].id");
        // The page is reversed, so ids.get(1) is the first creative added.
        String one = String.valueOf(ids.get(1));
        String two = String.valueOf(ids.get(0));
        String count = "/creative/getShortlistCreativeCount?positionId=pos-a1-feed&tags=" + tag + "x," + tag + "y";
        // Before any creative is opened, the shortlist count for pos-a1-feed with both tags is 0.
        assertThat(get(count)).isEqualTo("0");

        assertThat(update(one, tag + "-open", 1, tag + "x")).isEqualTo("true");
        update(two, tag + "-open2", 1, tag + "x");
        // Opening both with tag x puts both ids in x's Redis list, and the shortlist count becomes
        // 1.
        assertThat(tagged(tag + "x")).containsExactlyInAnyOrder(one, two);
        assertThat(get(count)).isEqualTo("1");
        try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
            // The ADX:CREATIVES hash holds the creative under its id, with the new name.
            assertThat(jedis.hget("ADX:CREATIVES", one)).contains(tag + "-open");
        }

        // Retagging one to y moves its id from x's list to y's list. The shortlist count for x
        // alone is then 0.
        update(one, tag + "-open", 1, tag + "y");
        assertThat(tagged(tag + "x")).containsExactly(two);
        assertThat(tagged(tag + "y")).containsExactly(one);
        assertThat(get("/creative/getShortlistCreativeCount?positionId=pos-a1-feed&tags=" + tag + "x")).isEqualTo("0");

        // The scene setting lists both ids in screen_value. Closing one removes it from y's list
        // and from screen_value, leaving only two.
        jdbc.update("insert into scene_setting(position_id, creative_source, screen_type, screen_value) values (?, 2, 2, ?)", tag, one + "," + two);
        update(one, tag + "-closed", 0, tag + "y");
        assertThat(tagged(tag + "y")).isEmpty();
        assertThat(jdbc.queryForObject("select screen_value from scene_setting where position_id = ?", String.class, tag)).isEqualTo(two);
        assertThat(JsonPath.<String>read(get("/creative/get?id=" + one), "$.creativeName")).isEqualTo(tag + "-closed");

        // A scene entrance creative with creative_source 1 is not a library creative, so get and
        // update both refuse its id.
        jdbc.update("insert into scene_dsp_entrance_creative(position_id, creative_name, creative_source) values (?, ?, 1)", tag, tag);
        Long manual = jdbc.queryForObject("select id from scene_dsp_entrance_creative where position_id = ?", Long.class, tag);
        assertRefused(call(HttpMethod.GET, "/creative/get?id=" + manual, null, ADMIN), "该文件并非素材库图片。");
        assertRefused(call(HttpMethod.PUT, "/creative/update", Map.of("id", manual, "opened", 1), ADMIN), "该文件并非素材库图片。");
    }
}
