/*
 * Serves the REST endpoints under /positionDspPos for per-position DSP traffic allocation. They
 * page positions with their platform traffic switch, toggle that switch, read and save bucketed
 * DSP configurations, fetch single records and read a position's base price. All reads and writes
 * go to PositionService or IPositionDspPosService, and the controller holds no state beyond the
 * injected beans. Saving is the one multi-step path: validationConfig must pass, then the
 * configuration is stored, pushed through DispatcherAbPushable for the position, and finally
 * handed to configPanguDspAfterHandle.
 */
package com.zennerix.mccms.controller.position;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.entity.PositionDspPos;
import com.zennerix.mccms.common.core.service.IPositionDspPosService;
import com.zennerix.mccms.common.helper.constant.CommonConstant;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.helper.util.DateUtil;
import com.zennerix.mccms.common.manager.position.PositionService;
import com.zennerix.mccms.common.model.position.PositionDspPosConfigDTO;
import com.zennerix.mccms.common.model.position.PositionDspPosDTO;
import com.zennerix.mccms.common.model.position.PositionDspPosFlowDTO;
import com.zennerix.mccms.common.model.position.PositionDspPosVO;
import com.zennerix.mccms.common.model.position.PositionFlowDTO;
import com.zennerix.mccms.common.model.position.PositionFlowVO;
import com.zennerix.mccms.common.pushable.DispatcherAbPushable;
import com.zennerix.mccms.controller.base.BaseController;
import com.zennerix.warcar.aspect.before.LogBefore;
import com.zennerix.warcar.utils.JsonHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 广告位DSP配置健 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/positionDspPos")
public class PositionDspPosController extends BaseController<PositionDspPos> {
    /**
     * Backs the config read and save and the single-record lookup, and is also what getService
     * returns.
     */
    @Autowired
    private IPositionDspPosService iPositionDspPosService;
    /**
     * Handles the position-level work: traffic paging, the flow switch and the base price lookup.
     */
    @Autowired
    private PositionService positionService;
    /**
     * Pushes a position's configuration by position id once saveConfig has stored it.
     */
    @Autowired
    private DispatcherAbPushable dispatcherAbPushable;

    /**
     * Supplies BaseController with the position DSP service as its IService.
     */
    @Override
    protected IService getService() {
        return iPositionDspPosService;
    }

    /**
     * 平台流量开关 分页根据条件查询
     * @param page
     * @param query
     * @return
     */
    @GetMapping("/position/page")
    public ResponseEntity<IPage<PositionFlowVO>> pageForDspPos(Page page, PositionFlowDTO query) {
        // Paging and filtering are both delegated; Spring binds the page and the query from
        // request parameters, since neither argument is annotated.
        IPage<PositionFlowVO> resp = positionService.pageForFlow(page, query);
        return ResponseEntity.ok(resp);
    }

    /**
     * 平台流量开关
     * @param body
     * @param request
     * @return
     */
    @LogBefore(operType = "/positionDspPos/position/flow", keyName = "广告位平台流量开关")
    @PutMapping("/position/flow")
    public ResponseEntity<Boolean> flow(@RequestBody PositionDspPosFlowDTO body, HttpServletRequest request) {
        // The current user's username is passed to updateFlow together with the position id and
        // closed flag. The response is true whenever updateFlow returns without throwing.
        UserVo user = getUser(request);
        positionService.updateFlow(body.getPositionId(), body.getClosedFlag(), user.getUsername());
        return ResponseEntity.ok(true);
    }


    /**
     * 通盘分配有关配置
     */

    /**
     * 获取配置
     * @param positionId
     * @return
     */
    @GetMapping("/getConfig")
    public ResponseEntity<PositionDspPosVO> getConfig(@RequestParam("positionId") String positionId) {
        return ResponseEntity.ok(iPositionDspPosService.getConfig(positionId));
    }

