/*
 * Stores named templates whose content is kept as a fastjson string and parsed back into
 * TaskTemplateJsonVO when read. Reads and deletes first load the row by id and compare its
 * createUser with the caller's name, throwing McCmsException if the row is missing or belongs to
 * someone else.
 */
package com.zennerix.mccms.common.core.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zennerix.mccms.common.core.entity.TaskTemplate;
import com.zennerix.mccms.common.core.mapper.TaskTemplateMapper;
import com.zennerix.mccms.common.core.service.ITaskTemplateService;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.model.task.TaskTemplateDTO;
import com.zennerix.mccms.common.model.task.TaskTemplateJsonVO;
import com.zennerix.mccms.common.model.task.TaskTemplateListVO;
import com.zennerix.mccms.common.model.task.TaskTemplateQueryDTO;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 投放条件模板设置表 服务实现类
 * </p>
 */
@Service
public class TaskTemplateServiceImpl extends ServiceImpl<TaskTemplateMapper, TaskTemplate> implements ITaskTemplateService {

    @Override
    public List<TaskTemplateListVO> listByUser(String userName) {
        TaskTemplateQueryDTO queryDTO = new TaskTemplateQueryDTO();
        queryDTO.setCreateUser(userName);
        // The query DTO has only createUser set, so the mapper filters by that user alone.
        return baseMapper.list(queryDTO);
    }

    @Override
    public TaskTemplateJsonVO getTemplateByUser(Long id, String userName) {
        TaskTemplate template = baseMapper.selectById(id);
        if (null == template) {
            throw new McCmsException("模板不存在或已删除");
        }
        // Objects.equals is null-safe: a template whose createUser is null matches only a null
        // userName.
        if (!Objects.equals(template.getCreateUser(), userName)) {
            throw new McCmsException("非本人模板");
        }
        // Empty stored content returns null instead of being parsed.
        if (StringUtils.isEmpty(template.getTemplateContent())) {
            return null;
        }
        return JSON.parseObject(template.getTemplateContent(), TaskTemplateJsonVO.class);
    }

    @Override
    public TaskTemplate add(TaskTemplateDTO dto) {
        if (StringUtils.isEmpty(dto.getTemplateName())) {
            throw new McCmsException("模板名称不能为空");
        }
        if (null == dto.getJson()) {
            throw new McCmsException("模板内容不能为空");
        }
        // The JSON payload is serialised into templateContent before the insert, and the dto
        // itself is inserted and returned as the entity.
        dto.setTemplateContent(JSON.toJSONString(dto.getJson()));
        baseMapper.insert(dto);
        return dto;
    }

    @Override
    public Boolean deleteByUser(Long id, String userName) {
        TaskTemplate template = baseMapper.selectById(id);
        if (null == template) {
            throw new McCmsException("模板不存在或已删除");
        }
        if (!Objects.equals(template.getCreateUser(), userName)) {
            throw new McCmsException("非本人模板");
        }
        // Returns true only when the delete call reports at least one row removed.
        return baseMapper.deleteById(id) > 0;
    }

}
