package com.zennerix.mccms.common.core.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zennerix.mccms.common.core.entity.TaskTemplate;
import com.zennerix.mccms.common.model.task.TaskTemplateDTO;
import com.zennerix.mccms.common.model.task.TaskTemplateJsonVO;
import com.zennerix.mccms.common.model.task.TaskTemplateListVO;

import java.util.List;

/**
 * <p>
 * 用户默认任务进度模板表 服务类
 * </p>
 *
 */
public interface ITaskTemplateService extends IService<TaskTemplate> {

    /**
     * 查询用户的默认任务模板
     * @param modulus
     * @return
     */
    List<TaskTemplateListVO>  listByUser(String modulus);

    /**
     * 获取模板
     * @param templateId 模板Id
     * @param modulus 模块
     * @return
     */
    TaskTemplateJsonVO getTemplateByUser(Long templateId, String modulus);

    /**
     * 添加默认任务模板
     * @param templateDTO
     * @return
     */
    TaskTemplate add(TaskTemplateDTO templateDTO);

    /**
     * 删除模板
     * @param templateId 模板Id
     * @param modulus 模块
     * @return
     */
    Boolean deleteByUser(Long templateId, String modulus);
}
