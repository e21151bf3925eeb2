/*
 * Serves company income data over HTTP: a trigger that asks ICompanyIncomeService to initialise
 * the data, a paged query, and an Excel export of that query. The query and the export both
 * resolve the caller through the inherited getUser. Both pass that user, the page and the filter
 * DTO to the same service findAll, so the exported rows match the listing without its paging.
 */
package com.zennerix.mccms.controller.financial;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.entity.CompanyIncome;
import com.zennerix.mccms.common.core.service.ICompanyIncomeService;
import com.zennerix.mccms.common.model.income.CompanyIncomeQueryDTO;
import com.zennerix.mccms.common.model.income.CompanyIncomeVO;
import com.zennerix.mccms.controller.base.HelperBaseController;
import com.zennerix.mcssp.common.util.ExcelUtil;
import com.zennerix.warcar.aspect.before.LogBefore;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/companyIncome")
public class CompanyIncomeController extends HelperBaseController {

    private final static Logger log = LoggerFactory.getLogger(CompanyIncomeController.class);

    @Autowired
    private ICompanyIncomeService iCompanyIncomeService;

    @LogBefore(operType = "/companyIncome/init", keyName = "定时初始化公司收益数据")
    @GetMapping("/init")
    public ResponseEntity<Boolean> init() {
        // The service's Boolean is logged and returned unchanged, so a false result still comes
        // back with HTTP 200.
        Boolean result = iCompanyIncomeService.init();
        log.info("Init Company Income data [{}].", result);
        return ResponseEntity.ok(result);
    }

    @GetMapping("/findAll")
    public ResponseEntity<IPage<CompanyIncomeVO>> findAll(Page<CompanyIncome> page, CompanyIncomeQueryDTO query, HttpServletRequest request, HttpServletResponse response) {
        UserVo user = getUser(request, response);
        return ResponseEntity.ok(iCompanyIncomeService.findAll(user, page, query));
    }

    @LogBefore(operType = "/companyIncome/download", keyName = "下载广告位收益")
    @GetMapping("/download")
    public void download(Page<CompanyIncome> page, CompanyIncomeQueryDTO query, HttpServletRequest request, HttpServletResponse response) {
        UserVo user = getUser(request, response);
        // Setting current page 1 and size -1 makes MyBatis-Plus drop the row limit, so the export
        // holds every matching row whatever paging the client sent.
        IPage<CompanyIncomeVO> voiPage = iCompanyIncomeService.findAll(user, page.setCurrent(1).setSize(-1), query);
        // The sheet title and the file name both begin with the query's datetime, and a null
        // datetime turns into the text "null".
        String name = query.getDatetime() + "公司收益合计";
        ExcelUtil.exportExcel(voiPage.getRecords(),null,name,CompanyIncomeVO.class,name+".xls", response);
    }

}