    /**
     * 保存配置
     * @param positionDspPosDTO
     * @return
     */
    @LogBefore(operType = "/positionDspPos/saveConfig", keyName = "修改流量分配")
    @PostMapping("/saveConfig")
    public ResponseEntity<Boolean> saveConfig(@Validated @RequestBody PositionDspPosDTO positionDspPosDTO) {
        // Validation runs before anything is written, so a rejected configuration throws
        // McCmsException and nothing is saved or pushed.
        validationConfig(positionDspPosDTO);
        // Each following step runs only if this call returns normally, so the push and the
        // follow-up DSP handling come strictly after the save.
        iPositionDspPosService.saveConfig(positionDspPosDTO);
        //推送
        dispatcherAbPushable.push(positionDspPosDTO.getPositionId());

        //处理中台服务对应的DSP
        iPositionDspPosService.configPanguDspAfterHandle(positionDspPosDTO);
        return ResponseEntity.ok(true);
    }

    /**
     * Runs validationConfig on a hand-written two-bucket sample without Spring. If the open-DSP
     * check passes, the gap check sums (77 - 0) + (99 - 88) + 1 = 89, which is not 99, so the
     * sample ends in the missing-range exception.
     */
    public static void main(String[] args) {
        String jsonConfig = "{\n" +
                "  \"positionId\": \"802779017005\",\n" +
                "  \"positionDspPosConfigs\": [\n" +
                "    {\n" +
                "      \"id\":492,\n" +
                "      \"positionId\": \"802779017005\",\n" +
                "      \"name\": \"默认配置-修改2\",\n" +
                "      \"start\": 0,\n" +
                "      \"end\": 77,\n" +
                "      \"positionDspPosList\": [\n" +
                "        {\n" +
                "          \"id\":519,\n" +
                "          \"positionId\": \"802779017005\",\n" +
                "          \"configId\": 0,\n" +
                "          \"frequency\": 300,\n" +
                "          \"dspId\": 20,\n" +
                "          \"dspPosid\": \"804874001016\",\n" +
                "          \"dspAppid\": \"\",\n" +
                "          \"priority\": 1,\n" +
                "          \"dspBasePrice\": 1.0,\n" +
                "          \"opened\": 1\n" +
                "        }\n" +
                "      ]\n" +
                "    },\n" +
                "    {\n" +
                "      \"positionId\": \"802779017005\",\n" +
                "      \"name\": \"默认配置-22\",\n" +
                "      \"start\": 88,\n" +
                "      \"end\": 99,\n" +
                "      \"positionDspPosList\": [\n" +
                "        {\n" +
                "          \"positionId\": \"802779017005\",\n" +
                "          \"configId\": 0,\n" +
                "          \"frequency\": 300,\n" +
                "          \"dspId\": 20,\n" +
                "          \"dspPosid\": \"804874001016\",\n" +
                "          \"dspAppid\": \"\",\n" +
                "          \"priority\": 1,\n" +
                "          \"dspBasePrice\": 1.0,\n" +
                "          \"opened\": 1\n" +
                "        }\n" +
                "      ]\n" +
                "    }\n" +
                "  ]\n" +
                "}";
        PositionDspPosDTO positionDspPosDTO = JsonHelper.convert(jsonConfig, PositionDspPosDTO.class);
        validationConfig(positionDspPosDTO);
    }

