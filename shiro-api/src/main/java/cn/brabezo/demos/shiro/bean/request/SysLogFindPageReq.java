/*
 * Paged query for system logs. It inherits the paging fields of Pageable and adds filters for
 * several market ids, an operator, an operation date and a SystemType enum.
 */
package cn.brabezo.demos.shiro.bean.request;

import cn.brabezo.demos.shiro.enums.SystemType;
import cn.brabezo.framework.common.Pageable;
import java.util.Date;
import java.util.List;

/**
 * 系统日志分页查询请求实体
 */
public class SysLogFindPageReq extends Pageable {

	private static final long serialVersionUID = 5086947095633979044L;

	/** 市场ID */
	private List<Long> marketIds;
	/** 操作人 */
	private String operator;
	/** 操作日期 */
	private Date operateDate;
	/** 系统类型 */
	private SystemType systemType;

	public List<Long> getMarketIds() {
		return marketIds;
	}

	public void setMarketIds(List<Long> marketIds) {
		this.marketIds = marketIds;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public Date getOperateDate() {
		return operateDate;
	}

	public void setOperateDate(Date operateDate) {
		this.operateDate = operateDate;
	}

	/**
	 * Typed as the SystemType enum here, while SysLogReq carries the system type as a String.
	 */
	public SystemType getSystemType() {
		return systemType;
	}

	public void setSystemType(SystemType systemType) {
		this.systemType = systemType;
	}
}
