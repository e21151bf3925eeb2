/*
 * Stand-in for the adsmedia service's app entrance facade: keeps in memory, per interactive position,
 * the information-flow template size and area type last set; an entrance is known once set.
 */
package com.zennerix.stubs.adsmedia;

import com.zennerix.adsmedia.facade.model.appentrance.AppEntranceUrlVO;
import com.zennerix.adsmedia.facade.service.AppEntranceFacadeService;
import com.zennerix.warcar.utils.response.ResultModel;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.web.bind.annotation.RestController;

@RestController
public class AppEntranceFacadeController implements AppEntranceFacadeService {

    /** positionId -> [informationFlowTemplateSize, areaType] */
    private final Map<String, List<Integer>> entrances = new ConcurrentHashMap<>();

    @Override
    public ResultModel<Boolean> updateTemplateId(String positionId, Integer informationFlowTemplateSize, Integer areaType) {
        entrances.put(positionId, Arrays.asList(informationFlowTemplateSize, areaType));
        return new ResultModel<>(true);
    }

    @Override
    public ResultModel<AppEntranceUrlVO> getUrl(String positionId) {
        if (!entrances.containsKey(positionId)) {
            return new ResultModel<>(null);
        }
        AppEntranceUrlVO vo = new AppEntranceUrlVO();
        vo.setPositionId(positionId);
        return new ResultModel<>(vo);
    }
}