    /**
     * 校验配置
     * @param positionDspPosDTO
     */
    private static void validationConfig(PositionDspPosDTO positionDspPosDTO) {
        List<PositionDspPosConfigDTO> positionDspPosConfigs = positionDspPosDTO.getPositionDspPosConfigs();
        //判断最少开启一个
        for (PositionDspPosConfigDTO positionDspPosConfigDTO : positionDspPosConfigs) {
            List<PositionDspPos> positionDspPosList = positionDspPosConfigDTO.getPositionDspPosList();
            // An entry counts as open only when getOpened equals StatusFlag.OPEN. A configuration
            // whose entries are all closed, or that has no entries at all, throws with its name in
            // the message.
            List<PositionDspPos> openDsp = positionDspPosList.stream().filter(e -> CommonConstant.StatusFlag.OPEN.equals(
                    e.getOpened())).collect(Collectors.toList());
            if (CollectionUtils.isEmpty(openDsp)) {
                throw new McCmsException("配置【" + positionDspPosConfigDTO.getName() + "】中，至少需要开启一个DSP");
            }
        }
        //判断区间,是否有空缺
        List<String> dateList = new ArrayList<>();
        // The gap check treats buckets as inclusive integer ranges covering 0 to 99. Each bucket
        // adds end - start, and each boundary between buckets adds one, so full coverage totals
        // exactly rightCount.
        int count = 0;
        int rightCount = 99;
        String split = "#";
        for (PositionDspPosConfigDTO positionDspPosConfigDTO : positionDspPosConfigs) {
            dateList.add(positionDspPosConfigDTO.getStart() + split + positionDspPosConfigDTO.getEnd());
            count = count + (positionDspPosConfigDTO.getEnd() - positionDspPosConfigDTO.getStart());
        }
        // For buckets 0-49 and 50-99 the total is 49 + 49 + 1 = 99 and passes. A single bucket
        // 0-99 gives 99 with no boundary term.
        if (positionDspPosConfigs.size() > 1) {
            count = count + (positionDspPosConfigs.size() - 1);
        }
        // Only the total is compared, so 0-50 and 50-98 also reach 99 although they share 50; such
        // cases are left to the overlap check that follows.
        if (rightCount != count) {
            throw new McCmsException("用户分桶缺少部分区间，请检查。");
        }
        //区间交错
        List<String> errorList = DateUtil.validatedDateOverlap(dateList, split, "SSS", false);
        if (CollectionUtils.isNotEmpty(errorList)) {
            throw new McCmsException(errorList.toString());
        }
        //重复的优先级不能配置为混合频次
        for (PositionDspPosConfigDTO positionDspPosConfigDTO : positionDspPosConfigs) {
            List<PositionDspPos> positionDspPosList = positionDspPosConfigDTO.getPositionDspPosList();
            // An open entry lands in repeated when another open entry in the same configuration
            // has the same priority. The inner count includes the entry itself, hence aCount > 1,
            // and closed entries never qualify because p must be open.
            List<PositionDspPos> repeated = positionDspPosList.stream().filter(p -> {
                long aCount = positionDspPosList.stream().filter(a -> {
                    return p.getPriority().equals(a.getPriority()) && CommonConstant.StatusFlag.OPEN.equals(p.getOpened())
                            && p.getOpened().equals(a.getOpened());
                }).count();
                return aCount > 1;
            }).collect(Collectors.toList());
            // A shared priority always yields at least two repeated entries, so this is false only
            // when no open priority is shared.
            if (repeated.size() > 1) {
                // Frequencies are grouped into a set per priority. Two open priority-1 entries
                // with frequencies 300 and null give {300, null} and throw, while {300, 200} or
                // {null} passes.
                Map<Integer, Set<Integer>> frequencyMap = repeated.stream().collect(Collectors.groupingBy(PositionDspPos::getPriority,
                        Collectors.mapping(PositionDspPos::getFrequency, Collectors.toSet())));
                if (frequencyMap.values().stream().anyMatch(frequencySet -> frequencySet.size() > 1 && frequencySet.contains(null))) {
                    throw new McCmsException("配置【" + positionDspPosConfigDTO.getName() + "】中，相同优先级配置中不支持混合频次");
                }
            }
        }
    }


    @GetMapping("/get")
    public ResponseEntity<PositionDspPos> get(@RequestParam("id") Long id) {
        PositionDspPos resp = iPositionDspPosService.getDetail(id);
        return ResponseEntity.ok(resp);
    }

    /**
     * 获取平台方底价公式中的底价
     *
     * @param positionId
     * @return
     */
    @GetMapping("/position/basePrice")
    public ResponseEntity<Object> basePrice(@RequestParam("positionId") String positionId) {
        // The price is wrapped under the key basePrice so the response body is a JSON object
        // rather than a bare number; a null price is still put into the map.
        Map map = new HashMap(1);
        BigDecimal basePrice = positionService.getBasePrice(positionId);
        map.put("basePrice", basePrice);
        return ResponseEntity.ok(map);
    }
}
