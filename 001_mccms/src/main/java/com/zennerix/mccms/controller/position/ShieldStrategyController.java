/*
 * Serves the /shieldStrategy endpoints, which page, read, create, update and delete shield
 * strategies and manage their links to positions. Paging builds a MyBatis-Plus lambda query from
 * an optional keyword. Add and update apply the same checks: a non-blank name and at least one
 * non-blank value among the shield keyword, the Android package name and the iOS id. Each write
 * returns the service's boolean result directly. The relation endpoints page or remove position
 * links by an id passed in the query string.
 */
package com.zennerix.mccms.controller.position;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mccms.common.core.entity.ShieldStrategy;
import com.zennerix.mccms.common.core.service.IShieldStrategyService;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.model.position.ShieldStrategyRelationPositionVO;
import com.zennerix.mccms.controller.base.HelperBaseController;
import com.zennerix.mcssp.common.entity.IDAndNameVO;
import com.zennerix.warcar.aspect.before.LogBefore;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 屏蔽策略 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/shieldStrategy")
public class ShieldStrategyController extends HelperBaseController {

    @Autowired
    private IShieldStrategyService shieldStrategyService;

    @GetMapping("/page")
    public ResponseEntity<IPage<ShieldStrategy>> page(Page page,
            @RequestParam(value = "keyword", required = false) String keyword,
            HttpServletRequest request, HttpServletResponse response) {
        // The wrapper starts empty, so a blank or missing keyword pages over every strategy.
        LambdaQueryWrapper<ShieldStrategy> queryWrapper = new QueryWrapper<ShieldStrategy>().lambda();
        if (StringUtils.isNotBlank(keyword)) {
            // Both LIKE conditions sit inside and(...) so they form one parenthesised OR group.
            // Matching the id with LIKE means a keyword such as "12" also finds ids 12, 112 and
            // 1200.
            queryWrapper.and(condition -> condition
                    .like(ShieldStrategy::getStrategyName, keyword)
                    .or()
                    .like(ShieldStrategy::getId, keyword)
            );
        }
        // The page's current page and size are bound from the request's query parameters.
        return ResponseEntity.ok(shieldStrategyService.page(page, queryWrapper));
    }

    @GetMapping("/get")
    public ResponseEntity<ShieldStrategy> get(@RequestParam("id") Long id) {
        return ResponseEntity.ok(shieldStrategyService.getById(id));
    }

    @GetMapping("/getList")
    public ResponseEntity<List<IDAndNameVO>> getList(@RequestParam(value = "ids", required = false) String ids) {
        // idList stays null when ids is blank, and null is what the service then receives.
        List<Long> idList = null;
        if (StringUtils.isNotBlank(ids)) {
            // A list like "3,7" becomes [3, 7]. Java's split drops trailing empty parts, so ",,,"
            // gives an empty array, and the length check below leaves idList null.
            String[] idArray = ids.split(",");
            if (idArray.length > 0) {
                idList = new ArrayList<>(idArray.length);
                for (String id : idArray) {
                    // Long.valueOf throws NumberFormatException on any non-numeric part. That
                    // includes an empty middle part, as in "1,,2", or a space-padded one, as in
                    // "3, 7".
                    idList.add(Long.valueOf(id));
                }
            }
        }
        return ResponseEntity.ok(shieldStrategyService.getIdAndNameList(idList));
    }

    @LogBefore(operType = "/shieldStrategy/add", keyName = "新增屏蔽策略")
    @PostMapping("/add")
    public ResponseEntity<Boolean> add(@RequestBody ShieldStrategy dto, HttpServletRequest request, HttpServletResponse response) {
        // The name is required on create and must contain a non-whitespace character.
        if (StringUtils.isBlank(dto.getStrategyName())) {
            throw new McCmsException("屏蔽策略名称不能为空！");
        }
        // At least one of the three shield values must be non-blank. For example, a strategy with
        // only an iOS id passes.
        if (StringUtils.isBlank(dto.getShieldKeyword()) && StringUtils.isBlank(dto.getAndroidPackageName()) && StringUtils.isBlank(dto.getIosId())) {
            throw new McCmsException("屏蔽策略值不能全部为空！");
        }
        // Any id sent in the body is cleared, so it is never used for the new row.
        dto.setId(null);
        return ResponseEntity.ok(shieldStrategyService.save(dto));
    }

    @LogBefore(operType = "/shieldStrategy/update", keyName = "修改屏蔽策略")
    @PutMapping("/update")
    public ResponseEntity<Boolean> update(@RequestBody ShieldStrategy dto, HttpServletRequest request, HttpServletResponse response) {
        // The id is required because updateById selects the row to change by it. The same name and
        // value checks as in add follow.
        if (dto.getId() == null) {
            throw new McCmsException("ID不能为空！");
        }
        if (StringUtils.isBlank(dto.getStrategyName())) {
            throw new McCmsException("屏蔽策略名称不能为空！");
        }
        if (StringUtils.isBlank(dto.getShieldKeyword()) && StringUtils.isBlank(dto.getAndroidPackageName()) && StringUtils.isBlank(dto.getIosId())) {
            throw new McCmsException("屏蔽策略值不能全部为空！");
        }
        return ResponseEntity.ok(shieldStrategyService.updateById(dto));
    }

    @LogBefore(operType = "/shieldStrategy/delete", keyName = "删除屏蔽策略")
    @DeleteMapping("/delete")
    public ResponseEntity<Boolean> delete(@RequestParam("id") Long id, HttpServletRequest request, HttpServletResponse response) {
        // The service's removal result is returned as is, so the caller gets false when nothing
        // matched the id.
        return ResponseEntity.ok(shieldStrategyService.removeById(id));
    }

    @GetMapping("/relation/position/getPage")
    public ResponseEntity<IPage<ShieldStrategyRelationPositionVO>> getRelationPosition(Page page,
                                               @RequestParam("id") Long id,
                                               HttpServletRequest request, HttpServletResponse response) {
        // The page parameters and the strategy id are passed through, and paging of linked
        // positions happens in the service.
        return ResponseEntity.ok(shieldStrategyService.getRelationPosition(page, id));
    }

    @DeleteMapping("/relation/position/delete")
    public ResponseEntity<Boolean> getRelationPosition(@RequestParam("id") Long id,
                                                    HttpServletRequest request, HttpServletResponse response) {
        // This DELETE handler shares its Java name with the paging method above. The two are
        // distinguished by their parameter lists, and Spring maps them by path and HTTP method.
        return ResponseEntity.ok(shieldStrategyService.removeRelationPositionById(id));
    }

}
