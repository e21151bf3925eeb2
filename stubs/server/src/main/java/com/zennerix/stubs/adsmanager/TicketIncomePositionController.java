/*
 * Stand-in for the adsmanager service's ticket income by ad position: the ticket incomes of
 * adsmanager-ticket-income.json (date, positionId, income), summed per asked position of the asked date.
 */
package com.zennerix.stubs.adsmanager;

import com.alibaba.fastjson.JSON;
import com.zennerix.adsmanager.facade.model.position.TicketPositionIncomeVO;
import com.zennerix.adsmanager.facade.service.TicketIncomePositionFacadeService;
import com.zennerix.warcar.utils.response.ResultModel;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.RestController;

@RestController
public class TicketIncomePositionController implements TicketIncomePositionFacadeService {

    private final List<TicketPositionIncomeVO> incomes;

    public TicketIncomePositionController() throws IOException {
        try (InputStream in = getClass().getResourceAsStream("/adsmanager-ticket-income.json")) {
            incomes = JSON.parseArray(new String(in.readAllBytes(), StandardCharsets.UTF_8), TicketPositionIncomeVO.class);
        }
    }

    @Override
    public ResultModel<List<TicketPositionIncomeVO>> getPositionIncome(TicketPositionIncomeVO query) {
        Map<String, BigDecimal> sums = new TreeMap<>();
        incomes.stream()
                .filter(i -> i.getDate().equals(query.getDate()) && query.getQueryPositionIds().contains(i.getPositionId()))
                .forEach(i -> sums.merge(i.getPositionId(), i.getIncome(), BigDecimal::add));
        return new ResultModel<>(sums.entrySet().stream().map(e -> {
            TicketPositionIncomeVO vo = new TicketPositionIncomeVO();
            vo.setDate(query.getDate());
            vo.setPositionId(e.getKey());
            vo.setIncome(e.getValue());
            return vo;
        }).collect(Collectors.toList()));
    }
}
