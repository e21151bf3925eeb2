/*
 * Wraps the data platform's Feign facades for daily creative data and for component delivery
 * statistics, unwrapping their ResultModel envelopes. When a result fails, each method logs the
 * error description and returns an empty list or empty page instead of throwing. Callers therefore
 * cannot tell a failure apart from an absence of data. The two component queries share
 * assemblyData for this unwrapping.
 */
package com.zennerix.mccms.common.integration.datapark;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.datapark.web.model.AssemblyData;
import com.zennerix.datapark.web.model.SspCreativeDaily;
import com.zennerix.datapark.web.service.AssemblyDataFacadeService;
import com.zennerix.datapark.web.service.SspCreativeDailyFacadeService;
import com.zennerix.mccms.common.helper.util.PageFactory;
import com.zennerix.mccms.common.model.position.PositionAssemblyTotalQueryDTO;
import com.zennerix.warcar.utils.response.ResultModel;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Configuration;

/**
 * 数据平台（datapark）数据查询
 **/
@EnableFeignClients(value = {"com.zennerix.datapark"})
@Configuration
public class DataparkWebIntegration {

    private static final Logger log = LoggerFactory.getLogger(DataparkWebIntegration.class);

    // Both facade fields are Feign clients, enabled by the client scan declared on this class.
    @Autowired
    private SspCreativeDailyFacadeService sspCreativeDailyFacadeService;

    @Autowired
    private AssemblyDataFacadeService assemblyDataFacadeService;

    /**
     * 创意的日数据（按日期、创意ID）
     */
    public List<SspCreativeDaily> getCreativeData(SspCreativeDaily query) {
        ResultModel<List<SspCreativeDaily>> resultModel = sspCreativeDailyFacadeService.getCreativeData(query);
        if (resultModel.isSuccessed()) {
            return resultModel.getReturnValue();
        }
        log.error("数据平台异常，查询创意数据失败：{}", resultModel.getErrorDesc());
        return Collections.emptyList();
    }

    /**
     * 组件投放汇总（按广告位）
     */
    public IPage<AssemblyData> getAssemblyTotalData(Page page, PositionAssemblyTotalQueryDTO dto) {
        // Passes only the page's current number and size. The page returned comes from the remote
        // side, not from the page argument.
        return assemblyData(assemblyDataFacadeService.total(dto.getPositionId(), dto.getStartDate(), dto.getEndDate(), page.getCurrent(), page.getSize()));
    }

    /**
     * 组件投放明细（广告位按日）
     */
    public IPage<AssemblyData> getAssemblyDetailData(Page page, PositionAssemblyTotalQueryDTO dto) {
        return assemblyData(assemblyDataFacadeService.detail(dto.getPositionId(), dto.getStartDate(), dto.getEndDate(), page.getCurrent(), page.getSize()));
    }

    // Only isSuccessed decides the branch, so a successful result with a null return value is
    // passed through as null.
    private IPage<AssemblyData> assemblyData(ResultModel<Page<AssemblyData>> resultModel) {
        if (resultModel.isSuccessed()) {
            return resultModel.getReturnValue();
        }
        log.error("数据平台异常，查询组件数据失败：{}", resultModel.getErrorDesc());
        return PageFactory.noData();
    }
}
