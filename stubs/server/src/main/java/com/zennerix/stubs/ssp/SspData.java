/*
 * Stand-in for the SSP (mcssp) server's store: its developers, apps, positions, position collections
 * and SDK channel configurations in memory,
 * seeded from ssp.json and changed by the calls the program makes.
 */
package com.zennerix.stubs.ssp;

import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.stereotype.Component;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennerix.mcssp.common.enums.AuditResultsEnum;
import com.zennerix.mcssp.facade.model.app.AppFacadeVO;
import com.zennerix.mcssp.facade.model.developer.DeveloperFacadeVO;
import com.zennerix.mcssp.facade.model.position.PositionFacadeVO;
import com.zennerix.mcssp.facade.model.position.sdkconfig.PositionSdkConfigFacadeVO;

import lombok.Data;

@Component
public class SspData {

    @Data
    public static class Seed {
        /** user name of a media manager (mj) or BD -> real name */
        private Map<String, String> staff;
        private List<DeveloperFacadeVO> developers = new ArrayList<>();
        private List<AppFacadeVO> apps = new ArrayList<>();
        private List<PositionFacadeVO> positions = new ArrayList<>();
        /** positionId -> positionIds of its child positions */
        private Map<String, List<String>> collections = new HashMap<>();
        private List<PositionSdkConfigFacadeVO> sdkConfigs = new ArrayList<>();
    }

    private final Seed seed;

    public SspData() throws IOException {
        try (InputStream in = getClass().getResourceAsStream("/ssp.json")) {
            seed = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false).readValue(in, Seed.class);
        }
        Date now = new Date();
        seed.developers.forEach(d -> d.setCreateTime(now));
        seed.apps.forEach(a -> a.setCreateTime(now));
        seed.positions.forEach(p -> p.setCreateTime(now));
    }

    public String staffName(String userName) {
        return userName == null ? null : seed.staff.get(userName);
    }

    /** the developer with its media manager's and BD's names */
    public synchronized DeveloperFacadeVO developer(Long id) {
        DeveloperFacadeVO d = seed.developers.stream().filter(x -> x.getId().equals(id)).findFirst().orElse(null);
        if (d != null) {
            d.setMjName(staffName(d.getMjCode()));
            d.setBdName(staffName(d.getBdCode()));
        }
        return d;
    }

    public synchronized List<DeveloperFacadeVO> developers(Predicate<DeveloperFacadeVO> filter) {
        return seed.developers.stream().map(d -> developer(d.getId())).filter(filter).collect(Collectors.toList());
    }

    /** the app with its developer's name and media manager */
    public synchronized AppFacadeVO app(Long id) {
        AppFacadeVO a = seed.apps.stream().filter(x -> x.getId().equals(id)).findFirst().orElse(null);
        if (a != null) {
            DeveloperFacadeVO d = developer(a.getDeveloperId());
            a.setDeveloperName(d == null ? null : d.getDeveloperName());
            a.setMjCode(d == null ? null : d.getMjCode());
        }
        return a;
    }

    public synchronized List<AppFacadeVO> apps(Predicate<AppFacadeVO> filter) {
        return seed.apps.stream().map(a -> app(a.getId())).filter(filter).collect(Collectors.toList());
    }

    /** the position with its app's and developer's names and media manager */
    public synchronized PositionFacadeVO position(String positionId) {
        PositionFacadeVO p = seed.positions.stream().filter(x -> x.getPositionId().equals(positionId)).findFirst().orElse(null);
        if (p != null) {
            AppFacadeVO a = app(p.getAppId());
            p.setAppName(a == null ? null : a.getAppName());
            p.setDeveloperId(a == null ? null : a.getDeveloperId());
            p.setDeveloperName(a == null ? null : a.getDeveloperName());
            p.setMjCode(a == null ? null : a.getMjCode());
        }
        return p;
    }

    public synchronized List<PositionFacadeVO> positions(Predicate<PositionFacadeVO> filter) {
        return seed.positions.stream().map(p -> position(p.getPositionId())).filter(filter).collect(Collectors.toList());
    }

    /** adds a position waiting for audit to the app */
    public synchronized PositionFacadeVO addPosition(Long appId, Integer positionScene) {
        PositionFacadeVO p = new PositionFacadeVO();
        p.setId(seed.positions.stream().mapToLong(PositionFacadeVO::getId).max().orElse(0) + 1);
        p.setPositionId("pos-" + appId + "-" + p.getId());
        p.setPositionName(p.getPositionId());
        p.setAppId(appId);
        p.setPositionScene(positionScene);
        p.setStatus(AuditResultsEnum.WAIT.getStatus());
        p.setClosedFlag(0);
        p.setCreateTime(new Date());
        seed.positions.add(p);
        return position(p.getPositionId());
    }

    public synchronized List<String> children(String positionId) {
        return seed.collections.getOrDefault(positionId, Collections.emptyList());
    }

    /** the SDK channel configurations, changed in place */
    public List<PositionSdkConfigFacadeVO> sdkConfigs() {
        return seed.sdkConfigs;
    }

    /** id or name contains the keyword; a blank keyword matches all */
    public static boolean matches(String keyword, Object id, String name) {
        return keyword == null || keyword.isBlank() || keyword.equals(String.valueOf(id)) || (name != null && name.contains(keyword));
    }

    /** null or equal */
    public static boolean is(Object wanted, Object value) {
        return wanted == null || wanted.equals(value);
    }

    /** copies the properties that are set (not null) in the source onto the target */
    public static void copySet(Object source, Object target) {
        BeanWrapper src = new BeanWrapperImpl(source);
        BeanUtils.copyProperties(source, target, Arrays.stream(src.getPropertyDescriptors()).map(PropertyDescriptor::getName)
                .filter(n -> src.getPropertyValue(n) == null).toArray(String[]::new));
    }

    /** one page of the list; size -1: all */
    public static <T> Page<T> page(List<T> all, Long current, Long size) {
        long c = current == null || current < 1 ? 1 : current;
        long s = size == null ? 10 : size;
        Page<T> page = new Page<>(c, s, all.size());
        page.setRecords(s < 0 ? all : all.stream().skip((c - 1) * s).limit(s).collect(Collectors.toList()));
        return page;
    }
}
