/*
 * Stand-in for the activities service's game template facade: the game templates of
 * activities-game-templates.json, searched by status and paged.
 */
package com.zennerix.stubs.activities;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageInfo;
import com.zennerix.activities.model.gametemplate.GameTemplateFacadeSearchDTO;
import com.zennerix.activities.model.gametemplate.GameTemplateFacadeVO;
import com.zennerix.activities.service.GameTemplateFacadeService;
import com.zennerix.warcar.utils.response.ResultModel;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.RestController;

@RestController
public class GameTemplateFacadeController implements GameTemplateFacadeService {

    private final List<GameTemplateFacadeVO> templates;

    public GameTemplateFacadeController() throws IOException {
        try (InputStream in = getClass().getResourceAsStream("/activities-game-templates.json")) {
            templates = JSON.parseArray(new String(in.readAllBytes(), StandardCharsets.UTF_8), GameTemplateFacadeVO.class);
        }
    }

    @Override
    public ResultModel<PageInfo<GameTemplateFacadeVO>> finPage(GameTemplateFacadeSearchDTO dto) {
        List<GameTemplateFacadeVO> found = templates.stream()
                .filter(t -> dto.getStatus() == null || dto.getStatus().equals(t.getStatus()))
                .collect(Collectors.toList());
        PageInfo<GameTemplateFacadeVO> page = new PageInfo<>(found.stream()
                .skip((long) (dto.getPageNum() - 1) * dto.getPageSize()).limit(dto.getPageSize()).collect(Collectors.toList()));
        page.setPageNum(dto.getPageNum());
        page.setPageSize(dto.getPageSize());
        page.setTotal(found.size());
        return new ResultModel<>(page);
    }

    @Override
    public ResultModel<GameTemplateFacadeVO> get(Long id) {
        return new ResultModel<>(templates.stream().filter(t -> Objects.equals(t.getId(), id)).findFirst().orElse(null));
    }
}
