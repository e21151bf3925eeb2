/*
 * Drives replacement creatives end to end. Files are uploaded as multipart and answered with their
 * md5 and url, and creatives built from them are added, found, updated and read. Each add or
 * update is expected to publish a cache push on the Redis channel ADX_SERVICE_CACHE_PUSH_NT,
 * captured with Pushes. A nanoTime tag in names, titles and sizes keeps each test's creatives
 * apart from others. The tests also check the validation messages of add and update, and list
 * related positions from rows inserted with JdbcTemplate.
 */
package com.zennerix.mccms.controller.creative;

import static org.assertj.core.api.Assertions.assertThat;

import com.jayway.jsonpath.JsonPath;
import com.zennerix.mccms.McCmsTestBase;
import com.zennerix.mccms.Pushes;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

class AdxReplaceCreativeControllerTest extends McCmsTestBase {

    /** Uploads a file; answers {md5, url}. */
    Map<String, String> upload(String name, String content) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        headers.set("token", ADMIN);
        MultiValueMap<String, Object> body = new LinkedMultiValueMap<>();
        // Overriding getFilename gives the part a file name, which Spring's form writer puts into
        // the part's Content-Disposition so it is sent as a file.
        body.add("file", new ByteArrayResource(content.getBytes(StandardCharsets.UTF_8)) {
            @Override
            public String getFilename() {
                return name;
            }
        });
        String answer = rest.exchange("/creative/replace/upload", HttpMethod.POST, new HttpEntity<>(body, headers), String.class).getBody();
        // The path $ reads the whole answer object as a map holding md5 and url.
        return JsonPath.read(answer, "$");
    }

    /**
     * Copies the upload answer into a mutable map and adds format, size and a fixed kb, so a
     * caller can still add video fields such as time and codeRate.
     */
    static Map<String, Object> file(Map<String, String> uploaded, String format, String size) {
        Map<String, Object> file = new HashMap<>(uploaded);
        file.putAll(Map.of("format", format, "size", size, "kb", 12.5));
        return file;
    }

    String add(Map<String, Object> creative) {
        return call(HttpMethod.POST, "/creative/replace/add", creative, ADMIN).getBody();
    }

    @Test
    void uploadedFilesMakeCreativesThatAreFoundAndPushed() throws Exception {
        String tag = "c" + System.nanoTime();
        Map<String, String> image = upload("a.jpg", "image " + tag);
        // The answered url serves back exactly the uploaded bytes.
        assertThat(rest.getForObject(image.get("url"), String.class)).isEqualTo("image " + tag);
        Map<String, String> video = upload("b.mp4", "video " + tag);

        List<String> pushed = Pushes.during("ADX_SERVICE_CACHE_PUSH_NT", () -> {
            add(Map.of("name", tag + "-image", "type", 1, "title", tag, "image", file(image, "jpg", "1280*720")));
            Map<String, Object> videoFile = file(video, "mp4", tag);
            videoFile.putAll(Map.of("time", 15, "codeRate", 800));
            add(Map.of("name", tag + "-video", "type", 2, "title", tag, "video", videoFile));
        });
        // Each of the two adds must produce exactly one push that names the replace-creative
        // service and contains the tag.
        assertThat(pushed).filteredOn(m -> m.contains("ADX_REPLACE_CREATIVE") && m.contains(tag)).hasSize(2);
        // Uploading the same content under another file name answers the same md5 and url, so a
        // file is identified by its content.
        assertThat(upload("again.jpg", "image " + tag)).isEqualTo(image);

        String found = call(HttpMethod.POST, "/creative/replace/find", Map.of("idOrName", tag), ADMIN).getBody();
        // Find by name answers the newest first, so the video, added second, is at records[0] and
        // gives its id.
        assertThat(JsonPath.<List<String>>read(found, "$.records[*].name")).containsExactly(tag + "-video", tag + "-image");
        Integer videoId = JsonPath.read(found, "$.records[0].id");
        // creativeSize set to the tag matches only the video, whose size was given as the tag.
        found = call(HttpMethod.POST, "/creative/replace/find", Map.of("idOrName", tag, "creativeSize", tag), ADMIN).getBody();
        assertThat(JsonPath.<List<Integer>>read(found, "$.records[*].video.time")).containsExactly(15);
        // A numeric idOrName finds by id; contains is used because other creatives may also match
        // those digits.
        found = call(HttpMethod.POST, "/creative/replace/find", Map.of("idOrName", String.valueOf(videoId)), ADMIN).getBody();
        assertThat(JsonPath.<List<Integer>>read(found, "$.records[*].id")).contains(videoId);
        String condition = call(HttpMethod.GET, "/creative/replace/condition", null, ADMIN).getBody();
        // sizeList holds a fixed first entry besides every size in use, including both sizes of
        // this test.
        assertThat(JsonPath.<List<String>>read(condition, "$.sizeList")).contains("空", tag, "1280*720");

        // The assertion runs inside the action, so the push window covers the update call itself.
        pushed = Pushes.during("ADX_SERVICE_CACHE_PUSH_NT", () -> assertThat(call(HttpMethod.POST, "/creative/replace/update",
                Map.of("id", videoId, "name", tag + "-renamed"), ADMIN).getBody()).isEqualTo("true"));
        assertThat(pushed).anySatisfy(m -> assertThat(m).contains(tag + "-renamed"));
        String got = call(HttpMethod.GET, "/creative/replace/get?id=" + videoId, null, ADMIN).getBody();
        assertThat(JsonPath.<String>read(got, "$.name")).isEqualTo(tag + "-renamed");
        // An update naming only id and name leaves the video file as it was.
        assertThat(JsonPath.<String>read(got, "$.video.url")).isEqualTo(video.get("url"));
    }

    @Test
    void addAndUpdateCheckTheirParameters() {
        String tag = "c" + System.nanoTime();
        Map<String, Object> image = file(upload("c.png", tag), "png", "64*64");
        String first = add(Map.of("name", tag, "type", 1, "title", tag, "image", image));
        // A second creative with the same image file is refused, and the message names the id of
        // the creative that already uses it.
        assertThat(add(Map.of("name", tag + "2", "type", 1, "title", tag, "image", image)))
                .contains("已有创意" + JsonPath.read(first, "$.id") + ",不可新建");
        // The refusals follow the order of the checks: an empty name or an unknown type, then a
        // file without url, then missing file parameters, then a video file without time and
        // codeRate.
        assertThat(add(Map.of("name", "", "type", 1))).contains("基本参数异常");
        assertThat(add(Map.of("name", tag, "type", 3))).contains("基本参数异常");
        assertThat(add(Map.of("name", tag, "type", 1, "icon", Map.of("md5", "x")))).contains("文件不能为空");
        assertThat(add(Map.of("name", tag, "type", 1, "icon", Map.of("url", "u", "md5", "x")))).contains("文件参数不能为空");
        assertThat(add(Map.of("name", tag, "type", 2, "video", image))).contains("视频参数不能为空");
        // An update carrying only an id is refused with the parameter message.
        assertThat(call(HttpMethod.POST, "/creative/replace/update", Map.of("id", 1), ADMIN).getBody()).contains("参数异常");
    }

    @Test
    void relatedPositionsAreListedWithTheirDsp() {
        String tag = "c" + System.nanoTime();
        // A creative without any files is accepted; its id is read as an Integer and widened for
        // the queries below.
        Long creative = JsonPath.<Integer>read(add(Map.of("name", tag, "type", 1, "title", tag)), "$.id").longValue();
        jdbc.update("insert into dsp(dsp_code, dsp_name, advertiser) values (?, ?, 42)", tag, tag);
        Long dsp = jdbc.queryForObject("select id from dsp where dsp_name = ?", Long.class, tag);
        jdbc.update("insert into position_dsp_pos(position_id, dsp_id) values (?, ?), (?, ?)", tag + "a", dsp, tag + "b", dsp);
        // is_delete is set to the result of position_id = tag+b, so the link to position a stays
        // live (0) and the link to position b is deleted (1).
        jdbc.update("insert into adx_replace_creative_pos_relate(creative_id, position_dsp_pos_id, is_delete)"
                + " select ?, id, position_id = ? from position_dsp_pos where position_id like ?", creative, tag + "b", tag + "%");

        String info = call(HttpMethod.GET, "/creative/replace/getRelatePosInfo?id=" + creative, null, ADMIN).getBody();
        // Only the live link is listed, with its DSP's name and the advertiser 42 answered as the
        // string "42"; relatePosNum likewise counts one.
        assertThat(JsonPath.<List<String>>read(info, "$[*].positionId")).containsExactly(tag + "a");
        assertThat(JsonPath.<List<String>>read(info, "$[*].dspName")).containsExactly(tag);
        assertThat(JsonPath.<List<String>>read(info, "$[*].advertId")).containsExactly("42");
        String got = call(HttpMethod.GET, "/creative/replace/get?id=" + creative, null, ADMIN).getBody();
        assertThat(JsonPath.<Integer>read(got, "$.relatePosNum")).isEqualTo(1);
    }
}
