/*
 * Stand-in for the activities service's activity notice facade: keeps the notices it is sent in
 * memory, one per activity and position (a save replaces that notice), and finds them by both.
 */
package com.zennerix.stubs.activities;

import com.zennerix.activities.model.activitynotice.ActivityNoticeFacadeDTO;
import com.zennerix.activities.model.activitynotice.ActivityNoticeFacadeSearchDTO;
import com.zennerix.activities.model.activitynotice.ActivityNoticeFacadeVO;
import com.zennerix.activities.service.ActivityNoticeFacadeService;
import com.zennerix.warcar.utils.response.ResultModel;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ActivityNoticeFacadeController implements ActivityNoticeFacadeService {

    private final AtomicLong ids = new AtomicLong();

    private final List<ActivityNoticeFacadeVO> notices = new CopyOnWriteArrayList<>();

    @Override
    public ResultModel<List<ActivityNoticeFacadeVO>> findList(ActivityNoticeFacadeSearchDTO dto) {
        return new ResultModel<>(notices.stream()
                .filter(n -> dto.getActivityId() == null || dto.getActivityId().equals(n.getActivityId()))
                .filter(n -> dto.getPositionId() == null || dto.getPositionId().equals(n.getPositionId()))
                .collect(Collectors.toList()));
    }

    @Override
    public synchronized ResultModel<Boolean> save(ActivityNoticeFacadeDTO dto) {
        ActivityNoticeFacadeVO notice = notices.stream()
                .filter(n -> Objects.equals(n.getActivityId(), dto.getActivityId()) && Objects.equals(n.getPositionId(), dto.getPositionId()))
                .findFirst().orElse(null);
        if (notice == null) {
            notice = new ActivityNoticeFacadeVO();
            notice.setId(ids.incrementAndGet());
            notices.add(notice);
        }
        BeanUtils.copyProperties(dto, notice);
        notice.setModifyTime(new Date());
        return new ResultModel<>(Boolean.TRUE);
    }
}
