/*
 * Dubbo provider for system logs. The paged query turns the request's optional fields into column
 * filters and orders the results newest first, then LogService runs the page. The other methods
 * save, fetch, delete by IDs and clear through the service.
 */
package cn.brabezo.demos.shiro.facade.impl;

import cn.brabezo.demos.shiro.bean.request.SysLogFindPageReq;
import cn.brabezo.demos.shiro.bean.request.SysLogReq;
import cn.brabezo.demos.shiro.bean.response.SysLogResp;
import cn.brabezo.demos.shiro.entity.SysLogEntity;
import cn.brabezo.demos.shiro.facade.SysLogFacade;
import cn.brabezo.demos.shiro.service.LogService;
import cn.brabezo.framework.common.Filter;
import cn.brabezo.framework.common.Order;
import cn.brabezo.framework.common.Page;
import cn.brabezo.framework.utils.BeanUtils;
import cn.brabezo.framework.utils.DateUtils;

import com.alibaba.dubbo.config.annotation.Service;

import java.util.Arrays;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

@Service(timeout = 10000, interfaceClass = SysLogFacade.class)
public class SysLogFacadeImpl implements SysLogFacade {
	
	@Autowired
	private LogService logService;

	@Override
	public void create(SysLogReq log) {
		logService.save(BeanUtils.toBean(log, SysLogEntity.class));
	}

	@Override
	public Page<SysLogResp> findPage(SysLogFindPageReq req) {
		// Each criterion is added only when it is present, so a request with none of them set
		// lists every log.
		if(CollectionUtils.isNotEmpty(req.getMarketIds())) {
            req.addFilter(Filter.in("market_id", req.getMarketIds()));
        }
        // isNoneBlank with one argument adds no filter when the operator is null, empty or
        // whitespace only.
        if(StringUtils.isNoneBlank(req.getOperator())) {
            req.addFilter(Filter.eq("create_user_name", req.getOperator()));
        }
        if(req.getOperateDate() != null) {
            // The two filters bound create_time from the day's begin (inclusive) to its end
            // (exclusive), as computed by DateUtils from the same date.
            req.addFilter(Filter.ge("create_time", DateUtils.getDayBegin(req.getOperateDate())));
            req.addFilter(Filter.lt("create_time", DateUtils.getDayEnd(req.getOperateDate())));
        }
        if(req.getSystemType() != null) {
            // The enum constant's name is compared as text against system_type.
            req.addFilter(Filter.eq("system_type", req.getSystemType().name()));
        }
        // Filters and the ordering are appended to req itself, so passing the same request object
        // again would add them a second time.
        req.addOrder(Order.desc("create_time"));
		return logService.findPage(req).transform(SysLogResp.class);
	}

	@Override
	public SysLogResp findById(Long id) {
		return BeanUtils.toBean(logService.getById(id), SysLogResp.class);
	}

	@Override
	public void delete(Long... ids) {
		logService.removeByIds(Arrays.asList(ids));
	}

	@Override
	public void clear() {
        // Which logs are cleared is decided entirely by LogService.
        logService.clear();
	}

}
