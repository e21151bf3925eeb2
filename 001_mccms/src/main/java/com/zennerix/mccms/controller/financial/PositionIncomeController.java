/*
 * Exposes HTTP endpoints under /positionIncome that check request input and then pass each call to
 * the position income service, or, for /findPanguIncome, to the Pangu income service. Handlers
 * that act for a user (findAll, update, upload, syncChannelData) resolve the current user through
 * the inherited getUser before delegating, while init, findPanguIncome and publish run without
 * one. Validation failures are raised as McCmsException before any service call, so the service is
 * not reached when a check fails. The controller keeps no state beyond the two injected services.
 */
package com.zennerix.mccms.controller.financial;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.entity.PositionIncomePangu;
import com.zennerix.mccms.common.core.service.IPositionIncomePanguService;
import com.zennerix.mccms.common.core.service.IPositionIncomeService;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.model.income.PositionIncomeDTO;
import com.zennerix.mccms.common.model.income.PositionIncomePublishDTO;
import com.zennerix.mccms.common.model.income.PositionIncomeQueryDTO;
import com.zennerix.mccms.common.model.income.PositionIncomeSyncDTO;
import com.zennerix.mccms.common.model.income.PositionIncomeUploadVO;
import com.zennerix.mccms.common.model.income.PositionIncomeVO;
import com.zennerix.mccms.controller.base.HelperBaseController;
import com.zennerix.mcssp.common.util.DateUtil;
import com.zennerix.warcar.aspect.before.LogBefore;
import com.zennerix.warcar.utils.localdate.LocalDateTimeHelper;

import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/positionIncome")
public class PositionIncomeController extends HelperBaseController {

    private final static Logger log = LoggerFactory.getLogger(PositionIncomeController.class);

    @Autowired
    private IPositionIncomeService iPositionIncomeService;

    @Autowired
    private IPositionIncomePanguService iPositionIncomePanguService;



    /**
     * Asks the service to initialise income data for one day. The caller may pass date as
     * yyyy-MM-dd; a blank or missing value is replaced by the previous day.
     */
    @LogBefore(operType = "/positionIncome/init", keyName = "每天定时初始化广告位收益")
    @GetMapping("/init")
    public ResponseEntity<Boolean> init(@RequestParam(value = "date", required = false) String date) {

        if (StringUtils.isBlank(date)) {
            // plusDays(-1L) steps back one calendar day from the current server time, so a call at
            // any hour targets the whole previous day.
            date = LocalDateTimeHelper.formatToString(LocalDateTime.now().plusDays(-1L), "yyyy-MM-dd");
        }

        final Boolean result = iPositionIncomeService.init(date);
        log.info("Init Position Income data[{}] [{}].", date, result);
        return ResponseEntity.ok(result);
    }

    @GetMapping("/findAll")
    public ResponseEntity<IPage<PositionIncomeVO>> findAll(PositionIncomeQueryDTO positionIncomeQueryDTO,
                                                           HttpServletRequest request, HttpServletResponse response) {

        // Rejects an unbounded search: at least one of positionId or datetime must be non-blank.
        // isBlank treats null, empty and whitespace alike, and this check runs before the user is
        // resolved.
        if (StringUtils.isBlank(positionIncomeQueryDTO.getPositionId()) && StringUtils.isBlank(positionIncomeQueryDTO.getDatetime())) {
            throw new McCmsException("广告位ID或者时间必须要有一个！");
        }

        final UserVo user = getUser(request, response);

        return ResponseEntity.ok(iPositionIncomeService.findAll(user, positionIncomeQueryDTO));
    }

    @GetMapping("/findPanguIncome")
    public ResponseEntity<List<PositionIncomePangu>> findPangu(@RequestParam("id") Long id,  HttpServletRequest request, HttpServletResponse response){

        // Returns Pangu income rows whose position_income_id column equals the given id. The
        // filter uses the literal column name, so it must match the table column if the mapping
        // changes.
        return ResponseEntity.ok(iPositionIncomePanguService.findListByOneParam("position_income_id", id));
    }

    @LogBefore(operType = "/positionIncome/update", keyName = "修改广告位收益")
    @PostMapping("/update")
    public ResponseEntity<Boolean> update(@Validated @RequestBody PositionIncomeDTO positionIncomeDTO, HttpServletRequest request, HttpServletResponse response) {

        final UserVo user = getUser(request, response);
        // @Validated applies the DTO's bean validation constraints before this body runs, and the
        // service receives only the username, not the whole user object.
        return ResponseEntity.ok(iPositionIncomeService.update(positionIncomeDTO, user.getUsername()));
    }

    @PostMapping("/upload")
    public ResponseEntity<PositionIncomeUploadVO> upload(@RequestParam("file") MultipartFile file, HttpServletRequest request, HttpServletResponse response) {

        if (file.isEmpty()) {
            throw new McCmsException("上传文件不能为空！");
        }

        // 检测文件格式
        final String fileName = file.getOriginalFilename();
        // Takes the text after the last dot. lastIndexOf returns -1 when there is no dot, so
        // substring(0) yields the whole name. For example, "report.XLSX" gives "XLSX", which is
        // accepted because case is ignored, while "report" gives "report", which is rejected.
        final String suffix = fileName.substring(fileName.lastIndexOf(".") + 1);

        // Only the extension is checked, not the file contents. Comparing with Boolean.FALSE
        // autoboxes the test, so the branch runs exactly when neither extension matches.
        if (("xlsx".equalsIgnoreCase(suffix) || "xls".equalsIgnoreCase(suffix)) == Boolean.FALSE) {
            throw new McCmsException("只能上传xlsx或xls格式的文件。");
        }

        final UserVo user = getUser(request, response);
        return ResponseEntity.ok(iPositionIncomeService.upload(user, file));
    }

    @LogBefore(operType = "/positionIncome/publish", keyName = "发布广告位收益")
    @PostMapping("/publish")
    public ResponseEntity<Boolean> submit(@RequestBody PositionIncomePublishDTO positionIncomePublishDTO) {

        // The datetime string is parsed by the mcssp DateUtil and tested against the current
        // moment by the helper DateUtil. Publishing proceeds only when isThirtyBefore returns
        // true.
        if (!com.zennerix.mccms.common.helper.util.DateUtil.isThirtyBefore(
                DateUtil.StringToDate(positionIncomePublishDTO.getDatetime()),
                new Date())
        ) {
            throw new McCmsException("选择时间已超过30天，无法提交发布！");
        }

        return ResponseEntity.ok(iPositionIncomeService.publish(positionIncomePublishDTO));
    }


    /**
     * 同步渠道报表数据
     * */
    @PostMapping("/syncChannelData")
    public ResponseEntity<Boolean> syncChannelData(@Validated @RequestBody PositionIncomeSyncDTO positionIncomeSyncDTO
            , HttpServletRequest request, HttpServletResponse response) throws Exception {
        // The resolved user goes to the service along with the validated sync DTO. Any checked
        // exception from the service propagates out of this handler.
        final UserVo user = getUser(request, response);
        return ResponseEntity.ok(iPositionIncomeService.syncChannelData(user, positionIncomeSyncDTO));
    }
}
