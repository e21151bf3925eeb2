package com.zennerix.mccms.common.manager.position;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.integration.assembly.AssemblyList;
import com.zennerix.mccms.common.model.position.PositionAssemblyDataVO;
import com.zennerix.mccms.common.model.position.PositionAssemblyTotalQueryDTO;
import com.zennerix.mccms.common.model.position.PositionAssemblyUpdateDTO;
import com.zennerix.mcssp.common.entity.IDAndNameVO;
import com.zennerix.mcssp.facade.model.position.PositionAssemblyFacadeDTO;
import com.zennerix.mcssp.facade.model.position.PositionAssemblyFacadeQueryDTO;
import com.zennerix.mcssp.facade.model.position.PositionAssemblyFacadeVO;

import java.util.List;

/**
 * Position assembly (combination) operations. page, update and updateCloseFlag take the acting
 * user. positionBindAssemblyPage and the two data-board queries take only a MyBatis-Plus Page,
 * with no user, so the caller sets current and size on that Page. The total and detail boards
 * share the same query DTO type. assemblyList takes no arguments and returns id/name pairs.
 */
public interface PositionAssemblyService {
    /**
     * 广告位管理分页
     *
     * @param user         用户实体
     * @param assemblyQueryDTO 查询参数
     * @return IPage<PositionAssemblyFacadeVO>
     */
    IPage<PositionAssemblyFacadeVO> page(final UserVo user, final PositionAssemblyFacadeQueryDTO assemblyQueryDTO);

    /**
     * 获取组合名称和ID信息
     *
     * @return List<IDAndNameVO>
     */
    List<IDAndNameVO> assemblyList();

    /**
     * 限价组合广告位
     *
     * @param page         分页
     * @param positionId   广告位ID
     * @param pname        组合名称
     * @return IPage<AssemblyList>
     */
    IPage<AssemblyList> positionBindAssemblyPage(final Page page, String positionId, String pname);

    /**
     * 修改广告位组合的管理后台备注名称，广告组合名称和限价
     *
     * @param updatedDTO 查询参数
     * @return Boolean
     */
    Boolean update(final UserVo user, final PositionAssemblyUpdateDTO updatedDTO);

    /**
     * 一键关闭对应的组合广告位流量
     *
     * @param assemblyFacadeDTO 查询参数
     * @return Boolean
     */
    Boolean updateCloseFlag(final UserVo user, final PositionAssemblyFacadeDTO assemblyFacadeDTO);

    /**
     * 组合广告位总数据看板
     *
     * @param page       分页
     * @param queryCondition 查询条件
     * @return IPage<PositionAssemblyDataVO>
     */
    IPage<PositionAssemblyDataVO> assemblyTotalDataPage(final Page page, final PositionAssemblyTotalQueryDTO queryCondition);

    /**
     * 组合广告位详细数据看板
     *
     * @param page 分页
     * @param queryCondition 查询条件
     * @return IPage<PositionAssemblyDataVO>
     */
    IPage<PositionAssemblyDataVO> assemblyDetailDataPage(final Page page, final PositionAssemblyTotalQueryDTO queryCondition);
}
