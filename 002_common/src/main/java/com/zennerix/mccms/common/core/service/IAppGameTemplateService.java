package com.zennerix.mccms.common.core.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.entity.AppGameTemplate;
import com.zennerix.mccms.common.model.app.AppGameTemplateAuditDTO;
import com.zennerix.mccms.common.model.app.AppGameTemplateDTO;
import com.zennerix.mccms.common.model.app.AppGameTemplateDetailVO;
import com.zennerix.mccms.common.model.app.AppGameTemplateListVO;
import com.zennerix.mccms.common.model.app.AppGameTemplateQueryDTO;

/**
 * 游戏模板配置 服务层
 *
 **/
public interface IAppGameTemplateService extends BaseService<AppGameTemplate> {

    /**
     * 根据分页信息、应用id、广告位id查询列表
     *
     * @param page
     * @param dto
     * @return
     */
    Page<AppGameTemplateListVO> pageBySearch(UserVo user, Page page, AppGameTemplateQueryDTO dto);

    /**
     * 查询模板详情
     *
     * @param id
     * @return
     */
    AppGameTemplateDetailVO getDetail(Long id);

    /**
     * 新增游戏模板
     *
     * @param dto
     * @return
     */
    Boolean add(UserVo user, AppGameTemplateDTO dto);

    /**
     * 修改游戏h5模板
     *
     * @param template
     * @return
     */
    Boolean update(UserVo user, AppGameTemplateDTO template);

    /**
     * 审核游戏h5模板
     *
     * @param dto
     * @return
     */
    Boolean audit(UserVo user, AppGameTemplateAuditDTO dto);

    /**
     * 同步数据到算法，整体同步模板列表到算法、用户激活和模板的关系
     *
     * @return
     */
    Boolean syncData();

    /**
     * 上架或下架h5模板
     *
     * @param id 模板id
     * @param status 状态 0 上架  1 下架
     * @return
     */
    Boolean updateStatus(String id, Integer status);
}
