/*
 * Handles /upperDspIncomeInfo endpoints for income records of upstream DSPs: paging, reading,
 * editing, spreadsheet upload and manual sync. Upload checks the file before anything else. It
 * then resolves the logged-in user from the request and passes both the user and the file to
 * UpperDspIncomeInfoService.uploadIncome. The other handlers forward their parameters to the same
 * service and wrap its result.
 */
package com.zennerix.mccms.controller.dsp;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.entity.UpperDspIncomeInfo;
import com.zennerix.mccms.common.core.mapper.UpperDspIncomeInfoMapper;
import com.zennerix.mccms.common.core.service.UpperDspIncomeInfoService;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.model.dsp.upper.UpperDspIncomePageDTO;
import com.zennerix.mccms.common.model.dsp.upper.UpperDspIncomeSyncDTO;
import com.zennerix.mccms.common.model.dsp.upper.UpperDspIncomeSyncVO;
import com.zennerix.mccms.common.model.dsp.upper.UpperDspIncomeUploadVO;
import com.zennerix.mccms.common.model.dsp.upper.UpperDspIncomeVO;
import com.zennerix.mccms.controller.base.HelperBaseController;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping(value = "/upperDspIncomeInfo")
public class UpperDspIncomeInfoController extends HelperBaseController {
  @Autowired
  private UpperDspIncomeInfoService upperDspIncomeInfoService;

  @Resource
  private UpperDspIncomeInfoMapper upperDspIncomeInfoMapper;


  @GetMapping(value = "page")
  public ResponseEntity<IPage<UpperDspIncomeVO>> page(Page<UpperDspIncomeInfo> page, UpperDspIncomePageDTO param) {
    return ResponseEntity.ok(upperDspIncomeInfoService.pageList(page, param));
  }

  @PostMapping(value = "/upload")
  public ResponseEntity<UpperDspIncomeUploadVO> upload(@RequestParam("file") MultipartFile file, HttpServletRequest request, HttpServletResponse response) {
    // An empty upload is rejected with McCmsException before the file name or the user is
    // examined.
    if (file.isEmpty()) {
      throw new McCmsException("上传文件不能为空！");
    }
    String fileName = file.getOriginalFilename();
    // The suffix is the text after the last dot, so report.XLSX gives XLSX, and a name without a
    // dot yields the whole name, which then fails the check below.
    String suffix = fileName.substring(fileName.lastIndexOf(".") + 1);
    // The comparison ignores case, so xls, XLS, xlsx and XLSX all pass, and anything else throws.
    if (("xlsx".equalsIgnoreCase(suffix) || "xls".equalsIgnoreCase(suffix)) == Boolean.FALSE) {
      throw new McCmsException("只能上传xlsx或xls格式的文件。");
    }
    //获取当前登录人信息
    UserVo user = getUser(request, response);
    // The user is resolved only after the file passes both checks, and uploadIncome receives it
    // together with the unparsed file.
    return ResponseEntity.ok(upperDspIncomeInfoService.uploadIncome(user, file));
  }

  @GetMapping(value = "detail")
  public ResponseEntity<UpperDspIncomeVO> getById(Long id) {
    return ResponseEntity.ok(upperDspIncomeInfoService.getInfoById(id));
  }

  @PostMapping(value = "saveOrUpdate")
  public ResponseEntity<Boolean> edit(@RequestBody UpperDspIncomeInfo param) {
    // A single endpoint serves both create and update, and which one happens is decided inside
    // edit.
    return ResponseEntity.ok(upperDspIncomeInfoService.edit(param));
  }


  @PostMapping(value = "deletedById")
  @Deprecated
  public ResponseEntity<Boolean> operateForDeleted(Long id) {
    return ResponseEntity.ok(Boolean.TRUE);
  }

  /**
   *  手动同步上家dsp收益数据
   */
  @PostMapping(value = "syncUpperDspIncome")
  public ResponseEntity<UpperDspIncomeSyncVO> syncUpperDspIncome(@RequestBody UpperDspIncomeSyncDTO param) {
    // Sync parameters arrive in a JSON body, and the service's summary object is returned as is.
    return ResponseEntity.ok(upperDspIncomeInfoService.syncUpperDspIncome(param));
  }
}
