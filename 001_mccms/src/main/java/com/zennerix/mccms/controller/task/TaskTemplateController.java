/*
 * Serves /taskTemplate endpoints that tie every template operation to the username of the
 * requesting user from getUser. List, get and delete pass that username to the service along with
 * the id, so lookups are per owner. Add stamps the username as creator together with the current
 * time before saving. Add answers true once the service returns, while delete returns the
 * service's own Boolean.
 */
package com.zennerix.mccms.controller.task;

import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.service.ITaskTemplateService;
import com.zennerix.mccms.common.model.task.TaskTemplateDTO;
import com.zennerix.mccms.common.model.task.TaskTemplateJsonVO;
import com.zennerix.mccms.common.model.task.TaskTemplateListVO;
import com.zennerix.mccms.controller.base.HelperBaseController;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 任务模板前端控制器
 * </p>
 */
@RestController
@RequestMapping("/taskTemplate")
public class TaskTemplateController extends HelperBaseController {

    @Autowired
    private ITaskTemplateService iTaskTemplateService;

    /**
     * 根据用户名查询所有任务模板列表
     *
     * @param request  request
     * @param response response
     * @return ResponseEntity<List<TaskTemplateListVO>>
     */
    @GetMapping("/list")
    public ResponseEntity<List<TaskTemplateListVO>> list(HttpServletRequest request, HttpServletResponse response) {
        // The username is the only filter supplied, so the result covers only the templates the
        // service links to this user.
        UserVo user = getUser(request, response);
        return ResponseEntity.ok(iTaskTemplateService.listByUser(user.getUsername()));
    }

    /**
     * 根据模板编号获取模板详情
     *
     * @param id       主键
     * @param request  request
     * @param response response
     * @return ResponseEntity<TaskTemplateJsonVO>
     */
    @GetMapping("/get")
    public ResponseEntity<TaskTemplateJsonVO> get(Long id, HttpServletRequest request, HttpServletResponse response) {
        // id is bound from the request parameters without being marked required, so a request
        // without it passes null through to the service.
        UserVo user = getUser(request, response);
        return ResponseEntity.ok(iTaskTemplateService.getTemplateByUser(id, user.getUsername()));
    }

    /**
     * 新增模板
     *
     * @param dto      dto
     * @param request  request
     * @param response response
     * @return ResponseEntity<Boolean>
     */
    @PostMapping("/add")
    public ResponseEntity<Boolean> add(@RequestBody TaskTemplateDTO dto, HttpServletRequest request, HttpServletResponse response) {
        UserVo user = getUser(request, response);
        dto.setCreateUser(user.getUsername());
        dto.setCreateTime(new Date());
        // The return value of add is not used; the endpoint reports true whenever the call
        // completes without throwing.
        iTaskTemplateService.add(dto);
        return ResponseEntity.ok(Boolean.TRUE);
    }

    /**
     * 删除模板
     *
     * @param dto      dto
     * @param request  request
     * @param response response
     * @return ResponseEntity<Boolean>
     */
    @PutMapping("/delete")
    public ResponseEntity<Boolean> delete(@RequestBody TaskTemplateDTO dto, HttpServletRequest request, HttpServletResponse response) {
        UserVo user = getUser(request, response);
        // Delete is mapped to PUT and reads only the id from the body; the other DTO fields are
        // ignored.
        return ResponseEntity.ok(iTaskTemplateService.deleteByUser(dto.getId(), user.getUsername()));
    }
}
