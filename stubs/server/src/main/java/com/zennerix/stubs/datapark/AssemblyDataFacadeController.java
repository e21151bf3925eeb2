/*
 * Stand-in for the datapark service's assembly (component) statistics: the daily rows of
 * datapark-assembly-data.json, summed per position or listed per day for the days asked.
 */
package com.zennerix.stubs.datapark;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.datapark.web.model.AssemblyData;
import com.zennerix.datapark.web.service.AssemblyDataFacadeService;
import com.zennerix.stubs.ssp.SspData;
import com.zennerix.warcar.utils.response.ResultModel;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class AssemblyDataFacadeController implements AssemblyDataFacadeService {

    private final List<AssemblyData> rows;

    public AssemblyDataFacadeController() throws IOException {
        try (InputStream in = getClass().getResourceAsStream("/datapark-assembly-data.json")) {
            rows = JSON.parseArray(new String(in.readAllBytes(), StandardCharsets.UTF_8), AssemblyData.class);
        }
    }

    private Stream<AssemblyData> rows(String positionId, String startDate, String endDate) {
        return rows.stream().filter(r -> StringUtils.isEmpty(positionId) || positionId.equals(r.getPositionId()))
                .filter(r -> StringUtils.isEmpty(startDate) || r.getThedate().compareTo(startDate) >= 0)
                .filter(r -> StringUtils.isEmpty(endDate) || r.getThedate().compareTo(endDate) <= 0);
    }

    @Override
    public ResultModel<Page<AssemblyData>> total(String positionId, String startDate, String endDate, long current, long size) {
        List<AssemblyData> sums = rows(positionId, startDate, endDate).collect(Collectors.groupingBy(AssemblyData::getPositionId))
                .entrySet().stream().map(e -> {
                    AssemblyData sum = new AssemblyData();
                    sum.setPositionId(e.getKey());
                    sum.setExposurePv(e.getValue().stream().mapToLong(AssemblyData::getExposurePv).sum());
                    sum.setClickPv(e.getValue().stream().mapToLong(AssemblyData::getClickPv).sum());
                    return sum;
                }).sorted(Comparator.comparing(AssemblyData::getExposurePv).reversed()).collect(Collectors.toList());
        return new ResultModel<>(SspData.page(sums, current, size));
    }

    @Override
    public ResultModel<Page<AssemblyData>> detail(String positionId, String startDate, String endDate, long current, long size) {
        return new ResultModel<>(SspData.page(rows(positionId, startDate, endDate)
                .sorted(Comparator.comparing(AssemblyData::getThedate).reversed()).collect(Collectors.toList()), current, size));
    }
}
