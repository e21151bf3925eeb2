/*
 * Tests the income figures that a DSP reports upstream. It covers manual save and update, paging
 * with a comparison against our own exposure, Excel upload, and syncing revenue-share income into
 * `position_income`. Before each test, SQL creates a fresh DSP, two advert points and our exposure
 * rows for one random day. The fields `dsp`, `tag` and `day` hold that setup, and the `income`,
 * `excel` and `upload` helpers build every request from them, so they must only be used after the
 * setup has run.
 */
package com.zennerix.mccms.controller.dsp;

import static org.assertj.core.api.Assertions.assertThat;

import com.jayway.jsonpath.JsonPath;
import com.zennerix.mccms.McCmsTestBase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;

class UpperDspIncomeInfoControllerTest extends McCmsTestBase {

    /**
     * The id of the DSP inserted by the setup. Every request body and SQL check is scoped to it.
     */
    long dsp;
    String tag;
    String day;

    /** A DSP with two advert points (the second settled by revenue share) and our exposures on them. */
    @BeforeEach
    void dspWithAdvertPoints() {
        tag = "U" + System.nanoTime();
        // Month and day come from two separate `nanoTime` readings, giving a month of 1–12 and a
        // day of 1–28. Capping the day at 28 makes the date valid in every month. For example,
        // remainders 4 and 9 give `-05-10`.
        day = "2031-" + String.format("%02d-%02d", 1 + System.nanoTime() % 12, 1 + System.nanoTime() % 28);
        jdbc.update("insert into dsp(dsp_code, dsp_name) values (?, ?)", tag, tag + "平台");
        // The DSP is inserted by SQL rather than through the API, so its generated id is read back
        // by its unique code.
        dsp = jdbc.queryForObject("select id from dsp where dsp_code = ?", Long.class, tag);
        jdbc.update("insert into advert_point(dsp_id, app_id, app_name, position_id, position_name, settle_type) values "
                + "(?, 'app1', '应用一', ?, '开屏', 1), (?, 'app1', '应用一', ?, '信息流', 3)", dsp, tag + "p1", dsp, tag + "p2");
        // These rows give our exposure: p1 has 1000, and p2 has 300 + 100 = 400. The status checks
        // and the sync shares below are measured against these totals.
        jdbc.update("insert into position_income(datetime, position_id, dsp_id, point_position_id, total_open, settle_type, settle_config) values "
                + "(?, 'pos-a1-boot', ?, ?, 1000, 1, '50%'), (?, 'pos-a1-feed', ?, ?, 300, 1, '70%'), (?, 'pos-b1-video', ?, ?, 100, 2, null)",
                day, dsp, tag + "p1", day, dsp, tag + "p2", day, dsp, tag + "p2");
    }

    /**
     * Clicks are fixed at 7. The income is sent as a string so the server parses its format; more
     * than two decimals are refused.
     */
    Map<String, Object> income(String position, int open, String income) {
        return Map.of("datetime", day, "dspId", dsp, "appId", "app1", "positionId", position, "openNum", open, "clickNum", 7, "income", income);
    }

    String post(String path, Object body) {
        return call(HttpMethod.POST, "/upperDspIncomeInfo/" + path, body, ADMIN).getBody();
    }

