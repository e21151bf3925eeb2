/*
 * Combines three back ends for ad-position components. These are the developer back-end's position
 * records, the component platform's catalogue and bindings, and the data platform's delivery
 * statistics. Reads either apply the MJ filter or reshape remote pages into MyBatis-Plus pages.
 * update writes the binding to the component platform first, then the position's config flag.
 * Statistics pages are filled in with position names from PositionIntegration, using one batched
 * lookup per page.
 */
package com.zennerix.mccms.common.manager.position.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.datapark.web.model.AssemblyData;
import com.zennerix.mccms.common.helper.constant.CommonConstant;
import com.zennerix.mccms.common.helper.util.UserRoleUtil;
import com.zennerix.mccms.common.integration.assembly.AssemblyIntegration;
import com.zennerix.mccms.common.integration.assembly.AssemblyList;
import com.zennerix.mccms.common.integration.assembly.PageModel;
import com.zennerix.mccms.common.integration.datapark.DataparkWebIntegration;
import com.zennerix.mccms.common.integration.ssp.position.PositionAssemblyIntegration;
import com.zennerix.mccms.common.integration.ssp.position.PositionIntegration;
import com.zennerix.mccms.common.manager.position.PositionAssemblyService;
import com.zennerix.mccms.common.model.position.PositionAssemblyDataVO;
import com.zennerix.mccms.common.model.position.PositionAssemblyTotalQueryDTO;
import com.zennerix.mccms.common.model.position.PositionAssemblyUpdateDTO;
import com.zennerix.mcssp.common.entity.IDAndNameVO;
import com.zennerix.mcssp.facade.model.position.PositionAssemblyFacadeDTO;
import com.zennerix.mcssp.facade.model.position.PositionAssemblyFacadeQueryDTO;
import com.zennerix.mcssp.facade.model.position.PositionAssemblyFacadeVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 广告位组件
 */
@Service
public class PositionAssemblyServiceImpl implements PositionAssemblyService {

    @Autowired
    private PositionAssemblyIntegration positionAssemblyIntegration;
    @Autowired
    private AssemblyIntegration assemblyIntegration;
    @Autowired
    private DataparkWebIntegration dataparkWebIntegration;
    @Autowired
    private PositionIntegration positionIntegration;

    @Override
    public IPage<PositionAssemblyFacadeVO> page(final UserVo user, final PositionAssemblyFacadeQueryDTO assemblyQueryDTO) {
        // 媒介只能查看自己开发者的广告位
        if (UserRoleUtil.isMj(user)) {
            // Mutates the incoming DTO, as the app and developer services do.
            assemblyQueryDTO.setMjCode(user.getUsername());
        }
        return positionAssemblyIntegration.page(assemblyQueryDTO);
    }

    @Override
    public List<IDAndNameVO> assemblyList() {
        // Converts each platform component into an id-and-name pair, turning the id into a string
        // to fit IDAndNameVO.
        return assemblyIntegration.list().stream().map(a -> new IDAndNameVO(String.valueOf(a.getId()), a.getName())).collect(Collectors.toList());
    }

    @Override
    public IPage<AssemblyList> positionBindAssemblyPage(final Page page, String positionId, String pname) {
        // The page argument supplies only the page number and size. Totals and records come from
        // the component platform's PageModel.
        PageModel<AssemblyList> model = assemblyIntegration.page(positionId, pname, page.getCurrent(), page.getSize());
        // The Page constructor takes current, size, total, matching pageNum, pageSize and total
        // from the model.
        Page<AssemblyList> result = new Page<>(model.getPageNum(), model.getPageSize(), model.getTotal());
        return result.setRecords(model.getList());
    }

    /**
     * 广告位绑定的组件改为 pids，并在开发者后台标记广告位是否配置了组件
     */
    @Override
    public Boolean update(final UserVo user, final PositionAssemblyUpdateDTO updatedDTO) {
        // A blank pids value means every binding is removed, so the flag is CLOSE. Any non-blank
        // value sets OPEN.
        updatedDTO.setConfigFlag(StringUtils.isBlank(updatedDTO.getPids()) ? CommonConstant.StatusFlag.CLOSE : CommonConstant.StatusFlag.OPEN);
        updatedDTO.setModifyUser(user.getUsername());
        // && short-circuits. If the component platform rejects the bind, the position flag is not
        // updated. A successful bind is not undone if the second update fails.
        return assemblyIntegration.bind(updatedDTO.getPositionId(), updatedDTO.getPids()) && positionAssemblyIntegration.update(updatedDTO);
    }

    @Override
    public Boolean updateCloseFlag(final UserVo user, final PositionAssemblyFacadeDTO assemblyFacadeDTO) {
        // Records the acting user on the DTO before forwarding it.
        assemblyFacadeDTO.setModifyUser(user.getUsername());
        return positionAssemblyIntegration.updateCloseFlag(assemblyFacadeDTO);
    }

    @Override
    public IPage<PositionAssemblyDataVO> assemblyTotalDataPage(final Page page, final PositionAssemblyTotalQueryDTO queryCondition) {
        return withPositionName(dataparkWebIntegration.getAssemblyTotalData(page, queryCondition));
    }

    @Override
    public IPage<PositionAssemblyDataVO> assemblyDetailDataPage(final Page page, final PositionAssemblyTotalQueryDTO queryCondition) {
        return withPositionName(dataparkWebIntegration.getAssemblyDetailData(page, queryCondition));
    }

    /**
     * Builds a positionId-to-name map from a single lookup over the distinct ids on this page. It
     * then converts each record, copying matching properties and adding the name. A position
     * missing from the lookup leaves positionName null. If two lookup results share a positionId,
     * the later one wins.
     */
    private IPage<PositionAssemblyDataVO> withPositionName(IPage<AssemblyData> data) {
        Map<String, String> names = new HashMap<>();
        // distinct stops repeated ids, such as the same position on several days of the detail
        // page, from being sent more than once.
        positionIntegration.findListByPositionIds(data.getRecords().stream().map(AssemblyData::getPositionId).distinct().collect(Collectors.toList()))
                .forEach(p -> names.put(p.getPositionId(), p.getPositionName()));
        return data.convert(d -> {
            PositionAssemblyDataVO vo = new PositionAssemblyDataVO();
            BeanUtils.copyProperties(d, vo);
            vo.setPositionName(names.get(d.getPositionId()));
            return vo;
        });
    }
}
