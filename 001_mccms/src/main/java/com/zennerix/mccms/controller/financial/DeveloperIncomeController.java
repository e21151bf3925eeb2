/*
 * Handles per-developer daily income through an initialisation trigger for one date and a paged
 * listing scoped to the calling user. It also offers a download handed wholly to the service and
 * the publishing of a day's income for an area type. The controller only defaults the init date,
 * checks the publish date window and resolves the caller through the inherited getUser.
 * IDeveloperIncomeService does the rest of the work.
 */
package com.zennerix.mccms.controller.financial;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.entity.DeveloperIncome;
import com.zennerix.mccms.common.core.service.IDeveloperIncomeService;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.model.income.DeveloperIncomePublishDTO;
import com.zennerix.mccms.common.model.income.DeveloperIncomeQueryDTO;
import com.zennerix.mccms.common.model.income.DeveloperIncomeVO;
import com.zennerix.mccms.controller.base.HelperBaseController;
import com.zennerix.mcssp.common.util.DateUtil;
import com.zennerix.warcar.aspect.before.LogBefore;
import com.zennerix.warcar.utils.localdate.LocalDateTimeHelper;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/developerIncome")
public class DeveloperIncomeController extends HelperBaseController {

    private final static Logger log = LoggerFactory.getLogger(DeveloperIncomeController.class);

    @Autowired
    private IDeveloperIncomeService iDeveloperIncomeService;

    @LogBefore(operType = "/developerIncome/init", keyName = "定时初始化开发者数据")
    @GetMapping("/init")
    public ResponseEntity<Boolean> init(@RequestParam(value = "date", required = false) String date) {
        // A missing or blank date falls back to the string LocalDateTimeHelper.plusDayString
        // returns for an offset of -1 in the yyyy-MM-dd pattern, and the chosen date is logged
        // together with the result.
        if (StringUtils.isBlank(date)) {
            date = LocalDateTimeHelper.plusDayString(-1, "yyyy-MM-dd");
        }
        Boolean result = iDeveloperIncomeService.init(date);
        log.info("Init Developer Income data[{}] [{}].", date, result);
        return ResponseEntity.ok(result);
    }

    @GetMapping("/findAll")
    public ResponseEntity<IPage<DeveloperIncomeVO>> findAll(Page<DeveloperIncome> page, DeveloperIncomeQueryDTO developerIncomeQueryDTO, HttpServletRequest request, HttpServletResponse response) {
        UserVo user = getUser(request, response);
        return ResponseEntity.ok(iDeveloperIncomeService.findAll(user, page, developerIncomeQueryDTO));
    }

    @LogBefore(operType = "/developerIncome/download", keyName = "下载广告位收益")
    @GetMapping("/download")
    public void download(@RequestParam("datetime") String datetime, @RequestParam("token") String token) {
        // Both parameters are required. Producing the file is left entirely to the service, since
        // no HttpServletResponse is handed to it here.
        iDeveloperIncomeService.download(datetime, token);
    }

    @LogBefore(operType = "/developerIncome/publish", keyName = "发布开发者收益")
    @PostMapping("/publish")
    public ResponseEntity<Boolean> publish(@RequestBody DeveloperIncomePublishDTO developerIncomePublishDTO) {
        // The imported DateUtil is the mcssp helper used for parsing. The window check below uses
        // the mccms helper of the same simple name, which is why it is called fully qualified.
        Date publishDate = DateUtil.StringToDate(developerIncomePublishDTO.getDatetime());
        Date currentDate = new Date();
        //限制日期选择70天内
        if(!com.zennerix.mccms.common.helper.util.DateUtil.isDayBefore(publishDate, currentDate, -71)){
            throw new McCmsException("选择时间已超过70天，无法提交发布！");
        }
        // The raw datetime string, not the parsed Date, goes to the service together with the area
        // type.
        return ResponseEntity.ok(iDeveloperIncomeService.publish(developerIncomePublishDTO.getDatetime(), developerIncomePublishDTO.getAreaType()));
    }
}