    @Test
    void savedIncomesArePagedWithNamesAndComparedWithOurExposure() {
        assertThat(post("saveOrUpdate", income(tag + "p1", 1050, "12.50"))).isEqualTo("true");
        assertThat(post("saveOrUpdate", income(tag + "p2", 200, "30"))).isEqualTo("true");

        // Sorting by `openNum` ascending puts p2 (200) before p1 (1050), which fixes the order of
        // the names and statuses below.
        String page = call(HttpMethod.GET, "/upperDspIncomeInfo/page?dspContent=" + tag + "&sortField=openNum&upperAsc=true", null, ADMIN).getBody();
        assertThat(JsonPath.<List<String>>read(page, "$.records[*].positionName")).containsExactly("信息流", "开屏");
        assertThat(JsonPath.<List<String>>read(page, "$.records[*].dspName")).containsOnly(tag + "平台");
        // 1050 against our 1000 is within 10%, 200 against our 400 is not
        assertThat(JsonPath.<List<Integer>>read(page, "$.records[*].status")).containsExactly(0, 1);
        // the status filter comes before the paging
        String within = call(HttpMethod.GET, "/upperDspIncomeInfo/page?dspContent=" + tag + "&sortField=openNum&upperAsc=true&status=1&size=1", null, ADMIN).getBody();
        assertThat(JsonPath.<List<String>>read(within, "$.records[*].positionName")).containsExactly("开屏");
        // A total of 1 shows the filter ran before paging. Paging first would have put p2 alone on
        // page one and then filtered it away.
        assertThat(JsonPath.<Integer>read(within, "$.total")).isEqualTo(1);

        // Record 0 is p2 under the ascending sort, so the update below targets p2's row.
        Integer id = JsonPath.read(page, "$.records[0].id");
        // Adding `id` to the body turns `saveOrUpdate` into an update. The new 390 against our 400
        // is 2.5% off, so `status` becomes 1.
        Map<String, Object> changed = new HashMap<>(income(tag + "p2", 390, "31"));
        changed.put("id", id);
        post("saveOrUpdate", changed);
        String detail = call(HttpMethod.GET, "/upperDspIncomeInfo/detail?id=" + id, null, ADMIN).getBody();
        assertThat(JsonPath.<Integer>read(detail, "$.status")).isEqualTo(1);
        // The detail view takes `appName` and `settleType` from p2's advert point, which has
        // settle type 3.
        assertThat(JsonPath.<String>read(detail, "$.appName")).isEqualTo("应用一");
        assertThat(JsonPath.<Integer>read(detail, "$.settleType")).isEqualTo(3);
        assertThat(post("deletedById?id=" + id, null)).isEqualTo("true");

        // incomes whose advert points are gone are still listed, without their names
        jdbc.update("delete from advert_point where dsp_id = ?", dsp);
        assertThat(JsonPath.<List<String>>read(call(HttpMethod.GET, "/upperDspIncomeInfo/page?dspContent=" + tag, null, ADMIN).getBody(), "$.records[*].appName"))
                .containsExactly(null, null);
    }

    @Test
    void saveChecksItsFields() {
        post("saveOrUpdate", income(tag + "p1", 1, "1"));
        // The same day, DSP and position as the row just saved counts as a duplicate.
        assertThat(post("saveOrUpdate", income(tag + "p1", 1, "1"))).contains("该维度数据已存在 请勿重复添加！");
        // A position with no advert point for this DSP is refused, and the message names the DSP
        // id.
        assertThat(post("saveOrUpdate", income("none", 1, "1"))).contains("平台ID:" + dsp + "没有匹配的应用或者端点广告位！");
        // p2 is used because p1 already exists for the day, so only the three-decimal amount can
        // cause this refusal.
        assertThat(post("saveOrUpdate", income(tag + "p2", 1, "1.234"))).contains("收入金额格式有误！");
        // With no datetime, the time check fails before any other field is looked at.
        assertThat(post("saveOrUpdate", Map.of("dspId", dsp))).contains("时间参数不能为空！");
        assertThat(call(HttpMethod.GET, "/upperDspIncomeInfo/detail?id=-1", null, ADMIN).getBody()).contains("没有找到数据");
    }

    @Test
    void uploadedExcelSavesNewRowsAndUpdatesChangedIncomes() throws Exception {
        // Both rows are new, so both count in `updateQuantity`.
        assertThat(upload("income.xlsx", excel(new Object[]{tag + "p1", 1000, "10"}, new Object[]{tag + "p2", 400, "20"}))).contains("\"updateQuantity\":2");
        // p1 is unchanged and not counted. Only p2 (400 becomes 500) is updated, as the direct
        // query confirms.
        assertThat(upload("income.xlsx", excel(new Object[]{tag + "p1", 1000, "10"}, new Object[]{tag + "p2", 500, "25"}))).contains("\"updateQuantity\":1");
        assertThat(jdbc.queryForObject("select open_num from upper_dsp_income_info where dsp_id = ? and position_id = ?", Integer.class, dsp, tag + "p2")).isEqualTo(500);

        assertThat(upload("income.xlsx", excel(new Object[]{"nowhere", 1, "1"}))).contains("平台ID:" + dsp + "下无广告端广告位ID:nowhere");
        // The `.txt` file name alone is refused; the single byte is never read as a workbook.
        assertThat(upload("income.txt", new byte[]{1})).contains("只能上传xlsx或xls格式的文件。");
    }

