/*
 * Exposes developer monthly bills through a guarded monthly generation trigger, publishing and
 * amount deduction on bills, and paged listings of bills and withdrawals. It also exports one
 * developer's month of position income detail to Excel. Generation, publishing, deduction and the
 * listings go to IDeveloperBillService, while the detail export reads from IPositionIncomeService.
 * The controller keeps no state beyond the two injected services.
 */
package com.zennerix.mccms.controller.financial;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.zennerix.mccms.common.core.entity.DeveloperBill;
import com.zennerix.mccms.common.core.service.IDeveloperBillService;
import com.zennerix.mccms.common.core.service.IPositionIncomeService;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.model.developer.DeveloperBillDTO;
import com.zennerix.mccms.common.model.income.DeveloperBillVO;
import com.zennerix.mccms.common.model.income.DeveloperWithdrawalVO;
import com.zennerix.mccms.common.model.income.PositionIncomeQueryDTO;
import com.zennerix.mccms.common.model.income.PositionIncomeVO;
import com.zennerix.mcssp.common.util.ExcelUtil;
import com.zennerix.warcar.aspect.before.LogBefore;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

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
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/developerBill")
public class DeveloperBillController {

    private final static Logger log = LoggerFactory.getLogger(DeveloperBillController.class);

    @Autowired
    private IDeveloperBillService iDeveloperBillService;

    @Autowired
    private IPositionIncomeService iPositionIncomeService;

    @LogBefore(operType = "/developerBill/init", keyName = "每月定时初始化开发者账单")
    @GetMapping("/init")
    public ResponseEntity<Boolean> init() {

        //仅每月的8号至15号允许生成上月月账单
        Calendar calendar = Calendar.getInstance();
        Date today = new Date();
        calendar.setTime(today);
        // The day is read in the JVM's default time zone. Days 8 to 15 inclusive pass, while day 7
        // or day 16, for example, throws before the service runs, so nothing is generated outside
        // that window.
        int monthDay = calendar.get(Calendar.DAY_OF_MONTH);
        Boolean validDate = (monthDay >= 8 && monthDay <= 15);
        if (!validDate) {
            throw new McCmsException("仅每月的8号-15号可生成上月月账单！");
        }

        Boolean result = iDeveloperBillService.init();
        log.info("Init Developer Income data [{}].", result);

        // A false result from the service is turned into an exception, so a successful response
        // always carries true.
        if (!result) {
            throw new McCmsException("月账单已生成过！");
        }

        return ResponseEntity.ok(true);
    }

    @LogBefore(operType = "/developerBill/publish", keyName = "发布开发者账单")
    @PostMapping("/publish")
    public ResponseEntity<Boolean> publish(@RequestBody DeveloperBillDTO developerBill) {
        // The body supplies the bill ids and the month, and the service's Boolean is returned as
        // is.
        return ResponseEntity.ok(iDeveloperBillService.publish(developerBill.getIds(), developerBill.getMonth()));
    }

    @LogBefore(operType = "/developerBill/deduction", keyName = "开发者账单金额核减")
    @PostMapping("/deduction")
    public ResponseEntity<Boolean> deduction(@RequestBody DeveloperBill developerBill) {
        // Only the deduction log, deduction money and id of the bound DeveloperBill are passed on,
        // and any other fields in the body are ignored.
        return ResponseEntity.ok(iDeveloperBillService.deduction(developerBill.getDeductionLog(), developerBill.getDeductionMoney(), developerBill.getId()));
    }

    @GetMapping("/download")
    public void download(PositionIncomeQueryDTO query, HttpServletResponse response) {
        String month = query.getMonth();
        // Both a developer ID and a non-blank month are required, because the detail lookup below
        // is keyed by that pair.
        if (query.getDeveloperId() == null || StringUtils.isBlank(month)) {
            throw new McCmsException("开发者ID，月份不能为空！");
        }
        List<PositionIncomeVO> positionIncomeVOList = iPositionIncomeService.findDeveloperBillDetail(query.getDeveloperId(), month);
        String name = month + "月账单明细";
        //将数据写入excel
        ExcelUtil.exportExcel(positionIncomeVOList, null, name, PositionIncomeVO.class, name + ".xls", response);
    }

    @GetMapping("/findAll")
    public ResponseEntity<IPage<DeveloperBillVO>> findAll(com.zennerix.mccms.common.model.income.DeveloperBillDTO query) {
        return ResponseEntity.ok(iDeveloperBillService.findAll(query));
    }

    @GetMapping("/withdrawal/findAll")
    public ResponseEntity<IPage<DeveloperWithdrawalVO>> findWithdrawalAll(com.zennerix.mccms.common.model.income.DeveloperBillDTO query) {
        return ResponseEntity.ok(iDeveloperBillService.findWithdrawalAll(query));
    }
}
