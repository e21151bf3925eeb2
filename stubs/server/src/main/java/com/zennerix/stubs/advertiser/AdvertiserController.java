/*
 * Stand-in for the advertiser service (Feign name "advertiser", called by mccms's
 * AdvertiserFeignService): the advertisers of advertisers.json, searched by name keyword
 * and account executive (ae), or looked up by id.
 */
package com.zennerix.stubs.advertiser;

import com.alibaba.fastjson.JSON;
import com.zennerix.util.dto.ResultModel;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Data;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class AdvertiserController {

    private final List<Advertiser> advertisers;

    public AdvertiserController() throws IOException {
        try (InputStream in = getClass().getResourceAsStream("/advertisers.json")) {
            advertisers = JSON.parseArray(new String(in.readAllBytes(), StandardCharsets.UTF_8), Advertiser.class);
        }
    }

    @GetMapping("/getListByKeywords")
    public ResultModel<List<Advertiser>> getListByKeywords(@RequestParam("keywords") String keywords,
                                                           @RequestParam(value = "ae", required = false) String ae) {
        return new ResultModel<>(advertisers.stream()
                .filter(a -> a.getName().contains(keywords) && (ae == null || ae.equals(a.getAe())))
                .collect(Collectors.toList()));
    }

    @PostMapping("/getAdvertiserListByIds")
    public ResultModel<List<Advertiser>> getAdvertiserListByIds(@RequestBody List<Long> ids) {
        return new ResultModel<>(advertisers.stream().filter(a -> ids.contains(a.getId())).collect(Collectors.toList()));
    }

    @Data
    public static class Advertiser {
        private Long id;
        private String name;
        private String ae;
    }
}