    @Test
    void syncSharesTheUpperIncomeOfRevenueSharePointsByExposure() {
        // p1 has settle type 1 and p2 is the revenue-share point, so only p2's 1000 should reach
        // `position_income`.
        post("saveOrUpdate", income(tag + "p1", 1000, "500"));
        post("saveOrUpdate", income(tag + "p2", 400, "1000"));

        String synced = post("syncUpperDspIncome", Map.of("startTime", day, "endTime", day));
        assertThat(JsonPath.<String>read(synced, "$.desc")).isEqualTo("同步完成");
        // Sorting by `total_open` descending gives p1's 1000 row, then p2's 300 row, then p2's 100
        // row.
        List<Map<String, Object>> rows = jdbc.queryForList("select total_open, cast(total_income as decimal(16, 2)) total_income, cast(position_pre_income as decimal(16, 2)) position_pre_income, "
                + "cast(bxm_pre_income as decimal(16, 2)) bxm_pre_income from position_income "
                + "where dsp_id = ? order by total_open desc", dsp);
        // only the revenue-share point p2 is synced: 1000 shared 300:100, the 70% position keeps 525 of its 750
        assertThat(rows.get(0)).containsEntry("total_income", new BigDecimal("0.00"));
        // The 225 is what remains of 750 after the position's 525.
        assertThat(rows.get(1)).containsEntry("total_income", new BigDecimal("750.00")).containsEntry("position_pre_income", new BigDecimal("525.00"))
                .containsEntry("bxm_pre_income", new BigDecimal("225.00"));
        // 1000 × 100 / 400 = 250 goes to the row with settle type 2 and no config, and its
        // `position_pre_income` stays 0.
        assertThat(rows.get(2)).containsEntry("total_income", new BigDecimal("250.00")).containsEntry("position_pre_income", new BigDecimal("0.00"));
        // p2's upstream row is marked synced (1). This is why a second sync over the same day
        // finds nothing to do.
        assertThat(jdbc.queryForObject("select sync_status from upper_dsp_income_info where position_id = ?", Integer.class, tag + "p2")).isEqualTo(1);

        assertThat(JsonPath.<String>read(post("syncUpperDspIncome", Map.of("startTime", day, "endTime", day)), "$.desc")).isEqualTo("没有要同步的数据！");
        // A missing `endTime` is refused before any sync runs.
        assertThat(post("syncUpperDspIncome", Map.of("startTime", day))).contains("时间范围不能为空！");
    }

    /**
     * Builds an in-memory xlsx with a header row and one data row per `{positionId, openNum,
     * income}` array. The date, DSP id and click count (3) are the same for every row. Each array
     * must hold a String, an Integer and a String, or the casts below fail.
     */
    byte[] excel(Object[]... rows) throws IOException {
        try (XSSFWorkbook book = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = book.createSheet();
            Row head = sheet.createRow(0);
            String[] titles = {"日期", "平台ID", "广告端广告位ID", "曝光", "点击", "收入"};
            for (int i = 0; i < titles.length; i++) {
                head.createCell(i).setCellValue(titles[i]);
            }
            CellStyle dateStyle = book.createCellStyle();
            // The date cell gets a date format, so the upload reads a formatted date rather than a
            // bare serial number.
            dateStyle.setDataFormat(book.createDataFormat().getFormat("yyyy-mm-dd"));
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r + 1);
                row.createCell(0).setCellValue(new SimpleDateFormat("yyyy-MM-dd").parse(day));
                row.getCell(0).setCellStyle(dateStyle);
                // The DSP id is written as text, not as a number.
                row.createCell(1).setCellValue(String.valueOf(dsp));
                row.createCell(2).setCellValue((String) rows[r][0]);
                row.createCell(3).setCellValue((Integer) rows[r][1]);
                row.createCell(4).setCellValue(3);
                row.createCell(5).setCellValue(Double.parseDouble((String) rows[r][2]));
            }
            book.write(out);
            return out.toByteArray();
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    String upload(String name, byte[] content) {
        LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        // `ByteArrayResource` has no file name of its own. Overriding `getFilename` makes Spring
        // send the part as a named file, and the server checks that name's extension.
        form.add("file", new ByteArrayResource(content) {
            @Override
            public String getFilename() {
                return name;
            }
        });
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        // The multipart request goes through `rest` directly, so the admin token is set by hand in
        // the `token` header.
        headers.set("token", ADMIN);
        return rest.exchange("/upperDspIncomeInfo/upload", HttpMethod.POST, new HttpEntity<>(form, headers), String.class).getBody();
    }
}
