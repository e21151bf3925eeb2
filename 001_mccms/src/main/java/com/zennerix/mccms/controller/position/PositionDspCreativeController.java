/*
 * Serves /positionDspCreative endpoints for the final review and resubmission of DSP creatives
 * linked to ad positions, built on the generic BaseController bound to PositionDspCreative. Both
 * list endpoints reuse pageByAudit and differ only in the disk audit status filter they set on the
 * query. The final-audit update writes the body's status through the position-creative service.
 * The resubmit update either does the same for a REFUSE status, or sets the linked DspCreative
 * back to WAIT through the creative service.
 */
package com.zennerix.mccms.controller.position;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.zennerix.mccms.common.core.entity.DspCreative;
import com.zennerix.mccms.common.core.entity.PositionDspCreative;
import com.zennerix.mccms.common.core.service.IDspCreativeService;
import com.zennerix.mccms.common.core.service.IPositionDspCreativeService;
import com.zennerix.mccms.common.model.dsp.PositionDspCreativeQueryDTO;
import com.zennerix.mccms.common.model.dsp.PositionDspCreativeVO;
import com.zennerix.mccms.controller.base.BaseController;
import com.zennerix.mccms.facade.enums.DspCreativeEnum;
import com.zennerix.mccms.facade.enums.PositionDspCreativeEnum;
import com.zennerix.warcar.aspect.before.LogBefore;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
* <p>
    *  前端控制器
    * </p>
*/
@RestController
@RequestMapping("/positionDspCreative")
public class PositionDspCreativeController extends BaseController<PositionDspCreative> {

    @Autowired
    private IPositionDspCreativeService iPositionDspCreativeService;
    @Autowired
    private IDspCreativeService iDspCreativeService;


    /**
     * Hands BaseController the position-creative service, so the base class works against that
     * service.
     */
    @Override
    protected IService getService() {
        return iPositionDspCreativeService;
    }
    /**
     * 创意终审分页列表
     * @param page
     * @param query
     * @return
     */
    @GetMapping("/final/page")
    public ResponseEntity<IPage<PositionDspCreativeVO>> pageByFinal(Page page, PositionDspCreativeQueryDTO query) {
        // Adds ROBOT_PASS and PASS to the disk audit filter, on top of whatever the caller bound
        // from the query string.
        query.addDiskAuditStatus(DspCreativeEnum.AuditStatus.ROBOT_PASS.getId(), DspCreativeEnum.AuditStatus.PASS.getId());
        return ResponseEntity.ok(iPositionDspCreativeService.pageByAudit(page, query));
    }

    /**
     * 终审状态修改
     * @param request
     * @return
     */
    @LogBefore(operType = "/positionDspCreative/final/auditStatus",keyName = "创意终审")
    @PutMapping("/final/auditStatus")
    public ResponseEntity<Boolean> finalAuditStatus(@RequestBody PositionDspCreative t, HttpServletRequest request) {
        // The whole body is passed on as it is. Unlike retrySubmit, no check is made here that the
        // record exists.
        iPositionDspCreativeService.updateAuditStatus(t);
        return ResponseEntity.ok(true);
    }

    /**
     * 创意重新送审列表
     * @param page
     * @param query
     * @return
     */
    @GetMapping("/retry/auditStatus")
    public ResponseEntity<IPage<PositionDspCreativeVO>> pageByRetry(Page page, PositionDspCreativeQueryDTO query) {
        // Sets the disk audit status filter to REFUSE before paging, so this list targets refused
        // creatives.
        query.setDiskAuditStatus(DspCreativeEnum.AuditStatus.REFUSE.getId());
        return ResponseEntity.ok(iPositionDspCreativeService.pageByAudit(page, query));
    }

    /**
     * 创意重新送审，修改审核状态
     * @param t
     * @param request
     * @return
     */
    @LogBefore(operType = "/positionDspCreative/retry/auditStatus",keyName = "创意重新送审")
    @PutMapping("/retry/auditStatus")
    public ResponseEntity<Boolean> retrySubmit(@RequestBody PositionDspCreative t, HttpServletRequest request) {
        // The stored record is loaded first because the creative id used below comes from it, not
        // from the body.
        PositionDspCreative position = iPositionDspCreativeService.getById(t.getId());
        // An unknown id returns 400 with an empty body rather than throwing.
        if(null == position){
            return ResponseEntity.badRequest().build();
        }
        // auditStatus must be present in the body because intValue is called on it. A body whose
        // status equals REFUSE's id only updates the position-creative record and returns true.
        if(PositionDspCreativeEnum.AuditStatus.REFUSE.getId() == t.getAuditStatus().intValue()){
            iPositionDspCreativeService.updateAuditStatus(t);
            return ResponseEntity.ok(true);
        }
        // Any other status leaves the position-creative record as it is and builds a new
        // DspCreative carrying only the stored creative id and the WAIT status.
        DspCreative creative = new DspCreative();
            creative.setId(position.getCreativeId());
            creative.setAuditStatus(DspCreativeEnum.AuditStatus.WAIT.getId());
        // A non-blank remark from the body is kept. Otherwise the default text 媒介申请重审 is used.
        if(StringUtils.isNotBlank(t.getRemark())){
            creative.setRemark(t.getRemark());
        }else {
            creative.setRemark("媒介申请重审");
        }
        // The creative service gets the new object with only id, status and remark set.
        iDspCreativeService.updateAuditStatus(creative);

        return ResponseEntity.ok(true);
    }

}
